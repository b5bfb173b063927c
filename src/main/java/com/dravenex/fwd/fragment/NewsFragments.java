/*
 * Builds a home screen fragment: a pull-to-refresh list whose header views hold a banner pager, a
 * row of special tiles, three fixed special images and two tabs that switch the list between two
 * product lists. When the view is created, findById binds the views, then init wires the
 * listeners, fills the headers from the IndexVo cached in AppApplication, and starts FirstAsync to
 * fetch a fresh IndexVo through ShopApi. When that fetch succeeds, the result is stored back into
 * the application, both lists and both page counters are reset, and addHeadView rebuilds every
 * header. Scrolling to the bottom runs IndexLoadmoreAsyncTask for the tab shown and appends the
 * next page to that tab's list. Taps on banners, tiles and list rows all end in jumpPage or a
 * direct start of the product detail screen.
 */
package com.dravenex.fwd.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.GeeksFavoritesActivity;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.IndexLoadmoreAsyncTask;
import com.dravenex.fwd.bean.Banner;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.bean.IndexVo;
import com.dravenex.fwd.bean.Special;
import com.dravenex.fwd.enums.ListKind;
import com.dravenex.fwd.enums.Side;
import com.dravenex.fwd.callback.LoadCallback;
import com.dravenex.fwd.callback.TwoStepCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.utils.ViewPagerDotUtils;
import com.dravenex.fwd.view.MyViewPager;
import com.dravenex.fwd.view.OnSingleTouchListener;
import com.dravenex.fwd.view.ToastUtil;
import com.dravenex.fwd.webview.WebviewActivity;
import com.dravenex.fwd.xlistview.XListView;
import com.dravenex.fwd.xlistview.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页模块
 *
 */
@SuppressWarnings({"unused" , "unchecked"})
public class NewsFragments extends Fragment implements AdapterView.OnItemClickListener, XListViewListener
{
	private TextView title;
	private Button back;
	private ImageView search;
	// Banner pager; its adapter, page listener and tap listener are replaced each time addHeadView
	// runs.
	@SuppressLint("HandlerLeak")
	MyViewPager adPager;
	// 头部的view
	private View headView, headView0;
	// Left tab label and its underline bar; while the left tab is selected both take color, and
	// the right pair shows black text on a white bar.
	TextView zhekou, zhekou_bar;
	TextView jieshu, jieshu_bar;

	// 广告栏里的三个ImageView
	private ImageView special_lefttop, special_leftbottom, special_right;
	private LinearLayout special_list;

	private LayoutInflater inflater;
	XListView listView;

	// Rows for the left tab; a successful refresh replaces this list and load-more appends to it.
	// It is declared raw, so items are cast to Discount when read.
	ArrayList disList = new ArrayList<Discount>();// 数据源
	// Rows for the right tab, kept the same way as disList.
	ArrayList endList = new ArrayList<Discount>(); // 数据源
	DiscountAdapter adapter;

	// Set in onCreateView before findById and init run, so it is ready when addHeadView paints the
	// tabs.
	int color;// 首页button的颜色
	// Receives the back button (finish) and the search button (begin); it must be set through
	// setNewsFragmentListener before either button is tapped.
	TwoStepCallback listener;

	AppApplication app = AppApplication.getInstance();
	// Read once when the fragment object is built, so it may be null if the application holds no
	// index yet, which init checks; FirstAsync replaces it on success.
	IndexVo indexVo = app.getIndexVo();// Api数据

	// At most one FirstAsync runs at a time: onRefresh starts one only while this is null, and
	// onPostExecute clears it.
	FirstAsync async;
	private View view;
	// The tab shown; it decides which list onItemClick reads and which page counter onLoadMore
	// uses.
	Side selectorStatus = Side.left;// 用于判断选中某个button

	private static final int CHANGE_PAGE_TAG = 1111;
	private static final int CHANGE_PAGE_TIME = 3000;
	List banners;// Banner对象
	LinearLayout viewpager_point_layout;
	// Next page number to request for each tab; the first page comes with the index data, so
	// counting starts at 2, and FirstAsync resets both to 2.
	int leftpage = 2;
	int rightpage = 2;

	// 图片加载库
	ImageLoader loader;
	DisplayImageOptions options;

	/** 导入头部view */
	final void addHeadView()
	{
		// Starts from an empty list so banners is not null even when the index has no banner
		// section.
		banners = new ArrayList<Banner>();

		/** 头部广告栏 */
		if (app.getIndexVo().getBanner() != null)
		{
			banners = app.getIndexVo().getBanner();
			final List<ImageView> list = new LinkedList<ImageView>();

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(3, 0, 3, 0);
			
			// Dots from an earlier call are removed so repeated refreshes do not stack extra
			// indicators.
			if(viewpager_point_layout.getChildCount() != 0) viewpager_point_layout.removeAllViews();
			final ViewPagerDotUtils util = new ViewPagerDotUtils(getActivity(), R.drawable.indicator_focused, R.drawable.indicator);
			util.createDots(banners.size(), params, viewpager_point_layout, 0);

			// One ImageView is made per banner and reused by instantiateItem at the same index;
			// the views are only made while the fragment has an activity.
			for (int i = 0; i < banners.size(); i++)
				if (getActivity() != null)
					list.add(new ImageView(getActivity()));

			adPager.setAdapter(new PagerAdapter()
			{
				@Override
				public void destroyItem(ViewGroup arg0, int arg1, Object arg2)
				{
					arg0.removeView((View) arg2);
					((MyViewPager) arg0).removeView(list.get(arg1));
				}

				@Override
				public int getCount()
				{
					return banners.size();
				}

				@Override
				public Object instantiateItem(ViewGroup arg0, int arg1)
				{
					// Each page shows the view made for its position, with the placeholder image
					// until the loader fills in the picture from the banner's URL.
					ImageView view = list.get(arg1);
					view.setScaleType(ImageView.ScaleType.FIT_XY);

					String picUrl = ((Banner) banners.get(arg1)).getPic_url();
					view.setImageResource(R.drawable.default_pic);
					loader.displayImage(picUrl, view, options);

					((MyViewPager) arg0).addView(view);
					return view;
				}

				@Override
				public boolean isViewFromObject(View arg0, Object arg1)
				{
					return arg0 == arg1;
				}

			});
			
			adPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrollStateChanged(int arg0)
				{
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2)
				{
				}

				@Override
				public void onPageSelected(int selectItemPosition)
				{
					// Moves the highlighted dot to the banner now selected.
					for(int i = 0; i < viewpager_point_layout.getChildCount(); i++) 
						util.setSelectedPosition(selectItemPosition);
				}
			});
			
			//设置可以点击的事件
			adPager.setOnSingleTouchListener(new OnSingleTouchListener()
			{
				@Override
				public void onSingleTouch(View v)
				{
					MobclickAgent.onEvent(getActivity(), "main_banner");
					// The tapped banner is the pager's current page; its type string is trimmed
					// and parsed, so a type of " 2" becomes 2 and opens the special list with that
					// banner's id and title.
					Banner currentIteam = (Banner) banners.get(adPager.getCurrentItem());
					jumpPage(Integer.valueOf(currentIteam.getType().trim()), currentIteam.getProduct_id(), currentIteam.getSpecial_id(), currentIteam.getUrl(), currentIteam.getTitle());
				}
			});
		}		 
		
		/** Special    主题活动界面 */
		if (indexVo.getSpecial() != null)
		{
			// Zero width with weight 1 shares the row equally, so with four specials each tile
			// takes a quarter of the width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			List<Special> special = indexVo.getSpecial();
			// Old tiles are removed so a refresh rebuilds the row instead of adding to it.
			if (special_list.getChildCount() != 0) special_list.removeAllViews();
			
			for (int i = 0; i < special.size(); i++)
			{
				// The tag is 1-based, so the analytics events for the tiles are main_active1,
				// main_active2, and so on.
				final int tag = i + 1;
				final Special special1 = special.get(i);

				View v = inflater.inflate(R.layout.special_list_layout, null);
				ImageView img = (ImageView) v.findViewById(R.id.special_list_img);
				TextView txt = (TextView) v.findViewById(R.id.special_list_txt);
				v.setLayoutParams(params);

				img.setImageResource(R.drawable.default_pic);
				loader.displayImage(special1.getPic_url(), img, UILoaderUtils.getIndexOptions());

				txt.setText(special1.getTitle());
				v.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						MobclickAgent.onEvent(getActivity(), "main_active" + tag);
						// Tiles pass an empty product id, so only their id, url and title affect
						// the screen that is opened.
						jumpPage(Integer.valueOf(special1.getType().trim()), "", special1.getSpecial_id(), special1.getUrl(), special1.getTitle());
					}
				});
				special_list.addView(v);
			}
		}
		
		/** Special2   活动界面 */
		List<Special> special2 = indexVo.getSpecial2();
		if(special2 != null)
		{
			// The three fixed images take the first three entries in order: left top, left bottom,
			// then right.
			final Special special = special2.get(0);
			if (special != null)
			{
				loader.displayImage(special.getPic_url(), special_lefttop, options);
				special_lefttop.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						jumpPage(Integer.valueOf(special.getType().trim()), "", special.getSpecial_id(), special.getUrl(), special.getTitle());
					}
				});
			}
			final Special special1 = special2.get(1);
			if (special1 != null)
			{
				loader.displayImage(special1.getPic_url(), special_leftbottom, options);
				
				special_leftbottom.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						jumpPage(Integer.valueOf(special1.getType().trim()), "", special1.getSpecial_id(), special1.getUrl(), special1.getTitle());
					}
				});
			}
			final Special special3 = special2.get(2);
			if (special3 != null)
			{
				loader.displayImage(special3.getPic_url(), special_right, options);
				special_right.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						jumpPage(Integer.valueOf(special3.getType().trim()), "", special3.getSpecial_id(), special3.getUrl(), special3.getTitle());
					}
				});
			}
		}
		/** 首页Button */
		{
			// Each rebuild returns the tabs to the left tab's highlighted state, which matches
			// FirstAsync handing the adapter disList right after this call.
			selectorStatus = Side.left;
	
			if (indexVo.getName_first() != null)
				zhekou.setText(indexVo.getName_first());
			if (indexVo.getName_second() != null)
				jieshu.setText(indexVo.getName_second());
	
			zhekou.setTextColor(color);
			zhekou_bar.setBackgroundColor(color);
			jieshu.setTextColor(Color.BLACK);
			jieshu_bar.setBackgroundColor(Color.WHITE);
	
			zhekou.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectorStatus = Side.left;
					MobclickAgent.onEvent(getActivity(), "main_discount");
					zhekou.setTextColor(color);
					zhekou_bar.setBackgroundColor(color);
					jieshu.setTextColor(Color.BLACK);
					jieshu_bar.setBackgroundColor(Color.WHITE);
					// Switching tabs hands the adapter the other list; each tab keeps its own rows
					// and page counter, so nothing is fetched again.
					adapter.setData(getActivity(), disList);
					adapter.notifyDataSetChanged();
				}
			});
			jieshu.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectorStatus = Side.right;
					MobclickAgent.onEvent(getActivity(), "main_end");
					zhekou.setTextColor(Color.BLACK);
					zhekou_bar.setBackgroundColor(Color.WHITE);
					jieshu.setTextColor(color);
					jieshu_bar.setBackgroundColor(color);
					adapter.setData(getActivity(), endList);
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	// This must run after onCreateView has inflated view and before init, which uses every field
	// set here; both header layouts are added to the list before init sets its adapter.
	private void findById()
	{
		/** 必抢ListView */
		listView = (XListView) view.findViewById(R.id.mListView);
		
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment_headview, null);
		headView0 = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment_headview0, null);

		/** 添加头部view */
		listView.addHeaderView(headView);
		listView.addHeaderView(headView0);
		
		
		back = (Button) view.findViewById(R.id.detail_head_button);
		back.setBackgroundResource(R.drawable.classify);
		title = (TextView) view.findViewById(R.id.detail_head_text);
		title.setText("\u6dd8\u5168\u7403");
		search = (ImageView) view.findViewById(R.id.detail_head_right);
		search.setBackgroundResource(R.drawable.search);
		search.setVisibility(View.VISIBLE);

		/** 首页部分 */
		zhekou = (TextView) view.findViewById(R.id.btn_zhekou);
		jieshu = (TextView) view.findViewById(R.id.btn_endlist);
		zhekou_bar = (TextView) view.findViewById(R.id.btn_zhekou_bar);
		jieshu_bar = (TextView) view.findViewById(R.id.btn_endlist_bar);

		special_list = (LinearLayout) view.findViewById(R.id.special_list);
		adPager = (MyViewPager) view.findViewById(R.id.news_viewpager);//广告图片
		viewpager_point_layout = (LinearLayout)view.findViewById(R.id.viewpager_point_layout);
		special_lefttop = (ImageView) view.findViewById(R.id.special_lefttop);
		special_leftbottom = (ImageView) view.findViewById(R.id.special_leftbottom);
		special_right = (ImageView) view.findViewById(R.id.special_right);
	}

	/** 初始化 **/
	private void init()
	{
		// 设置头部title事件：回到listView顶部
		title.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listView.smoothScrollToPosition(0);
			}
		});
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.finish();
			}
		});
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.begin();
			}
		});

		// With no cached index the headers stay empty until FirstAsync fills them.
		if (indexVo != null)
		{
			addHeadView();
			// The lists are taken only when both are present, so one tab is not filled from the
			// cache while the other stays empty.
			if (indexVo.getDiscount() != null && indexVo.getEnd_list() != null)
			{
				disList = (ArrayList<Discount>) app.getIndexVo().getDiscount();
				endList = (ArrayList<Discount>) indexVo.getEnd_list();
			}
		}
		// The fetch starts before the adapter exists; its result is delivered later on the main
		// thread, after init has finished and the adapter has been created.
		onRefresh();// 一开始就下载首界面的数据

		// 必抢
		adapter = new DiscountAdapter();
		
		listView.setOnScrollListener(UILoaderUtils.getScrollListener(loader));
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);//刷新和加载更多的事件监听
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.updateRefreshTime();

		listView.setDivider(null);

		// The adapter starts on the left tab's list, matching selectorStatus.
		if (disList != null)
			adapter.setData(getActivity(), disList);
		listView.setAdapter(adapter);
	}

	/** 跳转   商品详情   switch */
	final void jumpPage(int type, String productId, String id, String url, String title)
	{
		Bundle b = new Bundle();
		Intent i = null;
		// Type 1 opens product detail with product_id, type 2 opens the special list with id and
		// title, and type 3 opens the web view with title and url; any other type does nothing.
		switch (type)
		{
			case 1: {// 跳商品详情
				b.putString("product_id", productId);
				i = new Intent(getActivity(), ProductDetailActivity.class);
				i.putExtras(b);
				startActivity(i);
				AnimationUtil.transitionForward(getActivity());
				break;
			}
			case 2: {// 跳Special
				b.putString("id", id);
				b.putString("title", title);
				i = new Intent(getActivity(), GeeksFavoritesActivity.class);
				i.putExtras(b);
				startActivity(i);
				AnimationUtil.transitionForward(getActivity());
				break;
			}
			case 3: {
				i = new Intent(getActivity(), WebviewActivity.class);
				b.putString("title", title);
				b.putString("url", url);
				i.putExtras(b);
				startActivity(i);
				AnimationUtil.transitionForward(getActivity());
				break;
			}
		}
	}

	public XListView getListView()
	{
		return listView;
	}

	@Override
	public void onAttach(Activity activity)
	{
		// Clearing the task reference lets onRefresh start a new fetch after the fragment is
		// attached again.
		async = null;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loader = ImageLoader.getInstance();
		options = UILoaderUtils.getDefaultOptions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.inflater = inflater;
		view = inflater.inflate(R.layout.news_fragment, container, false);
		color = Color.parseColor("#EC6B76");
		findById();
		init();

		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Only the index fetch is cancelled, and only while it is still running; load-more tasks
		// are left alone here.
		if (async != null && async.getStatus() == AsyncTask.Status.RUNNING)
			async.cancel(true);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/** 必抢列表的点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions count the header views first: with the two headers added in findById,
		// position 2 is the first product row, which is index 0 of the list.
		int hearviewCount = listView.getHeaderViewsCount();

		if (position < hearviewCount)
			return;

		Bundle b = new Bundle();
		Intent i = new Intent(getActivity(), ProductDetailActivity.class);

		switch (selectorStatus)
		{
			case left:// 折扣专区
				// The tab shown decides which list the tapped row is read from.
				b.putString("product_id", ((Discount) disList.get(position - hearviewCount)).getProduct_id());
				break;
			case right:
				b.putString("product_id", ((Discount) endList.get(position - hearviewCount)).getProduct_id());
				break;
			default:
				break;
		}
		i.putExtras(b);
		startActivity(i);
		AnimationUtil.transitionForward(getActivity());
	}

	/** listView上拉刷新 */
	@Override
	public void onLoadMore()
	{
		IndexLoadmoreAsyncTask loadAsync = null;
		// The tab is captured at request time so the result goes to the list it was asked for,
		// even if the user switches tabs before it arrives.
		final Side side = selectorStatus;

		if (side == Side.left)
			loadAsync = IndexLoadmoreAsyncTask.obtain(getActivity(), leftpage, ListKind.DISCOUNT);
		else
			loadAsync = IndexLoadmoreAsyncTask.obtain(getActivity(), rightpage, ListKind.END);

		// A task that is already running is left alone, so repeated pulls at the bottom do not
		// start a second request.
		if (loadAsync.getStatus() != AsyncTask.Status.RUNNING)
		{
			loadAsync.executeOnExecutor(AppApplication.threadPool);
			loadAsync.setListener(new LoadCallback()
			{
				@Override
				public void failed(){listView.stopLoadMore();}
				@Override
				public void success(List list)
				{
					// The list that grows is the one the request was made for; the adapter is handed
					// it only while its tab is still the one shown.
					switch (side)
					{
						case left:
							// After page 2 arrives leftpage becomes 3, so the next load-more on
							// this tab asks for page 3.
							leftpage += 1;
							disList.addAll(list);
							if (side == selectorStatus) adapter.setData(getActivity(), disList);
							adapter.notifyDataSetChanged();
							break;

						case right:
							rightpage += 1;
							endList.addAll(list);
							if (side == selectorStatus) adapter.setData(getActivity(), endList);
							adapter.notifyDataSetChanged();
							break;

						default:
							break;
					}
					// The footer is stopped on both success and failure so it does not keep
					// spinning.
					listView.stopLoadMore();
				}
			});
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/** listView下拉刷新 */
	@Override
	public void onRefresh()
	{
		// A pull while a fetch is already running starts nothing new.
		if (async == null)
		{
			async = new FirstAsync();
			async.executeOnExecutor(AppApplication.threadPool);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	public void setNewsFragmentListener(TwoStepCallback l)
	{
		listener = l;
	}
	
	// Fetches the index in the background; all view updates happen in onPostExecute on the main
	// thread.
	public class FirstAsync extends AsyncTask<Void, Void, IndexVo>
	{
		@Override
		protected IndexVo doInBackground(Void... params)
		{
			return ShopApi.getIndex();
		}

		@Override
		protected void onPostExecute(IndexVo indexVo)
		{
			// Cleared first so a later pull can start a new fetch, whatever this one returned.
			async = null;
			// On a null result only the refresh header is stopped.
			if(indexVo == null)
				listView.stopRefresh();
			else
			{
				// Any errno other than "0" shows the server's message and keeps the data already
				// shown.
				if (!indexVo.getErrno().equals("0"))
					ToastUtil.showToast(getActivity().getApplicationContext(), null, indexVo.getMsg(), Toast.LENGTH_SHORT);
				else
				{
					// Stored in the application so a newly built fragment starts from this data.
					app.setIndexVo(indexVo);
					NewsFragments.this.indexVo = indexVo;
					endList = (ArrayList<Discount>) indexVo.getEnd_list();
					disList = (ArrayList<Discount>) indexVo.getDiscount();
	
					// Both page counters reset because each list now holds only its first page
					// again.
					leftpage = 2;
					rightpage = 2;
	
					/** 导入Special和Discount数据 */
					addHeadView();
					adapter.setData(getActivity(), disList);
					adapter.notifyDataSetChanged();
				}
				
				listView.stopRefresh();
				listView.updateRefreshTime();
				super.onPostExecute(indexVo);
			}
		}
	}
}
