package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
    private Context context;

    @Before
    public void lightTheme() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(com.nortario.patterndraw.R.style.AppTheme);
    }

    private static int background(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void appearanceStyleWrapsTheContextAndAppliesTheOverlay() {
        Context wrapped = ThemeOverlayUtils.wrapContext(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Light")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build(), 0, 0);

        assertEquals(R.style.ThemeOverlay_MaterialComponents_Light,
                ((ContextThemeWrapper) wrapped).getThemeResId());
        assertNotEquals(background(context), background(wrapped));
        assertSame(wrapped, ThemeOverlayUtils.wrapContext(wrapped, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Light")
                .build(), 0, 0));
    }

    @Test
    public void withoutAppearanceStyleTheContextComesBackAsItWas() {
        int before = background(context);
        Context same = ThemeOverlayUtils.wrapContext(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Dark")
                .build(), 0, 0);

        assertSame(context, same);
        assertEquals(before, background(same));
    }
}
