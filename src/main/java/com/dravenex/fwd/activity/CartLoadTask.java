/*
 * Loads the cart in the background and fills the order-confirm screen's cost summary from it.
 * onPreExecute disables the confirm button and shows a progress dialog, and doInBackground fetches
 * the list through ShopApi. onPostExecute re-enables the button and closes the dialog; for a
 * usable result it sums freight and consumption tax over only the cart lines whose ids appear in
 * the activity's cartIDs.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.os.AsyncTask;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.CarList;
import com.dravenex.fwd.bean.Cart;
import com.dravenex.fwd.view.ProgressDialogFactory;

import java.text.DecimalFormat;
import java.util.List;

class CartLoadTask extends AsyncTask<Void, Void, Object> {
    final OrderDefineActivity activity;
    private Dialog dg;

    CartLoadTask(OrderDefineActivity activity) {
        this.activity = activity;
        // The dialog is built once per task, on the thread that creates the task, and is reused by
        // the show and dismiss steps.
        dg = ProgressDialogFactory.create(activity);
    }

    protected CarList loadCart(Void... params) {
        return ShopApi.getCartList();
    }

    protected void showCartTotals(CarList result) {
        activity.btnAllOk.setClickable(true);
        dg.dismiss();
        // A failed load (null, or no cart list) leaves the totals empty.
        if (result != null && result.getCart() != null) {
            double consumption_tax = 0;
            double cart_freight = 0;
            double cost = 0;
            List<Cart> c = result.getCart();
            activity.addDetail(c, activity.cartIDs);
            for (Cart ca : c) {
                // Each cart line is compared with every selected id, so a line counts once per
                // matching id, and an id absent from the cart adds nothing.
                for (String id : (List<String>) activity.cartIDs) {
                    if (ca.getCart_id().equals(id)) {
                        cart_freight += Double
                                .valueOf(Double
                                        .parseDouble(ca
                                                .getCart_freight()));
                        // A selected line without a tax adds nothing to the tax total.
                        if (ca.getConsumption_tax() != null)
                            consumption_tax += Double
                                    .parseDouble(ca
                                            .getConsumption_tax());
                    }
                }

            }
            DecimalFormat df = new DecimalFormat(
                    "0.00");
            activity.txtGuoJiYunFei.setText("￥" +
                    df.format(cart_freight));
            // The tax is not passed through the "0.00" format, so a total of 3.5 shows as "￥3.5"
            // while freight of 3.5 shows as "￥3.50".
            activity.txtXiaoFeiShui
                    .setText("￥"
                            + consumption_tax);
            activity.txtGuanShui.setText("已补贴");
            // The original price is the activity's price minus the summed freight. For example,
            // price "120.00" with freight 20.5 gives 99.5, which is appended as "￥99.50" to any
            // text the view already holds.
            cost = Double.parseDouble(activity.price)
                    - cart_freight;
            activity.txtYuanJia.append("￥" +
                    df.format(cost));
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return loadCart(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCartTotals((CarList) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.btnAllOk.setClickable(false);
        dg.show();
    }
}
