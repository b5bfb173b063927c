/*
 * Holds one order in a list: title, number, id, date, status, payment and mode strings. It also
 * keeps a list of the nested products entries, each with a picture, id, quantity, color and size.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class OrderVo {
	private String order_title;
	private String order_number;
	private String order_id;
	private String order_date;
	private String status;
	private String order_payment;
	private String tariff_payment;
	private String order_mode;
	/**
	 * The element type is the nested class products, written in lower case, not a separate bean.
	 */
	private List<products> products;
	public String getOrder_date() {
		return order_date;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_mode() {
		return order_mode;
	}
	public String getOrder_number() {
		return order_number;
	}
	public String getOrder_payment() {
		return order_payment;
	}
	public String getOrder_title() {
		return order_title;
	}
	public List<products> getProducts() {
		return products;
	}
	public String getStatus() {
		return status;
	}
	public String getTariff_payment() {
		return tariff_payment;
	}
	public void setOrder_date(String order_date) {
		this.order_date = order_date;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_mode(String order_mode) {
		this.order_mode = order_mode;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public void setOrder_payment(String order_payment) {
		this.order_payment = order_payment;
	}
	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}
	public void setProducts(List<products> products) {
		this.products = products;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTariff_payment(String tariff_payment) {
		this.tariff_payment = tariff_payment;
	}
	/**
	 * Public fields with no accessors, so readers use them directly; number is a string.
	 */
	public static class products {
		public String product_pic;
		public String product_id;
		public String number;
		public String color;
		public String size;
	}
}
