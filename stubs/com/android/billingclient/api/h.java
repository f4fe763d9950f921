// Stand-in for the store's billing client: a product's details (obfuscated names).
package com.android.billingclient.api;

public final class h {
    private final String sku;

    h(String sku) {
        this.sku = sku;
    }

    /** The product id. */
    public String a() {
        return sku;
    }
}
