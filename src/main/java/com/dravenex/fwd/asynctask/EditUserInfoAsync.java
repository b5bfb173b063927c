/*
 * Sends the edited profile values (nickname, gender, birthday, area, signature, avatar) to
 * ShopApi.editUser on a background thread. The constructor stores them and builds a non-cancelable
 * dialog through createDialog. onPreExecute shows the dialog; handleResult dismisses it, then
 * notifies the ProfileSavedCallback or toasts the server message.
 */
package com.dravenex.fwd.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.api.ShopApi;
import com.dravenex.fwd.bean.Back;
import com.dravenex.fwd.callback.ProfileSavedCallback;
import com.dravenex.fwd.view.ProgressDialogFactory;
import com.dravenex.fwd.view.ToastUtil;

public class EditUserInfoAsync extends AsyncTask<Void, Void, Back> {

	private String nickname;
	private String gender;
	private String birthday;
	private String area;
	private String signature;
	private String avatar;
	private Context context;
	private Dialog dialog;
	private ProfileSavedCallback listener;

	public EditUserInfoAsync(Context context, String nickname, 
			String gender, String birthday, String area, 
			String signature, String avatar) {

		this.nickname = nickname;
		this.gender = gender;
		this.birthday = birthday;
		this.area = area;
		this.signature = signature;
		this.avatar = avatar;
		this.context = context;
		createDialog(context);
		
	}

	/**
	 * All six stored values are passed to editUser as the caller gave them, nulls included.
	 */
	protected Back requestUpdate(Void... params) {
		return ShopApi.editUser(nickname, gender, birthday, area, signature, avatar);
	}

	/**
	 * Calling it again only replaces the dialog field; the new dialog is non-cancelable as well.
	 */
	public void createDialog(Context context) {
		dialog = ProgressDialogFactory.create(context);
		dialog.setCancelable(false);
	}

	protected void handleResult(Back result) {
		if (dialog != null && context != null) {
			dialog.dismiss();
		}
		// Success calls onProfileSaved, so the caller can reload; other errno values show the server
		// message.
		if (result.errno.equals("0")) {
			listener.onProfileSaved();
		} else {
			ToastUtil.showToastWithImage(context, 
					null, result.msg,
					Toast.LENGTH_SHORT);
		}
		super.onPostExecute(result);
	}

	/**
	 * Must be set before a successful result arrives, since handleResult calls it unchecked.
	 */
	public void setListener(ProfileSavedCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Back doInBackground(Void... params) {
		return requestUpdate(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (dialog != null && context != null) {
			dialog.show();
		}
	}

	@Override
	protected void onPostExecute(Back result) {
		handleResult(result);
	}

}
