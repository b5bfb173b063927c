/*
 * Serializable holder for one account's profile: credentials, contact fields, an image and two URL
 * fields, two int third-party flags and two untyped lists. Fields are filled one by one through
 * setters. clear puts all thirteen string fields back to null and both int flags back to 0,
 * returning the instance to an empty state without replacing it. toString builds a one-line
 * summary from a subset of the fields.
 */
package com.dravenex.fwd.bean;

import java.io.Serializable;
import java.util.List;

/*****用户类****/
public class User implements Serializable{
	
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized User
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 193949L;
	private String key;
	private String zheng_url;
	private String fan_url;
	private String userid;
	private String username;
	private String phone;
	private int Thirdtype;
	private int isThird;
	private String emailaddress;
	private String imageurl;
	private String qqnumber;
	private String email;
	private String pass;
	private String sex;
	private String uploadid;
	
	/**
	 * Neither list is touched by clear, so both keep their contents after a reset unless set
	 * separately.
	 */
	private List youhuiquanList;
	private List addressList;

	public void clear(){
		email=null;
		userid=null;
		username=null;
		pass=null;
		key=null;
		sex=null;
		phone=null;
		qqnumber=null;
		email=null;
		emailaddress=null;
		imageurl=null;
		uploadid=null;
		
		isThird=0;
		Thirdtype=0;
		zheng_url=null;
		fan_url=null;
	}

	public List getAddressList() {
		return addressList;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailaddress() {
		return emailaddress;
	}

	public String getFan_url() {
		return fan_url;
	}

	public String getImageurl() {
		return imageurl;
	}

	public int getIsThird() {
		return isThird;
	}

	public String getKey() {
		return key;
	}

	public String getPass() {
		return pass;
	}

	public String getPhone() {
		return phone;
	}

	public String getQqnumber() {
		return qqnumber;
	}

	public String getSex() {
		return sex;
	}

	public int getThirdtype() {
		return Thirdtype;
	}

	public String getUploadid() {
		return uploadid;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public List getYouhuiquanList() {
		return youhuiquanList;
	}

	public String getZheng_url() {
		return zheng_url;
	}

	public void setAddressList(List addressList) {
		this.addressList = addressList;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailaddress(String emailaddress) {
		this.emailaddress = emailaddress;
	}

	public void setFan_url(String fan_url) {
		this.fan_url = fan_url;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setIsThird(int isThird) {
		this.isThird = isThird;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQqnumber(String qqnumber) {
		this.qqnumber = qqnumber;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setThirdtype(int thirdtype) {
		Thirdtype = thirdtype;
	}

	public void setUploadid(String uploadid) {
		this.uploadid = uploadid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setYouhuiquanList(List youhuiquanList) {
		this.youhuiquanList = youhuiquanList;
	}

	public void setZheng_url(String zheng_url) {
		this.zheng_url = zheng_url;
	}

	@Override
	public String toString() {
		// Covers only email, username, pass, key, sex, phone, qqnumber, emailaddress and imageurl,
		// then ends with a fixed integration= label that has no value. Ids, URLs and third-party
		// flags never appear in the output.
		return "User [email=" + email + ", username=" + username + ", pass="
				+ pass + ", key=" + key + ", sex=" + sex + ", phone=" + phone
				+ ", qqnumber=" + qqnumber + ", emailaddress=" + emailaddress
				+ ", imageurl=" + imageurl + ", integration="+"]";
	}
	
}
