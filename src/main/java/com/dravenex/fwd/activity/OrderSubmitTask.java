/*
 * Submits the order assembled on the order-confirm screen. onPreExecute shows the activity's
 * dialog. doInBackground fills an AddOrderBean from the address id, cart ids, price, volume id and
 * trimmed remark text, then posts it through ShopApi.addOrder. onPostExecute dismisses the dialog;
 * when an order number comes back it opens XiaDanActivity with the returned price, title and
 * number, then finishes the confirm screen.
 */
package com.dravenex.fwd.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.AddOrderBean;
import com.dravenex.fwd.bean.OrderBacl;

class OrderSubmitTask extends AsyncTask<Void, Void, Object> {
    final OrderDefineActivity activity;

    OrderSubmitTask(final OrderDefineActivity activity) {
        this.activity = activity;
    }

    protected OrderBacl submitOrder(Void... params) {
        OrderBacl backl = null;
        AddOrderBean addOrderBean = new AddOrderBean();
        addOrderBean.setAddress_id(activity.address_id);
        addOrderBean.setCarts(activity.cartIDs);
        addOrderBean.setPrice(activity.price);
        addOrderBean.setVolume_id(activity.volume_id);
        String remarks = activity.editBeiZhu.getText().toString().trim();
        if (remarks != null)
            addOrderBean.setRemarks(remarks);
        backl = ShopApi.addOrder(addOrderBean);
        if (backl == null) {
            return null;
        }
        return backl;
    }

    protected void onOrderSubmitted(OrderBacl result) {
        super.onPostExecute(result);
        // The dialog is dismissed here, and shown in onPreExecute, only when both activity.dialog
        // and activity.activity are non-null.
        if (activity.dialog != null
                && activity.activity != null) {
            activity.dialog.dismiss();
        }

        if (result != null && result.getOrder_number() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAuto", true);
            // Double.valueOf throws if the returned price is null or not numeric; for example,
            // "58.00" gives total_fee 58.0.
            bundle.putDouble("total_fee", Double.valueOf(result.getPrice()));
            bundle.putString("title", result.getOrder_title());
            bundle.putString("out_trade_no",
                    result.getOrder_number());
            Intent intent = new Intent(activity, XiaDanActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return submitOrder(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onOrderSubmitted((OrderBacl) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.dialog != null
                && activity.activity != null) {
            activity.dialog.show();
        }
    }
}
