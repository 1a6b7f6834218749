/*
 * Stamps star-shaped bursts at the touch point: a stroke's start stamps one star and each added
 * point stamps two more. A StarPathBuilder, given the same paint and path as the brush, writes
 * each star into the shared path. That path is then drawn straight onto the canvas inside a
 * save/rotate/restore pair, so each rotation applies only to its own star. setStrokeSize keeps the
 * star's outer size, inner size and line width in step, and endStroke clears the path and the
 * recorded points.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;
import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class BurstBrush extends BaseBrush {

    private float width;
    private float halfWidth;
    private float rotation;
    private int petals;
    private ArrayList<Point> points = new ArrayList<>();

    private StarPathBuilder petalDrawer;

    public BurstBrush( Canvas canvas, Paint paint, Path path, float brushSize, ArrayList<DrawLayer> activeLayers) {
        super(canvas, paint, path, brushSize);
        paint.setPathEffect( null );
        petals = 5;
        // Runs after petals is set and derives width, halfWidth and a line width of value / 10 +
        // 1, so a size of 20 draws 3-pixel lines.
        setStrokeSize( brushSize );
        petalDrawer = new StarPathBuilder( paint, path );
        brushName = BurstBrush.class.getSimpleName();
    }

    @Override
    public void startStroke() {
        super.startStroke();
        points.add( new Point(x, y) );

        petalDrawer.buildStar(x, y, width, halfWidth, petals);

        canvas.save();
        // The rotation comes from dividing by Math.random(), so each stamp is turned by a
        // different number of degrees around the touch point.
        rotation = (float) ( 180 * Math.PI / Math.random() * 180.00000 );
        canvas.rotate(rotation, x, y);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void addPoint() {
        super.addPoint();
        points.add( new Point(x, y) );

        // Stamps the same star twice at this point, and each stamp picks its own random rotation.
        for ( pointIndex = 0; pointIndex < 2; pointIndex++ ) {


            petalDrawer.buildStar(x, y, width, halfWidth, petals);

            canvas.save();
            rotation = (float) ( 180 * Math.PI / Math.random() * 180.00000 );
            canvas.rotate(rotation, x, y);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    @Override
    public void endStroke() {
        path.reset();
        points.clear();
    }

    @Override
    public void setStrokeSize(float value) {
        super.setStrokeSize(value);
        width = value;
        halfWidth = (float) (value * 0.5);
        paint.setStrokeWidth( value / 10 + 1 );
    }
}
