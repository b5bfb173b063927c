/*
 * Runs an in-memory HTTP shop on 127.0.0.1. The constructor loads the catalogue resource and
 * registers one handler per endpoint name. start must come before url, stop or any response that
 * builds a link, since those use the base URL it sets. serve sends /Api/<name> through the
 * synchronized call, which checks the login key before the handler runs and escapes non-ASCII in
 * the JSON it returns; /img/ gives generated single-colour PNGs, /up/ gives stored uploads, and
 * other paths give small HTML pages. Accounts, carts, orders, wishes and vouchers are held only in
 * memory under the instance lock, and one counter, seq, numbers addresses, cart lines, orders,
 * uploads, wishes and vouchers alike.
 */
package com.dravenex.fwd.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the shop server behind ShopApi.host: in memory, on 127.0.0.1, catalogue from
 * catalogue.json beside it. Verification codes go to System.out as the SMS gateway would send them; orders become
 * paid only through {@link #markPaid}, as the payment provider's notice would make them.
 */
public class ShopServer {
	interface Handler {
		Map<String, Object> handle(Map<String, String> p, Account u) throws Exception;
	}

	static class Account {
		String id, mobile, pass, token, username = "", gender = "", email = "", QQ = "", phone = "", head = "", zheng = "", fan = "";
		boolean third;
		final List<Map<String, String>> addresses = new ArrayList<>(), carts = new ArrayList<>(), vouchers = new ArrayList<>(), wishes = new ArrayList<>();
		final List<Order> orders = new ArrayList<>();
		final Set<String> favourites = new LinkedHashSet<>();
	}

	static class Order {
		String id, number, title, status = "1", remarks, volumeId;
		long date, paid, taxPaid;
		double goods, weight, tariff, discount, total;
		Map<String, String> address;
		final List<Map<String, String>> lines = new ArrayList<>();
	}

	private static final Set<String> OPEN = Set.of("validate", "send_vcode", "login", "loginThird", "index", "discount_list", "end_list",
			"menu_list", "product_list", "special_product_list", "product_view", "search_list", "logistics_list", "wish_detailed");
	private static final String[] ADDRESS = { "province_name", "city_name", "area_name", "address", "zipcode", "name", "tel", "card" };
	private static final int PAGE = 4;
	private static final long HOUR = 3600000L, DAY = 24 * HOUR;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new SecureRandom();
	private final JsonObject cat;
	private final double rate;
	private final Map<String, JsonObject> products = new LinkedHashMap<>();
	private final Map<String, Handler> api = new HashMap<>();
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, Account> keys = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(), issued = new HashMap<>();
	private final Set<String> redeemed = new HashSet<>();
	private final Map<String, byte[]> uploads = new HashMap<>(), images = new HashMap<>();
	private int seq;
	private HttpServer server;
	private ExecutorService pool;
	private String base;

	public ShopServer() throws IOException {
		try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("catalogue.json"), UTF_8)) {
			cat = JsonParser.parseReader(r).getAsJsonObject();
		}
		rate = cat.get("freight_rate").getAsDouble();
		for (JsonElement e : cat.getAsJsonArray("products")) {
			products.put(s(e, "id"), e.getAsJsonObject());
		}
		accountApi();
		catalogueApi();
		cartApi();
		orderApi();
		userApi();
	}

	/** Serves on 127.0.0.1:port (0 = any free port) and returns the base URL. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(pool = Executors.newCachedThreadPool());
		server.createContext("/", this::serve);
		server.start();
		return base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public String url() {
		return base;
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The last verification code sent to this mobile, or null. */
	public synchronized String lastCode(String mobile) {
		return issued.get(mobile);
	}

	/** The payment notice: an unpaid order becomes paid (3 if it owes a tariff, else 2); order_number or order_number+"1" pays the tariff (3 to 4). */
	public synchronized boolean markPaid(String orderNumber) {
		for (Account a : accounts) {
			for (Order o : a.orders) {
				if (o.number.equals(orderNumber) && status(o).equals("1")) {
					o.paid = System.currentTimeMillis();
					o.status = o.tariff > 0 ? "3" : "2";
					return true;
				}
				if ((o.number.equals(orderNumber) || (o.number + "1").equals(orderNumber)) && o.status.equals("3")) {
					o.taxPaid = System.currentTimeMillis();
					o.status = "4";
					return true;
				}
			}
		}
		return false;
	}

	/** The shop's review of the wishes with that title: status "2" passed, "3" refused. */
	public synchronized void reviewWish(String title, String status) {
		for (Account a : accounts) {
			a.wishes.stream().filter(w -> w.get("title").equals(title)).forEach(w -> w.put("status", status));
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
	}

	private void accountApi() {
		api.put("send_vcode", (p, u) -> {
			String m = p.getOrDefault("mobile", "");
			if (!m.matches("1\\d{10}")) {
				return map("status", "1", "info", "手机号码格式不正确");
			}
			boolean exists = byMobile(m) != null;
			if ("1".equals(p.get("type")) == exists) {
				return map("status", "1", "info", exists ? "该手机号已注册" : "该手机号未注册");
			}
			String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
			codes.put(m, code);
			issued.put(m, code);
			System.out.println("SMS to " + m + ": 验证码 " + code);
			return map("status", "0", "info", "验证码已发送");
		});
		api.put("validate", (p, u) -> {
			String m = p.getOrDefault("mobile", ""), pass = p.getOrDefault("pass", "");
			boolean register = "1".equals(p.get("type"));
			Account a = byMobile(m);
			if (register && a != null) {
				return err("2", "该手机号已注册");
			}
			if (!register && a == null) {
				return err("1", "该手机号未注册");
			}
			if (pass.isEmpty() || !p.getOrDefault("ver_code", "").equals(codes.get(m))) {
				return err("1", pass.isEmpty() ? "请输入密码" : "验证码错误");
			}
			codes.remove(m);
			if (register) {
				a = account();
				a.mobile = a.phone = a.username = m;
			}
			a.pass = pass;
			return ok("msg", register ? "注册成功" : "密码已重置");
		});
		api.put("login", (p, u) -> {
			Account a = byMobile(p.getOrDefault("mobile", ""));
			return a == null || !a.pass.equals(p.get("pass")) ? err("1", "手机号或密码错误") : login(a);
		});
		api.put("loginThird", (p, u) -> {
			String token = p.getOrDefault("login_type", "") + ":" + p.getOrDefault("token", "");
			if (!token.matches("[123]:.+")) {
				return err("1", "授权失败");
			}
			Account a = accounts.stream().filter(x -> token.equals(x.token)).findFirst().orElse(null);
			if (a == null) {
				a = account();
				a.token = token;
				a.third = true;
				a.username = p.getOrDefault("username", "");
				a.gender = p.getOrDefault("gender", "");
			}
			return login(a);
		});
		api.put("edit_user", (p, u) -> {
			u.gender = p.getOrDefault("gender", u.gender);
			u.QQ = p.getOrDefault("QQ", u.QQ);
			u.email = p.getOrDefault("email", u.email);
			u.username = p.getOrDefault("username", u.username);
			u.phone = p.getOrDefault("phone", u.phone);
			if (!p.getOrDefault("head", "").isEmpty()) {
				String head = upload("head" + u.id, p.get("head"));
				if (head == null) {
					return err("1", "头像格式错误");
				}
				u.head = head;
			}
			return ok("msg", "修改成功", "head_url", head(u));
		});
		api.put("user_card", (p, u) -> {
			String zheng = upload("card" + u.id, p.get("image_zheng")), fan = upload("card" + u.id, p.get("image_fan"));
			if (zheng == null || fan == null) {
				return err("1", "请上传身份证正反面照片");
			}
			u.zheng = zheng;
			u.fan = fan;
			return ok("msg", "上传成功", "data", map("zheng_url", up(zheng), "fan_url", up(fan)));
		});
	}

	private void catalogueApi() {
		api.put("index", (p, u) -> ok("list1_title", s(cat, "list1_title"), "list2_title", s(cat, "list2_title"), "banner", links("banner"),
				"special", links("special"), "special2", links("special2"), "cheap", page(ids(cat, "cheap"), 1, 99),
				"discount", page(ids(cat, "discount"), 1, PAGE), "end_list", page(ids(cat, "end_list"), 1, PAGE)));
		api.put("discount_list", (p, u) -> ok("discount", page(ids(cat, "discount"), page(p), PAGE)));
		api.put("end_list", (p, u) -> ok("end_list", page(ids(cat, "end_list"), page(p), PAGE)));
		api.put("menu_list", (p, u) -> {
			List<Object> list = new ArrayList<>();
			for (JsonElement c : cat.getAsJsonArray("channels")) {
				list.add(map("indexID", s(c, "id"), "indexName", s(c, "name"), "indexSelectImage", img("channel" + s(c, "id"))));
			}
			return map("effective_list", list);
		});
		api.put("product_list", (p, u) -> {
			List<String> ids = new ArrayList<>();
			products.forEach((id, pr) -> {
				if (s(pr, "classid").equals(p.get("classid"))) {
					ids.add(id);
				}
			});
			return ok("data", page(ids, page(p), PAGE));
		});
		api.put("special_product_list", (p, u) -> {
			for (JsonElement e : cat.getAsJsonArray("special_lists")) {
				if (s(e, "id").equals(p.get("id"))) {
					return ok("data", page(ids(e, "products"), 1, 99));
				}
			}
			return err("1", "专题不存在");
		});
		api.put("product_view", (p, u) -> {
			JsonObject pr = products.get(p.getOrDefault("product_id", ""));
			return pr == null ? err("1", "商品不存在") : ok("data", detail(pr, u));
		});
		api.put("search_list", (p, u) -> {
			String tag = p.getOrDefault("tag", "").trim().toLowerCase(Locale.ROOT);
			List<String> ids = new ArrayList<>();
			products.forEach((id, pr) -> {
				if (!tag.isEmpty() && s(pr, "title").toLowerCase(Locale.ROOT).contains(tag)) {
					ids.add(id);
				}
			});
			return ok("data", page(ids, 1, 99));
		});
	}

	private void cartApi() {
		api.put("add_cart", (p, u) -> {
			String e = addCart(u, p.get("product_id"), p.get("number"), p.get("color"), p.get("size"));
			return e == null ? ok("msg", "已加入购物车") : err("1", e);
		});
		api.put("batch_add_cart", (p, u) -> {
			List<Map<String, String>> before = new ArrayList<>();
			u.carts.forEach(c -> before.add(new LinkedHashMap<>(c)));
			for (JsonElement c : json(p).getAsJsonArray("carts")) {
				String e = addCart(u, s(c, "product_id"), s(c, "number"), s(c, "color"), s(c, "size"));
				if (e != null) {
					u.carts.clear();
					u.carts.addAll(before);
					return err("1", e);
				}
			}
			return ok("msg", "已加入购物车");
		});
		api.put("edit_cart", (p, u) -> {
			Map<String, String> c = find(u.carts, "cart_id", p.get("cart_id"));
			if (c == null) {
				return err("1", "购物车中没有该商品");
			}
			JsonObject pr = products.get(c.get("product_id"));
			int n = toInt(p.get("number"));
			if (n < 1 || n > max(pr)) {
				return err("1", "超过库存或限购数量");
			}
			c.put("number", String.valueOf(n));
			return ok("msg", "修改成功", "cart_freight", money(d(pr, "weight") * n * rate));
		});
		api.put("del_cart", (p, u) -> u.carts.remove(find(u.carts, "cart_id", p.get("cart_id"))) ? ok("msg", "删除成功") : err("1", "购物车中没有该商品"));
		api.put("cart_list", (p, u) -> {
			List<Object> lines = new ArrayList<>();
			double sum = 0, weight = 0;
			for (Map<String, String> c : u.carts) {
				JsonObject pr = products.get(c.get("product_id"));
				int n = toInt(c.get("number"));
				sum += d(pr, "ds_price") * n;
				weight += d(pr, "weight") * n;
				Map<String, Object> line = item(pr);
				line.putAll(map("cart_id", c.get("cart_id"), "color", c.get("color"), "size", c.get("size"), "weight", s(pr, "weight"),
						"number", c.get("number"), "number_max", String.valueOf(max(pr)), "cart_freight", money(d(pr, "weight") * n * rate),
						"consumption_tax", "0.00"));
				lines.add(line);
			}
			Map<String, String> def = find(u.addresses, "status", "1");
			return ok("data", map("cart", lines, "user_address", def == null ? map() : def, "total", map("total_weight", money(weight),
					"total_freight", money(weight * rate), "total_consumption_tax", "0.00", "sum", money(sum), "total", money(sum))));
		});
		api.put("address_list", (p, u) -> ok("data", u.addresses));
		api.put("address_add", (p, u) -> {
			if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("tel", "").isEmpty() || p.getOrDefault("address", "").isEmpty()) {
				return err("1", "请填写完整的收货信息");
			}
			Map<String, String> a = strings("id", String.valueOf(++seq));
			for (String f : ADDRESS) {
				a.put(f, p.getOrDefault(f, ""));
			}
			a.put("status", "0");
			u.addresses.add(a);
			if ("1".equals(p.get("status")) || u.addresses.size() == 1) {
				setDefault(u, a);
			}
			return ok("msg", "添加成功");
		});
		api.put("address_edit", (p, u) -> {
			Map<String, String> a = find(u.addresses, "id", p.get("id"));
			if (a == null) {
				return err("1", "地址不存在");
			}
			for (String f : ADDRESS) {
				a.put(f, p.getOrDefault(f, a.get(f)));
			}
			return ok("msg", "修改成功");
		});
		api.put("address_del", (p, u) -> {
			Map<String, String> a = find(u.addresses, "id", p.get("id"));
			if (!u.addresses.remove(a)) {
				return err("1", "地址不存在");
			}
			if (a.get("status").equals("1") && !u.addresses.isEmpty()) {
				setDefault(u, u.addresses.get(0));
			}
			return ok("msg", "删除成功");
		});
		api.put("address_default", (p, u) -> {
			Map<String, String> a = find(u.addresses, "id", p.get("address_id"));
			if (a == null) {
				return err("1", "地址不存在");
			}
			setDefault(u, a);
			return ok("msg", "设置成功");
		});
	}

	private void orderApi() {
		api.put("add_order", (p, u) -> {
			JsonObject js = json(p);
			Map<String, String> address = find(u.addresses, "id", s(js, "address_id"));
			List<Map<String, String>> picked = new ArrayList<>();
			for (JsonElement e : js.has("carts") ? js.getAsJsonArray("carts") : new JsonArray()) {
				Map<String, String> c = find(u.carts, "cart_id", e.getAsString());
				if (c == null || toInt(c.get("number")) > toInt(s(products.get(c.get("product_id")), "stock"))) {
					return err("1", "商品库存不足或已不在购物车中");
				}
				picked.add(c);
			}
			Map<String, String> v = find(u.vouchers, "volume_id", s(js, "volume_id"));
			if (address == null || picked.isEmpty() || !s(js, "volume_id").isEmpty() && (v == null || !state(v).equals("2"))) {
				return err("1", address == null ? "请选择收货地址" : picked.isEmpty() ? "请选择商品" : "优惠券不可用");
			}
			Order o = new Order();
			for (Map<String, String> c : picked) {
				JsonObject pr = products.get(c.get("product_id"));
				int n = toInt(c.get("number"));
				o.goods += d(pr, "ds_price") * n;
				o.weight += d(pr, "weight") * n;
				o.tariff += d(pr, "ds_price") * n * d(pr, "tax");
				pr.addProperty("stock", String.valueOf(toInt(s(pr, "stock")) - n));
				pr.addProperty("sale", pr.get("sale").getAsInt() + n);
				o.lines.add(c);
				u.carts.remove(c);
			}
			if (v != null) {
				v.put("used", "1");
				o.discount = Double.parseDouble(v.get("price"));
			}
			o.id = String.valueOf(++seq);
			o.date = System.currentTimeMillis();
			o.number = time("yyyyMMddHHmmss", o.date) + String.format(Locale.ROOT, "%04d", seq);
			o.title = s(products.get(picked.get(0).get("product_id")), "title") + (picked.size() > 1 ? " 等" + picked.size() + "件商品" : "");
			o.total = Math.max(0.01, o.goods - o.discount);
			o.address = new LinkedHashMap<>(address);
			o.remarks = s(js, "remarks");
			o.volumeId = s(js, "volume_id");
			u.orders.add(0, o);
			return ok("msg", "下单成功", "data", map("order_number", o.number, "price", money(o.total), "order_title", o.title));
		});
		api.put("order_list", (p, u) -> {
			List<Object> list = new ArrayList<>();
			for (Order o : u.orders) {
				String st = status(o);
				if ("1".equals(p.get("status")) == (st.equals("1") || st.equals("3"))) {
					List<Object> items = new ArrayList<>();
					for (Map<String, String> c : o.lines) {
						items.add(map("product_pic", s(item(products.get(c.get("product_id"))), "pic_url"), "product_id", c.get("product_id"),
								"number", c.get("number"), "color", c.get("color"), "size", c.get("size")));
					}
					list.add(map("order_title", o.title, "order_number", o.number, "order_id", o.id, "order_date", time("yyyy-MM-dd HH:mm:ss", o.date),
							"status", st, "order_payment", "￥" + money(o.total), "tariff_payment", "￥" + money(o.tariff), "order_mode", "支付宝",
							"products", items));
				}
			}
			return ok("data", list);
		});
		api.put("order_view", (p, u) -> {
			Order o = u.orders.stream().filter(x -> x.number.equals(p.get("order_number"))).findFirst().orElse(null);
			if (o == null) {
				return err("1", "订单不存在");
			}
			List<Object> items = new ArrayList<>();
			for (Map<String, String> c : o.lines) {
				JsonObject pr = products.get(c.get("product_id"));
				int n = toInt(c.get("number"));
				double tax = d(pr, "ds_price") * n * d(pr, "tax");
				items.add(map("title", s(pr, "title"), "pic", s(item(pr), "pic_url"), "beishui", tax > 0 ? "0" : "1", "beishui_price",
						tax > 0 ? "￥" + money(tax) : "", "number", c.get("number"), "price", s(pr, "price"), "list_price", s(pr, "list_price"),
						"ds_price", s(pr, "ds_price"), "weight", s(pr, "weight") + "kg", "cart_freight", money(d(pr, "weight") * n * rate),
						"color", c.get("color"), "size", c.get("size")));
			}
			Map<String, String> a = o.address;
			return ok("data", map("order_id", o.id, "order_number", o.number, "discount_id", o.volumeId, "integral", String.valueOf((int) o.total),
					"address_id", a.get("id"), "remarks", o.remarks,
					"user_address", map("address", a.get("province_name") + a.get("city_name") + a.get("area_name") + a.get("address"),
							"name_card", a.get("name") + " " + a.get("card"), "tel", a.get("tel")),
					"total", map("total_freight", "￥" + money(o.weight * rate), "total_consumption_tax", "￥0.00", "total_tariff", "￥" + money(o.tariff),
							"sum", "￥" + money(o.goods), "discount", "￥" + money(o.discount), "total_weight", money(o.weight) + "kg",
							"total", "￥" + money(o.total)),
					"product_list", items));
		});
		api.put("del_order", (p, u) -> u.orders.removeIf(o -> o.id.equals(p.get("order_id"))) ? ok("msg", "删除成功") : err("1", "订单不存在"));
		api.put("order_pay", (p, u) -> {
			Order o = order(p.getOrDefault("out_trade_no", ""));
			return o == null ? err("1", "订单不存在") : status(o).equals("1") ? err("2", "订单未支付") : ok("msg", "支付成功");
		});
		api.put("logistics_list", (p, u) -> {
			Order o = order(p.getOrDefault("order_number", ""));
			if (o == null) {
				return err("1", "订单不存在");
			}
			List<Object> steps = new ArrayList<>();
			step(steps, o.date, "订单已提交，等待付款");
			step(steps, status(o).equals("5") ? o.date + DAY : 0, "订单超时未付款，已关闭");
			step(steps, o.paid, o.tariff > 0 ? "订单已付款，等待缴纳税费" : "订单已付款，仓库正在备货");
			step(steps, o.taxPaid, "税费已缴纳，仓库正在备货");
			long ship = o.tariff > 0 ? o.taxPaid : o.paid;
			if (ship > 0) {
				step(steps, ship + 2 * HOUR, "商品已出库，发往海关");
				step(steps, ship + DAY, "商品已清关，国内快递揽收");
				step(steps, ship + 3 * DAY, "商品已签收");
			}
			Collections.reverse(steps);
			return ok("data", steps);
		});
	}

	private void userApi() {
		api.put("favorite", (p, u) -> {
			String id = p.getOrDefault("product_id", "");
			if (!products.containsKey(id)) {
				return err("1", "商品不存在");
			}
			return ok("msg", !u.favourites.remove(id) && u.favourites.add(id) ? "收藏成功" : "已取消收藏");
		});
		api.put("favorite_list", (p, u) -> ok("data", page(new ArrayList<>(u.favourites), 1, 999)));
		api.put("wish_add", (p, u) -> {
			if (p.getOrDefault("title", "").isEmpty()) {
				return err("1", "请填写商品名称");
			}
			u.wishes.add(0, strings("wish_id", String.valueOf(++seq), "title", p.get("title"), "content", p.getOrDefault("content", ""),
					"url", p.getOrDefault("url", ""), "add_date", time("yyyy-MM-dd", System.currentTimeMillis()), "status", "1", "username", u.username));
			return ok("msg", "提交成功");
		});
		api.put("wish_list", (p, u) -> ok("data", u.wishes));
		api.put("wish_product_list", (p, u) -> ok("data", page(ids(cat, "wish_goods"), page(p), PAGE)));
		api.put("wish_detailed", (p, u) -> {
			for (Account a : accounts) {
				Map<String, String> w = find(a.wishes, "wish_id", p.get("wish_id"));
				if (w != null) {
					return ok("data", map("title", w.get("title"), "username", w.get("username"), "add_date", w.get("add_date"),
							"content", w.get("content"), "pic", img("wish" + w.get("wish_id"))));
				}
			}
			return err("1", "心愿不存在");
		});
		api.put("volume_list", (p, u) -> {
			List<Object> list = new ArrayList<>();
			for (Map<String, String> v : u.vouchers) {
				list.add(map("volume_id", v.get("volume_id"), "price", v.get("price"), "start", v.get("start"), "end", v.get("end"), "state", state(v)));
			}
			return ok("data", list);
		});
		api.put("volume_add", (p, u) -> {
			String code = p.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
			for (JsonElement c : cat.getAsJsonArray("voucher_codes")) {
				if (s(c, "code").equals(code)) {
					if (!redeemed.add(u.id + " " + code)) {
						return err("1", "兑换码已被使用");
					}
					long now = System.currentTimeMillis(), days = c.getAsJsonObject().get("days").getAsLong();
					u.vouchers.add(0, strings("volume_id", String.valueOf(++seq), "price", s(c, "price"), "used", "0",
							"start", time("yyyy-MM-dd", days < 0 ? now + (days - 30) * DAY : now), "end", time("yyyy-MM-dd", now + days * DAY)));
					return ok("msg", "兑换成功");
				}
			}
			return err("1", "兑换码无效");
		});
	}

	private void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), type = "text/html; charset=utf-8";
		byte[] body;
		int code = 200;
		try {
			if (path.startsWith("/Api/") && api.containsKey(path.substring(5))) {
				type = "application/json; charset=utf-8";
				body = ascii(gson.toJson(call(path.substring(5), params(x)))).getBytes(UTF_8);
			} else if (path.startsWith("/img/")) {
				type = "image/png";
				body = image(path.substring(5));
			} else if (path.startsWith("/up/")) {
				type = "image/jpeg";
				synchronized (this) {
					body = uploads.get(path.substring(4));
				}
			} else {
				body = page(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = String.valueOf(e).getBytes(UTF_8);
		}
		if (body == null) {
			code = 404;
			body = "not found".getBytes(UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	private synchronized Map<String, Object> call(String name, Map<String, String> p) throws Exception {
		if (p.containsKey("json_str") && json(p).has("key")) {
			p.put("key", s(json(p), "key"));
		}
		Account u = keys.get(p.get("key"));
		return u == null && !OPEN.contains(name) ? err("1100", "登录已失效，请重新登录") : api.get(name).handle(p, u);
	}

	private static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = x.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
			}
		}
		return p;
	}

	/** JSON with every non-ASCII character escaped, so a client reading it in any charset gets the same text. */
	private static String ascii(String json) {
		StringBuilder b = new StringBuilder();
		for (char c : json.toCharArray()) {
			b.append(c < 128 ? String.valueOf(c) : String.format(Locale.ROOT, "\\u%04x", (int) c));
		}
		return b.toString();
	}

	private synchronized byte[] image(String name) throws IOException {
		if (!images.containsKey(name)) {
			BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[64 * 64];
			Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
			im.setRGB(0, 0, 64, 64, px, 0, 64);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(im, "png", out);
			images.put(name, out.toByteArray());
		}
		return images.get(name);
	}

	/** The product's web page (also its share page), or a page the catalogue names. */
	private byte[] page(String path) {
		Matcher m = Pattern.compile("/(page/product|Index/share_bbs/pid)/(\\w+)").matcher(path);
		JsonObject pr = m.matches() ? products.get(m.group(2)) : null;
		JsonObject pages = cat.getAsJsonObject("pages");
		String text = pr != null ? s(pr, "title") + " ￥" + s(pr, "ds_price") : pages.has(path) ? s(pages, path) : null;
		return text == null ? null : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text.split("：")[0]
				+ "</title></head><body><p>" + text + "</p></body></html>").getBytes(UTF_8);
	}

	private Map<String, Object> login(Account a) {
		String key = new BigInteger(128, random).toString(16);
		keys.put(key, a);
		return ok("msg", "登录成功", "data", map("head_url", head(a), "email", a.email, "phone", a.phone, "QQ", a.QQ, "gender", a.gender,
				"username", a.username, "key", key, "userid", a.id, "uploaded_ID", a.zheng.isEmpty() ? "0" : "1", "isThird", a.third ? 1 : 0,
				"zheng_url", up(a.zheng), "fan_url", up(a.fan)));
	}

	private Account account() {
		Account a = new Account();
		a.id = String.valueOf(accounts.size() + 1);
		accounts.add(a);
		return a;
	}

	private Account byMobile(String mobile) {
		return accounts.stream().filter(a -> mobile.equals(a.mobile)).findFirst().orElse(null);
	}

	private String head(Account a) {
		return a.head.isEmpty() ? img("head" + a.id) : up(a.head);
	}

	/** Stores a Base64 JPEG and returns its name under /up/, or null if there is no picture. */
	private String upload(String prefix, String base64) {
		try {
			byte[] data = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
			if (data.length == 0) {
				return null;
			}
			String name = prefix + "_" + ++seq + ".jpg";
			uploads.put(name, data);
			return name;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private String up(String name) {
		return name.isEmpty() ? "" : base + "/up/" + name;
	}

	private String img(String name) {
		return base + "/img/" + name + ".png";
	}

	private List<Object> links(String name) {
		List<Object> list = new ArrayList<>();
		for (JsonElement e : cat.getAsJsonArray(name)) {
			list.add(map("pic_url", img(s(e, "pic")), "type", s(e, "type"), "product_id", s(e, "product_id"), "special_id", s(e, "special_id"),
					"url", s(e, "url").isEmpty() ? "" : base + s(e, "url"), "title", s(e, "title")));
		}
		return list;
	}

	/** Page n (from 1) of the products with these ids, as list items. */
	private List<Object> page(List<String> ids, int n, int size) {
		List<Object> list = new ArrayList<>();
		for (int i = (n - 1) * size; i < Math.min(ids.size(), n * size); i++) {
			list.add(item(products.get(ids.get(i))));
		}
		return list;
	}

	private static int page(Map<String, String> p) {
		return Math.max(1, toInt(p.get("page")));
	}

	private Map<String, Object> item(JsonObject pr) {
		String id = s(pr, "id");
		return map("product_id", id, "title", s(pr, "title"), "pic_url", img(pr.getAsJsonArray("pics").get(0).getAsString()),
				"supply_pic", img("supply" + id), "price", s(pr, "price"), "list_price", s(pr, "list_price"), "ds_price", s(pr, "ds_price"),
				"you_save", Math.round(100 * (1 - d(pr, "ds_price") / d(pr, "list_price"))) + "%", "send_country", s(pr, "country"),
				"new_type", s(pr, "new_type"), "sale", pr.get("sale").getAsInt());
	}

	private Map<String, Object> detail(JsonObject pr, Account u) {
		double freight = d(pr, "weight") * rate;
		List<Object> fields = new ArrayList<>(), pics = new ArrayList<>(), currency = new ArrayList<>(), relevant = new ArrayList<>();
		for (JsonElement f : pr.getAsJsonArray("fields")) {
			fields.add(map("title", f.getAsJsonArray().get(0).getAsString(), "value", f.getAsJsonArray().get(1).getAsString()));
		}
		for (JsonElement e : pr.getAsJsonArray("pics")) {
			pics.add(map("pic_url", img(e.getAsString())));
		}
		for (JsonElement c : cat.getAsJsonArray("currencies")) {
			currency.add(map("currency_name", s(c, "name"), "currency_name_a", s(c, "code"), "unit", s(c, "unit"),
					"price", money(d(pr, "ds_price") / c.getAsJsonObject().get("rate").getAsDouble())));
		}
		for (String id : ids(pr, "relevant")) {
			Map<String, Object> r = item(products.get(id));
			relevant.add(map("product_id", id, "pic", r.get("pic_url"), "price", r.get("ds_price"), "list_price", r.get("list_price"),
					"title", r.get("title"), "you_save", "0%".equals(r.get("you_save")) ? "0" : r.get("you_save")));
		}
		Map<String, Object> data = item(pr);
		data.putAll(map("ds_fr_price", s(pr, "ds_fr_price"), "color", s(pr, "color"), "size", s(pr, "size"), "url", base + "/page/product/" + s(pr, "id"),
				"freight", money(freight), "freight_total", money(d(pr, "ds_price") + freight), "weight", s(pr, "weight") + "kg",
				"stock", s(pr, "stock"), "limit", s(pr, "limit"), "stars", pr.get("stars").getAsDouble(),
				"favorite", u != null && u.favourites.contains(s(pr, "id")) ? 1 : 0, "description_field", fields, "description_pic", pics,
				"currency", currency, "relevant_list", relevant));
		return data;
	}

	/** Adds a line (or to the same product, colour and size already in the cart); returns the error or null. */
	private String addCart(Account u, String id, String number, String color, String size) {
		JsonObject pr = products.get(id == null ? "" : id);
		if (pr == null) {
			return "商品不存在";
		}
		String c0 = color == null ? "" : color, s0 = size == null ? "" : size;
		if (!c0.isEmpty() && !Arrays.asList(s(pr, "color").split("\\|")).contains(c0) || !s0.isEmpty() && !Arrays.asList(s(pr, "size").split("\\|")).contains(s0)) {
			return "没有该颜色或尺码";
		}
		Map<String, String> c = u.carts.stream().filter(x -> x.get("product_id").equals(id) && x.get("color").equals(c0) && x.get("size").equals(s0))
				.findFirst().orElse(null);
		int n = toInt(number), total = n + (c == null ? 0 : toInt(c.get("number")));
		if (n < 1 || total > max(pr)) {
			return "超过库存或限购数量";
		}
		if (c == null) {
			u.carts.add(c = strings("cart_id", String.valueOf(++seq), "product_id", id, "color", c0, "size", s0));
		}
		c.put("number", String.valueOf(total));
		return null;
	}

	/** The most of this product one cart line may hold: its stock, within its limit if it has one (limit >= 0). */
	private static int max(JsonObject pr) {
		int stock = toInt(s(pr, "stock")), limit = toInt(s(pr, "limit"));
		return limit >= 0 ? Math.min(stock, limit) : stock;
	}

	private static void setDefault(Account u, Map<String, String> a) {
		u.addresses.forEach(x -> x.put("status", x == a ? "1" : "0"));
	}

	/** Voucher state: "2" usable, "3" expired, "4" used. */
	private static String state(Map<String, String> v) {
		return v.get("used").equals("1") ? "4" : v.get("end").compareTo(time("yyyy-MM-dd", System.currentTimeMillis())) < 0 ? "3" : "2";
	}

	/** Order status, where an order left unpaid for a day has expired ("5"). */
	private static String status(Order o) {
		return o.status.equals("1") && System.currentTimeMillis() - o.date > DAY ? "5" : o.status;
	}

	private Order order(String number) {
		for (Account a : accounts) {
			for (Order o : a.orders) {
				if (o.number.equals(number) || (o.number + "1").equals(number)) {
					return o;
				}
			}
		}
		return null;
	}

	private static void step(List<Object> steps, long t, String description) {
		if (t > 0 && t <= System.currentTimeMillis()) {
			steps.add(map("date", time("yyyy-MM-dd", t), "time", time("HH:mm:ss", t), "description", description));
		}
	}

	private static Map<String, String> find(List<Map<String, String>> list, String field, String value) {
		return list.stream().filter(m -> m.get(field).equals(value)).findFirst().orElse(null);
	}

	private static JsonObject json(Map<String, String> p) {
		return JsonParser.parseString(p.getOrDefault("json_str", "{}")).getAsJsonObject();
	}

	private static List<String> ids(JsonElement o, String field) {
		List<String> ids = new ArrayList<>();
		o.getAsJsonObject().getAsJsonArray(field).forEach(e -> ids.add(e.getAsString()));
		return ids;
	}

	private static String s(Object o, String field) {
		Object v = o instanceof Map ? ((Map<?, ?>) o).get(field) : ((JsonElement) o).getAsJsonObject().get(field);
		return v == null || v instanceof JsonElement && ((JsonElement) v).isJsonNull() ? "" : v instanceof JsonElement ? ((JsonElement) v).getAsString() : v.toString();
	}

	private static double d(JsonObject pr, String field) {
		return Double.parseDouble(s(pr, field));
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static String time(String format, long t) {
		return new SimpleDateFormat(format, Locale.ROOT).format(new Date(t));
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, String> strings(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map("errno", "0", "msg", "成功");
		m.putAll(map(kv));
		return m;
	}

	private static Map<String, Object> err(String errno, String msg) {
		return map("errno", errno, "msg", msg);
	}
}
