package com.nortario.patterndraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    private static final long DAY = 86400000L;

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);

    private AlertDialog launchFirstRecordedAgo(long ago) {
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - ago).commit();
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratePromptShowsFromTheSecondLaunchADayOnUntilNoThanks() {
        assertNull(launchFirstRecordedAgo(2 * DAY));
        assertNull(launchFirstRecordedAgo(DAY / 2));

        AlertDialog prompt = launchFirstRecordedAgo(DAY);
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(launchFirstRecordedAgo(2 * DAY));
        assertEquals(3, prefs.getLong("launch_count", 0));
    }

    @Test
    public void rateOnADeviceWithNoStoreAppLeavesTheAppRunning() {
        prefs.edit().putLong("launch_count", 1).commit();
        AlertDialog prompt = launchFirstRecordedAgo(DAY);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
