/*
 * Builds a grid of brush icon buttons and turns a tap on one into a new brush. The constructor
 * fills the table at once, taking one button per entry of BrushIconIds.iconIds in array order.
 * Each button's view id is its array index, and onClick maps that index to one brush class. Every
 * brush is built from the DrawingView's canvas, paint, path and history plus the width currently
 * shown in BrushPreview. The chosen brush is then handed to both the DrawingView and the preview,
 * so the two share the same instance.
 */
package com.nortario.patterndraw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.nortario.patterndraw.shapes.BaseBrush;
import com.nortario.patterndraw.shapes.BlurBrush;
import com.nortario.patterndraw.shapes.BrushPreview;
import com.nortario.patterndraw.shapes.BurstBrush;
import com.nortario.patterndraw.shapes.CrossBrush;
import com.nortario.patterndraw.shapes.DotPattern;
import com.nortario.patterndraw.shapes.DotTrailBrush;
import com.nortario.patterndraw.shapes.DotsBrush;
import com.nortario.patterndraw.shapes.EmbossBrush;
import com.nortario.patterndraw.shapes.LineBrush;
import com.nortario.patterndraw.shapes.LinePattern;
import com.nortario.patterndraw.shapes.OffsetLineBrush;
import com.nortario.patterndraw.shapes.RotatingBrush;
import com.nortario.patterndraw.shapes.ScatterWebBrush;
import com.nortario.patterndraw.shapes.ShadowBrush;
import com.nortario.patterndraw.shapes.SimpleLineBrush;
import com.nortario.patterndraw.shapes.SpeckleBrush;
import com.nortario.patterndraw.shapes.SpiralBrush;
import com.nortario.patterndraw.shapes.SplatterBrush;
import com.nortario.patterndraw.shapes.StarPattern;
import com.nortario.patterndraw.shapes.StrokeBrush;
import com.nortario.patterndraw.shapes.WebBrush;

public class BrushPicker  implements View.OnClickListener {
    private DrawingView drawingView;
    private BaseBrush brush;
    private BrushPreview toolSettings;
    private Context context;
    /**
     * Fixed when the picker is created, so icons added to BrushIconIds later need a new picker and
     * a matching branch in onClick.
     */
    private int buttonCount = BrushIconIds.iconIds.length;
    private TableLayout table;

    /**
     * The application context, not the activity, is what creates the buttons and rows, and it is
     * also used for resource lookups.
     */
    public BrushPicker(Activity activity, TableLayout brushPickerTable, DrawingView drawingView, BaseBrush brush, BrushPreview toolSettings){
        this.context = activity.getApplicationContext();
        this.table = brushPickerTable;
        this.drawingView = drawingView;
        this.toolSettings = toolSettings;
        this.brush = brush;
        populateButtons();
    }

    /**
     * Returns the brush passed to the constructor until a button is tapped, then the brush made by
     * the latest tap.
     */
    public BaseBrush getBrush() {
        return brush;
    }

    /**
     * Scales by the screen density factor, so 50 dp at a density of 2.0 gives 100.0 px.
     */
    private float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public void populateButtons() {
        // The cast truncates, so a density of 1.5 gives 75 and 2.625 gives 131.
        int brushDimension = (int) dpToPx(50, context);

        TableRow row = new TableRow(context);
        // A single LayoutParams object is given to every button, so the width and height writes
        // below change that shared object; each button sets the same value.
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, 0, 0f);
        rowParams.setMargins(1, 1, 1, 1);

        for (int i = 0; i < buttonCount; i++) {
            Drawable myDrawable = context.getResources().getDrawable(BrushIconIds.iconIds[i]);
            ImageButton btn = new ImageButton(context);
            // The id is read back in onClick to pick the brush, so icon order and branch order
            // must match.
            btn.setId(i);
            btn.setBackgroundColor(Color.WHITE);
            btn.setLayoutParams(rowParams);
            btn.setBackground(myDrawable);
            btn.getLayoutParams().width = brushDimension;
            btn.getLayoutParams().height = brushDimension;
            btn.setOnClickListener(this);
            row.addView(btn);
            // Buttons are packed five per row, and a full row is appended to the table immediately
            // and replaced by a fresh one.
            if (row.getChildCount() == 5) {
                table.addView(row);
                row = new TableRow(context);
            }
            // After the last button the current row is also appended unless it holds exactly four;
            // with the current 20 icons, index 19 fills the fourth row, so the row appended here
            // is the empty one created just above.
            if (row.getChildCount() != 4 && i == buttonCount - 1) {
                table.addView(row);
            }
        }
    }

    /**
     * The branches are checked in sequence, and each builds a fresh brush that replaces the
     * previous one. If no branch matches, the earlier brush is passed on again.
     */
    @Override
    public void onClick(View v) {
        // Button ids are the indices into BrushIconIds.iconIds
        if (v.getId() == 0) {
            // The width comes from the preview at tap time, so the brush starts at whatever size
            // the preview currently shows.
            brush = new SimpleLineBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 1) {
            brush = new LinePattern(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 2) {
            brush = new DotTrailBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 3) {
            brush = new CrossBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 4) {
            brush = new SpiralBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 5) {
            brush = new OffsetLineBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 6) {
            brush = new RotatingBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 7) {
            brush = new LineBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 8) {
            brush = new ScatterWebBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 9) {
            brush = new WebBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 10) {
            brush = new BlurBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 11) {
            brush = new DotPattern(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 12) {
            brush = new EmbossBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 13) {
            brush = new SpeckleBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 14) {
            brush = new SplatterBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 15) {
            brush = new StrokeBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 16) {
            brush = new DotsBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 17) {
            brush = new ShadowBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }
        if (v.getId() == 18) {
            brush = new BurstBrush(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }if (v.getId() == 19) {
            brush = new StarPattern(drawingView.getDrawCanvas(), drawingView.paint, drawingView.path, toolSettings.getBrushWidth(), drawingView.history);
        }

        // The drawing view and the preview receive the same brush object, so changes made to it
        // through the preview also affect drawing.
        drawingView.setBrush(brush);
        toolSettings.setBrush(brush);
        // The preview is given the brush before instantiateBrush and redrawPreview run, since both
        // work on the brush it holds.
        toolSettings.instantiateBrush();
        toolSettings.redrawPreview();
    }
}
