/*
 * Shows a small save-picture dialog on click: an AlertDialog whose window gets the detail_save_pic
 * layout. Its save button is wired to SavePicConfirmListener and its cancel button to
 * DismissDialogListener.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dravenex.fwd.R;

class SavePicDialogClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    SavePicDialogClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final android.app.AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // show() must run before the window content is replaced, because showing an AlertDialog
        // installs its own default content, which would override the custom layout.
        alertDialog.show();
        // 点击空白取消弹窗
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.detail_save_pic);
        Button savePic_tv = (Button) alertDialog.findViewById(R.id.detail_save_pic_save);
        Button cancel_pic = (Button) alertDialog.findViewById(R.id.detail_save_pic_cancel);

        savePic_tv.setOnClickListener(new SavePicConfirmListener(SavePicDialogClickListener.this, alertDialog));
        cancel_pic.setOnClickListener(new DismissDialogListener(SavePicDialogClickListener.this, alertDialog));
    }

}
