package com.nortario.patterndraw;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A straight finger stroke on row y, from x1 to x2. */
    static void stroke(DrawingView view, float x1, float x2, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = x1 + (x2 - x1) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 11, MotionEvent.ACTION_UP, x2, y, 0));
    }

    @Test
    public void fingerStrokePaintsTheCanvasAndAddsAHistoryLayer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawingView drawingView = activity.findViewById(R.id.drawing);
        assertEquals(0, drawingView.bitmap.getPixel(100, 100));

        stroke(drawingView, 40, 200, 100);

        assertEquals(drawingView.color, drawingView.bitmap.getPixel(100, 100));
        assertEquals(0, drawingView.bitmap.getPixel(100, 130));
        assertEquals(1, drawingView.history.size());
    }
}
