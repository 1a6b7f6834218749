package com.nortario.patterndraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.nortario.patterndraw.layers.BackgroundLayer;
import com.nortario.patterndraw.shapes.LinePattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private DrawingView drawingView;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        drawingView = activity.findViewById(R.id.drawing);
    }

    /** A straight finger stroke on row y, from x1 to x2. */
    private void stroke(float x1, float x2, float y) {
        long down = SystemClock.uptimeMillis();
        drawingView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = x1 + (x2 - x1) * step / 10;
            drawingView.dispatchTouchEvent(MotionEvent.obtain(down, down + step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        drawingView.dispatchTouchEvent(MotionEvent.obtain(down, down + 11, MotionEvent.ACTION_UP, x2, y, 0));
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tap(String text) {
        withText(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button at index i of a picker's grid of five a row. */
    private static View gridButton(TableLayout table, int i) {
        return ((TableRow) table.getChildAt(i / 5)).getChildAt(i % 5);
    }

    private int pixel(int x, int y) {
        return drawingView.bitmap.getPixel(x, y);
    }

    /** The screen: frames drawn as Android does, again while the view asks for one; the last shown. */
    private Bitmap frame() {
        Bitmap shown;
        do {
            shown = Bitmap.createBitmap(drawingView.getWidth(), drawingView.getHeight(), Bitmap.Config.ARGB_8888);
            drawingView.draw(new Canvas(shown));
        } while (drawingView.isDirty());
        return shown;
    }

    private void pick(String button, byte[] content) {
        tap(button);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        Uri uri = Uri.parse("content://images/picked");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static byte[] bluePng() {
        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void fingerStrokePaintsTheCanvasAndAddsAHistoryLayer() {
        assertEquals(0, pixel(100, 100));

        stroke(40, 200, 100);

        assertEquals(drawingView.color, pixel(100, 100));
        assertEquals(0, pixel(100, 130));
        assertEquals(1, drawingView.history.size());
    }

    @Test
    public void brushDialogSwapsTheBrushForTheNextStroke() {
        tap("Brush");
        TableLayout table = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.brush_table);
        gridButton(table, 1).performClick();

        assertTrue(drawingView.getBrush() instanceof LinePattern);
        stroke(40, 200, 100);
        assertEquals(drawingView.color, pixel(100, 92));
    }

    @Test
    public void brushSizeBarSetsTheStrokeWidth() {
        tap("Brush");
        SeekBar size = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.brush_size);
        size.setProgress(30);

        assertEquals(30f, drawingView.getLastBrushSize(), 0f);
        stroke(40, 200, 100);
        assertEquals(drawingView.color, pixel(100, 112));
    }

    @Test
    public void patternTapClosesTheDialogAndPaintsWithTheTile() {
        tap("Pattern");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        gridButton((TableLayout) dialog.findViewById(R.id.pattern_table), 13).performClick();

        assertFalse(dialog.isShowing());
        stroke(40, 200, 100);
        Bitmap tile = BitmapFactory.decodeResource(activity.getResources(), PatternIds.patternIds[13]);
        assertEquals(tile.getPixel(0, 0), pixel(100, 100));
    }

    @Test
    public void eraseClearsWhatTheStrokePasses() {
        stroke(40, 200, 100);
        tap("Erase");
        stroke(40, 200, 100);

        assertEquals(0, pixel(100, 100));
    }

    @Test
    public void paletteEndsErasingAndPaintsItsColour() {
        tap("Erase");
        ViewGroup palette = activity.findViewById(R.id.palette);
        palette.getChildAt(2).performClick();
        stroke(40, 200, 100);

        assertEquals(Color.parseColor((String) palette.getChildAt(2).getTag()), pixel(100, 100));
    }

    @Test
    public void brushesThatRestoreTheirColourKeepThePalettesOne() {
        tap("Brush");
        TableLayout table = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.brush_table);
        ViewGroup palette = activity.findViewById(R.id.palette);
        int[] speckleSplatterDotPattern = {13, 14, 11};
        for (int i = 0; i < 3; i++) {
            gridButton(table, speckleSplatterDotPattern[i]).performClick();
            View swatch = palette.getChildAt(4 + i);
            swatch.performClick();
            stroke(40, 200, 100);

            assertEquals(Color.parseColor((String) swatch.getTag()), drawingView.paint.getColor());
        }
    }

    @Test
    public void undoAndRedoTakeBackAndRestoreTheStroke() {
        stroke(40, 200, 100);
        tap("Undo");
        assertEquals(0, pixel(100, 100));
        assertEquals(0, drawingView.history.size());
        assertEquals(Color.WHITE, frame().getPixel(100, 100));

        tap("Redo");
        assertEquals(drawingView.color, frame().getPixel(100, 100));
        assertEquals(drawingView.color, pixel(100, 100));
    }

    @Test
    public void undoStopsAtTheBaseOnceHistoryWasTrimmedPastSix() {
        for (int i = 0; i < 7; i++) {
            stroke(40, 200, 20 + 20 * i);
        }
        for (int i = 0; i < 6; i++) {
            tap("Undo");
        }
        assertEquals(1, drawingView.history.size());
    }

    @Test
    public void newStrokeDropsTheRedoChain() {
        stroke(40, 200, 100);
        tap("Undo");
        stroke(40, 200, 150);
        tap("Redo");

        assertEquals(1, drawingView.history.size());
    }

    @Test
    public void newClearsTheCanvasAndHistory() {
        stroke(40, 200, 100);
        tap("New");

        assertEquals(0, pixel(100, 100));
        assertEquals(0, drawingView.history.size());
    }

    @Test
    public void pickedImageFillsTheCanvas() {
        pick("Image", bluePng());

        assertEquals(Color.BLUE, frame().getPixel(100, 100));
        assertEquals(1, drawingView.history.size());
        assertEquals(Color.BLUE, pixel(100, 100));
    }

    @Test
    public void pickThatDecodesToNothingShowsError() {
        pick("Image", new byte[] {1, 2, 3});

        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, drawingView.history.size());
    }

    @Test
    public void pickedBackgroundBecomesTheCanvasBackground() {
        pick("Background", bluePng());

        Bitmap background = ((BitmapDrawable) drawingView.getBackground()).getBitmap();
        assertEquals(Color.BLUE, background.getPixel(4, 4));
        assertTrue(drawingView.history.get(0) instanceof BackgroundLayer);
    }

    @Test
    public void privacyDialogShowsThePolicyWithTheLinkAndAddress() {
        tap("Privacy");

        assertEquals(PrivacyPolicyText.policyIntro[0] + "\nhttps://policies.google.com/privacy\n"
                        + PrivacyPolicyText.policyOutro[0] + "support@example.com",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private void assertAdsShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        assertEquals(!shown, activity.adsDisabled);
        assertEquals(visibility, activity.findViewById(R.id.ad_slot).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.remove_ads).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.restore).getVisibility());
    }

    @Test
    public void unpaidPurchaseFlowLeavesTheAds() {
        tap("Remove ads");

        assertAdsShown(true);
    }

    @Test
    public void paidPurchaseFlowIsAcknowledgedAndRemovesTheAds() {
        BillingClient.recordPurchase(activity, "disable_ads");
        tap("Remove ads");

        assertEquals(activity.getString(R.string.acknowledge_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertAdsShown(false);
    }

    @Test
    public void restoreWithAPurchaseRemovesTheAds() {
        tap("Restore");
        assertAdsShown(true);

        BillingClient.recordPurchase(activity, "disable_ads");
        tap("Restore");
        assertAdsShown(false);
    }

    @Test
    public void appStartedWithAPurchaseStartsWithoutAds() {
        BillingClient.recordPurchase(activity, "disable_ads");
        start();

        assertAdsShown(false);
    }
}
