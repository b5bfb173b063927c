/*
 * Shows the results of a search by tag. onCreate reads the "tag" extra, starts a SearchAsyncTask
 * on the application thread pool with that tag and the activity's own result list, and then
 * attaches a reload listener. initData binds that same list to a DiscountAdapter on the list view
 * and shows a toast when the list is empty. onDestroy cancels the task if it is still running, so
 * it does not carry on after the screen is gone.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.DiscountAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.SearchAsyncTask;
import com.dravenex.fwd.bean.Discount;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ToastUtil;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity {


    ListView search_list;
    private Button detail_head_button;
    private TextView detail_head_text;
    private DiscountAdapter adapter;
    private String tag;

    private SearchAsyncTask task;
    ArrayList<Discount> listitems;

    {
        listitems = new ArrayList();
    }


    final void initData() {
        adapter = new DiscountAdapter();
        adapter.setData(this, listitems);
        if (listitems.size() == 0)
            ToastUtil.showToastWithImage(SearchResultActivity.this, null, "sorry,没有查询到你要找的商品", Toast.LENGTH_SHORT);
        search_list.setAdapter(adapter);
        search_list.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    public void initView() {
        search_list = (ListView) findViewById(R.id.search_list);
        detail_head_button = (Button) this.findViewById(R.id.detail_head_button);
        detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
        detail_head_button.setOnClickListener(new SearchResultBackListener(this));
        detail_head_text.setText("搜索结果");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AnimationUtil.transitionBackward(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchresult);
        AppApplication.addActivity(this);
        ProductDetailActivity.searchActivities.add(this);
        // Requires the launching intent to carry extras holding a "tag" string.
        Bundle extras = getIntent().getExtras();
        tag = extras.getString("tag");
        initView();
        task = new SearchAsyncTask(this, tag, listitems);
        task.executeOnExecutor(AppApplication.threadPool, new Void[0]);
        task.setListener(new SearchResultReloadListener(this));

    }

    @Override
    protected void onDestroy() {
        // Only a RUNNING task is cancelled; a task still PENDING or already FINISHED is left
        // alone.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        super.onDestroy();
    }


}
