/*
 * Fills a table with pattern buttons five per row, using the same layout steps and shared
 * LayoutParams as the brush picker, but without a white background colour. A button's view id is
 * its index in PatternIds.patternIds. A tap dismisses the dialog that hosts the table, then gives
 * the DrawingView the resource id stored at that index.
 */
package com.nortario.patterndraw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

public class PatternPicker implements View.OnClickListener {
    private DrawingView patternView;
    private Context context;
    private TableLayout table;
    /**
     * Read once at construction, so it sets how many buttons populateButtons creates.
     */
    private int buttonCount = PatternIds.patternIds.length;
    private AlertDialog dialog;
    public PatternPicker(Activity activity, TableLayout patternTable, DrawingView patternView, AlertDialog dialog) {
        this.context = activity.getApplicationContext();
        this.table = patternTable;
        this.patternView = patternView;
        this.dialog = dialog;
        populateButtons();
    }

    private float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void populateButtons() {
        int patternDimension = (int) dpToPx(50, context);

        TableRow row = new TableRow(context);
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, 0, 0f);
        rowParams.setMargins(1, 1, 1, 1);

        for (int i = 0; i < buttonCount; i++) {
            Drawable myDrawable = context.getResources().getDrawable(PatternIds.patternIds[i]);
            ImageButton btn = new ImageButton(context);
            btn.setId(i);
            btn.setLayoutParams(rowParams);
            btn.setBackground(myDrawable);
            btn.getLayoutParams().width = patternDimension;
            btn.getLayoutParams().height = patternDimension;
            btn.setOnClickListener(this);
            row.addView(btn);
            if (row.getChildCount() == 5) {
                table.addView(row);
                row = new TableRow(context);
            }
            // The closing row is appended only when it does not hold exactly four buttons; a row
            // that reached five was already appended above.
            if (row.getChildCount() != 4 && i == buttonCount - 1) {
                table.addView(row);
            }
        }
    }
    /**
     * The view id doubles as the array index, so this relies on populateButtons having assigned
     * ids 0 to buttonCount - 1.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        patternView.setPattern(PatternIds.patternIds[v.getId()]);
    }
}
