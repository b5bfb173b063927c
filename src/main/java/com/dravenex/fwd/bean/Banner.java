/*
 * Banner entry of IndexVo.getBanner. Every field has only a getter, so no code here sets them.
 */
package com.dravenex.fwd.bean;

public class Banner {
	private String pic_url;
	private String type;
	private String product_id;
	private String special_id;
	private String url;
	private String title;
	public String getPic_url() {
		return pic_url;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getSpecial_id() {
		return special_id;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
}
