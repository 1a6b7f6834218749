package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {

    /** A 100x100 layout, padding 10, with a red child under a 20x20 blue foreground at bottom|right. */
    private static Bitmap draw(String insidePadding) {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(com.nortario.patterndraw.R.style.AppTheme);
        ForegroundLinearLayout layout = new ForegroundLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foregroundGravity, "bottom|right")
                .addAttribute(R.attr.foregroundInsidePadding, insidePadding)
                .build());
        layout.setPadding(10, 10, 10, 10);
        View child = new View(context);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable foreground = new GradientDrawable();
        foreground.setColor(Color.BLUE);
        foreground.setSize(20, 20);
        layout.setForeground(foreground);

        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        layout.measure(exactly100, exactly100);
        layout.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void foregroundDrawsOverChildrenWhereGravityAndPaddingPlaceIt() {
        Bitmap inside = draw("false");
        assertEquals(Color.RED, inside.getPixel(50, 50));
        assertEquals(Color.BLUE, inside.getPixel(80, 80));
        assertEquals(0, inside.getPixel(95, 95));

        Bitmap whole = draw("true");
        assertEquals(Color.RED, whole.getPixel(75, 75));
        assertEquals(Color.BLUE, whole.getPixel(85, 85));
        assertEquals(Color.BLUE, whole.getPixel(95, 95));
    }
}
