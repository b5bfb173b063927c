/*
 * Supplies the full-screen pages of the big-picture pager, one per description picture in the
 * activity's data. Each page is a new PhotoView whose image comes from the activity's loader and
 * whose tap starts the shrink through BigPicTapListener. Destroyed pages are simply removed from
 * the container.
 */
package com.dravenex.fwd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class BigPicPagerAdapter extends PagerAdapter {

    final EnlargePicTouchListener parent;

    BigPicPagerAdapter(EnlargePicTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // There is no null check here, so getDescription_pic() must be non-null while this adapter
        // is set.
        return parent.activity.data.getDescription_pic().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        String bigPicImgUrl = parent.activity.data.getDescription_pic().get(position).pic_url;
        parent.activity.loader.displayImage(bigPicImgUrl, photoView, parent.activity.options);
        photoView.setOnPhotoTapListener(new BigPicTapListener(BigPicPagerAdapter.this));

        // 全屏显示
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
