/*
 * Stand-in for the Play Billing library: the store service it talks to cannot run here. It answers
 * as a store where nothing was bought; see BillingClient.recordPurchase.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list);
}
