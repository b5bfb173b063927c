/*
 * Two-value enum, DISCOUNT and END; ordinals follow declaration order.
 */
package com.dravenex.fwd.enums;

public enum ListKind {
	DISCOUNT, 
	END
}
