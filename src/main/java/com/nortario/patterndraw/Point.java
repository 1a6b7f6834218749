/*
 * Mutable pair of float coordinates with public fields, which starts at the origin when built with
 * no arguments.
 */
package com.nortario.patterndraw;

public class Point {
	public float x;
	public float y;
	
	public Point() {
		x = 0;
		y = 0;
	}
	
	public Point(float x, float y){
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

}
