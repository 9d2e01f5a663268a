/*
 * An outgoing sale-side message that gives its operation id and encodes itself into an SaMessage
 * using the given field descriptions.
 */
package com.ixrenor.inpas.sa.messages.sale.base;

import com.ixrenor.inpas.sa.protocol.SaFieldDescriptions;
import com.ixrenor.inpas.sa.protocol.SaMessage;

public interface ISaSaleRequest {

    int get_25_operationId();

    SaMessage createSaMessage(SaFieldDescriptions aDescriptions);
}
