/*
 * Applies a completed profile edit locally. It copies the activity's gender and the four captured
 * field values into the application's current User, then shows a success toast. That User is
 * written with Java serialization, Base64-encoded and stored under the "UserInfoData" preference.
 * The edit screen then closes with the backward transition.
 */
package com.dravenex.fwd.activity;

import android.util.Base64;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.User;
import com.dravenex.fwd.callback.ProfileSavedCallback;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PreferencesUtils;
import com.dravenex.fwd.view.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class ProfileSaveCallback implements ProfileSavedCallback {
    final SaveProfileClickListener outer;
    private final String qq;
    private final String email;
    private final String username;
    private final String phone;

    /**
     * These are the same strings SaveProfileClickListener passed to EditUserInfoAsync, so the
     * stored User matches what was submitted rather than any later edits to the fields.
     */
    ProfileSaveCallback(SaveProfileClickListener outer, String qq, String email, String username, String phone) {
        this.outer = outer;
        this.qq = qq;
        this.email = email;
        this.username = username;
        this.phone = phone;
    }

    @Override
    public void onProfileSaved() {
        User user = AppApplication.getInstance()
                .getCurrentUser();
        user.setSex(outer.activity.gender);
        user.setQqnumber(qq);
        user.setEmailaddress(email);
        user.setUsername(username);
        user.setPhone(phone);
        ToastUtil.showToastWithImage(
                outer.activity.getApplicationContext(),
                null, "修改成功", Toast.LENGTH_SHORT);
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(user);
            oos.flush();
            // Base64 turns the binary serialized form into text a string preference can hold. If
            // User is not Serializable, writeObject throws and the catch below handles it.
            String userInfo = Base64.encodeToString(
                    baos.toByteArray(), Base64.DEFAULT);
            PreferencesUtils.putString(
                    outer.activity, "UserInfoData", userInfo);
        } catch (Exception e) {
            try {

                baos.close();
                oos.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // The screen closes whether or not the preference write succeeded, since any exception
        // there is caught above.
        outer.activity.finish();
        AnimationUtil.transitionBackward(outer.activity);
    }
}
