/*
 * Read-only holder of one wish: its title, user name, add date, text and five picture addresses,
 * pic and pic1 to pic4. Only getters exist, and every field, the date included, is a String.
 */
package com.dravenex.fwd.bean;

public class WishDetail {
	private String title;
	private String username;
	private String add_date;
	private String content;
	private String pic;
	private String pic1;
	private String pic2;
	private String pic3;
	private String pic4;
	public String getAdd_date() {
		return add_date;
	}
	public String getContent() {
		return content;
	}
	public String getPic() {
		return pic;
	}
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getPic3() {
		return pic3;
	}
	public String getPic4() {
		return pic4;
	}
	public String getTitle() {
		return title;
	}
	public String getUsername() {
		return username;
	}
}
