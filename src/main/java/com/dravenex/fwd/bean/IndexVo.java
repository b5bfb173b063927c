/*
 * Home reply: status, two names, and lists of banners, specials, cheap items and discount tiles.
 * Every field has a setter; cheap alone has no getter.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class IndexVo {
	private String errno;
	private String msg;
	private String name_first;
	private String name_second;
	private List<Banner> banner;
	private List<Special> special;
	/**
	 * Holds the same Special type as special, kept as a separate list.
	 */
	private List<Special> special2;
	private List<Cheap> cheap;
	private List<Discount> discount;
	/**
	 * Holds the same Discount type as discount, so one row layout can show both lists.
	 */
	private List<Discount> end_list;
	public List<Banner> getBanner() {
		return banner;
	}
	public List<Discount> getDiscount() {
		return discount;
	}
	public List<Discount> getEnd_list() {
		return end_list;
	}
	public String getErrno() {
		return errno;
	}
	public String getMsg() {
		return msg;
	}
	public String getName_first() {
		return name_first;
	}
	public String getName_second() {
		return name_second;
	}
	public List<Special> getSpecial() {
		return special;
	}
	public List<Special> getSpecial2() {
		return special2;
	}
	public void setBanner(List<Banner> banner) {
		this.banner = banner;
	}
	public void setCheap(List<Cheap> cheap) {
		this.cheap = cheap;
	}
	public void setDiscount(List<Discount> discount) {
		this.discount = discount;
	}
	public void setEnd_list(List<Discount> end_list) {
		this.end_list = end_list;
	}
	public void setErrno(String errno) {
		this.errno = errno;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setName_first(String name_first) {
		this.name_first = name_first;
	}
	public void setName_second(String name_second) {
		this.name_second = name_second;
	}
	public void setSpecial(List<Special> special) {
		this.special = special;
	}
	public void setSpecial2(List<Special> special2) {
		this.special2 = special2;
	}
}
