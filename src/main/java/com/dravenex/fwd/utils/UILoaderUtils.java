package com.dravenex.fwd.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.b.a.e;
import com.a.a.b.c.b_2;
import com.a.a.b.d_2;
import com.a.a.b.f.c;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.j;
import com.a.a.b.l;
import com.a.a.c.h;
import com.dravenex.fwd.R;

import java.io.File;

public class UILoaderUtils {

	private static d_2 displayOptions;
	private static d_2 indexOptions;
	private static d_2 roundedOptions;
	private static d_2 plainOptions;
	private static d_2 defaultOptions;
	private static c scrollListener;

	/** 引用ImageLoader并初始化 */
	public static g_2 initImageLoader(Context context) {
		File cacheDir = h.a(context);

		j localConfiguration = new l(context)
				.a(com.a.a.b.a.h.FIFO)
				.a()
				.a(new com.a.a.a.b.a.b_2(8 * 1024 * 1024)) // 8M内存缓存
				.a(2 * 1024 * 1024) // 内存缓存大小设置2M
				.b(13)
				.a(new com.a.a.a.a.a.b_2(cacheDir)) // 磁盘缓存文件管理
				.c(100 * 1024 * 1024) // 磁盘缓存大小设置100M
				.a(new com.a.a.a.a.b.c())
				.b();

		g_2.a().a(localConfiguration);
		return g_2.a();
	}

	/** 默认 */
	public static d_2 getDefaultOptions() {
		if (defaultOptions == null) {
			defaultOptions = new f_2()
					.a(R.drawable.default_pic)
					.b(R.drawable.default_pic)
					.c(R.drawable.default_pic).a(true).b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565).a();
		}
		return defaultOptions;
	}

	/** 加载动画 */
	public static d_2 getDisplayOptions() {
		if (displayOptions == null) {
			displayOptions = new f_2()
					.a(R.drawable.default_pic)
					.b(R.drawable.default_pic)
					.c(R.drawable.default_pic)
					.a(true).b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565)
					.a(new b_2(500)).a();
		}
		return displayOptions;
	}

	/** 首页图片加载动画 */
	public static d_2 getIndexOptions() {
		if (indexOptions == null) {
			indexOptions = new f_2()
					.a(R.drawable.default_index_b)
					.b(R.drawable.default_index_b)
					.c(R.drawable.default_index_b)
					.a(true).b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565)
					.a(new b_2(500)).a();
		}
		return indexOptions;
	}

	/** 带默认图的加载动画 */
	public static d_2 getRoundedOptions() {
		if (roundedOptions == null) {
			roundedOptions = new f_2()
					.a(R.drawable.default_pic)
					.b(R.drawable.default_pic)
					.c(R.drawable.default_pic)
					.a(true).b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565)
					.a(new b_2(500)).a();
		}
		return roundedOptions;
	}

	/** 列表滑动监听 */
	public static c getScrollListener(
			g_2 imageLoader) {
		if (scrollListener == null) {
			scrollListener = new c(imageLoader, true, false);
		}
		return scrollListener;
	}

	/** 无默认图 */
	public static d_2 getPlainOptions() {
		if (plainOptions == null) {
			plainOptions = new f_2()
					.a(true).b(true)
					.a(e.EXACTLY)
					.a(Bitmap.Config.RGB_565)
					.a(new b_2(500)).a();
		}
		return plainOptions;
	}
}
