/*
 * Entry of Data.getCurrency: two name strings, a unit and a price, all read-only.
 */
package com.dravenex.fwd.bean;

public class Currency {
	private String currency_name;
	private String currency_name_a;
	private String unit;
	private String price;
	public String getCurrency_name() {
		return currency_name;
	}
	public String getCurrency_name_a() {
		return currency_name_a;
	}
	public String getPrice() {
		return price;
	}
	public String getUnit() {
		return unit;
	}
}
