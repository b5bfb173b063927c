/*
 * Holds one dated entry as three separate Strings: a date, a time and a description, each with its
 * own getter and setter.
 */
package com.dravenex.fwd.bean;

public class WuliuVo {
	private String date;
	private String description;
	private String time;
	public String getDate() {
		return date;
	}
	public String getDescription() {
		return description;
	}
	public String getTime() {
		return time;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
