/*
 * Builds a polyline from the touch positions and draws it once, when the stroke ends, with round
 * caps and a line width equal to the brush size. startStroke opens the path and addPoint extends
 * it, so startStroke has to come first.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class SimpleLineBrush extends BaseBrush {

    public SimpleLineBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        brushName = SimpleLineBrush.class.getSimpleName();
        setStrokeSize( brushSize );
    }

    @Override
    public void startStroke() {
        path.moveTo(x, y);
    }

    @Override
    public void addPoint() {
        path.lineTo(x, y);
    }

    @Override
    public void endStroke() {
        super.endStroke();
        // Ends the path at the current position before the single draw, then resets it for the
        // next stroke.
        path.lineTo(x, y);
        canvas.drawPath(path, paint);
        path.reset();
    }

    // set thickness of brush
    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        paint.setStrokeWidth(value);
    }
}
