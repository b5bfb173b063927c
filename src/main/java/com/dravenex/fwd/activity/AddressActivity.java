/*
 * Shows the user's saved addresses in a list, with a header back button and a "新增" (add) button.
 * onCreate reads the "isCart" extra, builds the adapter with it, and attaches callback objects
 * that each receive this activity. The list is loaded by a shared AddressAsyncTask on the app
 * thread pool. That load is started from onResume, so the addresses are fetched again each time
 * the screen comes back to the foreground. onDestroy cancels the task if it is still running.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.AddressAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.AddressAsyncTask;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.utils.AnimationUtil;

public class AddressActivity extends BaseActivity {
    ListView adrs_list;
    private Button detail_head_button;
    private TextView detail_head_text;
    private Button detail_head_edit;
    AddressAdapter adapter;
    AddressAsyncTask task;
    ImageView emptyImageView;
    /**
     * Read once in onCreate and passed to the AddressAdapter constructor, so changing it
     * afterwards does not reach the adapter.
     */
    private boolean isCart = false;

    private void findById() {
        adrs_list = (ListView) this.findViewById(R.id.adrs_list);
        detail_head_button = (Button) this.findViewById(R.id.detail_head_button);
        detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
        detail_head_edit= (Button)this.findViewById(R.id.detail_head_edit);
        detail_head_text.setText("地址管理");
        detail_head_edit.setText("新增");
        detail_head_edit.setVisibility(View.VISIBLE);
        emptyImageView = (ImageView) findViewById(R.id.address_empty);
    }

    public ListView getListView() {
        return adrs_list;
    }

    public void initView() {
        // The task is obtained rather than constructed here. The status check below skips
        // execution when it is already RUNNING, so a resume during a load does not start a second
        // run.
        task = AddressAsyncTask.obtain(this);
        if (task.getStatus() != AsyncTask.Status.RUNNING) {
            task.executeOnExecutor(AppApplication.threadPool);
             task.setListener(new AddressActivityListCallback(this));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        AnimationUtil.transitionBackward(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.address);
        AppApplication.addActivity(this);
        findById();

        // Defaults to false when the launching intent carries no "isCart" extra.
        isCart = this.getIntent().getBooleanExtra("isCart", false);
        detail_head_button.setOnClickListener(new AddressBackClickListener(this));
        detail_head_edit.setOnClickListener(new AddressAddClickListener(this));
        adapter = new AddressAdapter(this, isCart);
        adrs_list.setAdapter(adapter);
        adapter.setListener(new AddressSelectCallback(this));
        adapter.setActionListener(new AddressListLoadCallback(this));

    }

    @Override
    protected void onDestroy() {
        // Only a running task is cancelled, and with interruption allowed; a finished or
        // never-started task is left alone.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what refreshes the list after the user returns from another
        // screen, such as the add screen.
        initView();

    }

}
