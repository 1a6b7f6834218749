/*
 * Brush that draws the stroke as one path at stroke end, with an emboss mask that gives a raised,
 * lit look. Every setStrokeSize call resets the light and shading values to fixed numbers, scaled
 * by the new size where noted, and installs a fresh EmbossMaskFilter on the shared Paint.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class EmbossBrush extends BaseBrush {

    private float[] lightDirection;
    private float embossRadius;
    private float ambient;
    private float lightX;
    private float lightY;
    private float lightZ;
    private float specular;

    public EmbossBrush(Canvas canvasParam, Paint paramPaint, Path paramPath, float brushSize, ArrayList<DrawLayer> undoRedoListParams){
        super(canvasParam, paramPaint, paramPath, brushSize );

        paint.setStrokeCap(Paint.Cap.ROUND);
        paramPath.incReserve(1000000);
        brushName = EmbossBrush.class.getSimpleName();

        // Called after the paint setup above; this call is what installs the emboss filter.
        setStrokeSize(brushSize);
    }

    private void setLightDirection(float x, float y, float z) {
        lightDirection = new float[]{x, y, z};
    }

    /**
     * The arguments go to EmbossMaskFilter as light direction, ambient level, specular exponent
     * and blur radius, and the last one here is embossRadius.
     */
    private void applyEmboss(float [] dir, float ambient, float spec, float boost) {
        paint.setMaskFilter(new EmbossMaskFilter(dir, ambient, spec, boost));
    }


    public void startStroke(){
        path.moveTo(x, y);
    }

    public void addPoint(){
        path.lineTo(x, y);
    }

    public void endStroke(){
        path.lineTo(x, y);
        canvas.drawPath(path, paint);
        path.rewind();
        path.reset();
    }

    @Override
    public void setStrokeSize(float strokeSize){
        super.setStrokeSize(strokeSize);
        // setEmbossRadius multiplies by brushSize, which super.setStrokeSize has just updated, so
        // the order matters. With size 20: blur radius 6, specular 18, light (3, 3, 10), ambient
        // 0.4.
        setEmbossRadius(0.3f);
        setLightX(3f);
        setLightY(3f);
        setLightZ(10f);
        setAmbient(0.4f);
        setSpecular(strokeSize * 0.9f);

        setLightDirection(getLightX(), getLightY(), getLightZ());
        applyEmboss(getLightDirection(), getAmbient(), getSpecular(), embossRadius);
    }

    public float getAmbient() {
        return ambient;
    }
    public float getLightX() {
        return lightX;
    }
    public float getLightY() {
        return lightY;
    }
    public float getLightZ() {
        return lightZ;
    }
    public float[] getLightDirection() {
        return lightDirection;
    }

    public float getSpecular() {
        return specular;
    }

    /**
     * These setters only store values. The filter is rebuilt only in setStrokeSize, which also
     * overwrites them with the fixed values.
     */
    public  void setAmbient(float ambient) {
        this.ambient = ambient ;
    }

    public  void setEmbossRadius(float radius) {
        this.embossRadius = brushSize * radius ;
    }

    public  void setLightX(float x) {
        this.lightX = x ;
    }

    public  void setLightY(float y) {
        this.lightY = y ;
    }

    public  void setLightZ(float z) {
        this.lightZ = z ;
    }

    public  void setSpecular(float specular) {
        this.specular = specular ;
    }


}
