/*
 * Holds one shared static Matrix in a final class with no methods.
 */
package com.dravenex.fwd.utils;

import android.graphics.Matrix;

public final class ImageTools {
	private static Matrix matrix = new Matrix();
}
