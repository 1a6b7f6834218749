/*
 * Brush that, at each touch point, fills a random pattern of small coloured squares around the
 * point, each colour taken from a fixed palette. The paint colour is restored when the stroke
 * ends.
 */
package com.nortario.patterndraw.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.nortario.patterndraw.layers.DrawLayer;

import java.util.ArrayList;

public class SpeckleBrush extends BaseBrush {

  private int maxRadius;
     private int cellSize;

    private float rectLeft;
    private float rectRight;
    private float rectTop;
    private float rectBottom;

    private int colorRed = Color.parseColor("#FFFC0303");
    private int colorOrange = Color.parseColor("#FFF68604");
    private int colorYellow = Color.parseColor("#FFF6F404");
    private int colorGreen = Color.parseColor("#FF05F611");
    private int colorCyan = Color.parseColor("#FF03DAF7");
    private int colorBlue = Color.parseColor("#FF093AF1");
    private int colorPurple = Color.parseColor("#FFB509F1");
    int[] palette = new int[]{colorRed, colorOrange, colorYellow, colorGreen, colorCyan, colorBlue, colorPurple};


    public SpeckleBrush(Canvas canvasParam, Paint paramPaint, Path paramPath, float brushSize, ArrayList<DrawLayer> undoRedoListParams){
        super(canvasParam, paramPaint, paramPath, brushSize );

        paint.setPathEffect(new CornerPathEffect(0f));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.MITER);
        // Remembers the paint colour as it is when the brush is built, because drawSpeckles
        // overwrites it for every square.
        savedColor = paint.getColor();

        setStrokeSize(brushSize);
        brushName = SpeckleBrush.class.getSimpleName();
    }

    private void drawSpeckles(float x, float y){
        // Cells cover [-maxRadius, maxRadius) on both axes, and each is drawn with probability one
        // half. With size 20, maxRadius is 20 and cellSize is 3. Offsets -20, -17, ..., 19 then
        // give 14 × 14 = 196 cells, about 98 of them drawn, and the last column reaches 22. A size
        // below 1 gives maxRadius 0 and draws nothing.
        for (int i = -maxRadius; i < maxRadius; i += cellSize) {
            for (int j = -maxRadius; j < maxRadius; j += cellSize) {
                if (Math.random()>0.5) {
                    rectLeft = i + x;
                    rectTop = j + y;
                    rectRight = rectLeft + cellSize;
                    rectBottom = rectTop + cellSize;
                    // randomInt(0, 6) is inclusive, so all seven palette entries can be picked.
                    paint.setColor(palette[randomInt(0,6)]);
                    canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
                }
            }
        }
    }

    public void startStroke(){
        super.startStroke();
        drawSpeckles(x, y);
    }

    public void addPoint(){
        drawSpeckles(x, y);
        // Squares go straight to the canvas, so the path is unused and kept empty.
        path.reset();
    }

    public void endStroke(){
        super.endStroke();
        paint.setColor(savedColor);
    }

    @Override
    public void setStrokeSize(float strokeSize){
        super.setStrokeSize(strokeSize);
        maxRadius = (int) strokeSize;
        // The +1 keeps the step at least 1, so the loops in drawSpeckles always advance, even for
        // sizes under 10.
        cellSize = (int) (strokeSize * 0.1f) + 1;
    }

}
