/*
 * Stand-in for the Play Billing library: the store service it talks to cannot run here. It answers
 * as a store where nothing was bought; see BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Each build returns the same object the builder keeps changing; the library's build makes
         * a new one.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
