package com.nortario.patterndraw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nortario.patterndraw.billing.BillingManager;
import com.nortario.patterndraw.shapes.BrushPreview;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: the drawing canvas with its controls above it and an ad slot below it. The slot is a
 * placeholder, no ad service is linked. The layout names the click handlers.
 */
public class MainActivity extends Activity {

    private static final int PICK_IMAGE = 1;
    private static final int PICK_BACKGROUND = 2;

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
        findViewById(R.id.remove_ads).setVisibility(View.GONE);
        findViewById(R.id.restore).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        billingManager.endConnection();
        super.onDestroy();
    }

    public void onBrush(View view) {
        LinearLayout content = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_brush, null);
        final BrushPreview preview = new BrushPreview(this);
        Paint previewPaint = new Paint();
        previewPaint.setColor(drawingView.color);
        previewPaint.setStrokeWidth(drawingView.getLastBrushSize());
        preview.setupDrawing(previewPaint);
        preview.setBrush(drawingView.getBrush());
        preview.setDrawingView(drawingView);
        content.addView(preview, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (100 * getResources().getDisplayMetrics().density)));
        new BrushPicker(this, (TableLayout) content.findViewById(R.id.brush_table), drawingView,
                drawingView.getBrush(), preview);

        SeekBar size = content.findViewById(R.id.brush_size);
        size.setProgress((int) drawingView.getLastBrushSize());
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBrushWidth(progress);
                preview.redrawPreview();
                drawingView.setBrushSize(progress);
                drawingView.setLastBrushSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        new AlertDialog.Builder(this).setView(content).show();
    }

    public void onPattern(View view) {
        View content = getLayoutInflater().inflate(R.layout.dialog_pattern, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        new PatternPicker(this, (TableLayout) content.findViewById(R.id.pattern_table), drawingView, dialog);
        dialog.show();
    }

    /** A swatch's tag holds its colour, "#AARRGGBB". */
    public void paintClicked(View view) {
        drawingView.setErase(false);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        drawingView.setIntColor(Color.parseColor((String) view.getTag()));
    }

    public void onErase(View view) {
        drawingView.setErase(true);
    }

    public void onUndo(View view) {
        drawingView.undo();
    }

    public void onRedo(View view) {
        drawingView.redo();
    }

    public void onNew(View view) {
        drawingView.clear();
    }

    public void onImage(View view) {
        pickImage(PICK_IMAGE);
    }

    public void onBackgroundImage(View view) {
        pickImage(PICK_BACKGROUND);
    }

    public void onPrivacy(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_title)
                .setMessage(PrivacyPolicyText.policyIntro[0] + getString(R.string.ad_partner_policy)
                        + PrivacyPolicyText.policyOutro[0] + getString(R.string.contact_address))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        Linkify.addLinks((TextView) dialog.findViewById(android.R.id.message),
                Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }

    public void onRemoveAds(View view) {
        billingManager.launchPurchaseFlow();
    }

    public void onRestore(View view) {
        billingManager.queryPurchaseHistory();
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A pick that can't be read or decoded stays null: addBitmap reports it.
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // bitmap stays null
        }
        if (requestCode == PICK_IMAGE) {
            drawingView.addBitmap(bitmap);
        } else if (requestCode == PICK_BACKGROUND) {
            drawingView.setDrawViewBack(new BitmapDrawable(getResources(), bitmap));
        }
    }
}
