package com.nortario.patterndraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and writes its screen to
 * target/screen.png (the README's start command runs this). -Dtaps="Brush,Undo" taps those
 * controls first, by their words; a dialog left open is written to target/dialog.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Bitmap save(View screen, String file) throws Exception {
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }

    @Test
    public void launcherOpensCanvasAndAdSlot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                MainActivityTest.withText(activity.getWindow().getDecorView(), text).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Bitmap shot = save(activity.getWindow().getDecorView(), "target/screen.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), "target/dialog.png");
        }

        View canvas = activity.findViewById(R.id.drawing);
        View adSlot = activity.findViewById(R.id.ad_slot);
        assertEquals(View.VISIBLE, adSlot.getVisibility());
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        assertEquals(Color.WHITE, shot.getPixel(at[0] + canvas.getWidth() / 2, at[1] + canvas.getHeight() / 2));
        adSlot.getLocationInWindow(at);
        assertNotEquals(Color.WHITE, shot.getPixel(at[0] + 2, at[1] + 2));
    }
}
