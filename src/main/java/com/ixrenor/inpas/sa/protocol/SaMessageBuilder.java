/*
 * Collects fields in call order and builds an SaMessage from them. Each add method skips a null
 * value. Integers pass through addString to addBytes, so 17 becomes the CP1251 bytes of "17", and
 * every field gets its description from the shared SaFieldDescriptions.
 */
package com.ixrenor.inpas.sa.protocol;

import java.util.ArrayList;
import java.util.List;

public class SaMessageBuilder {

    private List<SaField>        fields = new ArrayList<SaField>();
    private final SaFieldDescriptions descriptions;

    public SaMessageBuilder(SaFieldDescriptions descriptions) {
        this.descriptions = descriptions;
    }

    public SaMessageBuilder addBytes(int aId, byte[] aValue) {
        if(aValue == null) {
            return this;
        }
        SaField field = new SaField(aId, aValue, descriptions.findById(aId));
        fields.add(field);
        return this;
    }

    public SaMessageBuilder addString(int aId, String aValue) {
        if(aValue == null) {
            return this;
        }
        addBytes(aId, aValue.getBytes(SaField.CP_1251));
        return this;
    }

    public SaMessageBuilder addInteger(int aId, Integer aValue) {
        if(aValue == null) {
            return this;
        }
        addString(aId, String.valueOf(aValue));
        return this;
    }

    /**
     * The message copies the fields into its own map, so later additions to this builder do not
     * change a message already built.
     */
    public SaMessage buildMessage()  {

        return new SaMessage(fields);
    }
}
