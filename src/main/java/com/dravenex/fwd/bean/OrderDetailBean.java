/*
 * Holds one order's detail. It has status, ids, remarks, a delivery address, a totals block and
 * the product list. The nested User_address, Total and Product types carry those parts. All
 * amounts are strings. Each part is null until its setter runs.
 */
package com.dravenex.fwd.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBean {
	private String errno;
	private String msg;
	private String order_id;
	private String order_number;
	private String discount_id;
	private String integral;
	private String address_id;
	private String remarks;
	/**
	 * This is the nested OrderDetailBean.User_address, a different type from CarList's.
	 */
	private User_address user_address;
	private Total total;
	private ArrayList<Product> product_list;
	public String getOrder_number() {
		return order_number;
	}
	public ArrayList<Product> getProduct_list() {
		return product_list;
	}
	public Total getTotal() {
		return total;
	}
	public User_address getUser_address() {
		return user_address;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public void setDiscount_id(String discount_id) {
		this.discount_id = discount_id;
	}
	public void setErrno(String errno) {
		this.errno = errno;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public void setProduct_list(List<Product> product_list) {
		// setProduct_list casts its argument, so it needs an ArrayList; any other List type throws
		// ClassCastException.
		this.product_list = (ArrayList<Product>) product_list;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setTotal(Total total) {
		this.total = total;
	}
	public void setUser_address(User_address user_address) {
		this.user_address = user_address;
	}
	/**
	 * Public fields with setters but no getters, so readers use the fields directly. The name and
	 * card are one string, name_card.
	 */
	public static class User_address {
		public String address;
		public String name_card;
		public String tel;
		public void setAddress(String address) {
			this.address = address;
		}
		public void setName_card(String name_card) {
			this.name_card = name_card;
		}
		public void setTel(String tel) {
			this.tel = tel;
		}
	}
	/**
	 * Every amount here is a string, so callers parse each one before adding or comparing.
	 * total_tariff has a setter but no getter.
	 */
	public static class Total {
		private String total_freight;
		private String total_consumption_tax;
		private String total_tariff;
		private String sum;
		private String discount;
		private String total_weight;
		private String total;
		public String getDiscount() {
			return discount;
		}
		public String getSum() {
			return sum;
		}
		public String getTotal() {
			return total;
		}
		public String getTotal_consumption_tax() {
			return total_consumption_tax;
		}
		public String getTotal_freight() {
			return total_freight;
		}
		public String getTotal_weight() {
			return total_weight;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public void setSum(String sum) {
			this.sum = sum;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		public void setTotal_consumption_tax(String total_consumption_tax) {
			this.total_consumption_tax = total_consumption_tax;
		}
		public void setTotal_freight(String total_freight) {
			this.total_freight = total_freight;
		}
		public void setTotal_tariff(String total_tariff) {
			this.total_tariff = total_tariff;
		}
		public void setTotal_weight(String total_weight) {
			this.total_weight = total_weight;
		}
	}
	/**
	 * One ordered product with public fields and no accessors. beishui and beishui_price sit
	 * beside the price, weight and freight strings.
	 */
	public static class Product {
		public String title;
		public String pic;
		public String beishui;
		public String beishui_price;
		public String number;
		public String price;
		public String list_price;
		public String ds_price;
		public String weight;
		public String cart_freight;
		public String color;
		public String size;
	}
}
