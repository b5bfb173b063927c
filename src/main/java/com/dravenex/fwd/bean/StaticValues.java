package com.dravenex.fwd.bean;

/***规定的静态常量***/
public class StaticValues {
	/**
	 * These key names are fixed strings; changing one means values already saved under the old
	 * name are no longer found.
	 */
	public final static String App_Name="Fwd";//App名字
	public final static String PRO_ID="product_id";//商品ID
	public final static String FIRST_IN_FIRSTPAGE="FIRST_IN_FIRSTPAGE";//首次登入首页
	
	
	public final static String USER_NAME="name";//账号保存
	public final static String USER_PASS="pass";//密码保存
	public final static String USER_MOBILE="mobile";//手机保存
	public final static String USER_EMAIL="email";//邮箱保存
	public final static String USER_KEY="key";//key保存
	public final static String USER_City="city";//城市保存
	
	//错误标识
	public final static String ERR_NO_Login="1100";//登陆权限
	public final static String ERR_Net="1101";//网络异常
	public final static String Login_PASSERR="登录失败，手机号或密码错误";
	
	//网络接口地址
	public final static String indexUrl="http://203.0.113.10/Api/index";//首页
	//首页特卖列表接口
	public final static String BANNER = "banner";//Banner
	public final static String DISCOUNT = "discount";//Discount ：节日特卖数据列表
	public final static String END_LIST = "end_list";//End_list ：马上结束的数据列表
	public final static String SPECIAL = "special";//Special ：特价商品列表
	public final static String CHEAP = "cheap";//Cheap ：便宜商品数据列表
}
