/*
 * Product tile in IndexVo's discount and end_list lists. It holds read-only strings for id, title,
 * pictures, price, saving, shipping country and new_type, with sale as an int.
 */
package com.dravenex.fwd.bean;

public class Discount {
	private String product_id;
	private String title;
	private String pic_url;
	private String supply_pic;
	private String ds_price;
	private String you_save;
	private String send_country;
	private String new_type;
	private int sale;
	public String getDs_price() {
		return ds_price;
	}
	public String getNew_type() {
		return new_type;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getProduct_id() {
		return product_id;
	}
	public int getSale() {
		return sale;
	}
	public String getSend_country() {
		return send_country;
	}
	public String getSupply_pic() {
		return supply_pic;
	}
	public String getTitle() {
		return title;
	}
	public String getYou_save() {
		return you_save;
	}
}
