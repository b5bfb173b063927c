/*
 * Loads the user's favorites into MySaveActivity. A progress bar shows while
 * ShopApi.getFavoriteList runs in the background with the activity's listitems. The result step
 * clears activity.asyn, shows either the empty view or the refreshed adapter, and hides the
 * progress bar.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;

class SavedLoadTask extends AsyncTask<Void, Void, Object> {
    final MySaveActivity activity;

    SavedLoadTask(MySaveActivity activity) {
        this.activity = activity;
    }

    protected Back fetchSaved(Void... params) {
        Back back = new Back();
        back = ShopApi
                .getFavoriteList(activity.listitems);
        return back;
    }

    protected void showSaved(Back result) {
        activity.asyn = null;
        super.onPostExecute(result);
        // The outcome is judged by activity.listitems rather than by the returned Back; a null or
        // zero-size list shows save_empty and leaves the adapter as it was.
        if (activity.listitems == null || activity.listitems.size() == 0) {
            activity.save_empty.setVisibility(View.VISIBLE);
        } else {
            activity.adapter.setData(
                    activity, activity.listitems);
            activity.adapter.notifyDataSetChanged();
        }
        activity.prb.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Void... params) {
        return fetchSaved(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showSaved((Back) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.prb.setVisibility(View.VISIBLE);
    }
}
