/*
 * Holds one product's detail: identity, title, several price strings, pictures, weight and
 * freight, stock, limit, and shipping country. It also has numeric stars, favorite and sale
 * counts. Lists hold description fields, description pictures, currencies and related products.
 * The nested Dis and Relevant types carry list elements with public fields. Every list getter
 * returns the stored list itself, so changes made through it show in this Data.
 */
package com.dravenex.fwd.bean;

import java.util.List;

public class Data {
	private String product_id;
	private String title;
	private String price;
	private String list_price;
	private String ds_price;
	private String color;
	private String size;
	private String supply_pic;
	/**
	 * Public, and written by setPic_url; no getter exists, so readers use the field directly.
	 */
	public String pic_url;
	private String url;
	private String freight_total;
	private String weight;
	private String freight;
	private String you_save;
	private String stock;
	private String limit;
	private String send_country;
	private String ds_fr_price;
	/**
	 * Unlike the price fields, these three are numeric: stars is a double, and favorite and sale
	 * are ints.
	 */
	private double stars;
	private int favorite;
	private int sale;
	/**
	 * The four lists are null until set.
	 */
	private List<Description_field> description_field;
	private List<Dis> description_pic;
	private List<Currency> currency;
	private List<Relevant> relevant_list;
	public String getColor() {
		return color;
	}
	public List<Currency> getCurrency() {
		return currency;
	}
	public List<Description_field> getDescription_field() {
		return description_field;
	}
	public List<Dis> getDescription_pic() {
		return description_pic;
	}
	public String getDs_fr_price() {
		return ds_fr_price;
	}
	public String getDs_price() {
		return ds_price;
	}
	public int getFavorite() {
		return favorite;
	}
	public String getFreight() {
		return freight;
	}
	public String getLimit() {
		return limit;
	}
	public String getList_price() {
		return list_price;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_id() {
		return product_id;
	}
	public List<Relevant> getRelevant_list() {
		return relevant_list;
	}
	public int getSale() {
		return sale;
	}
	public String getSend_country() {
		return send_country;
	}
	public String getSize() {
		return size;
	}
	public double getStars() {
		return stars;
	}
	public String getStock() {
		return stock;
	}
	public String getSupply_pic() {
		return supply_pic;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public String getWeight() {
		return weight;
	}
	public String getYou_save() {
		return you_save;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public void setCurrency(List<Currency> currency) {
		this.currency = currency;
	}
	public void setDescription_field(List<Description_field> description_field) {
		this.description_field = description_field;
	}
	public void setDescription_pic(List<Dis> description_pic) {
		this.description_pic = description_pic;
	}
	public void setDs_fr_price(String ds_fr_price) {
		this.ds_fr_price = ds_fr_price;
	}
	public void setDs_price(String ds_price) {
		this.ds_price = ds_price;
	}
	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
	public void setFreight(String freight) {
		this.freight = freight;
	}
	public void setFreight_total(String freight_total) {
		this.freight_total = freight_total;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public void setList_price(String list_price) {
		this.list_price = list_price;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setRelevant_list(List<Relevant> relevant_list) {
		this.relevant_list = relevant_list;
	}
	public void setSale(int sale) {
		this.sale = sale;
	}
	public void setSend_country(String send_country) {
		this.send_country = send_country;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setStars(double stars) {
		this.stars = stars;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setSupply_pic(String supply_pic) {
		this.supply_pic = supply_pic;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setYou_save(String you_save) {
		this.you_save = you_save;
	}
	/**
	 * One description picture; pic_url is public and also has a getter.
	 */
	public static class Dis {
		public String pic_url;
		public String getPic_url() {
			return pic_url;
		}
	}
	/**
	 * Related-product entry; its fields are public with no accessors, so they are read directly.
	 */
	public static class Relevant {
		public String product_id;
		public String pic;
		public String price;
		public String list_price;
		public String title;
		public String you_save;
	}
}
