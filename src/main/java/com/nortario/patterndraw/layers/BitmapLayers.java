/*
 * Collects bitmaps with their positions and paints each one at its position when the layer is
 * drawn. All entries share one copy of the paint given to the constructor, so later changes to the
 * caller's paint object do not affect these bitmaps.
 */
package com.nortario.patterndraw.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

public class BitmapLayers implements DrawLayer {

    public String tag = BitmapLayers.class.getSimpleName();

    private ArrayList<BitmapEntry> entries = new ArrayList<>();

    /**
     * Set to entries.size() after each add; it bounds the draw loop.
     */
    private int count;

    private Paint paint;


    public BitmapLayers(Paint paint) {
        this.paint = new Paint(paint);
    }

    @Override
    public void logState() {
        Log.d("DrawEvent", tag + toString());
    }

    @Override
    public void draw(Canvas canvas) {
        // Entries draw in the order they were added, so later bitmaps cover earlier ones where
        // they overlap.
        for (int i = 0; i < count; i++) entries.get(i).draw(canvas);
    }

    public void addBitmap(Bitmap bm, float x, float y) {
        entries.add(new BitmapEntry(bm, x, y, paint));
        count = entries.size();
    }

    private class BitmapEntry {
        private Bitmap bitmap;
        private float x;
        private float y;
        public BitmapEntry(Bitmap bm, float x, float y, Paint paint) {
            this.bitmap = bm;
            this.x = x;
            this.y = y;
            BitmapLayers.this.paint = paint;
        }
        public void draw(Canvas canvas){
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }
}
