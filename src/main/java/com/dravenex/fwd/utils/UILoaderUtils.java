/*
 * Configures Universal Image Loader and hands out display settings that are built on first use and
 * cached. initImageLoader must run before images load. It initializes the global ImageLoader
 * singleton with FIFO task order, an LRU memory cache and an MD5-named disk cache in the app cache
 * directory, then returns that instance. Each getter builds its DisplayImageOptions on the first
 * call and returns the same object after that. The options differ only in placeholder drawable and
 * in whether images fade in. getScrollListener likewise caches a single PauseOnScrollListener.
 */
package com.dravenex.fwd.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.dravenex.fwd.R;

import java.io.File;

public class UILoaderUtils {

	private static DisplayImageOptions displayOptions;
	private static DisplayImageOptions indexOptions;
	private static DisplayImageOptions roundedOptions;
	private static DisplayImageOptions plainOptions;
	private static DisplayImageOptions defaultOptions;
	private static PauseOnScrollListener scrollListener;

	/** 引用ImageLoader并初始化 */
	public static ImageLoader initImageLoader(Context context) {
		File cacheDir = StorageUtils.getCacheDirectory(context);

		// denyCacheImageMultipleSizesInMemory keeps one decoded size per image URI in memory,
		// replacing the older size when a new one is cached.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(8 * 1024 * 1024)) // 8M内存缓存
				.memoryCacheSize(2 * 1024 * 1024) // 内存缓存大小设置2M
				.memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir)) // 磁盘缓存文件管理
				.diskCacheSize(100 * 1024 * 1024) // 磁盘缓存大小设置100M
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.build();

		ImageLoader.getInstance().init(configuration);
		return ImageLoader.getInstance();
	}

	/** 默认 */
	public static DisplayImageOptions getDefaultOptions() {
		if (defaultOptions == null) {
			// No displayer is set here, so images appear without the fade the other options use.
			// EXACTLY decodes down to the target view size, and RGB_565 uses 2 bytes per pixel
			// instead of 4, halving bitmap memory but dropping alpha.
			defaultOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_pic)
					.showImageForEmptyUri(R.drawable.default_pic)
					.showImageOnFail(R.drawable.default_pic).cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return defaultOptions;
	}

	/** 加载动画 */
	public static DisplayImageOptions getDisplayOptions() {
		if (displayOptions == null) {
			// Fades loaded images in over 500 ms, with default_pic shown while loading, for an
			// empty URI and on failure.
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_pic)
					.showImageForEmptyUri(R.drawable.default_pic)
					.showImageOnFail(R.drawable.default_pic)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		return displayOptions;
	}

	/** 首页图片加载动画 */
	public static DisplayImageOptions getIndexOptions() {
		if (indexOptions == null) {
			// Same settings as getDisplayOptions, but with default_index_b as every placeholder.
			indexOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_index_b)
					.showImageForEmptyUri(R.drawable.default_index_b)
					.showImageOnFail(R.drawable.default_index_b)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		return indexOptions;
	}

	/** 带默认图的加载动画 */
	public static DisplayImageOptions getRoundedOptions() {
		if (roundedOptions == null) {
			// Built with the same settings as getDisplayOptions, but cached as a separate object.
			roundedOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_pic)
					.showImageForEmptyUri(R.drawable.default_pic)
					.showImageOnFail(R.drawable.default_pic)
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		return roundedOptions;
	}

	/** 列表滑动监听 */
	public static PauseOnScrollListener getScrollListener(
			ImageLoader imageLoader) {
		if (scrollListener == null) {
			// Pauses loading while the list scrolls but not while it flings; the instance keeps
			// the first imageLoader passed in, so later arguments are ignored.
			scrollListener = new PauseOnScrollListener(imageLoader, true, false);
		}
		return scrollListener;
	}

	/** 无默认图 */
	public static DisplayImageOptions getPlainOptions() {
		if (plainOptions == null) {
			// Unlike the other options, sets no placeholder drawables for loading, empty URIs or
			// failures.
			plainOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(500)).build();
		}
		return plainOptions;
	}
}
