/*
 * Stamps arrow-head shapes along the finger's movement, each turned to a random rotation. addPoint
 * measures the move from startPoint to the new point and runs one pass per whole unit of that
 * distance. In each pass an ArrowHead helper writes a shape into the shared path, which is then
 * drawn inside a save/rotate/restore pair. startStroke adds nothing of its own.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class RotatingBrush extends BaseBrush {

    private float rotation;
    private float halfCircle = 180 * (float) Math.PI;
    private ArrowHead pathHelper;


    public RotatingBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 1 slightly rounds the sharp joints of the arrow path.
        CornerPathEffect effect = new CornerPathEffect(1);
        this.paint.setPathEffect(effect);
        pathHelper = new ArrowHead(paint, path, brushSize);
        brushName = RotatingBrush.class.getSimpleName();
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

        // One pass per unit of distance.
        for ( int index = 0; index < segmentLength; index++ ) {
            // startPoint is set to lastPoint before the offsets are taken, so every stamp in this
            // pass lies index units from the new point along segmentAngle.
            startPoint = lastPoint;
            stampX = startPoint.x + index * Math.sin(segmentAngle);
            stampY = startPoint.y + index * Math.cos(segmentAngle);
            // Dividing by Math.random() gives each stamp its own rotation in degrees.
            rotation = (float) ( halfCircle / Math.random() * 180.00000 );

            canvas.save();  //Each time for update angle
            canvas.rotate(rotation, (float) stampX, (float) stampY);

            pathHelper.drawArrow((float) stampX, (float) stampY);

            canvas.drawPath(path, paint);
            // Restoring undoes this stamp's rotation before the next stamp picks its own.
            canvas.restore();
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
        // Does not call the base setStrokeSize; it only updates brushSize and the arrow size.
        brushSize = value;
        pathHelper.setSize(value);
    }
}
