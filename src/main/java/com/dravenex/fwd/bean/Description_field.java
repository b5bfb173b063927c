/*
 * Title and value pair from Data.getDescription_field, read-only.
 */
package com.dravenex.fwd.bean;

public class Description_field {
	private String title;
	private String value;
	public String getTitle() {
		return title;
	}
	public String getValue() {
		return value;
	}
}
