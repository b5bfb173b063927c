/*
 * Write-only holder of a product id, a number, a colour and a size; the class has setters and no
 * getters.
 */
package com.dravenex.fwd.bean;

public class UploadProduct {
	private String product_id;
	private String number;
	private String color;
	private String size;
	public void setColor(String color) {
		this.color = color;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSize(String size) {
		this.size = size;
	}
}
