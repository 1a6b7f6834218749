/*
 * A LinearLayoutCompat that paints one foreground drawable over its children. The drawable comes
 * from XML attributes or setForeground. Layout and size callbacks only raise boundsChanged; draw
 * then recomputes the drawable's bounds from that flag before painting it. State, hotspot and
 * jump-to-current-state calls are forwarded to the drawable, so stateful and animated foregrounds
 * follow the view's state.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GravityCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
	private Drawable foreground;

	private final Rect selfBounds = new Rect();
	private final Rect overlayBounds = new Rect();

	/**
	 * Gravity.FILL by default, so the drawable covers the whole target rectangle.
	 */
	private int foregroundGravity = Gravity.FILL;
	/**
	 * When true the foreground spans the full view; when false it stays inside the padding.
	 */
	protected boolean foregroundInPadding = true;

	/**
	 * Set by onLayout (only when the bounds changed) and by onSizeChanged, and cleared in draw
	 * once bounds are recomputed, so Gravity.apply runs only after a change.
	 */
	boolean boundsChanged = false;

	public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
		this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
		Drawable drawable = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
		if (drawable != null) {
			setForeground(drawable);
		}
		this.foregroundInPadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
		a.recycle();
	}

	@Override
	public void draw(Canvas canvas) {
		// Children are drawn first, so the foreground lies on top of them.
		super.draw(canvas);
		Drawable drawable = this.foreground;
		if (drawable != null) {
			if (this.boundsChanged) {
				this.boundsChanged = false;
				// Sizes are in the view's own coordinates, so the rectangle starts at 0,0.
				int right = getRight() - getLeft();
				int bottom = getBottom() - getTop();
				if (this.foregroundInPadding) {
					selfBounds.set(0, 0, right, bottom);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
				}
				// Example: a 200x100 view with 10 px padding and foregroundInPadding false gives
				// selfBounds (10,10,190,90). With FILL gravity the drawable gets that same
				// rectangle; with TOP|START it sits at the top-left at its intrinsic size.
				Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), selfBounds, overlayBounds);
				drawable.setBounds(overlayBounds);
			}
			drawable.draw(canvas);
		}
	}

	@Override
	@TargetApi(21)
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);
		Drawable drawable = this.foreground;
		if (drawable != null) {
			drawable.setHotspot(x, y);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Drawable drawable = this.foreground;
		if (drawable != null && drawable.isStateful()) {
			drawable.setState(getDrawableState());
		}
	}

	@Override
	public Drawable getForeground() {
		return this.foreground;
	}

	@Override
	public int getForegroundGravity() {
		return this.foregroundGravity;
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		Drawable drawable = this.foreground;
		if (drawable != null) {
			drawable.jumpToCurrentState();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// OR keeps a change from an earlier pass that draw has not consumed yet.
		this.boundsChanged |= changed;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.boundsChanged = true;
	}

	@Override
	public void setForeground(Drawable drawable) {
		// Setting the same drawable again is a no-op and causes no relayout.
		if (this.foreground != drawable) {
			if (this.foreground != null) {
				// The old drawable is detached and its scheduled frames are cancelled, so it no
				// longer invalidates this view.
				this.foreground.setCallback(null);
				unscheduleDrawable(this.foreground);
			}
			this.foreground = drawable;
			if (drawable != null) {
				// Clearing the will-not-draw flag makes the framework call draw, which it may
				// otherwise skip for a layout with nothing of its own to paint.
				setWillNotDraw(false);
				drawable.setCallback(this);
				if (drawable.isStateful()) {
					drawable.setState(getDrawableState());
				}
				if (this.foregroundGravity == Gravity.FILL) {
					drawable.getPadding(new Rect());
				}
			} else {
				setWillNotDraw(true);
			}
			requestLayout();
			invalidate();
		}
	}

	@Override
	public void setForegroundGravity(int foregroundGravity) {
		if (this.foregroundGravity != foregroundGravity) {
			// A gravity with no horizontal part gets START, and one with no vertical part gets
			// TOP, so CENTER_VERTICAL becomes CENTER_VERTICAL|START.
			if ((GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
				foregroundGravity |= GravityCompat.START;
			}
			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}
			this.foregroundGravity = foregroundGravity;
			if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
				Rect rect = new Rect();
				this.foreground.getPadding(rect);
			}
			requestLayout();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable drawable) {
		// Accepting the foreground lets its invalidate and scheduling callbacks reach this view.
		return super.verifyDrawable(drawable) || drawable == this.foreground;
	}
}
