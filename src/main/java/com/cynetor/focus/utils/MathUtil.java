/*
 * Computes the Euclidean length sqrt(a² + b²) of a two-component float vector.
 */
package com.cynetor.focus.utils;

public class MathUtil {
	public static float hypot(float a, float b){
		return (float) Math.sqrt(a * a + b * b);
	}
}
