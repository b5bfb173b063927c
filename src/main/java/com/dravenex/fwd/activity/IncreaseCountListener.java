/*
 * Raises the purchase-popup quantity by one while staying within a cap, which is the purchase
 * limit when one is set and the stock otherwise. On reaching the cap it shows a CustomDialog tip
 * and leaves the number unchanged. A blank quantity or a stock of 0 or less shows an error toast
 * instead. Each successful step also refreshes the total through count_count_price.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.ToastUtil;

class IncreaseCountListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    IncreaseCountListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Limit and stock must be non-null numeric strings, since trim and Integer.valueOf throw
        // otherwise.
        String xiangouText = activity.data.getLimit().trim();
        String stock = activity.data.getStock().trim();
        boolean xiangtu = false;

        // A limit of 0 or more counts as a cap; a negative limit means there is none, so stock
        // becomes the cap.
        if (Integer.valueOf(xiangouText).intValue() >= 0) {// >=0说明有限购
            xiangtu = true;
        }
        String countString = null;
        try {
            countString = activity.pop_number.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countString != null && countString.length() > 0) {
            int count = 0;
            if (stock != null)
                count = Integer.valueOf(stock).intValue();
            if (count > 0) {
                int num = Integer.valueOf(countString);
                // For example, with limit 3 and stock 10, 2 becomes 3, and then 3 triggers the
                // limit tip; with limit -1 the count keeps rising until it reaches 10.
                if (xiangtu) {// 有限购
                    if (num < Integer.valueOf(xiangouText).intValue()) {
                        num++;

                        activity.pop_number.setText(num + "");
                        activity.shopp_price_view.setText(activity.count_count_price(num));
                    } else {
                        new CustomDialog(activity).showTip("对不起，当前商品您只能限购" + xiangouText + "件");
                        return;
                    }
                } else {
                    if (num < Integer.valueOf(stock).intValue()) {
                        num++;

                        activity.pop_number.setText(num + "");
                        activity.shopp_price_view.setText(activity.count_count_price(num));
                    } else {
                        new CustomDialog(activity).showTip("对不起！您购买的数量不能超过库存");
                        return;
                    }
                }

            } else {
                ToastUtil.showToastWithImage(activity.getApplicationContext(), null, "对不起,商品库存出现异常！", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToastWithImage(activity.getApplicationContext(), null, "对不起,商品库存出现异常！", Toast.LENGTH_SHORT);
        }
    }

}
