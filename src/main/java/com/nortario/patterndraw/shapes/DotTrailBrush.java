/*
 * Draws a trail whose thickness changes from point to point. Each touch position is stored with a
 * random width, and every addPoint redraws every segment from the first stored dot to the newest.
 * Segment i runs from dot i-1 to dot i at dot i's width, so the thickness changes at each joint.
 * dots is the state shared between calls, and endStroke empties it.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class DotTrailBrush extends BaseBrush {

    private float halfWidth;
    private float brushWidth;

    /**
     * Holds one sampled position together with the width that its incoming segment is drawn with.
     */
    private class StrokePoint {
        private float x, y, w;

        public StrokePoint( float x, float y, float w ) {
            this.x = x;
            this.y = y;
            this.w = w;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getWidth() {
            return w;
        }
    }

    private ArrayList<StrokePoint> dots;

    public DotTrailBrush(Canvas canvas, Paint paint, Path path, float brushWidth, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushWidth);
        this.brushWidth = brushWidth;
        dots = new ArrayList<>();
        halfWidth = (float) (brushWidth * 0.5);
        paint.setStrokeCap(Paint.Cap.ROUND);
        brushName = DotTrailBrush.class.getSimpleName();
    }

    @Override
    public void startStroke() {
        dots.add(new StrokePoint(x, y, randomFloat(halfWidth, brushWidth)));
    }

    @Override
    public void addPoint() {
        dots.add(new StrokePoint(x, y, randomFloat(halfWidth, brushWidth)));
        // Starting at 1 pairs each dot with the one before it, so with a single dot the loop draws
        // nothing.
        pointIndex = 1;

        // The whole stroke is redrawn on every call, so the work grows with stroke length: at 50
        // dots each call draws 49 segments.
        while (pointIndex < dots.size()) {
            // Each segment is drawn as its own path because the paint carries only one stroke
            // width per draw.
            path.reset();
            canvas.save();
            path.moveTo(dots.get(pointIndex - 1).getX(), dots.get(pointIndex - 1).getY());
            paint.setStrokeWidth(dots.get(pointIndex).getWidth());
            path.lineTo(dots.get(pointIndex).getX(), dots.get(pointIndex).y);
            canvas.drawPath(path, paint);
            canvas.restore();
            pointIndex++;
        }
    }

    @Override
    public void endStroke() {
        dots.clear();
        path.reset();
    }

    @Override
    public void setStrokeSize(float value) {
        // halfWidth follows brushWidth, so dots added later get randomFloat bounds of value / 2
        // and value.
        super.setStrokeSize(value);
        brushWidth = value;
        halfWidth = brushWidth * 0.5f;
    }
}
