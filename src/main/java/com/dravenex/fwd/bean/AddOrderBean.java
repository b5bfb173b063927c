package com.dravenex.fwd.bean;

import java.util.List;

/** Sent whole by Gson as the json_str of add_order; a null volume_id is left out. */
public class AddOrderBean {
	/**
	 * The field names are the JSON keys Gson writes, so renaming one changes the request.
	 */
	private String address_id;
	private List carts;
	private String price;
	private String volume_id;
	private String remarks;
	private String key;
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public void setCarts(List carts) {
		this.carts = carts;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setVolume_id(String volume_id) {
		this.volume_id = volume_id;
	}
}
