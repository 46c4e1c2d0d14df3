/*
 * Turns a drag distance into a scroll position: start point plus 1/2.5 of the offset, truncated to
 * int.
 */
package com.braberel.activity.neighbour;

public class TouchTool {

	private int startX;
	private int startY;

	public TouchTool (int x,int y , int scrollX,int scrollY) {
		this.startX = x;
		this.startY = y;
	}

	public int getScrollX(float ax) {
		// Example: with startX 100 and ax 50, the result is 100 + 20 = 120. With ax -7, it is
		// 97.2, which truncates to 97.
		return (int) (startX + ax / 2.5f);
	}

	public int getScrollY(float ay) {
		return (int) (startY + ay / 2.5f);
	}
}
