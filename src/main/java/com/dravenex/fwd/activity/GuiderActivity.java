/*
 * Shows the first-run guide as a ViewPager of four GuideFragement pages, with a row of four
 * indicator dots. Each fragment receives a drawable resource id in its arguments.
 * GuiderPageChangeListener receives the dot views so it can update them as the page changes.
 * onResume and onPause report the session to Umeng analytics through MobclickAgent.
 */
package com.dravenex.fwd.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.fragment.GuideFragement;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuiderActivity extends FragmentActivity {
	private ViewPager viewPager;

	private void findById() {
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
	}
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guider);
		AppApplication.addActivity(this);
		findById();
		// Fragments are added in page order, one per drawable. The four dot views below must stay
		// in step with this count.
		List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();
		GuideFragement guideFragement = new GuideFragement();
		Bundle bundle = new Bundle();
		// Despite the key name, "url" carries a drawable resource id and not a web address.
		bundle.putInt("url", R.drawable.yindao1);
		guideFragement.setArguments(bundle);
		fragments.add(guideFragement);
		
		
		GuideFragement guideFragement2 = new GuideFragement();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("url", R.drawable.yindao2);
		guideFragement2.setArguments(bundle2);
		fragments.add(guideFragement2);
		
		GuideFragement guideFragement3 = new GuideFragement();
		Bundle bundle3 = new Bundle();
		bundle3.putInt("url", R.drawable.yindao3);
		guideFragement3.setArguments(bundle3);
		fragments.add(guideFragement3);
		
		GuideFragement guideFragement4 = new GuideFragement();
		Bundle bundle4 = new Bundle();
		bundle4.putInt("url", R.drawable.yindao4);
		guideFragement4.setArguments(bundle4);
		fragments.add(guideFragement4);
		
		
		GuiderPagerAdapter guiderPagerAdapter = new GuiderPagerAdapter(this,getSupportFragmentManager(), fragments);
		viewPager.setAdapter(guiderPagerAdapter);
		
		// Dots are indexed 0 to 3 to match the pages. The first is disabled at start to mark page
		// 0, and the listener changes the dots after that.
		ImageView[] imageViews={(ImageView) findViewById(R.id.guide_point0), (ImageView) findViewById(R.id.guide_point1), (ImageView) findViewById(R.id.guide_point2), (ImageView) findViewById(R.id.guide_point3)};
		imageViews[0].setEnabled(false);
		viewPager.setOnPageChangeListener(new GuiderPageChangeListener(this, imageViews));
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so Umeng can time the session on this screen.
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
}
