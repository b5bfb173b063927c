/*
 * Handles the submit tap on the order-confirm screen. Without an address id it only shows a toast.
 * With one, a current user whose upload id equals "1" gets an OrderSubmitTask, kept in
 * activity.task and run on the shared pool. Any other user gets a dialog saying recipient ID card
 * images are needed, and its OK button leads to the upload screen instead.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.view.ToastUtil;

class OrderSubmitClickListener implements View.OnClickListener {
    final OrderDefineActivity activity;

    OrderSubmitClickListener(OrderDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.address_id == null) {
            ToastUtil.showToastWithImage(
                    activity
                            .getApplicationContext(),
                    null, "您还没填地址", Toast.LENGTH_SHORT);
        } else {
            if (AppApplication.getInstance()
                    .getCurrentUser().getUploadid()
                    .equals("1")) {
                activity.task = new OrderSubmitTask(
                        activity);
                activity.task.executeOnExecutor(AppApplication.threadPool, new Void[0]);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(
                        activity)
                        .create();
                // Outside taps do not cancel the dialog, so the OK button is the on-screen way
                // out.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The content view is replaced only after show, because AlertDialog installs its
                // own layout when first shown and would overwrite an earlier setContentView. The
                // message and button are then looked up in R.layout.dialog_up.
                dialog.getWindow().setContentView(
                        R.layout.dialog_up);
                TextView textView = (TextView) dialog
                        .getWindow()
                        .findViewById(
                                R.id.dialog_message);
                textView.setText("本应用所售商品均来自海外，根据海关对进境个人物品的清关要求，我们需要您提供收件人的身份证正反面");
                Button btn = (Button) dialog
                        .getWindow().findViewById(
                                R.id.dialog_btn_ok);
                btn.setOnClickListener(new AddressRequiredDialogListener(
                        this, dialog));
            }
        }
    }
}
