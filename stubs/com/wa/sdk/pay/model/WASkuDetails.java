// Stand-in for the WA SDK's product.
package com.wa.sdk.pay.model;

public class WASkuDetails {
    private final String sku;

    public WASkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
