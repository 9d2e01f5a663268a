/*
 * Contract for configuration responses: each one exposes an integer id and an integer error code.
 */
package com.ixrenor.inpas.sa.messages.config.base;

public interface ISaConfigResponse {

    int getId();

    int getError();

}
