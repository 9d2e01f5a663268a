/*
 * Contract for configuration requests: each one exposes only an integer id.
 */
package com.ixrenor.inpas.sa.messages.config.base;

public interface ISaConfigRequest {

    int getId();

}
