/*
 * Manages one in-app product that turns off ads, using the Play Billing client. The constructor
 * builds the client and starts connecting. When setup reports OK, owned purchases are read, the
 * ads state is passed to MainActivity, and product details are fetched to build the purchase flow
 * parameters. New purchases arrive in onPurchasesUpdated and are acknowledged there, and
 * queryPurchaseHistory is a separate restore path. purchaseToken and adsDisabled are shared by all
 * these callbacks, and launchPurchaseFlow works only after the product-details callback has filled
 * billingFlowParams.
 */
package com.nortario.patterndraw.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.nortario.patterndraw.MainActivity;
import com.nortario.patterndraw.R;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener{

    private MainActivity activity;

    private BillingFlowParams billingFlowParams;

    private BillingClient billingClient;
    private String purchaseToken;
    private String logTag = BillingManager.class.getSimpleName();

    /**
     * Set only by queryPurchases and queryPurchaseHistory, and nothing here sets it back to false.
     */
    private boolean adsDisabled = false;

public BillingManager(MainActivity activityParam){
activity = activityParam;
activity.getSharedPreferences("nortario_pattern_draw", Context.MODE_PRIVATE);

        BillingClient.Builder builder =BillingClient.newBuilder(activity);
        // With pending purchases enabled, PENDING purchases reach handlePurchase, which leaves
        // them alone until they become PURCHASED.
        builder.enablePendingPurchases() ;
        builder.setListener(this);
        billingClient = builder.build();
        // Connecting is asynchronous, so right after construction billingFlowParams is null and
        // isAdsDisabled() returns false.
        connectBilling();
        }

private void queryPurchases(){
    Purchase.PurchasesResult result =  billingClient.queryPurchases("inapp");

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<Purchase> purchases = result.getPurchasesList();

                if ((purchases != null) && (purchases.size() > 0)) {
                    // The first owned purchase alone decides the result: its token is kept and ads
                    // are marked disabled.
                    Purchase purchaseItem = purchases.get(0);
                    Log.d(logTag, purchaseItem.getSkus().toString());

                    purchaseToken = purchaseItem.getPurchaseToken();
                    Log.d(logTag, "token from getPurchases() is set: " + (purchaseToken != null));
                    adsDisabled = true;

                } else {
                    Log.d(logTag, "purchases from getPurchases() == null");
                    Log.d(logTag, "token from getPurchases() is set: " + (purchaseToken != null));
                }
            }
        }

/**
 * Only PURCHASED items keep their token. An unacknowledged one is acknowledged, and ads are turned
 * off in the activity right away, before the acknowledgement result arrives; the success dialog
 * waits for acknowledgeListener. An already-acknowledged purchase only updates the token.
 */
private void handlePurchase(Purchase purchase){
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){

            purchaseToken = purchase.getPurchaseToken();

        if (!purchase.isAcknowledged()){
            AcknowledgePurchaseParams.Builder builder =  AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknoledgeRequest = builder.build();
            billingClient.acknowledgePurchase(acknoledgeRequest,acknowledgeListener);
            activity.disableAds();
        }

    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
        // Pending purchases need no action here

    }
}

/**
 * On a non-OK setup result nothing else happens, so purchases are not read and the purchase flow
 * stays unavailable. A disconnect is ignored, and no reconnect is attempted.
 */
private void connectBilling(){
        // Connect Billing to Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    queryPurchases();
                    // isAdsDisabled reflects the queryPurchases call just above, so the activity
                    // is told only when an owned purchase was found.
                    if (isAdsDisabled()){
                        activity.adsDisabled = true;
                        activity.disableAds();
                    }

                    // Enumerating available products for sale
                    List<String> skuList = new ArrayList<> ();
                    skuList.add("disable_ads");

                    SkuDetailsParams.Builder productsParams =  SkuDetailsParams.newBuilder();
                    productsParams.setSkusList(skuList);
                    productsParams.setType(BillingClient.SkuType.INAPP);

                    billingClient.querySkuDetailsAsync(productsParams.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()){
                                // Storing these params is what enables launchPurchaseFlow. If the
                                // details query fails or returns an empty list, they stay null and
                                // the flow shows an error toast instead.
                                billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0)) // skuDetailsList.get(0) - ПОМЕНЯТЬ, ЕСЛИ БУДЕТ НЕСКОЛЬКО ПОКУПОК
                                        .build();

                                for (int i = 0; i < list.size(); i++){
                                    Log.d(logTag, "skuDetailsList.get(i) = " +list.get(i).getSku());
                                }

                            } else {
                                Log.d(logTag, "Инициализация списка доступных покупок провалилась!");
                            }
                        }
                    });

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }});

}

@Override
public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){

// A null list with an OK code is ignored, and error codes other than USER_CANCELED are dropped
// without logging.
if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && (purchases != null)){
        // Handle purchases
       for (Purchase purchase : purchases){
           Log.d(logTag, "Встроенная покупка успешна совершена!");
           handlePurchase(purchase);
        }
}  else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
   Log.d(logTag, "purchase disable_ads failed");
}
}


/**
 * Shared callback for acknowledgePurchase. On success it shows a one-button dialog on the
 * activity, and any other response code is ignored.
 */
AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
@Override
public void onAcknowledgePurchaseResponse(BillingResult billingResult){
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
        Log.d(logTag, "purchase is acknoledged");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.acknowledge_title);
        builder.setMessage(R.string.acknowledge_mess);
        builder.setNeutralButton(R.string.clear_btn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
}
};

/**
 * Each history record overwrites purchaseToken, so the last one wins, and every record sets
 * adsDisabled and calls disableAds. An OK response with an empty list does nothing, while an error
 * code or a null list shows a toast.
 */
public void queryPurchaseHistory(){
billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener(){
        @Override
        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordsList){
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && (purchaseHistoryRecordsList != null)){
                for (PurchaseHistoryRecord purchase : purchaseHistoryRecordsList){
                purchaseToken = purchase.getPurchaseToken();
                Log.d(logTag, "token from getPurchasesAsync is set: " + (purchaseToken != null));
                adsDisabled = true;
                activity.disableAds();
                }

        } else {
            Toast.makeText(activity, "Ранее вы не покупали этот продукт",Toast.LENGTH_SHORT).show();
        }

        }
        });
}

public boolean isAdsDisabled(){
return adsDisabled;
}

/**
 * Closes the connection only when the client is ready, then drops the reference; if it is not
 * ready, the client is kept. The other methods use billingClient without a null check, so call
 * this only when the manager is no longer needed.
 */
public void endConnection(){
        if ( (billingClient != null) && billingClient.isReady() ) {
            billingClient.endConnection();
            billingClient = null;
        }
}

/**
 * Requires the product-details callback in connectBilling to have run. Otherwise the toast is
 * posted through a main-thread Handler, so this method can be called from any thread.
 */
public void launchPurchaseFlow() {
if (billingFlowParams != null) {
        billingClient.launchBillingFlow(activity, billingFlowParams);
    } else {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
@Override
public void run() {
        Toast.makeText(activity, "Что-то пошло не так! Покупка невозможна.", Toast.LENGTH_SHORT).show();
}
});
    }

}
}
