package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Utilities for inflating theme overlays
 */
public class ThemeOverlayUtils {
	/**
	 * Index order matters: getThemeOverlayId reads android:theme at 0 and R.attr.theme at 1.
	 */
	private static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
	private static final int[] appearanceAttrs = new int[] {R.attr.materialThemeOverlay};

	/**
	 * Retrieve the theme/style overlay resource id from either the android:theme attribute
	 * or the theme overlay attribute {@link R.attr#theme}
	 */
	private static int getThemeOverlayId(Context context, AttributeSet attributeSet) {
		// Only the view's own attribute set is read here, with no default style, so an overlay can
		// come only from its XML.
		TypedArray ta = context.obtainStyledAttributes(attributeSet, themeAttrs);
		// First try getting the theme overlay from the android:theme attribute

		int androidThemeId = ta.getResourceId(0, 0);
		// Now try getting the theme overlay from the other theme attribute
		int themeOverlayId = ta.getResourceId(1, 0);

		ta.recycle();

		// Return the first non-zero theme id
		return androidThemeId != 0 ? androidThemeId : themeOverlayId;
	}

	private static int getAppearanceStyleId(Context context, AttributeSet attributeSet,
			int defStyleAttr, int defStyleRes) {
		TypedArray ta =
				context.obtainStyledAttributes(attributeSet, appearanceAttrs, defStyleAttr, defStyleRes);

		int textAppearanceId = ta.getResourceId(0, 0);
		ta.recycle();

		return textAppearanceId;
	}

	/**
	 * Wrap a context with the appropriate theme overlay. A context that already is a
	 * {@link ContextThemeWrapper} with the style from {@link R.attr#materialThemeOverlay} is
	 * returned unchanged.
	 */
	public static Context wrapContext(
			Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		int appearanceId = getAppearanceStyleId(context, attributeSet, defStyleAttr, defStyleRes);

		// Avoids wrapping twice when the context already carries this same style.
		boolean isAlreadyWrapped =
				context instanceof ContextThemeWrapper
						&& ((ContextThemeWrapper) context).getThemeResId() == appearanceId;

		Context wrappedContext;
		// Without an appearance style the caller's context comes back as is, and no theme overlay
		// is applied even if android:theme is set.
		if (appearanceId != 0 && !isAlreadyWrapped) {
			// Return a wrapped context based on the <code>appearanceId</code>.
			wrappedContext = new ContextThemeWrapper(context, appearanceId);
		} else {
			// Didn't find a <code>appearanceId</code>.
			return context;
		}

		// The overlay id is read from the original, unwrapped context.
		int themeOverlayId = getThemeOverlayId(context, attributeSet);
		if (themeOverlayId != 0) {
			// Wrap the context with the theme overlay from the android:theme attribute or the
			// {@link R.attr#theme} attribute.
			wrappedContext.getTheme().applyStyle(themeOverlayId, true);
		}

		return wrappedContext;
	}
}
