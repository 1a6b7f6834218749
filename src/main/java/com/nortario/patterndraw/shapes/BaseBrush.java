/*
 * Base for the drawing brushes: it prepares a shared Paint for round stroked lines and supplies
 * empty stroke hooks plus geometry and random helpers. Callers set the position with setPosition,
 * then call startStroke, addPoint for each point, and endStroke, which subclasses override.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.Point;

public class BaseBrush {

    public String brushName;

    public double segmentLength;
    public double stampX;

    public double segmentAngle;
    public double stampY;

    public Paint paint;
    public float brushSize;
    public float baseStrokeWidth;
    public Canvas canvas;
    public Path path;

    public Point startPoint;
    public Point lastPoint;

    public float x;
    public float y;
    public int savedColor;

    public int pointIndex;

    public BaseBrush(Canvas canvasParam, Paint paramPaint, Path paramPath, float brushSize ) {
        brushName = null;
        canvas = canvasParam;
        paint = paramPaint;
        path =  paramPath;
        this.brushSize = brushSize;

        // The Paint may come from another brush, so fill style, blur masks and shadows set earlier
        // are reset here.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(40f));
        paint.clearShadowLayer();
        paint.setMaskFilter(null);
     }

    public void startStroke(){
    }

    public void addPoint(){
    }

    /**
     * Restores the width saved by setStrokeSize, undoing any width change made during the stroke.
     */
    public void endStroke(){
        paint.setStrokeWidth(baseStrokeWidth);
    }

    public double angleBetween(Point p1, Point p2) {
        // atan2 gets (dx, dy), so the angle is measured from the +y axis: a point straight to the
        // right gives π/2, and one straight below gives 0.
        return Math.atan2(p2.x - p1.x, p2.y - p1.y); // result is in radians
    }

    public double distanceBetween(Point p1, Point p2) {
        return Math.sqrt(Math.pow(p2.x - p1.x, 2.0) + Math.pow(p2.y - p1.y, 2.0));
    }

    public float randomFloat(float min, float max) {
        return (float) (Math.random() * (max - min)) + min;
    }

    public int randomInt(int min, int max) {
        // Inclusive at both ends: randomInt(0, 6) is floor(r * 7) for r in [0, 1), so one of 0..6.
        return (int) Math.floor(Math.random() * (max - min + 1)) + min;
    }

    public void reset(){
    }

    public void setSavedColor(int color) {
        savedColor = color;
    }

    public void setStrokeSize(float strokeSize){
        paint.setStrokeWidth(strokeSize);
        brushSize = strokeSize;
        baseStrokeWidth = brushSize ;
    }

    public void setPosition(float x_, float y_){
        x = x_;
        y = y_;
    }


}
