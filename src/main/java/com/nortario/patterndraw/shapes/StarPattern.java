/*
 * Brush that stamps five-pointed stars with the shared paint at touch positions. startStroke
 * records the first position and draws a star there; each addPoint records the new position and
 * draws stars at it. endStroke clears the path and the recorded points.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class StarPattern extends BaseBrush {

    private float size;
    private float halfSize;

    private int pointCount;
    private StarPathBuilder starPath;
    private ArrayList<Point> points = new ArrayList<>();

    public StarPattern(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> drawLayers) {
        super(canvas, paint, path, brushSize);

        paint.setPathEffect(null);
        pointCount = 5;

        // The builder writes into the same path this brush draws, and buildStar resets it first,
        // so each build replaces the previous star outline.
        starPath = new StarPathBuilder(paint, path);

        setStrokeSize(brushSize);

        brushName = StarPattern.class.getSimpleName();

    }

    @Override
    public void startStroke() {
        super.startStroke();
        points.add(new Point(x, y));
        starPath.buildStar(x, y, size, halfSize, pointCount);
        canvas.drawPath(path, paint);
    }

    @Override
    public void addPoint() {
        super.addPoint();
        points.add(new Point(x, y));
        for (pointIndex = 0; pointIndex < points.size(); pointIndex++) {
            starPath.buildStar(x, y, size, halfSize, pointCount);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void endStroke() {
        path.reset();
        // Clearing the list keeps points recorded in one stroke from carrying into the next.
        points.clear();
    }

    @Override
    public void setStrokeSize(float newSize) {
        super.setStrokeSize(newSize);
        // Size sets the tip radius and halfSize the inner radius; size 30 gives tips at 30 px,
        // inner vertices at 15 px and a stroke width of 30 / 10 + 1 = 4.
        size = newSize;
        paint.setStrokeWidth(size/10 + 1);
        halfSize = size * 0.5f;
    }
}
