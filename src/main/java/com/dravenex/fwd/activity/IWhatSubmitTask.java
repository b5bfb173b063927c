/*
 * Uploads a wish on a background thread, using the url, title and content read from IWhatActivity.
 * onPreExecute creates the activity's loadDialog and shows it. onResult dismisses that same
 * dialog, then shows the activity's dialog when the API returns true, or a toast otherwise.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.view.ProgressDialogFactory;

class IWhatSubmitTask extends AsyncTask<Void, Void, Object> {
    final IWhatActivity activity;

    IWhatSubmitTask(IWhatActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean submitInBackground(Void[] params) {

        return ShopApi.addWish(activity.url,
                activity.title, activity.content);

    }

    protected void onResult(Boolean result) {
        if (activity != null) {
            activity.loadDialog.dismiss();
        }
        if (result) {
            activity.showDialog();
        } else {
            Toast.makeText(activity.activity, "", Toast.LENGTH_SHORT)
                    .show();
        }
        super.onPostExecute(result);

    }

    protected void onPreExecute() {
        super.onPreExecute();
        // A new dialog is stored on the activity on each run, so onResult, which runs later, can
        // dismiss it.
        activity.loadDialog = ProgressDialogFactory
                .create(activity.activity);
        if (activity != null) {
            activity.loadDialog.show();
        }


    }

    protected Object doInBackground(Void... params) {
        return submitInBackground(params);
    }

    protected void onPostExecute(Object result) {
        onResult((Boolean) result);
    }
}
