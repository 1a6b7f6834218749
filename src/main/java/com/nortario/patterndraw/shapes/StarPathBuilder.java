/*
 * Writes a closed star outline into the given path; the paint passed to the constructor is not
 * kept.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Paint;
import android.graphics.Path;

public class StarPathBuilder {

    private Path path;
    private double angleStep;

    public StarPathBuilder(Paint paint, Path path) {
        this.path = path;
    }

    // Alternates outer (radius) and inner (innerRadius) vertices around (x, y).
    public void buildStar(float x, float y, float radius, float innerRadius, int spikes) {

        // Each spike spans 2π / spikes radians: for 5 spikes that is 72°, so tips sit at 0°, 72°,
        // 144° and so on, with inner vertices halfway between at 36°, 108°, and so on.
        angleStep = (Math.PI * 2) / spikes;
        path.reset();
        path.moveTo((float) (x + radius *  Math.cos(0)), (float) (y + radius * Math.sin(0)));
        // The first inner vertex, half a step past the first tip.
        path.lineTo((float) (x + innerRadius *  Math.cos(angleStep /2d)), (float) (y + innerRadius * Math.sin(angleStep /2d)));

        // The tip and inner vertex of the first spike were added above, so the loop adds the other
        // spikes - 1 pairs; close() joins the last inner vertex back to the first tip.
        for (int i = 1; i < spikes; i++) {
            path.lineTo((float) (x + radius *  Math.cos(angleStep * i)), (float) (y + radius * Math.sin(angleStep * i)));
            path.lineTo((float) (x + innerRadius *  Math.cos(angleStep * i + angleStep /2d)), (float) (y + innerRadius * Math.sin(angleStep * i + angleStep /2d)));
        }
        path.close();
    }
}
