/*
 * Two-value enum with lowercase constants left and right.
 */
package com.dravenex.fwd.enums;

public enum Side {
	 left, right
}
