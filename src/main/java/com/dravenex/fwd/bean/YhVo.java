/*
 * Serializable, read-only record of a volume: its id, price, start, end and state, all Strings.
 * The fixed serialVersionUID keeps the serialised identity from being computed from the class
 * shape.
 */
package com.dravenex.fwd.bean;

import java.io.Serializable;

public class YhVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String volume_id;
	private String price;
	private String start;
	private String end;
	private String state;
	public String getEnd() {
		return end;
	}
	public String getPrice() {
		return price;
	}
	public String getStart() {
		return start;
	}
	public String getState() {
		return state;
	}
	public String getVolume_id() {
		return volume_id;
	}
}
