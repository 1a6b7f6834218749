/*
 * Draws a plain polyline with a black drop shadow. The path collects points from start to end and
 * is drawn once, in endStroke, with a paint whose shadow layer is set by setStrokeSize. Shadow
 * blur and offset scale with brush size: a size of 10 gives a radius of 13 and an offset of 2
 * pixels right and down.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class ShadowBrush extends BaseBrush {

    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private int shadowColor;

    public ShadowBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        brushName = ShadowBrush.class.getSimpleName();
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
        // Ends the path at the current position, then draws the whole stroke in a single call.
        path.lineTo(x, y);
        canvas.drawPath(path, paint);
        path.reset();
    }

    @Override   // (Radius, X, Y)
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        // The four setters only store fields; the setShadowLayer call below is what applies the
        // values to the paint.
        setShadowRadius(value * 1.3f);
        setShadowDx(value * 0.2f);
        setShadowDy(value * 0.2f);
        setShadowColor( Color.BLACK );
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    public void setShadowDx(float value) {
        shadowDx = value;
    }

    public void setShadowDy(float value) {
        shadowDy = value;
    }

    public void setShadowRadius(float value) {
        shadowRadius = value;
    }

    public void setShadowColor(int value) {
        shadowColor = value;
    }
}
