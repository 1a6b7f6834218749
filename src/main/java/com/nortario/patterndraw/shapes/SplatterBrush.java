/*
 * Scatters star shapes of random size and colour as the finger moves. A star is stamped only when
 * the move from startPoint exceeds cutoff, and each stamp picks a new star size, line width,
 * colour and rotation. The star size chosen at one stamp sets the cutoff for the next, so a bigger
 * star spaces the following stamp further out. endStroke puts back the colour saved at
 * construction.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class SplatterBrush extends BaseBrush {

    private int segments;

    private float strokeWidth;
    private float halfStroke;
    private float halfBrush;
    private float cutoff;
    private float jitter;
    private StarPathBuilder strand;

    public SplatterBrush(Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);

        CornerPathEffect effect = new CornerPathEffect(0.0f);
        paint.setPathEffect(effect);
        // Miter joins keep the star's points sharp.
        paint.setStrokeJoin(Paint.Join.MITER);

        segments = 5;

        strand = new StarPathBuilder( paint, path );
        setStrokeSize(brushSize);
        brushName = SplatterBrush.class.getSimpleName();

        // The colour at construction is saved so that endStroke can undo the random colours.
        savedColor = this.paint.getColor();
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

        // Stamps are spaced by cutoff.
        if ( segmentLength > cutoff ) {

            // startPoint moves only when a star is drawn, so the distance is measured from the
            // last stamp rather than the last touch.
            startPoint = lastPoint;
            stampX = startPoint.x + pointIndex * Math.sin(segmentAngle);
            stampY = startPoint.y + pointIndex * Math.cos(segmentAngle);

            canvas.save();
            canvas.rotate(
                    (float) ( 180 * Math.PI / Math.random() * 180.00000 ),
                    (float) stampX,
                    (float) stampY
            );

            // The star's outer size gets randomFloat bounds of half to twice the brush size; at a
            // size of 10, a star of 14 sets the next cutoff to 9.8.
            strokeWidth = randomFloat(halfBrush, 2 * brushSize);
            halfStroke = (float) (0.5 * strokeWidth);
            cutoff = strokeWidth * 0.7f;

            // The line width gets randomFloat bounds from jitter, 0.2 times the size, up to the
            // full brush size.
            paint.setStrokeWidth(randomFloat(jitter, brushSize));
            // All four channels, alpha included, are random, so stamps range from see-through to
            // opaque.
            paint.setColor(Color.argb(
                    (int) (randomFloat(0, 255)),
                    (int) (randomFloat(0, 255)),
                    (int) (randomFloat(0, 255)),
                    (int) (randomFloat(0, 255))
            ));

            strand.buildStar((float) stampX, (float) stampY, strokeWidth, halfStroke, segments);

            canvas.drawPath(path, paint);

            canvas.restore();
        }
    }

    @Override
    public void endStroke() {
        super.endStroke();
        path.reset( );
        // Restores the colour saved at construction so that later drawing does not keep the last
        // random colour.
        paint.setColor(savedColor);
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        // Before the first stamp, cutoff is 0.7 times twice the size: 14 for a size of 10.
        strokeWidth = 2 * value;
        halfStroke = (float) (strokeWidth * 0.5);
        cutoff = 0.7f * strokeWidth;
        jitter = value * 0.2f;
        halfBrush = (float) (value * 0.5);
    }
}
