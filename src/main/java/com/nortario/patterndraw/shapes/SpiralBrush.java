/*
 * Stamps arrow-head shapes along each movement, one per whole unit of distance, without rotating
 * them. The ArrowHead helper was given this brush's paint and path, and the path is drawn after
 * each drawArrow call. Only endStroke resets the path.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class SpiralBrush extends BaseBrush {

    private ArrowHead pathHelper;


    public SpiralBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        brushName = SpiralBrush.class.getSimpleName();
        pathHelper = new ArrowHead(this.paint, this.path, brushSize);
    }

    @Override
    public void startStroke() {
    }

    @Override
    public void addPoint() {
        super.addPoint();
        lastPoint = new Point(x, y);
        segmentLength = distanceBetween(startPoint, lastPoint);
        segmentAngle = angleBetween(startPoint, lastPoint);

        // A 5.3-unit move stamps at i = 0..5, and no movement stamps nothing.
        for ( pointIndex = 0; pointIndex < segmentLength; pointIndex++ ) {
            // Offsets run from startPoint, the previous position, toward the new point, with sin
            // applied to x and cos to y.
            stampX = startPoint.x + pointIndex * Math.sin(segmentAngle);
            stampY = startPoint.y + pointIndex * Math.cos(segmentAngle);

            pathHelper.drawArrow((float) stampX, (float) stampY);

            canvas.drawPath(path, paint);
        }
        // The next move is measured from this point.
        startPoint = lastPoint;
    }

    @Override
    public void endStroke() {
        path.reset();
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        // Keeps the arrow size in step with the brush size.
        pathHelper.setSize(value);
    }
}
