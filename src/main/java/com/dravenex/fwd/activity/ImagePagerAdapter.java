/*
 * Feeds a carousel into a MyViewPager from two parallel lists, image URLs and prebuilt ImageViews
 * at the same index. Each page is loaded through the activity's image loader and added to the
 * pager when shown, and removed again when the pager drops it.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravenex.fwd.view.MyViewPager;

import java.util.LinkedList;
import java.util.List;

/**
 * 轮播图片适配器
 */
class ImagePagerAdapter extends PagerAdapter {

	final XinYuanDetailActivity activity;
	/**
	 * Its size sets the page count, so imageViews needs at least as many entries.
	 */
	private final List imageUrls;
	private final LinkedList imageViews;

	ImagePagerAdapter(XinYuanDetailActivity activity, List imageUrls, LinkedList imageViews) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object obj) {
		((MyViewPager) view).removeView((View) imageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check
		// matches it.
		return view==object;
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int pos) {
		ImageView cImage = (ImageView)imageViews.get(pos);
		String url = (String)imageUrls.get(pos);

		// 照片加载
		activity.loader.displayImage(url, cImage, activity.options);
		((MyViewPager) view).addView(cImage);
		return cImage;
	}
}
