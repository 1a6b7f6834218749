/*
 * Brush that keeps a sliding window of the last ten touch points. On every addPoint it redraws a
 * polyline through them, plus a chord from each point back to the point ten steps earlier.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class LineBrush extends BaseBrush {

    private int historyLength;
    private ArrayList<Point> pathPoints;
    private Point trailPoint;

    public LineBrush(Canvas canvasParam, Paint paramPaint, Path paramPath, float brushSize, ArrayList<DrawLayer> undoRedoListParams){
        super(canvasParam, paramPaint, paramPath, brushSize );
        setStrokeSize(brushSize);
        // A zero corner radius replaces the base class's rounding, so the polyline passes through
        // the points exactly.
        paint.setPathEffect(new CornerPathEffect(0f));
        paint.setStrokeJoin(Paint.Join.ROUND);
        pathPoints = new ArrayList<>();
        paramPath.incReserve(10000);
        brushName = LineBrush.class.getSimpleName();
    }

    public void startStroke(){
        super.startStroke();
        pathPoints.add(new Point (x, y));
    }

    public void addPoint(){
        super.addPoint();

        pathPoints.add(new Point (x, y));
        path.moveTo(pathPoints.get(0).x, pathPoints.get(0).y);

        for (pointIndex = 0; pointIndex < pathPoints.size(); pointIndex++){
            path.lineTo(pathPoints.get(pointIndex).x, pathPoints.get(pointIndex).y);

            // connect each point with the one historyLength steps back, if it exists
            try {
                // A negative index throws IndexOutOfBoundsException, which is caught to skip the
                // chord. With at most 11 points, only index 10 has a partner, at index 0.
                trailPoint = pathPoints.get(pointIndex - historyLength);
                path.moveTo(trailPoint.x, trailPoint.y);
                path.lineTo(pathPoints.get(pointIndex).x, pathPoints.get(pointIndex).y);
            } catch ( IndexOutOfBoundsException ioe ) {
            }
        }

        canvas.drawPath(path, paint);

        // When an 11th point arrives, the oldest is dropped and the path cleared, keeping ten
        // points. Until then the path is not cleared, so early segments are added to it again on
        // each call.
        if (pathPoints.size() > historyLength) {
            pathPoints.remove(0);
            path.rewind();
        }

    }

    public void endStroke(){
        super.endStroke();

        // Clears the window so the next stroke does not connect to this one.
        pathPoints.clear();
        path.reset();
    }

    @Override
    public void setStrokeSize(float strokeSize){
        super.setStrokeSize(strokeSize);
        brushSize = strokeSize;
        historyLength = 10;
        paint.setStrokeWidth(brushSize);
    }

}
