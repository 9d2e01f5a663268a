/*
 * Integer operation codes sent as decimal text in field 25, grouped into session, file and sale
 * operations; the values are not contiguous.
 */
package com.ixrenor.inpas.sa.protocol;

public class SaOperation {

    public static final int SESSION_OPEN                   = 31;
    public static final int SESSION_CLOSE                  = 33;
    public static final int FILE_OPEN                      = 35;
    public static final int FILE_SIZE                      = 36;
    public static final int FILE_WRITE                     = 37;
    public static final int FILE_READ                      = 38;
    public static final int FILE_CLOSE                     = 39;
    public static final int FILE_DEL                       = 54;
    public static final int SALE_PAYMENT                   = 1;
    public static final int SALE_WAIT                      = 21;
    public static final int SALE_INFO                      = 52;
    public static final int SALE_REVERSAL                  = 29;
    /**
     * Sa63TransferData17Reply returns this value as its operation id.
     */
    public static final int SALE_USER_CMD                  = 63;
    public static final int SALE_RECONCILIATION            = 59;
    public static final int SALE_TEST_CONNECTION           = 26;
}
