/*
 * Read-only summary of one wish: its id, title, add date, status and link, all Strings exposed
 * through getters alone.
 */
package com.dravenex.fwd.bean;

public class WishVo {
	private String wish_id;
	private String title;
	private String add_date;
	private String status;
	private String url;
	public String getAdd_date() {
		return add_date;
	}
	public String getStatus() {
		return status;
	}
	public String getTitle() {
		return title;
	}
	public String getWish_id() {
		return wish_id;
	}
	public String getUrl() {
		return url;
	}
}
