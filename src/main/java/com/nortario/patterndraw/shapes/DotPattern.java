/*
 * Brush that stamps dots, each a filled circle with an outlined ring, along each drag segment.
 * Each addPoint measures the segment from the previous point to the current touch position and
 * stamps a dot every spacing pixels from its start. It then makes the current position the new
 * start, so the next segment continues from there. Radius, spacing and outline width all come from
 * the stroke size, and reset rebuilds every dot paint from the shared paint.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class DotPattern extends BaseBrush {

    public int spacing;
    private float radius;

    private float baseWidth;
    private float innerWidth;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint shadowFill;
    private Paint shadowStroke;

    private int accentColor;

    public DotPattern(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> drawLayers) {
        super(canvas, paint, path, brushSize);

        reset();
    }

    @Override
    public void startStroke() {
        startPoint.set(x, y);
    }

    // Places dots every `spacing` pixels along the segment from the last point.
    @Override
    public void addPoint() {
        lastPoint = new Point(x, y);
        // The loop walks the segment's length.
        segmentLength = distanceBetween(startPoint, lastPoint);
        segmentAngle = angleBetween(startPoint, lastPoint);

        // With spacing 5 and a segment length of 12, dots land at 0, 5 and 10 pixels and the last
        // 2 pixels get none; a zero-length segment stamps nothing.
        for (pointIndex = 0; pointIndex < segmentLength; pointIndex+=spacing) {
            stampX = startPoint.x + Math.sin(segmentAngle) * pointIndex;
            stampY = startPoint.y + Math.cos(segmentAngle) * pointIndex;
            canvas.drawCircle((float) stampX, (float) stampY, radius, fillPaint);
            canvas.drawCircle((float) stampX, (float) stampY, radius, strokePaint);
        }
        // The leftover distance is not carried over, so the next segment's first dot lands exactly
        // on this point.
        startPoint = lastPoint;
    }

    @Override
    public void endStroke() {
        path.reset();
        paint.setColor(savedColor);
        paint.setStrokeWidth(baseWidth);
    }

    @Override
    public void reset() {
        // Replaces any path effect left on the shared paint with a zero-radius corner effect.
        CornerPathEffect corner = new CornerPathEffect(0);
        paint.setPathEffect(corner);
        startPoint = new Point(x, y);
        lastPoint = new Point(0, 0);
        savedColor = paint.getColor();
        accentColor = savedColor * 2;

        fillPaint = new Paint(paint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(savedColor);

        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(accentColor);
        strokePaint.setStrokeWidth(innerWidth);

        shadowFill = new Paint(fillPaint);
        shadowStroke = new Paint(strokePaint);

        brushName = DotPattern.class.getSimpleName();

        // This runs only after strokePaint and shadowStroke exist, because setStrokeSize writes
        // their stroke widths; on the first reset, innerWidth is still 0 until this call.
        setStrokeSize(brushSize);
        baseWidth = brushSize;

    }

    @Override
    public void setSavedColor(int newColor) {
        super.setSavedColor(newColor);
        // reset rebuilds all four dot paints from the shared paint and reapplies the stroke size,
        // and the colors are then set again explicitly.
        reset();

        accentColor = savedColor * 2;

        fillPaint.setColor(savedColor);
        strokePaint.setColor(accentColor);

        shadowFill.setColor(savedColor);
        shadowStroke.setColor(accentColor);
    }

    @Override
    public void setStrokeSize(float newSize) {
        super.setStrokeSize(newSize);

        radius = newSize;
        // Size 20 gives radius 20, spacing (int) 4.0 + 1 = 5 and an outline width of 1; the +1
        // keeps spacing at least 1 for any non-negative size, so the stamping loop always
        // advances.
        spacing = (int) (newSize * 0.2f) + 1;

        innerWidth = newSize * 0.05f;
        baseWidth = newSize;
        strokePaint.setStrokeWidth(innerWidth);
        shadowStroke.setStrokeWidth(innerWidth);
    }
}
