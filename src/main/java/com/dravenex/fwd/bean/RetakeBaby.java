/*
 * Mutable holder pairing a key string with an untyped cart_id list, exposed only through plain
 * getters and setters.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class RetakeBaby {
	private String key;
	private List cart_id;
	public List getCart_id() {
		return cart_id;
	}
	public String getKey() {
		return key;
	}
	public void setCart_id(List cart_id) {
		this.cart_id = cart_id;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
