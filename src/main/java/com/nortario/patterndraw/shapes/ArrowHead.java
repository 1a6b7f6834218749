/*
 * Builds a right-triangle arrow head into a caller-supplied path, which is rendered elsewhere; the
 * paint is only switched to fill style here.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Paint;
import android.graphics.Path;

public class ArrowHead {

    private Path path;
    private Paint paint;
    private float headWidth;
    private float size;

    public ArrowHead(Paint paint, Path path, float size) {
        this.path = path;
        this.paint = paint;
        this.size = size;
        // headWidth stays a fifth of size, and setSize keeps the two in step; size 50 gives a
        // 10-pixel-wide head.
        headWidth = size * 0.2f;
        paint.setStyle(Paint.Style.FILL);
    }

    public void drawArrow(float x, float y) {
        // The corners run from (x, y) up to (x + headWidth, y - size), down to (x + headWidth, y),
        // then back to the start.
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + headWidth, y - size);
        path.lineTo(x + headWidth, y);
        path.lineTo(x, y);
        path.close();
    }

    public void setSize(float size) {
        this.size = size;
        headWidth = size * 0.2f;
    }
}
