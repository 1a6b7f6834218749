/*
 * Sprays small filled squares around the touch point. Each start and each added point places
 * dotCount squares at a random distance from 0 to brushSize and at a scattered angle.
 * setStrokeSize ties both the count and the square size to the brush size, so a size of 40 gives
 * 40 squares with a side of 2. The squares are drawn straight onto the canvas, and the path is
 * only reset when the stroke ends.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class DotsBrush extends BaseBrush {

    private int dotCount;
    private float dotSize;
    private float radius;
    private float halfCircle;
    private float angle;
    private float dotX, dotY;


    public DotsBrush(Canvas canvas, Paint paint, Path path, float brushWidth, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushWidth);
        this.paint.setStyle(Paint.Style.FILL);
        setStrokeSize(brushWidth);
        // halfCircle is 180 * PI, about 565.5, and drawDots divides it by Math.random() to get a
        // scattered angle.
        halfCircle = (float) (180 * Math.PI);
        brushName = DotsBrush.class.getSimpleName();
    }

    private void drawDots() {

        for ( pointIndex = 0; pointIndex < dotCount; pointIndex++ ) {
            // Math.cos and Math.sin read the angle in radians, so any large value still maps to a
            // direction around the point.
            angle = halfCircle / (float) Math.random() * 180;
            radius = randomFloat( 0, brushSize );
            dotX = x + radius * (float) Math.cos(angle);
            dotY = y + radius * (float) Math.sin(angle);

            // The square's top-left corner sits on the sampled point, so each dot extends dotSize
            // to the right and down.
            canvas.drawRect(dotX, dotY, dotX + dotSize, dotY + dotSize, paint);
        }
    }

    @Override
    public void startStroke() {
        super.startStroke();
        drawDots();
    }

    @Override
    public void addPoint() {
        super.addPoint();
        drawDots();
    }

    @Override
    public void endStroke() {
        path.reset( );
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        brushSize = value;
        dotSize = 0.05f * value;
        // The cast truncates the fraction: 12.7 gives 12 dots, and any size below 1 gives none.
        dotCount = (int) (value);
        paint.setStrokeWidth(dotSize);

        Log.d(brushName, "brushW = " + value);
        Log.d(brushName, "brushWidth = " + brushSize);
        Log.d(brushName, "dotsW = " + dotSize);
        Log.d(brushName, "dotsCount = " + dotCount);
    }


}
