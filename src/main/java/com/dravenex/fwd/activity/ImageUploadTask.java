/*
 * Uploads the front and back images held by the upload screen, together with its key, and reports
 * the outcome. doInBackground turns the outcome into a code: 0 means the front is missing, 1 the
 * back is missing, 2 the upload succeeded and 3 it failed. onPreExecute shows the screen's dialog.
 * onPostExecute dismisses it, shows the matching toast and, on code 2, sets the current user's
 * uploadid to "1".
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;

import java.util.HashMap;

/** Asynchronous to upload image. */
  class ImageUploadTask extends AsyncTask<String, String, Integer> {
    final ShangChuanActivity activity;

    ImageUploadTask(ShangChuanActivity activity) {
      this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
      // The map is filled before the null checks. It is sent only when both images are present.
      HashMap<String, String> param = new HashMap<String, String>();
      param.put("key", activity.key);
      param.put("image_zheng", activity.imgStringZ);
      param.put("image_fan", activity.imgStringF);
      // The front is checked first, so with both images missing the result is 0 and only the front
      // prompt appears.
      if (activity.imgStringZ == null) {
        return 0;
      } else if (activity.imgStringF == null) {
        return 1;
      } else {
        // params[0] is passed to uploadForm as its first argument, so execute must be given at
        // least one string.
        if (activity.uploadForm(params[0], param, "utf-8")) {
          return 2;
        } else {
          return 3;
        }
      }
    }

    protected void onPostExecute(Integer result) {
      switch (result) {
      case 0:
        if (activity != null) {
          activity.dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), "请上传正面", Toast.LENGTH_SHORT)
            .show();
        break;
      case 1:
        if (activity != null) {
          activity.dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), "请上传反面", Toast.LENGTH_SHORT)
            .show();
        break;
      case 2:
        if (activity != null) {
          activity.dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT)
            .show();
        // Runs only on code 2, so a failed or incomplete upload leaves uploadid as it was.
        AppApplication.getInstance().getCurrentUser().setUploadid("1");
        break;
      case 3:
        if (activity != null) {
          activity.dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), "上传失败，请检查网络", Toast.LENGTH_SHORT)
            .show();
        break;
      default:
        break;
      }
    };

    protected void onPreExecute() {
      super.onPreExecute();
      if (activity != null) {
        activity.dialog.show();
      }
    };
  }
