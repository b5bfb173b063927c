/*
 * Mutable holder pairing a key string with an untyped carts list, through plain getters and
 * setters.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class UpLoadProducts {
	private String key;
	private List carts;
	public List getCarts() {
		return carts;
	}
	public String getKey() {
		return key;
	}
	public void setCarts(List carts) {
		this.carts = carts;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
}
