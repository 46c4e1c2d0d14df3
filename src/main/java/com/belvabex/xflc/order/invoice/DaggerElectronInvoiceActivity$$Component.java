/*
 * Implements the injection component with no dependencies: the builder holds no state, build() and
 * create() each return a fresh instance, and inject leaves the activity untouched.
 */
package com.belvabex.xflc.order.invoice;

public final class DaggerElectronInvoiceActivity$$Component implements ElectronInvoiceActivity$$Component {
    private DaggerElectronInvoiceActivity$$Component(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ElectronInvoiceActivity$$Component create() {
        return new Builder().build();
    }

    /**
     * The body is empty, so the activity gets no injected values from this component.
     */
    @Override
    public void inject(ElectronInvoiceActivity electronInvoiceActivity) {
    }

    public static final class Builder {
        private Builder() {
        }

        public ElectronInvoiceActivity$$Component build() {
            return new DaggerElectronInvoiceActivity$$Component(this);
        }
    }
}
