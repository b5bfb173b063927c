/*
 * Holds one cart row. Most server values are strings, so they need parsing before arithmetic. Only
 * number and cart_freight of these can be rewritten through setters.
 */
package com.dravenex.fwd.bean;

/** A cart line from cart_list; checked, edit, selected and cartAllSum are kept by the client only. */
public class Cart {
	private String cart_id;
	private String title;
	private String color;
	private String size;
	private String price;
	private String ds_price;
	private String list_price;
	private String weight;
	private String number;
	private String number_max;
	private String supply_pic;
	private String pic_url;
	private String cart_freight;
	private String consumption_tax;
	/**
	 * A new Cart starts with checked, edit and selected false and cartAllSum at 0.0 until the
	 * setters change them.
	 */
	private boolean checked;
	private boolean edit;
	private boolean selected;
	/**
	 * The one numeric amount on the row; every price and weight field beside it is a string.
	 */
	private double cartAllSum;
	public double getCartAllSum() {
		return cartAllSum;
	}
	public String getCart_freight() {
		return cart_freight;
	}
	public String getCart_id() {
		return cart_id;
	}
	public String getColor() {
		return color;
	}
	public String getConsumption_tax() {
		return consumption_tax;
	}
	public String getDs_price() {
		return ds_price;
	}
	public String getList_price() {
		return list_price;
	}
	public String getNumber() {
		return number;
	}
	public String getNumber_max() {
		return number_max;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getPrice() {
		return price;
	}
	public String getSize() {
		return size;
	}
	public String getSupply_pic() {
		return supply_pic;
	}
	public String getTitle() {
		return title;
	}
	public String getWeight() {
		return weight;
	}
	public boolean isChecked() {
		return checked;
	}
	public boolean isEdit() {
		return edit;
	}
	public void setCartAllSum(double cartAllSum) {
		this.cartAllSum = cartAllSum;
	}
	public void setCart_freight(String cart_freight) {
		this.cart_freight = cart_freight;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setEdit(boolean edit) {
		this.edit = edit;
	}
	/**
	 * Lets a quantity change be written back into this row, as a string.
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
