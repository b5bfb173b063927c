/*
 * Read-only holder of one special: its picture address, title, type, id and link, exposed through
 * getters with no setters.
 */
package com.dravenex.fwd.bean;

public class Special {
	private String pic_url;
	private String title;
	private String type;
	private String special_id;
	private String url;
	public String getPic_url() {
		return pic_url;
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
