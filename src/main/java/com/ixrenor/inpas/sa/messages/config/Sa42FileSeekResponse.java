/*
 * Seek response with no payload for operation 42; APPROVED is a shared instance, though the
 * constructor stays public.
 */
package com.ixrenor.inpas.sa.messages.config;

import com.ixrenor.inpas.sa.messages.config.base.AbstractSaConfigResponse;

public class Sa42FileSeekResponse extends AbstractSaConfigResponse {
    public static final Sa42FileSeekResponse APPROVED = new Sa42FileSeekResponse();

    public Sa42FileSeekResponse() {
        super(42);
    }
}
