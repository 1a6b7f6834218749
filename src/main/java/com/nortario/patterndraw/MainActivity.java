package com.nortario.patterndraw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nortario.patterndraw.billing.BillingManager;

/**
 * The start: the drawing canvas, with an ad slot below it. The slot is a placeholder, no ad
 * service is linked.
 */
public class MainActivity extends Activity {

    public boolean adsDisabled = false;

    private DrawingView drawingView;
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawingView = findViewById(R.id.drawing);

        AppRater.trackLaunch(this);
        billingManager = new BillingManager(this);
    }

    public void disableAds() {
        adsDisabled = true;
        findViewById(R.id.ad_slot).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        billingManager.endConnection();
        super.onDestroy();
    }
}
