/*
 * Holds the integer id that a configuration request reports through getId; it is set once in the
 * constructor and never changes.
 */
package com.ixrenor.inpas.sa.messages.config.base;

public class AbstractSaConfigRequest implements ISaConfigRequest {

    private final int id;

    public AbstractSaConfigRequest(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

}
