/*
 * A touch drawing surface that keeps the picture in an off-screen bitmap, with an undo history of
 * layers. Touch events drive the brush, while onDraw shows the bitmap and the live path. Each
 * finished stroke is captured as a full-view bitmap snapshot and appended to history. undo and
 * redo move entries between history and undoneActions; resetCanvas then wipes the bitmap and flags
 * onDraw to replay every remaining layer onto it. The bitmap, drawCanvas and brush are created in
 * onSizeChanged, so drawing, clearing and brush calls need the view to be sized first.
 */
package com.nortario.patterndraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.nortario.patterndraw.layers.BackgroundLayer;
import com.nortario.patterndraw.layers.BitmapLayers;
import com.nortario.patterndraw.layers.DrawLayer;
import com.nortario.patterndraw.shapes.BaseBrush;
import com.nortario.patterndraw.shapes.SimpleLineBrush;

import java.util.ArrayList;

public class DrawingView
		extends	View {

	private final String	tag = "Debug_" + DrawingView.class.getSimpleName();

	/**
	 * Mirrors the alpha byte of the current color; pattern fills set it to 255.
	 */
	public int			alpha;

	public Bitmap		bitmap;
	private Canvas		drawCanvas;

	public int			color = Color.parseColor("#FFFFCC00");
	public Paint		paint;
	public Paint		bitmapPaint;

	private boolean		erasing = false;

	private boolean 	drawing = false;

	public Path			path;
	private BaseBrush	brush;
	float				touchX;
	float				touchY;

	private float		brushSize;
	private float		lastBrushSize;

	//Keeps current snapshot
	private Bitmap		cacheBitmap;
	/**
	 * Bitmap and canvas of the latest snapshot, replaced on each finished stroke.
	 */
	private Canvas		cacheCanvas;

	/**
	 * Layers are replayed in order from index 0 on every redraw; addSnapshot and addBitmap cap the
	 * list at six.
	 */
	public ArrayList<DrawLayer> history;
	/**
	 * Redo stack: undo pushes onto its end and redo pops from it.
	 */
	public ArrayList<DrawLayer> undoneActions;

	//Used during onDraw
	private int needsRedraw = 0;
	/**
	 * Lowest history size undo may reach. It is 0 normally and 1 once the cap has dropped an
	 * entry, so the oldest kept snapshot stays as the base. Example: after seven strokes history
	 * holds six, and undo stops at one.
	 */
	private int undoBase = 0;

	public	DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void addSnapshot() {
		// Renders the whole view, background included, into a view-sized bitmap, so one layer can
		// restore the full picture on replay.
		cacheBitmap = Bitmap.createBitmap(getWidth(),getHeight(), Bitmap.Config.ARGB_8888);
		cacheCanvas = new Canvas(cacheBitmap);
		layout(getLeft(), getTop(), getRight(), getBottom());
		draw(cacheCanvas);
		BitmapLayers bitmapLayers = new BitmapLayers(bitmapPaint);
		bitmapLayers.addBitmap(cacheBitmap, 0f, 0f);
		history.add(bitmapLayers);
		// Dropping index 0 discards the oldest state, which can no longer be undone to.
		if(history.size() > 6){
			history.remove(0);
			undoBase = 1;
		}
	}

	private void resetCanvas() {
		// Read by onDraw, which replays history into the bitmap on the next frame.
		needsRedraw = 1;
		setBackgroundColor(Color.WHITE);
		// CLEAR makes every pixel transparent, so replay starts from an empty bitmap.
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}

	private void 	init() {

		history = new ArrayList<>();
		undoneActions = new ArrayList<>();

		alpha = 255;

		path = new Path();
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(brushSize);
		bitmapPaint = new Paint(Paint.DITHER_FLAG);

	}

	public void addBitmap(Bitmap newBitmap) {

		Bitmap drawableBitmap;

		if (newBitmap != null) {

			// Scaled to the view's exact size, so the layer covers the canvas from 0,0.
			drawableBitmap = Bitmap.createScaledBitmap(newBitmap, this.getWidth(), this.getHeight(), true);
			BitmapLayers bitmapLayers = new BitmapLayers(bitmapPaint);
			bitmapLayers.addBitmap(drawableBitmap, 0f, 0f);
			history.add(bitmapLayers);
			if(history.size() > 6){
				history.remove(0);
				undoBase = 1;
			}
			resetCanvas();
		} else {
			Toast.makeText(getContext(), "Error!", Toast.LENGTH_LONG)
					.show();
		}
	}
	public void	redo() {
		if(undoneActions.size() > 0) {
			// The most recently undone layer goes back on top of history, then the bitmap is
			// rebuilt.
			history.add(undoneActions.get(undoneActions.size()-1));
			undoneActions.remove(undoneActions.size()-1);
			Log.d(tag, "redoUndoList Size redo() = " + undoneActions.size());
			resetCanvas();
		}
	}

	public void	updateBrush() {
		// Removing the shader and filter returns the paint to a solid color; for example, color
		// 0x80FFCC00 gives alpha 128.
		paint.setColorFilter(null);
		paint.setShader(null);
		paint.setColor(color);
		alpha = Color.alpha(color);
		paint.setAlpha(alpha);
		paint.setStrokeWidth(lastBrushSize);
		// A new brush is built on each call; it is passed brushSize, while the paint uses
		// lastBrushSize.
		brush = new SimpleLineBrush(drawCanvas, paint, path, brushSize, history);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any exception during touch dispatch is swallowed, and the event is reported as
		// unhandled.
		try {
			return super.dispatchTouchEvent(event);
		} catch (Exception e) {
			return false;
		}
	}

	public void	clear() {
		// Everything is wiped, so undo has no floor and there is nothing to replay.
		undoBase = 0;

		history.clear();
		undoneActions.clear();
		setBackgroundColor(Color.WHITE);
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		if (brush != null) {
			brush.reset();
		}
		invalidate();
	}

	public BaseBrush	getBrush() {
		return brush;
	}


	public float	getBrushSize() {
		return brushSize;
	}

	public Canvas	getDrawCanvas() {
		return	drawCanvas;
	}

	public float	getLastBrushSize() {
		return lastBrushSize;
	}


	public void	undo() {

		// Undo runs only while history is above undoBase.
		if(history.size() > undoBase) {
			undoneActions.add(history.get(history.size() - 1));
			history.remove(history.size() - 1);
			Log.d(tag, "redoUndoList Size undo() = " + undoneActions.size());
			resetCanvas();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// bitmap is created in onSizeChanged, which the framework calls before a sized view's
		// first draw.
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);

		// The path is drawn on screen only while a touch is down.
		if (drawing) {
			canvas.drawPath(path, paint);
		}

		// Replay targets drawCanvas, not the screen canvas, so invalidate asks for the frame that
		// shows its result.
		if (needsRedraw == 1) {
			for(int i = 0; i < history.size(); ++i) {
				DrawLayer layer = history.get(i);
				layer.logState();
				layer.draw(drawCanvas);
			}
			needsRedraw = 0;
			invalidate();
		}
	}

	@Override
	protected void	onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A fresh blank bitmap replaces the old one on every size change.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(bitmap);

		brush = new SimpleLineBrush(drawCanvas, paint, path, brushSize, history);
		// Starts at 10 px and records that value as the last size, which updateBrush and
		// setPattern(String) restore.
		setBrushSize(10.f);
		lastBrushSize = brushSize;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		touchX = event.getX();
		touchY = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				brush.setPosition(touchX, touchY);
				brush.startStroke();
				drawing = true;
				brush.startPoint = new Point(touchX, touchY);
				break;

			case MotionEvent.ACTION_MOVE:
				brush.setPosition(touchX, touchY);
				brush.addPoint();
				// New movement discards the redo stack; a tap with no movement keeps it.
				if (undoneActions.size() > 0)
					undoneActions.clear();
				break;

			case MotionEvent.ACTION_UP:
				brush.setPosition(touchX, touchY);
				brush.endStroke();
				drawing = false;
				// Each finished stroke becomes one undo step.
				addSnapshot();
				Log.d(tag, "drawEvents.size() = " + history.size());
				break;

			default:
				// Other actions, such as cancel, are not handled and skip invalidate.
				return false;

		}
		invalidate();
		return true;
	}

	public void	setBrush(BaseBrush brush) {
		this.brush = brush;
	}

	public void	setBrushSize(float value) {
		brushSize = value;
		paint.setStrokeWidth(brushSize);
		if (brush != null) {
			brush.setStrokeSize(brushSize);
		}
		Log.d(tag, "brushSize in setBrushSize = " + brushSize);
	}

	public void	setColor(String newColor) {
		BitmapShader fillBMPshader = null;

		// A leading # means a color string such as #FFFFCC00, which has alpha 255. Anything else
		// is looked up as a drawable resource name in this package and tiled.
		if(newColor.startsWith("#")){
			color = Color.parseColor(newColor);
			paint.setColor(color);
			alpha = Color.alpha(color);
			paint.setAlpha(alpha);
		}
		else{
			int resourceId = getResources().getIdentifier(newColor, "drawable", "com.nortario.patterndraw");
			Bitmap fillBMP = BitmapFactory.decodeResource(getResources(), resourceId);
			fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// The paint alpha scales the shader, so white at full alpha shows the tiled bitmap at
			// full opacity.
			paint.setColor(Color.WHITE);
			alpha = Color.alpha(Color.WHITE);
			paint.setAlpha(alpha);
		}
		// Null in the color branch removes any earlier pattern.
		paint.setShader(fillBMPshader);
	}

	public void	setDrawViewBack(Drawable drawable) {

		setBackground(drawable);
		// Recording the background as a layer makes it part of replay and undo.
		history.add(new BackgroundLayer(this, drawable));
	}

	public void	setErase(boolean isErase) {
		erasing = isErase;
		// CLEAR makes strokes turn bitmap pixels transparent, exposing the view background; null
		// restores normal blending.
		paint.setXfermode(erasing ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
	}

	public void	setIntColor(int newColor) {
		color = newColor;
		paint.setColor(color);
		alpha = Color.alpha(color);
		paint.setAlpha(alpha);
		paint.setShader(null);
		// Needs brush to exist, so onSizeChanged must have run.
		brush.setSavedColor(newColor);
	}

	public void	setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public void	setPattern(int patternId) {

		invalidate();
		paint.setColorFilter(null);

		Bitmap fillBMP = BitmapFactory.decodeResource(getResources(), patternId);
		BitmapShader fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		paint.setColor(Color.WHITE);
		alpha = Color.alpha(Color.WHITE);
		paint.setAlpha(alpha);
		paint.setShader(fillBMPshader);

		// Unlike setPattern(String), this keeps erase mode and the brush size, and it resets the
		// brush.
		brush.reset();
	}

	public void	setPattern(String col) {

		// Leaves erase mode and restores the saved size before loading the pattern.
		setErase(false);
		invalidate();
		setBrushSize(getLastBrushSize());
		paint.setColorFilter(null);

		int patternId = getResources().getIdentifier(col, "drawable", "com.nortario.patterndraw");
		Log.d(tag, "patternId "+ patternId);
		Bitmap fillBMP = BitmapFactory.decodeResource(getResources(), patternId);
		BitmapShader fillBMPshader = new BitmapShader(fillBMP, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

		paint.setColor(Color.WHITE);
		alpha = Color.alpha(Color.WHITE);
		paint.setAlpha(alpha);
		paint.setShader(fillBMPshader);

	}
}
