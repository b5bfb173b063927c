/*
 * Shows a paged product list for the class id and title passed in the arguments, fetching pages in
 * the background through ShopApi.getProductList on the shared thread pool. When offline it instead
 * fills the list from page 1 stored in the local product table. Pull to refresh and pull to load
 * both start a DataAsync, whose onPostExecute stops the matching list indicator, appends the page
 * to listitems and advances page. On destroy, the page 1 response held in AppApplication.cache is
 * written to the product table under the same URL key the offline path reads. Tapping a row opens
 * ProductDetailActivity with that item's product id.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.ProductDetailActivity;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.db.DbManager;
import com.dravenex.fwd.callback.ReloadCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.UILoaderUtils;
import com.dravenex.fwd.view.ToastUtil;
import com.dravenex.fwd.xlistview.XListView;
import com.dravenex.fwd.xlistview.XListViewListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentFragment extends Fragment implements XListViewListener,
		AdapterView.OnItemClickListener {

	private View view;
	/**
	 * Class id from the arguments, used both in the request and in the page 1 cache key.
	 */
	String id;
	private String title;

	ReloadCallback listener;
	private Button back;
	private TextView titleTextView;
	private String flag;
	/**
	 * Items fetched online across all loaded pages; list holds only the rows read from the
	 * database while offline.
	 */
	ArrayList listitems;
	private ArrayList list;
	private ImageLoader loader;
	/**
	 * Next page to request on load more; starts at 1 and grows by one after each non-empty result.
	 */
	int page = 1;
	XListView listView;
	DiscountAdapter adapter;
	/**
	 * Task currently in flight; cleared when it finishes and cancelled in onDestroy if still
	 * running.
	 */
	DataAsync dataAsync;
	/**
	 * Set just before each task starts and read by that task both while fetching and when it
	 * finishes.
	 */
	RefreshType refreshType;
	private DbManager manager;
	private void findById() {
		listView = (XListView) view.findViewById(R.id.comment_framgnet_listview);
		back = (Button) view.findViewById(R.id.detail_head_button);
		titleTextView = (TextView) view.findViewById(R.id.detail_head_text);
		titleTextView.setText(title);
	}

	public String getFlag() {
		return flag;
	}

	public XListView getListView() {
		return listView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(ShopApi.isNetworkAvailable()){
			onRefresh();
		}else {
			// offline: show the first page cached in the database
			list = new ArrayList();
			// The key is the full page 1 request URL, the same string onDestroy uses when it
			// stores the page.
			Cursor cursor = manager.query("select value from product where key=?",new String[]{ShopApi.host + "/Api/product_list?classid="+id+"&page=1"});
			if(cursor!=null) {
				while (cursor.moveToNext()){
					String value = cursor.getString(cursor.getColumnIndex("value"));
					if(value!=null) {
						try {
							// Each stored value is a JSON array whose elements are each turned
							// into a Discount with Gson.
							JSONArray array = new JSONArray(value);
							Gson gson = new Gson();
							Discount discount;
							for (int i = 0; i < array.length(); i++) {
								discount = gson.fromJson(array.getJSONObject(i).toString(), Discount.class);
								list.add(discount);
							}
						} catch (JSONException e) {
							// A row that fails to parse is skipped and the remaining rows are
							// still read.
							e.printStackTrace();
						}
					}
				}
				cursor.close();
				adapter.setData(getActivity(),list);
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Requires arguments holding "id" and "title".
		id = bundle.getString("id");
		title = bundle.getString("title");
		listitems = new ArrayList();
		loader = ImageLoader.getInstance();
		// Obtained here so it is ready before onActivityCreated and onDestroy use it.
		manager = DbManager.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.comment_fragment, container, false);
		findById();
		// Reset with each new view, so a recreated view starts with no online items.
		listitems = new ArrayList();
		adapter = new DiscountAdapter();
		listView.setAdapter(adapter);
		// Scroll listener built by UILoaderUtils around the shared ImageLoader.
		listView.setOnScrollListener(UILoaderUtils.getScrollListener(loader));
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.updateRefreshTime();
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// store the first page in the database for offline use
		if(AppApplication.cache.get(ShopApi.host + "/Api/product_list?classid=" + id + "&page=1")!=null) {
			manager.execute("delete from product where key=?",new Object[]{ShopApi.host + "/Api/product_list?classid=" + id+ "&page=1"});
			manager.execute("insert into product(key,value) values(?,?)",new Object[]{ShopApi.host + "/Api/product_list?classid=" + id+"&page=1",AppApplication.cache.get(ShopApi.host + "/Api/product_list?classid="+id+"&page=1")});
		}
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the task does not
		// update the list after the fragment is gone.
		if (dataAsync != null && dataAsync.getStatus() == AsyncTask.Status.RUNNING) {

			dataAsync.cancel(true);
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view references; onCreateView builds them again.
		back=null;
		titleTextView=null;
		title=null;
		view=null;
		listitems =null;
		listView =null;
		adapter =null;
		list=null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Online items take precedence over offline rows; subtracting the header count turns a
		// list position into a data index, so with one header, position 3 maps to index 2.
		if (listitems != null && listitems.size() != 0) {
			bundle.putString("product_id", ((Discount) listitems
					.get(position - listView.getHeaderViewsCount())).getProduct_id());
		} else if(list!=null &&((Discount) list
				.get(position - listView.getHeaderViewsCount())).getProduct_id()!=null){
			bundle.putString("product_id", ((Discount) list
					.get(position - listView.getHeaderViewsCount())).getProduct_id());
		}
		// Opens the detail screen even when no product id was put in the bundle.
		Intent intent = new Intent(getActivity(),
				ProductDetailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		AnimationUtil.transitionForward(getActivity());
	}

	@Override
	public void onLoadMore() {
		// Load more requests the current value of page.
		refreshType = RefreshType.PULLLOAD;
		dataAsync = new DataAsync(this);
		dataAsync.executeOnExecutor(AppApplication.threadPool);
	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1, whatever page holds.
		refreshType = RefreshType.PULLREFRESH;
		dataAsync = new DataAsync(this);
		dataAsync.executeOnExecutor(AppApplication.threadPool);
	}

	@Override
	public void onResume() {
		super.onResume();
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button hands control to the host through the ReloadCallback set by
				// setListener.
				listener.onReload();
			}
		});
		titleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the title scrolls the list back to the first row.
				listView.smoothScrollToPosition(0);
			}
		});
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setListener(ReloadCallback listener) {
		this.listener = listener;
	}

	enum RefreshType {
		PULLREFRESH, PULLLOAD
	}

	/**
	 * Static, so it holds the fragment only through owner and reads and writes its fields from the
	 * task.
	 */
	static class DataAsync extends AsyncTask<Void, Void, ArrayList> {
		private final CommentFragment owner;

		DataAsync(CommentFragment owner) {
			this.owner = owner;
		}

		@Override
		protected ArrayList doInBackground(Void... params) {

			// A refresh always fetches page 1; page itself is reset only when that page arrives.
			return ShopApi.getProductList(owner.id, owner.refreshType == RefreshType.PULLREFRESH ? 1 : owner.page);
		}

		@Override
		protected void onPostExecute(ArrayList result) {
			// Cleared first so a new task can be tracked while this result is handled.
			owner.dataAsync = null;
			if (owner.refreshType != null) {
				switch (owner.refreshType) {
				case PULLREFRESH:
					// Old items are dropped only when the refresh brings a page, so the list
					// stays filled during the request and after a failed one.
					if (result != null && result.size() != 0) {
						owner.listitems.clear();
						// Together with the increment below, a successful refresh leaves page at
						// 2, so the next load more fetches page 2.
						owner.page = 1;
					}
					owner.listView.updateRefreshTime();
					owner.listView.stopRefresh();
					break;
				case PULLLOAD:
					owner.listView.stopLoadMore();
					break;
				}
			}
			// A null result means the request failed; the list keeps what it showed.
			if (result == null) {
				ToastUtil.showToastWithImage(owner.getActivity()
						.getApplicationContext(), null, "数据请求失败", Toast.LENGTH_SHORT);
			} else {
				// An empty page leaves page unchanged, so the next load more asks for the same
				// page again.
				if (result.size() == 0) {
					ToastUtil.showToastWithImage(owner.getActivity()
							.getApplicationContext(), null, "已经没有更多商品",
							Toast.LENGTH_SHORT);
				} else {
					owner.page++;
					owner.listitems.addAll(result);
					// The adapter is handed the whole accumulated list each time, then told to
					// redraw.
					owner.adapter.setData(owner.getActivity(), owner.listitems);
					owner.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
