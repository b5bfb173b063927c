/*
 * Cart reply with status, cart lines, an address and totals.
 */
package com.dravenex.fwd.bean;

import java.util.ArrayList;
import java.util.List;

public class CarList {
	private String errno;
	private String msg;
	private ArrayList<Cart> cart;
	private User_address user_address;
	private Total total;
	public ArrayList<Cart> getCart() {
		return cart;
	}
	public void setCart(List<Cart> cart) {
		// setCart casts its argument, so it needs an ArrayList; any other List type throws
		// ClassCastException.
		this.cart = (ArrayList<Cart>) cart;
	}
	public void setErrno(String errno) {
		this.errno = errno;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTotal(Total total) {
		this.total = total;
	}
	public void setUser_address(User_address user_address) {
		this.user_address = user_address;
	}
	/**
	 * Has no fields, and is a different type from OrderDetailBean.User_address.
	 */
	public static class User_address {
	}
}
