/*
 * Status of a server reply. The tasks treat errno "0" as success and otherwise toast msg; both are
 * public as well as having accessors.
 */
package com.dravenex.fwd.bean;

public class Back {
	public String errno;
	public String msg;
	private String cart_freight;
	public String getCart_freight() {
		return cart_freight;
	}
	public String getErrno() {
		return errno;
	}
	public String getMsg() {
		return msg;
	}
	public void setErrno(String errno) {
		this.errno = errno;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
