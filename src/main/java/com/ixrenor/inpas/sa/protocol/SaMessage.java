/*
 * Holds a message's fields keyed by id and offers typed getters over their bytes. Integers are
 * stored as decimal text, so the integer and long getters parse the CP1251 string. The required
 * getters throw IllegalStateException when the field is absent; the others return null or a caller
 * default.
 */
package com.ixrenor.inpas.sa.protocol;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SaMessage {

    /**
     * The TreeMap keeps fields in ascending id order for toString and getFields. If an id repeats
     * in the input list, only the last field with that id is kept.
     */
    private final Map<Integer, SaField> fields = new TreeMap<Integer, SaField>();

    public SaMessage(List<SaField> aFields) {
        for(SaField field : aFields) {
            fields.put(field.getId(), field);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for(SaField field : fields.values()) {
            sb.append("    ").append(field).append('\n');
        }
        return sb.toString();
    }

    public SaField getField(int aFieldId) {
        return fields.get(aFieldId);
    }

    public String getRequiredString(int aFieldId) {
        SaField field = getField(aFieldId);
        if(field == null) {
            throw new IllegalStateException("No field "+aFieldId);
        }
        return field.getString();
    }

    public String getString(int aFieldId) {
        SaField field = getField(aFieldId);
        return field != null ? field.getString() : null;
    }

    public String getStringDefault(int aFieldId, String aDefault) {
        String text = getString(aFieldId);
        // A missing field and a zero-length value both fall back to aDefault.
        return text != null && text.length() > 0 ? text : aDefault;
    }

    public int getRequiredInteger(int aFieldId) {
        // A present but non-numeric value, including an empty one, throws NumberFormatException.
        return Integer.parseInt(getRequiredString(aFieldId));
    }

    public long getRequiredLong(int aFieldId) {
        return Long.parseLong(getRequiredString(aFieldId));
    }

    public Integer getInteger(int aFieldId) {
        String text = getString(aFieldId);
        // An absent field gives null; present text that is not a number, even empty text, throws
        // NumberFormatException.
        return text != null ? Integer.parseInt(text) : null;
    }

    public byte[] getRequiredBytes(int aFieldId) {
        SaField field = getField(aFieldId);
        if(field == null) {
            throw new IllegalStateException("No field "+aFieldId);
        }
        return field.getBuffer();
    }

    public byte[] getBytes(int aFieldId, byte[] aDefault) {
        SaField field = getField(aFieldId);
        if(field == null) {
            return aDefault;
        }
        return field.getBuffer();
    }

    /**
     * A view of the map's values in ascending id order.
     */
    public Collection<SaField> getFields() {
        return fields.values();
    }
}
