/*
 * Mutable bean of seven String fields for one listed item: ids, title, two picture links, ds_price
 * and you_save. Every value, numeric-looking ones included, is stored as text, and an unset field
 * stays null. Callers must therefore parse ds_price or you_save, and handle null, before doing any
 * arithmetic. The accessors only store and return values, with no checks.
 */
package com.dravenex.fwd.bean;

/***节约开销列表用的BEAN***/
public class SaveVo {
	private String ds_price;
	private String id;
	private String pic_url;
	private String product_id;
	private String supply_pic;
	private String title ;
	private String you_save;
	public String getDs_price() {
		return ds_price;
	}
	public String getId() {
		return id;
	}
	public String getPic_url() {
		return pic_url;
	}
	public String getProduct_id() {
		return product_id;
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
	public void setDs_price(String ds_price) {
		this.ds_price = ds_price;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSupply_pic(String supply_pic) {
		this.supply_pic = supply_pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setYou_save(String you_save) {
		this.you_save = you_save;
	}
	
}
