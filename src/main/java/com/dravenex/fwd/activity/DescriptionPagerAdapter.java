package com.dravenex.fwd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravenex.fwd.view.MyViewPager;

import java.util.LinkedList;

/**
 *
 * 处理单个商品详细页用于显示商品详情图片的页面适配器
 *
 */
class DescriptionPagerAdapter extends PagerAdapter {

    /**
     * Views are indexed by the same position as the description pictures, so the list must hold at
     * least getCount() views.
     */
    final ProductDetailActivity activity;
    // 商品详情图片 视图列表
    private final LinkedList views;

    /**
     * 页面适配器的构造函数
     * 
     * @param activity 商品详情页面
     * @param views 存储商品详情图片的页面视图的双向链表
     */
    DescriptionPagerAdapter(ProductDetailActivity activity, LinkedList views) {
        super();
        this.activity = activity;
        this.views = views;
    }

    /**
     * 实现destroyItem 用于释放 页面
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object o) {
        ((MyViewPager) view).removeView((View) views.get(position));// 释放资源
    }

    /**
     * 实现getCount 返回商品详情图片列表的数量
     * 
     * @return 商品详情图片列表的数量
     */
    @Override
    public int getCount() {
        // There are zero pages while the picture list is null, so the pager stays empty until data
        // arrives.
        return activity.data.getDescription_pic() == null ? 0 : activity.data.getDescription_pic().size();
    }

    /**
     * 实现instantiateItem 用于初始化商品详情图片列表对应位置所对应的视图并且加载商品详情图片
     *
     * @param container 详情右滑的viewpager对象
     * @param position 滑动的index
     * @return 包含商品详情图片的视图对象
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused by position rather than created; each is added to the pager here and
        // removed again in destroyItem.
        ImageView imageView = (ImageView) views.get(position);
        // 设置展现形式
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 获取商品详情图片的 url
        String url = activity.data.getDescription_pic().get(position).pic_url;
        // 加载商品详情图片
        activity.loader.displayImage(url, imageView, activity.options);
        // 将 视图 添加到页面列表
        ((MyViewPager) container).addView(imageView);
        // 返回视图imageView
        return imageView;
    }

    /**
     * 判断 视图对象 是否与该页面对象对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view == object;
    }

}
