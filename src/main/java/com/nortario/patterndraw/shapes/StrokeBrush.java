/*
 * Stamps a five-point star at a random rotation each time the finger has moved more than cutoff
 * from the last stamp, giving a chain of stars about 0.7 of the brush size apart. A
 * StarPathBuilder writes each star into the shared path. The path is drawn inside a
 * save/rotate/restore pair, so each rotation affects only its own star. Star size, line width and
 * colour stay fixed until setStrokeSize changes them.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class StrokeBrush extends BaseBrush {

    private float width;    //  = brushSize
    private float halfWidth;
    private float cutoff;
    private float rotation;
    private int segments;
    private StarPathBuilder petals;

    public StrokeBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);

        paint.setPathEffect( null );

        segments = 5;
        petals = new StarPathBuilder( paint, path );

        setStrokeSize( brushSize );

        brushName = StrokeBrush.class.getSimpleName();
    }

    @Override
    public void startStroke() {
        super.startStroke();
    }

    @Override
    public void addPoint() {

        super.addPoint();
        lastPoint = new Point(x, y);
        segmentLength = distanceBetween(startPoint, lastPoint);
        segmentAngle = angleBetween(startPoint, lastPoint);

        if ( segmentLength > cutoff) {
            // startPoint moves only when a star is drawn, so the gap is measured from the last
            // star, not from the last touch.
            startPoint = lastPoint;
            stampX = startPoint.x + pointIndex * Math.sin(segmentAngle);
            stampY = startPoint.y + pointIndex * Math.cos(segmentAngle);

            rotation = (float) ( 180 * Math.PI / Math.random() * 180.00000 );

            canvas.save();
            canvas.rotate(rotation, (float) stampX, (float) stampY);

            petals.buildStar( (float) stampX, (float) stampY,  width, halfWidth, segments);
            canvas.drawPath(path, paint);

            canvas.restore();
        }
    }

    @Override
    public void endStroke() {
        path.reset( );
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize( value );
        width = value;
        // The line width is width / 10 + 1, so a size of 30 draws 4-pixel lines.
        paint.setStrokeWidth(width/10+1);
        halfWidth = (float) (width * 0.5);
        // At a size of 30, cutoff is 21, so stars are spaced more than 21 pixels apart.
        cutoff = width * 0.7f;
        Log.d(brushName, "in setBrushWidth() = " + brushName);
    }

}
