/*
 * Holds an order's number, price and title, all as strings with getters and setters. The price
 * must be parsed before any arithmetic.
 */
package com.dravenex.fwd.bean;

public class OrderBacl {
	private String order_number;
	private String price;
	private String order_title;
	public String getOrder_number() {
		return order_number;
	}
	public String getOrder_title() {
		return order_title;
	}
	public String getPrice() {
		return price;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}
	public void setPrice(String price) {
		this.price = price;
	}
}
