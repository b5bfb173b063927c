/*
 * Runs the two network steps of password recovery off the UI thread, choosing the step from the
 * activity's state field. State 1 asks for a verification code to be sent to the mobile number.
 * State 2 submits the mobile, new password and code. A progress dialog is shown before the request
 * and dismissed when the result arrives. Back on the UI thread, the result either drives
 * FindPassActivity's static code widgets and countdown handler, or closes the screen after a
 * successful reset.
 */
package com.dravenex.fwd.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.base.BaseAsyncTask;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

class FindPassTask extends BaseAsyncTask {
    final FindPassActivity activity;

    public FindPassTask(FindPassActivity findpassactivity) {
        super();
        activity = findpassactivity;
        progressDialog = ProgressDialogFactory.create(activity);
    }

    /**
     * Assigned in the constructor, so it already exists when onPreExecute shows it.
     */
    private Dialog progressDialog;

    @Override
    protected Back requestBack(Void... params) {
        Back back = null;
        // State is read again in deliverResult, so it must not change while the request runs, or
        // the result is handled by the wrong branch. Any other state returns null.
        switch (activity.state) {
            case 1:// 获取验证码
                back = ShopApi.sendVerifyCode(activity.mobile,
                        "");
                break;
            case 2:// 重置密码
                back = ShopApi.checkRegistration(activity.mobile,
                        activity.password, "", activity.code);
                break;
        }
        return back;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null && activity != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void deliverResult(Back back) {
        if (progressDialog != null && activity != null) {
            progressDialog.dismiss();
        }
        super.deliverResult(back);
        switch (activity.state) {
            case 1:// 获取验证码
                if (back.getErrno().equals("0")) {
                    ToastUtil.showToastWithImage(activity, null,
                            "验证码已经成功发送", Toast.LENGTH_SHORT);
                    // Locks the get-code button and the mobile field, reveals the code hint and
                    // starts the countdown with message 1. The single sign flag drives both
                    // widgets.
                    FindPassActivity.sign = false;
                    FindPassActivity.fp_btn_getCode
                            .setEnabled(FindPassActivity.sign);
                    FindPassActivity.fp_code_mobile
                            .setEnabled(FindPassActivity.sign);
                    FindPassActivity.fp_code_text
                            .setVisibility(View.VISIBLE);
                    FindPassActivity.countdownHandler.sendEmptyMessage(1);
                } else {
                    ToastUtil
                            .showToastWithImage(activity, null,
                                    back.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            case 2:// 重置密码
                if (back.getErrno().equals("0")) {
                    ToastUtil
                            .showToastWithImage(activity, null,
                                    back.getMsg(), Toast.LENGTH_SHORT);
                    activity.finish();
                    AnimationUtil.transitionBackward(activity);
                } else {
                    ToastUtil
                            .showToastWithImage(activity, null,
                                    back.getMsg(), Toast.LENGTH_SHORT);
                    // On a failed reset, both the password and code fields are cleared and focus
                    // returns to the password field.
                    activity.fp_code_password.setText("");
                    activity.fp_code.setText("");
                    activity.fp_code_password.requestFocus();
                }
                break;
        }
    }
}
