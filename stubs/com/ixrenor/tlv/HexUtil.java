/*
 * Stand-in for HexUtil of the maker's com.ixrenor.tlv library, which can't be had here. It holds
 * only the two members this library calls, written from their callers: the bytes as hex, plainly
 * or spaced, and "null" for a null array.
 */
package com.ixrenor.tlv;

public class HexUtil {

    public static String toHexString(byte[] aBytes) {
        return toHex(aBytes, "");
    }

    public static String toFormattedHexString(byte[] aBytes) {
        return toHex(aBytes, " ");
    }

    private static String toHex(byte[] aBytes, String aSeparator) {
        if (aBytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aBytes.length; i++) {
            if (i > 0) {
                sb.append(aSeparator);
            }
            sb.append(String.format("%02X", aBytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
