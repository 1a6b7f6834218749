package com.nortario.patterndraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and writes its screen to
 * target/screen.png (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensCanvasAndAdSlot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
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
