/*
 * Declares a Dagger component whose single method injects the invoice activity.
 */
package com.belvabex.xflc.order.invoice;

import dagger.Component;

@Component
public interface ElectronInvoiceActivity$$Component {
    void inject(ElectronInvoiceActivity electronInvoiceActivity);
}
