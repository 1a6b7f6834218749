/*
 * Soft brush that collects the whole stroke into one path and draws it only when the stroke ends,
 * with a NORMAL blur mask whose radius follows the brush size.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class BlurBrush extends BaseBrush {
    private BlurMaskFilter.Blur[] blurStyles;
    private float blurRadiusFactor;

    public BlurBrush(Canvas canvasParam, Paint paramPaint, Path paramPath, float brushSize, ArrayList<DrawLayer> undoRedoListParams){
        super(canvasParam, paramPaint, paramPath, brushSize );
        paint.setStrokeCap(Paint.Cap.ROUND);
        blurRadiusFactor = 0.5f;

        // Must be filled before setStrokeSize runs below, because that override reads
        // blurStyles[2], the NORMAL entry.
        blurStyles = new BlurMaskFilter.Blur[] {
                BlurMaskFilter.Blur.SOLID,
                BlurMaskFilter.Blur.INNER,
                BlurMaskFilter.Blur.NORMAL,
                BlurMaskFilter.Blur.OUTER
        };

        setStrokeSize(brushSize);
        paramPath.incReserve(1000000);
        brushName = BlurBrush.class.getSimpleName();
    }

    private void applyBlur(float factor, BlurMaskFilter.Blur style) {
        // The radius scales with size: with brushSize 20 and factor 0.5 it is 10. The new filter
        // replaces any mask the shared Paint had.
        paint.setMaskFilter(new BlurMaskFilter(brushSize * factor , style));
    }

    public void startStroke(){
        path.moveTo(x, y);
    }

    public void addPoint(){
        path.lineTo(x, y);
    }

    public void endStroke(){
        path.lineTo(x, y);
        // Nothing reaches the canvas before this call, and the path is emptied afterwards for the
        // next stroke.
        canvas.drawPath(path, paint);
        path.rewind();
        path.reset();
        paint.setStrokeWidth(baseStrokeWidth);
    }

    @Override
    public void setStrokeSize(float strokeSize){
        super.setStrokeSize(strokeSize);
        paint.setStrokeWidth(strokeSize);
        applyBlur(blurRadiusFactor, blurStyles[2]);

    }

}
