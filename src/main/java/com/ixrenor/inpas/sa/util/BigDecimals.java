/*
 * Amount helpers: the requests send major units times HUNDRED, and parseCents reads minor units
 * sent as text back into major units, so "1234" gives 12.34.
 */
package com.ixrenor.inpas.sa.util;

import java.math.BigDecimal;

public class BigDecimals {

    public static final BigDecimal HUNDRED = new BigDecimal(100);

    public static BigDecimal parseCents(String aCents) {
        return new BigDecimal(aCents).movePointLeft(2);
    }
}
