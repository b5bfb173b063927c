/*
 * Fetches one order's detail by the activity's out_trade_no in the background and hands it to the
 * activity. Both logistics controls are disabled before the load. They are re-enabled only when a
 * non-null detail arrives, at which point order_number is stored and initData fills the screen.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.OrderDetailBean;

class OrderDetailLoadTask extends AsyncTask<Void, Void, Object> {
    final OrderDetailActivity activity;

    OrderDetailLoadTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    protected OrderDetailBean loadOrderDetail(Void... params) {
        OrderDetailBean bean = new OrderDetailBean();
        // Whatever ShopApi returns, null included, is what showOrderDetail receives.
        bean = ShopApi.getOrderDetail(activity.out_trade_no);

        return bean;
    }

    protected void showOrderDetail(OrderDetailBean result) {
        super.onPostExecute(result);
        if (result != null) {
            activity.order_number = result.getOrder_number();
            activity.wuliu.setEnabled(true);
            activity.wuliuButton.setEnabled(true);
            activity.initData(result);
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return loadOrderDetail(params);
    }


    @Override
    protected void onPostExecute(Object result) {
        showOrderDetail((OrderDetailBean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.wuliu.setEnabled(false);
        activity.wuliuButton.setEnabled(false);
    }


}
