/*
 * Lowers the quantity in the purchase popup by one, never below 1, and refreshes the shown total
 * through count_count_price.
 */
package com.dravenex.fwd.activity;

import android.view.View;

class DecreaseCountListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    DecreaseCountListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String stock = activity.data.getStock();

        String countString = null;
        try {
            countString = activity.pop_number.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countString != null && countString.length() > 0) {
            // stock must parse as an integer; when stock is 0 or less, the click changes nothing.
            int count = Integer.valueOf(stock).intValue();
            if (count > 0) {
                int num = Integer.valueOf(countString);
                // For example, 3 becomes 2, while 1 stays 1 but is still rewritten along with the
                // price.
                if (num > 1) {
                    num--;
                }

                activity.pop_number.setText(num + "");
                activity.shopp_price_view.setText(activity.count_count_price(num));
            }
        }
    }

}
