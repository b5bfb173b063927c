package com.dravenex.fwd.bean;

public class WishVo {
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
	public String getUrl() {
		return url;
	}
}
