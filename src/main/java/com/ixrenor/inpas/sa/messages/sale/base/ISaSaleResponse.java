/*
 * An incoming sale-side message, identified by the integer that getId returns.
 */
package com.ixrenor.inpas.sa.messages.sale.base;

public interface ISaSaleResponse {

    int getId();

}
