/*
 * Holds one saved delivery address as strings: region names, street, zipcode, recipient, phone,
 * card, id and status. AddressEditActivity fills its form from these getters.
 */
package com.dravenex.fwd.bean;

import java.io.Serializable;

public class AddressVO implements Serializable {
	/**
	 * Part of the serialized form; instances written under one value cannot be read back under
	 * another.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * AddressEditActivity looks this name up in its province array and selects index 0 when it is
	 * absent. It does the same for city_name and area_name.
	 */
	private String province_name;
	private String city_name;
	private String area_name;
	private String address;
	private String zipcode;
	private String name;
	private String tel;
	private String card;
	private String status;
	public String getAddress() {
		return address;
	}
	public String getArea_name() {
		return area_name;
	}
	public String getCard() {
		return card;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getProvince_name() {
		return province_name;
	}
	public String getStatus() {
		return status;
	}
	public String getTel() {
		return tel;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public void setCard(String card) {
		this.card = card;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
