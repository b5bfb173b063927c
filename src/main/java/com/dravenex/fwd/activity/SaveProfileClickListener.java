/*
 * Validates and submits the profile edit form. The checked radio button sets the activity's
 * gender. The phone, QQ and email fields are then checked in that order, and the first failure
 * shows its own toast and stops. Only when all three pass does it run uploadPic, start
 * EditUserInfoAsync with the form values and picStr, and attach ProfileSaveCallback.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.EditUserInfoAsync;
import com.dravenex.fwd.utils.InfoCheckUtils;
import com.dravenex.fwd.utils.RegexValidateUtil;

class SaveProfileClickListener implements View.OnClickListener {
    final MineInfoEditActivity activity;

    SaveProfileClickListener(MineInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first radio child maps to "女" and the second to "男"; with neither checked, gender
        // keeps whatever value it already had.
        if (((RadioButton) activity.sex.getChildAt(0))
                .isChecked()) {
            activity.gender = "女";
        }
        if (((RadioButton) activity.sex.getChildAt(1))
                .isChecked()) {
            activity.gender = "男";
        }

        // Nickname and phone are trimmed, but the QQ and email values are checked and sent exactly
        // as typed, so surrounding spaces reach their validators.
        String username = activity.nick.getText().toString().trim();
        String phone = activity.phone.getText().toString().trim();
        if (!InfoCheckUtils.isMobileNumber(phone)) {
            Toast.makeText(activity.getApplicationContext(),
                    "请输入正确的手机号", Toast.LENGTH_SHORT)
                    .show();
        } else {
            String qq = activity.qq.getText().toString();
            if (!RegexValidateUtil.isQqNumber(qq)) {
                Toast.makeText(
                        activity.getApplicationContext(),
                        "请输入正确的QQ号", Toast.LENGTH_SHORT)
                        .show();
            } else {
                String email = activity.email.getText().toString();
                if (!RegexValidateUtil.isEmail(email)) {
                    Toast.makeText(
                            activity.getApplicationContext(),
                            "请输入正确的邮箱地址", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // picStr is read when the task is built below, after uploadPic has returned.
                    activity.uploadPic();
                    activity.async = new EditUserInfoAsync(activity,
                            activity.gender, qq, email, username, phone, activity.picStr);
                    activity.async.executeOnExecutor(AppApplication.threadPool, new Void[0]);
                    activity.async.setListener(new ProfileSaveCallback(
                            this, qq, email, username, phone));
                }
            }
        }
    }
}
