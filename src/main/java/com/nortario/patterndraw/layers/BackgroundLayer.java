/*
 * Wraps a view and a drawable as a layer whose draw step sets the drawable as the view's
 * background instead of painting onto the canvas; logging writes the layer's string form under the
 * "DrawEvent" tag.
 */
package com.nortario.patterndraw.layers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nortario.patterndraw.DrawingView;

public class BackgroundLayer implements DrawLayer {

    private DrawingView view;
    private Drawable background;

    private String tag = BackgroundLayer.class.getSimpleName();

    public BackgroundLayer(DrawingView view, Drawable background) {
        this.view = view;
        this.background = background;
    }

    @Override
    public void logState() {
        Log.d("DrawEvent", tag + toString());
    }

    @Override
    public void draw(Canvas canvas) {
        view.setBackground(background);
    }
}
