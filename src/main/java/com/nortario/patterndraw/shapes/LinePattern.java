/*
 * Brush that draws each drag as two parallel polylines, the second shifted up and left by half the
 * stroke size on both axes. Segments are added to the path as points arrive, and the whole path is
 * drawn only when the stroke ends, then cleared.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class LinePattern extends BaseBrush {

    private float halfWidth;

    public LinePattern(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> drawLayers) {
        super(canvas, paint, path, brushSize);

        startPoint = new Point(x, y);

        paint.setStrokeCap(Paint.Cap.BUTT);
        setStrokeSize(brushSize);

        brushName = LinePattern.class.getSimpleName();
    }

    @Override
    public void startStroke() {
        startPoint.setX(x);
        startPoint.setY(y);
    }

    // Draws the segment twice: once on the touch line and once offset diagonally.
    @Override
    public void addPoint() {
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(x, y);
        // With size 10, halfWidth is 5, so a segment from (100, 100) to (120, 100) gets a copy
        // from (95, 95) to (115, 95).
        path.moveTo(startPoint.x - halfWidth, startPoint.y - halfWidth);
        path.lineTo(x - halfWidth, y - halfWidth);
        startPoint.setX(x);
        startPoint.setY(y);
    }

    @Override
    public void endStroke() {
        canvas.drawPath(path, paint);
        path.reset();
    }

    @Override
    public void setStrokeSize(float newSize) {
        super.setStrokeSize(newSize);
        halfWidth = newSize*0.5f;
    }
}
