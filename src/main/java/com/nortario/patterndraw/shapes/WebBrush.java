/*
 * Draws the stroke and links the newest point to every earlier point within sqrt(15000), about 122
 * pixels, which builds a web of short connecting lines. points holds the history that each
 * addPoint scans in full. The history survives endStroke only when keepTrail is set, and reset
 * empties it. The path is built, drawn and rewound within each addPoint call.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class WebBrush extends BaseBrush {
    private ArrayList<Point> points = new ArrayList<>();
    private float distSq, deltaX, deltaY;
    private float maxDistSq;
    private float spreadFactor;
    private boolean keepTrail;

    public WebBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);

        CornerPathEffect effect = new CornerPathEffect(0.0f);
        paint.setPathEffect(effect);
        paint.setStrokeJoin(Paint.Join.ROUND);

        points = new ArrayList<Point>();
        path.incReserve(10000);
        keepTrail = false;
        maxDistSq = 15000.0f;
        spreadFactor = 0.2f;
        brushName = WebBrush.class.getSimpleName();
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
        // Needs at least two recorded points, so startStroke has to run before addPoint.
        path.moveTo(points.get(points.size() - 2).x, points.get(points.size() - 2).y);
        path.lineTo(points.get(points.size() - 1).x, points.get(points.size() - 1).y);

        for ( pointIndex = 0; pointIndex < points.size(); pointIndex++ ) {
            deltaX = points.get(pointIndex).x - points.get(points.size() - 1).x;
            deltaY = points.get(pointIndex).y - points.get(points.size() - 1).y;
            distSq = deltaX * deltaX + deltaY * deltaY;
            // Every point within range gets a link, with no random skip.
            if ( distSq < maxDistSq ) {
                // Each link starts 20% of the way from the newest point toward the old point and
                // ends 20% short of the old point, so for points 100 pixels apart it covers the
                // middle 60 pixels.
                path.moveTo(points.get(points.size() - 1).x + deltaX * spreadFactor,
                        points.get(points.size() - 1).y + deltaY * spreadFactor);
                path.lineTo(points.get(pointIndex).x - deltaX * spreadFactor,
                        points.get(pointIndex).y - deltaY * spreadFactor);
            }
        }
        canvas.drawPath(path, paint);
        path.rewind();
    }

    @Override
    public void endStroke() {
        super.endStroke();
        if ( !keepTrail ) {
            points.clear();
        }
        path.reset();
    }

    /**
     * Clears the point history but leaves the path alone, so the next stroke starts with no links
     * even when keepTrail is set.
     */
    @Override
    public void reset() {
        points.clear();
    }
}
