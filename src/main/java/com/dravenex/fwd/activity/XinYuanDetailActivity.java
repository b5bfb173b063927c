/*
 * Detail page for one wish. onCreate reads wish_id from the intent, looks up the views, creates
 * the progress dialog and starts a WishDetailLoadTask on the shared thread pool. initData fills
 * the text views from the static wishDetail and builds an image pager with one indicator dot per
 * picture. A XinYuanDetailPageListener watches page changes. onDestroy cancels the task if it is
 * still running.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.bean.WishDetail;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.view.MyViewPager;
import com.dravenex.fwd.view.ProgressDialogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class XinYuanDetailActivity extends BaseActivity {
	private Button detail_head_button;
	private TextView detail_head_text;
	private TextView xyxq_ms;
	private TextView xyxq_title;
	private TextView xyxq_content;
	private MyViewPager xyxq_img;

	Dialog dialog;
	private TextView time;
	String wish_id;
	private WishDetailLoadTask task;
	/**
	 * Static, so it is shared by every instance and outlives the activity. initData reads only
	 * this object, so it must be filled before initData runs.
	 */
	public static WishDetail wishDetail = new WishDetail();

	// 图片加载器
	ImageLoader loader;
	DisplayImageOptions options;

	LinearLayout point_layout;

	private void findById() {
		detail_head_button = (Button) findViewById(R.id.detail_head_button);
		detail_head_text = (TextView) findViewById(R.id.detail_head_text);
		xyxq_img = (MyViewPager) findViewById(R.id.xyxq_img);
		point_layout = (LinearLayout) findViewById(R.id.xyxq_point);
		xyxq_title = (TextView) findViewById(R.id.xyxq_title);
		xyxq_ms = (TextView) findViewById(R.id.xyxq_ms);
		time = (TextView) findViewById(R.id.xyxq_count);
		xyxq_content = (TextView) findViewById(R.id.xyxq_content);
	}

	/**
	 * Needs findById to have run, because every view used here comes from it.
	 */
	final void initData() {
		xyxq_title.setText(wishDetail.getTitle());
		xyxq_ms.setText(wishDetail.getUsername());
		time.setText(wishDetail.getAdd_date());
		xyxq_content.setText(wishDetail.getContent());

		// Up to five pictures are kept, in the order pic, pic1 to pic4, skipping nulls. For
		// example, with only pic and pic2 set, the list has 2 entries, giving 2 pages and 2 dots.
		ArrayList<String> listPic = new ArrayList<String>();
		if (wishDetail.getPic() != null) {
			listPic.add(wishDetail.getPic());
		}
		if (wishDetail.getPic1() != null) {
			listPic.add(wishDetail.getPic1());
		}
		if (wishDetail.getPic2() != null) {
			listPic.add(wishDetail.getPic2());
		}
		if (wishDetail.getPic3() != null) {
			listPic.add(wishDetail.getPic3());
		}
		if (wishDetail.getPic4() != null) {
			listPic.add(wishDetail.getPic4());
		}
		final LinkedList<ImageView> imageViews = new LinkedList<ImageView>();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(3, 0, 3, 0);
		// Old dots are cleared so that another call does not add a second row of indicators.
		if (point_layout.getChildCount() != 0) {
			point_layout.removeAllViews();
		}
		// Each picture gets a fresh page ImageView for the adapter and an indicator dot with
		// 3-pixel side margins.
		for (int i = 0; i < listPic.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageViews.add(imageView);
			ImageView view = new ImageView(this);
			view.setLayoutParams(lp);
			view.setImageResource(R.drawable.indicator);
			point_layout.addView(view);
		}
		// The first dot is highlighted. With no pictures, getChildAt(0) returns null, so no
		// adapter or page listener is set.
		ImageView imageView = (ImageView) point_layout.getChildAt(0);
		if (imageView != null) {
			imageView.setImageResource(R.drawable.indicator_focused);
			xyxq_img.setAdapter(new ImagePagerAdapter(this, listPic,
					imageViews));
			xyxq_img.setOnPageChangeListener(new XinYuanDetailPageListener(this));
		}
	}

	public void initView() {
		detail_head_button.setOnClickListener(new XinYuanDetailBackClickListener(this));
		detail_head_text.setText("");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		AnimationUtil.transitionBackward(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyxq);
		AppApplication.addActivity(this);
		loader = ImageLoader.getInstance();
		options = UILoaderUtils.getDefaultOptions();
		Bundle bundle = getIntent().getExtras();
		wish_id = bundle.getString("wish_id");
		findById();
		initView();
		dialog = ProgressDialogFactory.create(this);
		task = new WishDetailLoadTask(this);
		task.executeOnExecutor(AppApplication.threadPool);
	}

	@Override
	protected void onDestroy() {
		// Only a task still in the RUNNING state is cancelled, with interruption allowed.
		if ((task != null) && (task.getStatus() == AsyncTask.Status.RUNNING))
			task.cancel(true);
		super.onDestroy();
	}
}
