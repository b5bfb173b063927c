/*
 * Holds a server reply made of an error code, a message and a Data payload, each read and written
 * through plain accessors.
 */
package com.dravenex.fwd.bean;

public class ProDetail {
	private String errno;
	private String msg;
	private Data data;
	public Data getData() {
		return data;
	}
	public String getErrno() {
		return errno;
	}
	public String getMsg() {
		return msg;
	}
	public void setData(Data data) {
		this.data = data;
	}
	public void setErrno(String errno) {
		this.errno = errno;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
