/*
 * Fetches the menu in the background for MeMainActivity, showing its progress layout in the
 * meantime. On success, the effective list becomes the activity's meList, is also kept in
 * AppApplication.cachedItems, and is bound to menuListView through a new MenuAdapter. On failure
 * (a null result), isMenuScussess is set to false and a toast is shown.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.MenuVo;
import com.dravenex.fwd.adapter.MenuAdapter;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.view.ToastUtil;

class MeMainChannelTask extends AsyncTask<Void, Void, Object> {
    final MeMainActivity activity;

    MeMainChannelTask(MeMainActivity activity) {
        super();
        this.activity = activity;
    }

    protected MenuVo loadMenuInBackground(Void[] params) {
        return ShopApi.getMenu();
    }

    protected void onMenuLoaded(MenuVo menuvo) {
        activity.progressLayout
                .setVisibility(View.GONE);
        if (menuvo != null) {
            activity.meList = menuvo
                    .getEffective_list();
            // Assigns the same list object to the application field, so both references point to
            // one list.
            AppApplication.cachedItems = activity.meList;
            activity.adapter = new MenuAdapter(
                    activity.meList,
                    activity.getApplicationContext());
            activity.adapter
                    .setSelectListener(new MenuCommentListener(
                            this));
            activity.menuListView
                    .setAdapter(activity.adapter);

        } else {
            activity.isMenuScussess = false;
            ToastUtil
                    .showToastWithImage(
                            activity.getApplicationContext(),
                            null,
                            "", Toast.LENGTH_SHORT);
        }
        // Cleared on both paths so that MeMainNetConnectedCallback, which only starts a task while
        // this field is null, can retry after a failure.
        activity.channelTask = null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressLayout
                .setVisibility(View.VISIBLE);
    }

    protected Object doInBackground(Void... params) {
        return loadMenuInBackground(params);
    }

    protected void onPostExecute(Object result) {
        onMenuLoaded((MenuVo) result);
    }
}
