/*
 * Draws the stroke and adds random cross-hatching toward earlier points. Every addPoint links the
 * last two points, then checks each recorded point that lies within sqrt(15000), about 122 pixels.
 * For each such point it may add a line centred on the newest point, running in the direction of
 * that point. points is the shared history and is kept across strokes only when keepTrail is set;
 * the path is drawn and rewound on every call.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class ScatterWebBrush extends BaseBrush {
    private ArrayList<Point> points = new ArrayList<>();
    private float distSq, deltaX, deltaY;
    private float maxDistSq;
    private float spreadFactor;
    private boolean keepTrail;

    public ScatterWebBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);

        CornerPathEffect effect = new CornerPathEffect(0.0f);
        paint.setPathEffect(effect);
        paint.setStrokeJoin(Paint.Join.ROUND);

        points = new ArrayList<Point>();
        // Reserves path storage up front, because each call can add a line for every recorded
        // point.
        path.incReserve(10000);
        keepTrail = false;
        maxDistSq = 15000.0f;
        spreadFactor = 0.5f;
        brushName = ScatterWebBrush.class.getSimpleName();
    }


    @Override
    public void startStroke() {
        super.startStroke();
        points.add(new Point(x, y));
    }

    @Override
    public void addPoint() {
        super.addPoint();

        points.add(new Point(x, y));
        // Needs at least two recorded points; startStroke has to run first, otherwise size - 2
        // would be -1.
        path.moveTo(points.get(points.size() - 2).x, points.get(points.size() - 2).y);
        path.lineTo(points.get(points.size() - 1).x, points.get(points.size() - 1).y);

        for ( pointIndex = 0; pointIndex < points.size(); pointIndex++ ) {
            deltaX = points.get(pointIndex).x - points.get(points.size() - 1).x;
            deltaY = points.get(pointIndex).y - points.get(points.size() - 1).y;
            distSq = deltaX * deltaX + deltaY * deltaY;
            // Squared distances avoid a square root: a point 100 pixels away has distSq 10000,
            // which is under the 15000 limit.
            if ( distSq < maxDistSq ) {
                // Closer points are more likely to get a line: at distSq 10000 the chance is 1 -
                // 10000/15000, about one in three, and at 0 the line is nearly always added.
                if ( Math.random() > distSq / maxDistSq ) {
                    // The line runs from halfway toward the old point to the same distance on the
                    // far side of the newest point, so its length equals the distance between the
                    // two points.
                    path.moveTo(points.get(points.size() - 1).x + deltaX * spreadFactor,
                            points.get(points.size() - 1).y + deltaY * spreadFactor);
                    path.lineTo(points.get(points.size() - 1).x - deltaX * spreadFactor,
                            points.get(points.size() - 1).y - deltaY * spreadFactor);
                }
            }
        }
        canvas.drawPath(path, paint);
        path.rewind();  // clears the path but keeps its allocated storage for reuse
    }

    @Override
    public void endStroke() {
        // With keepTrail false, each stroke links only to its own points.
        if ( !keepTrail ) {
            points.clear();
        }
        path.reset();
    }
}
