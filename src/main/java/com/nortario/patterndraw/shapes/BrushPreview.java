/*
 * Custom View that shows a sample stroke of the selected brush on an off-screen bitmap.
 * setupDrawing and setBrush must be called before layout, because onSizeChanged does four things:
 * it sizes the bitmap, samples a fixed Bézier curve into 50 points, rebuilds the brush to draw
 * onto this view's canvas, paint and path, and renders the sample. After that, setBrushWidth
 * followed by redrawPreview updates the picture. onDraw only copies the bitmap to the screen.
 */
package com.nortario.patterndraw.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;

import com.nortario.patterndraw.DrawingView;
import com.nortario.patterndraw.Point;

import java.util.ArrayList;

public class BrushPreview extends View {
    private String logTag = BrushPreview.class.getSimpleName();
    private Path drawPath;
    private Paint drawPaint;
    private Bitmap drawBitmap;
    public Canvas drawCanvas;
    private Paint canvasPaint;
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint1;
    private PointF controlPoint2;
    private ArrayList<float[]> pathPositions;
    private BaseBrush brush;
    private DrawingView drawingView;
    private float brushWidth;

    /**
     * Holds the latest sample. Each step of buildPreviewPath gives it a fresh array, so every
     * entry in pathPositions is a separate array.
     */
    private float[] tmpPosition;     /*  результат вычисления позиции */
    private float viewHeight;
    private float viewWidth;
    /**
     * Number of samples along the curve. It is also the loop bound in redrawPreview, which assumes
     * pathPositions holds this many entries.
     */
    float sampleCount = 50f;

    public BrushPreview(Context context) {
        super(context);
    }

    private void buildPreviewPath(){
        Log.d(logTag, "pathPoints");

        startPoint = new PointF(viewWidth * 0.3f, viewHeight * 0.95f);
        endPoint 		= new PointF(viewWidth * 0.7f, viewHeight * 0.05f);
        // The control points lie above and below the view (y at -0.85h and 1.85h), which bends the
        // curve into an S from the lower left to the upper right.
        controlPoint1 	= new PointF(viewWidth * 0.25f, viewHeight * -0.85f);
        controlPoint2   = new PointF(viewWidth * 0.95f, viewHeight * 1.85f);

        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, endPoint.x, endPoint.y);

        // разбиение кривой (Path) на сегменты с расчётом координат точек
        pathPositions = new ArrayList<>();
        PathMeasure pm = new PathMeasure(path, false);
        // Equal spacing by arc length: for a curve 500 px long, each step is 10 px, giving samples
        // at 10, 20, ..., 500. The first sample is one step past the start, and the last is the
        // end point.
        float segmentLength = pm.getLength() / sampleCount; // get sampleCount samples from path
        float[] tan = null; // tangents are not needed

        float distance = 0.0f;

        for(int i = 0; i < sampleCount ; i++) {
            distance += segmentLength;
            // PathMeasure pins the distance to the path length, so float rounding in the running
            // sum cannot push the last sample past the end.
            pm.getPosTan(distance, tmpPosition = new float[2], tan);
            pathPositions.add(tmpPosition);
        }
    }

    public void redrawPreview(){
        //clear canvas
        if (drawCanvas != null){
            // Clears the bitmap to transparent so the previous sample disappears. drawCanvas is
            // null until onSizeChanged has run.
            drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR )  ;
        }
        // brush and pathPositions are used without checks, so this needs setBrush and
        // onSizeChanged to have run.
        brush.path.reset();

        // build stroke
        brush.setPosition(pathPositions.get(0)[0],   pathPositions.get(0)[1]);
        brush.startPoint = new Point(pathPositions.get(0)[0],   pathPositions.get(0)[1]);
        brush.startStroke();

        // Samples 1 to 49 go to addPoint, because sample 0 started the stroke.
        for (int pointIndex = 1; pointIndex < sampleCount; pointIndex++){
            brush.setPosition(pathPositions.get(pointIndex)[0],   pathPositions.get(pointIndex)[1]);
            brush.addPoint();
        }
        // The last sample is passed again to endStroke, so brushes that add a point there repeat
        // the final position.
        brush.setPosition(pathPositions.get(pathPositions.size()-1)[0],   pathPositions.get(pathPositions.size()-1)[1]);
        brush.endStroke();
        // Only schedules onDraw, which copies the updated bitmap.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        Log.d(logTag, "onSizeChanged");

        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // The curve is rebuilt from the new size first, because redrawPreview below reads
        // pathPositions.
        buildPreviewPath();

        //view given size
        drawBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);

        // Replaces the brush with a fresh instance bound to drawCanvas. Until then the brush draws
        // onto whatever canvas it was built with.
        instantiateBrush();
        redrawPreview();
    }

    public void setBrush(BaseBrush brushParam){
        this.brush = brushParam;
        Log.d(logTag, "BrushPreview.setBrush() brush = " + brush.brushName);


    }

    public void setDrawingView(DrawingView drawingViewParam){
        this.drawingView = drawingViewParam;
    }

    public void setupDrawing(Paint paramPaint){
        //prepare for drawing and setup paint stroke properties
        drawPath = new Path();
        drawPaint = paramPaint;
        brushWidth = drawPaint.getStrokeWidth();
        Log.d(logTag, "paint.getStrokeWidth = " + paramPaint.getStrokeWidth());

        canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(drawBitmap, 0, 0, canvasPaint);
        // drawPath is the path handed to the brush in instantiateBrush, so this draws any part of
        // the stroke the brush has not yet cleared.
        canvas.drawPath(drawPath, drawPaint);

    }

    /**
     * Only updates the size; the bitmap does not change until redrawPreview is called. The stored
     * width is also what instantiateBrush uses for the next brush instance.
     */
    public void setBrushWidth(float brushWidthParam){
        Log.d(logTag, "set brush = " + brush.brushName + ", brushWidth = " + brushWidthParam);
        brushWidth = brushWidthParam;
        brush.setStrokeSize(brushWidthParam);
    }

    public float getBrushWidth(){
        return brushWidth;
    }

    public Path getDrawPath(){
        return drawPath;
    }

    public DrawingView getDrawingView(){
        return drawingView;
    }

    public Paint  getCanvasPaint(){
        return canvasPaint;
    }

    public Canvas getDrawCanvas(){
        return drawCanvas;
    }

    /**
     * Picks the brush class by comparing brushName with each class's simple name, then builds a
     * new one with this view's canvas, paint, path and width and no undo list. brushName must be
     * non-null: BaseBrush leaves it null, and the subclasses set it. If no name matches, the old
     * instance stays on its own canvas. The checks are separate ifs, but the new brush carries the
     * same name, so at most one matches.
     */
    public void instantiateBrush(){
        if (brush.brushName.equals(SimpleLineBrush.class.getSimpleName())) {
            brush = new SimpleLineBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(LinePattern.class.getSimpleName())) {
            brush = new LinePattern(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(DotTrailBrush.class.getSimpleName())) {
            brush = new DotTrailBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(CrossBrush.class.getSimpleName())) {
            brush = new CrossBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(SpiralBrush.class.getSimpleName())) {
            brush = new SpiralBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(OffsetLineBrush.class.getSimpleName())) {
            brush = new OffsetLineBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(RotatingBrush.class.getSimpleName())) {
            brush = new RotatingBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(LineBrush.class.getSimpleName())) {
            brush = new LineBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(ScatterWebBrush.class.getSimpleName())) {
            brush = new ScatterWebBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(WebBrush.class.getSimpleName())) {
            brush = new WebBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(BlurBrush.class.getSimpleName())) {
            brush = new BlurBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(DotPattern.class.getSimpleName())) {
            brush = new DotPattern(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(EmbossBrush.class.getSimpleName())) {
            brush = new EmbossBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(SpeckleBrush.class.getSimpleName())) {
            brush = new SpeckleBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(SplatterBrush.class.getSimpleName())) {
            brush = new SplatterBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(StrokeBrush.class.getSimpleName())) {
            brush = new StrokeBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(DotsBrush.class.getSimpleName())) {
            brush = new DotsBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(ShadowBrush.class.getSimpleName())) {
            brush = new ShadowBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(BurstBrush.class.getSimpleName())) {
            brush = new BurstBrush(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }
        if (brush.brushName.equals(StarPattern.class.getSimpleName())) {
            brush = new StarPattern(drawCanvas, drawPaint, drawPath, brushWidth, null);
        }

    }


}
