/*
 * Draws each movement as three segments. One runs exactly from the previous point to the current
 * one, and the other two are shifted up-left and down-right by random offsets passed the bounds
 * halfWidth and width. All segments build up in the shared path, which is drawn only in endStroke,
 * so nothing appears until the stroke ends. startPoint carries the previous position from one call
 * to the next.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class CrossBrush extends BaseBrush {

    private float halfWidth;
    private float width;

    public CrossBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        // startPoint has to exist before startStroke and addPoint call its setters.
        startPoint = new Point(x, y);
        setStrokeSize(brushSize);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        brushName = CrossBrush.class.getSimpleName();
    }

    @Override
    public void startStroke() {
        startPoint.setX(x);
        startPoint.setY(y);
    }

    @Override
    public void addPoint() {
        path.moveTo(startPoint.x - randomFloat(halfWidth, width), startPoint.y - randomFloat(halfWidth, width));
        path.lineTo(x - randomFloat(halfWidth, width), y - randomFloat(halfWidth, width));
        // The centre segment uses the exact positions, so only the two side lines jitter.
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(x, y);
        path.moveTo(startPoint.x + randomFloat(halfWidth, width), startPoint.y + randomFloat(halfWidth, width));
        path.lineTo(x + randomFloat(halfWidth, width), y + randomFloat(halfWidth, width));
        // Moving startPoint forward makes the next call start its segments here.
        startPoint.setX(x);
        startPoint.setY(y);
    }

    @Override
    public void endStroke() {
        canvas.drawPath(path, paint);
        path.reset();
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        width = value;
        halfWidth = 0.5f * value;
    }
}
