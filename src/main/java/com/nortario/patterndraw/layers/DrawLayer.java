/*
 * Contract shared by the layers: each can write its state to the log and draw itself onto a given
 * canvas.
 */
package com.nortario.patterndraw.layers;

import android.graphics.Canvas;

public interface DrawLayer {
    public abstract void logState();
    public abstract void draw(Canvas canvas);
}
