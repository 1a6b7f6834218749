/*
 * Counts app launches in a private SharedPreferences file. Once at least two launches have
 * happened and one day has passed since the first, it shows a dialog offering to open the store
 * page, remind later or stop asking. trackLaunch runs on each launch: it records the first launch
 * time once and commits the updated counter every time. Only the negative button stores the flag
 * that ends tracking.
 */
package com.nortario.patterndraw;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app on the Play Store once enough launches and days have passed.
 * <p/>
 * AppRater.trackLaunch(context);
 */

public class AppRater {
    /**
     * Used to build the store link that the rate button opens.
     */
    private final static String APP_PNAME   = "com.nortario.patterndraw";// Package Name

    private final static int DAYS_UNTIL_PROMPT         = 1;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT     = 2;//Min number of launches

    public static void trackLaunch(final Context context) {

        final SharedPreferences prefs = context
                .getSharedPreferences("apprater", 0);

        boolean dontshowagain = prefs.getBoolean("dontshowagain", false);
        // After the user declines, nothing is counted or shown again.
        if (dontshowagain) return;

        final SharedPreferences.Editor edit = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        edit.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch time has been stored yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            edit.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // 86400000 ms is one day, computed as a long. Example: a first launch at time T and a
            // second launch at T plus 25 hours gives count 2 and passes both checks, so the dialog
            // appears; a second launch after 2 hours does not.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 86400000L))
            {
                // The dialog appears on every later launch that passes both checks, until the user
                // declines.
                showRateDialog(context, edit);
            }
        }

        // show returns at once, so this commit runs whatever the user picks, and the counter and
        // first-launch time always persist.
        edit.commit();

    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.rate_app_title)

               .setMessage(R.string.rate_description)


               .setPositiveButton(R.string.rate,
                       new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(final DialogInterface dialog,
                                               final int which) {
                               try {
                                   // Opens the store's details page for the package; choosing rate
                                   // stores no flag, so the prompt can return.
                                   context.startActivity(new Intent(Intent.ACTION_VIEW,
                                           Uri.parse("market://details?id=" + APP_PNAME)));
                               } catch (ActivityNotFoundException e) {
                                   // No app on this device opens store links.
                               }
                           }
                       })

               .setNeutralButton(R.string.remind,

                       new DialogInterface.OnClickListener() {
                           // Remind later does nothing, so the prompt reappears on the next launch
                           // that qualifies.
                           @Override
                           public void onClick(final DialogInterface dialog,
                                               final int which) {
                           }
                       })

               .setNegativeButton(R.string.no_thanks,

                       new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(final DialogInterface dialog,
                                               final int which) {
                               // This is the editor passed in from trackLaunch, so its commit
                               // persists the flag that trackLaunch checks first.
                               if (editor != null) {
                                   editor.putBoolean("dontshowagain", true);
                                   editor.commit();
                               }
                           }
                       });
        builder.create();
        builder.show();

    }

}
