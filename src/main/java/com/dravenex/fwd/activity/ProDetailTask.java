/*
 * Loads one product's details off the UI thread for a ProductDetailActivity. doInBackground writes
 * the server response straight into the activity's prodetail field. onPreExecute shows a progress
 * dialog and disables addSc and addSc2. handleResult, reached from onPostExecute, clears the
 * activity's pAsynTask and dismisses the dialog, then either calls initData and re-enables both
 * buttons when errno is "0" or toasts the server message.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

/**
 * 商品详情的获取
 **/
public class ProDetailTask extends AsyncTask<String, Void, Boolean> {

    final ProductDetailActivity activity;
    private Dialog dialog;

    public ProDetailTask(ProductDetailActivity activity) {
        this.activity = activity;
        dialog = ProgressDialogFactory.create(activity);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Runs on a worker thread with params[0] as the product id; handleResult never reads the
        // Boolean returned here.
        activity.prodetail = ShopApi
                .getProductDetail(activity.getApplicationContext(),
                        params[0]);
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null && activity != null) {
            dialog.show();
        }
        activity.addSc.setEnabled(false);
        activity.addSc2.setEnabled(false);
    }

    protected void handleResult(Boolean result) {
        activity.pAsynTask = null;
        if (dialog != null && activity != null) {
            dialog.dismiss();
        }
        // A null response leaves both buttons disabled and shows no message.
        if (activity.prodetail != null) {
            if (activity.prodetail.getErrno().equals("0")) {
                activity.initData();
                activity.addSc.setEnabled(true);
                activity.addSc2.setEnabled(true);
            } else {
                ToastUtil.showToast(
                        activity.getApplicationContext(), null,
                        activity.prodetail.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

}
