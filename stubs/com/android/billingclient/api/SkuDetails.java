/*
 * Stand-in for the Play Billing library: the store service it talks to cannot run here. It answers
 * as a store where nothing was bought; see BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    /**
     * The argument is the sku itself, where the library's public constructor parses JSON.
     */
    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
