/*
 * Loads a product list for the favourites screen in the background, passing the activity's
 * listitems list and id to the API. A progress bar is shown before the call and hidden afterwards.
 * On success the adapter is given that same list and attached to goods_list; otherwise the server
 * message is shown in a dialog.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.view.MessageDialog;

class GeeksFavoritesLoadTask extends AsyncTask<Void, Void, Object> {
    final GeeksFavoritesActivity activity;

    GeeksFavoritesLoadTask(GeeksFavoritesActivity geeksfavoritesactivity) {
        activity = geeksfavoritesactivity;
    }

    protected Back loadFavoritesInBackground(Void[] params) {
        return ShopApi.getSpecialProducts(activity.listitems,
                activity.id);
    }

    protected void onFavoritesLoaded(Back back) {
        super.onPostExecute(back);

        // Clears the activity's task reference once the result arrives.
        activity.asyn = null;
        activity.prb.setVisibility(View.GONE);
        if (!back.getErrno().equals("0")) {
            MessageDialog.show(activity.activity, back.getMsg());
        } else {
            activity.adapter.setData(GeeksFavoritesActivity.activity,
                    activity.listitems);
            activity.goods_list.setAdapter(activity.adapter);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.prb.setVisibility(View.VISIBLE);
    }

    protected Object doInBackground(Void... params) {
        return loadFavoritesInBackground(params);
    }

    protected void onPostExecute(Object result) {
        onFavoritesLoaded((Back) result);
    }
}
