/*
 * Runs one registration request off the UI thread and then reacts to its result. onPreExecute
 * shows a progress dialog. doInBackground reads the phone number, password and code from the
 * RegistActivity views and sends them to the registration API. onPostExecute dismisses the dialog
 * and branches on the returned error number. On success it starts an automatic login with the same
 * phone and password, which it keeps in fields for that purpose.
 */
package com.dravenex.fwd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.LoginAsyncTask;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

import java.util.HashMap;

/**
 * Represents an asynchronous registration task.
 * 异步注册，（成功后调用LoginAyncTask）
 */
public class UserRegistTask extends AsyncTask<Void, Void, Back> {
    final RegistActivity activity;
    private Dialog dialog;
    String mobile, password;//用来传递给登录异步

    public UserRegistTask(RegistActivity activity, Activity dialogOwner) {
        super();
        this.activity = activity;
        // The dialog belongs to dialogOwner, which need not be the activity whose views are read.
        dialog = ProgressDialogFactory.create(dialogOwner);
    }

    protected Back registerUser(Void... params) {
        Back back = new Back();
        //若检测网络是通的
        if (ShopApi.isNetworkAvailable()) {
            password = activity.mPasswordView.getText().toString();
            mobile = RegistActivity.mMobileView.getText().toString();
            String verCode = activity.mCheckCode.getText().toString().trim();
            // If the request throws, the freshly created Back is returned unchanged.
            try {
                HashMap map = new HashMap();
                map.put("mobile", mobile);
                map.put("type", "1");
                map.put("pass", password);
                map.put("ver_code", verCode);
                back = ShopApi.checkRegistrationMap(map);//请求注册api
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The error number 9999 marks a local network failure and is handled by the last
            // branch of showResult.
            back.setErrno("9999");
            back.setMsg("请检查您的网络连接");
        }
        return back;
    }

    /**
     * 处理注册结果
     */
    protected void showResult(final Back back) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (back.getErrno().trim().equals("0")) {
            final LoginAsyncTask loginAsyncTask = LoginAsyncTask.obtain(mobile, password, activity);
            // A login task obtained while it is already running is not restarted and gets no
            // listener.
            if (loginAsyncTask.getStatus() != AsyncTask.Status.RUNNING) {
                //注册成功后自动登录
                loginAsyncTask.executeOnExecutor(AppApplication.threadPool, new Void[0]);
                loginAsyncTask.setListener(new  RegistResultCallback(this));
            }
        } else if (back.getErrno().trim().equals("1")) {//注册错误
            // Each failure branch re-enables the phone field so the user can edit it and retry; an
            // error number other than 0, 1, 2 or 9999 only dismisses the dialog.
            ToastUtil.showToastWithImage(activity.getApplicationContext(), null, back.getMsg(), Toast.LENGTH_SHORT);
            RegistActivity.mMobileView.setEnabled(true);
        } else if (back.getErrno().trim().equals("2")) {//账号已经存在
            ToastUtil.showToastWithImage(activity, null, "帐号已经存在", Toast.LENGTH_LONG);
            RegistActivity.mMobileView.setEnabled(true);
            RegistActivity.mMobileView.requestFocus();
        } else if (back.getErrno().trim().equals("9999")) {//网络连接错误
            ToastUtil.showToastWithImage(activity, null, "网络连接错误", Toast.LENGTH_LONG);
            RegistActivity.mMobileView.setEnabled(true);
        }

    }

    @Override
    protected Back doInBackground(Void... params) {
        return registerUser(params);
    }

    @Override
    protected void onPostExecute(Back back) {
        showResult( back);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialog != null) {
            dialog.show();
        }

    }
}
