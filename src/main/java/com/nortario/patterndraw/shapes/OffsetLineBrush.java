/*
 * Draws count copies of each movement segment, each copy shifted diagonally by spacing times its
 * index. With a size of 10 and a count of 3, the copies are offset by 0, 15 and 30 pixels on both
 * axes. startPoint carries the previous touch position from one addPoint to the next.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class OffsetLineBrush extends BaseBrush {

    private float count;
    private float spacing;

    public OffsetLineBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setStrokeCap(Paint.Cap.ROUND);

        startPoint = new Point(x, y);

        setCount( 3 );
        spacing = brushSize * 1.5f;
        brushName = OffsetLineBrush.class.getSimpleName();

    }

    @Override
    public void startStroke() {
        super.startStroke();
        startPoint.setX(x);
        startPoint.setY(y);
    }

    @Override
    public void addPoint() {
        // count is a float, so the int index is widened for the comparison; setCount only ever
        // stores whole numbers.
        for ( int index = 0; index < count; index++ ) {

            path.moveTo(startPoint.x + spacing * index, startPoint.y + spacing * index);
            path.lineTo(x + spacing * index, y + spacing * index);
            // The path is drawn after each copy is added and is not reset here, so segments
            // already in the path are drawn again; endStroke is where the path is cleared.
            canvas.drawPath(path, paint);
        }
        startPoint.setX(x);
        startPoint.setY(y);
    }

    @Override
    public void endStroke() {
        path.reset();
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        // Spacing follows the size at 1.5 times the new value.
        spacing = value * 1.5f;
    }

    public void setCount(int value) {
        this.count = value;
    }
}
