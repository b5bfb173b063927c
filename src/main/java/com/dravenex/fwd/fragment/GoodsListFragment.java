package com.dravenex.fwd.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.MessageDialog;
import com.dravenex.fwd.xlistview.XListView;
import com.dravenex.fwd.xlistview.XListViewListener;

import java.util.ArrayList;

/**
 * 商品列表详情
 *
 */
public class GoodsListFragment extends Fragment {
	private View view;
	private String text;
	XListView goods_list;
	int page = 1;
	DiscountAdapter adapter;
	ArrayList loadItems = new ArrayList();
	ArrayList listitems = new ArrayList();
	
	LinearLayout prb;//progressbar
	
	int id;
	
	Activity activity;
	
	public void initView(){
		goods_list = (XListView) view.findViewById(R.id.goods_list);
		goods_list.setPullLoadEnable(true);
		goods_list.setXListViewListener(new XListViewListener() {
			
			@Override
			public void onRefresh() {
				page = 1;
				// Flag 0 replaces the items with page 1.
				new GoodsAsync(GoodsListFragment.this,0).executeOnExecutor(AppApplication.threadPool);
			}
			
			@Override
			public void onLoadMore() {
				// One load at a time, so two pulls never fetch or add the same page twice.
				if (asyn == null) {
					asyn = new GoodsAsync(GoodsListFragment.this,1);
					asyn.executeOnExecutor(AppApplication.threadPool);
				}
			}
		});
		
		prb = (LinearLayout) view.findViewById(R.id.goods_prsb);
	}

	GoodsAsync asyn = null;
	// flag 0 loads the first page, flag 1 appends the next page
	static class GoodsAsync extends AsyncTask<Void, Void, Back>{
		
		private final GoodsListFragment owner;
		
		private int flag;
		
		private ArrayList items;
		
		public GoodsAsync(GoodsListFragment owner,int flag){
			this.owner = owner;
			this.flag = flag;
		}

		@Override
		protected Back doInBackground(Void... arg0) {
			Back back = new Back();
			// The page is kept in this task and handed to the owner in onPostExecute; the
			// returned Back only carries the status, and a null page means the request failed.
			if(flag==0){
				items = ShopApi.getProductList(""+owner.id, owner.page);
			}else if(flag==1){
				items = ShopApi.getProductList(""+owner.id, owner.page);
			}
			back.setErrno(items == null ? "9996" : "0");
			back.setMsg("数据请求失败");
			return back;
		}

		@Override
		protected void onPostExecute(Back result) {
			super.onPostExecute(result);
			owner.asyn = null;
			// getErrno must return "0" for the list to be applied; any other value shows the
			// message.
			if(!result.getErrno().equals("0")){
				MessageDialog.show(owner.activity, result.getMsg());
				owner.goods_list.stopLoadMore();
				owner.goods_list.stopRefresh();
			}else{
				owner.page++;
				if(flag==0){
					owner.listitems = items;
					owner.adapter = new DiscountAdapter();
					owner.adapter.setData(owner.activity, owner.listitems);
					owner.goods_list.setAdapter(owner.adapter);
					owner.prb.setVisibility(View.GONE);
					owner.goods_list.stopRefresh();
				}else if(flag==1){
					owner.listitems.addAll(items);
					owner.adapter.notifyDataSetChanged();
					owner.goods_list.stopLoadMore();
				}
			}
		}
	}
	
	public GoodsListFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		Bundle bundle = getArguments();
		text = bundle.getString("text");
		id = bundle.getInt("id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.goodslist, container, false);
		activity = getActivity();
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		if(asyn!=null && asyn.getStatus() == AsyncTask.Status.RUNNING){
			asyn.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Starting the first load on resume, only if nothing is loaded and no task exists;
		// otherwise the cached items are reattached.
		if (listitems != null && listitems.size() != 0) {
			adapter = new DiscountAdapter();
			adapter.setData(activity, listitems);
			goods_list.setAdapter(adapter);
			prb.setVisibility(View.GONE);
		} else {
			if (asyn == null) {
				asyn = new GoodsAsync(this, 0);
				asyn.executeOnExecutor(AppApplication.threadPool);
			} else {
				prb.setVisibility(View.GONE);
			}
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
