/*
 * Saves the picture the loader delivers. Once a non-null bitmap arrives, it closes the save dialog
 * and writes the bitmap as a full-quality JPEG into a folder on external storage. It then adds the
 * file to the system image store through MediaStore and posts a notification saying the save
 * succeeded. Failed, cancelled and started loads are ignored, so on failure the dialog stays open.
 */
package com.dravenex.fwd.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.R;
import com.dravenex.fwd.view.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SavePicLoadListener implements ImageLoadingListener {

    final SavePicConfirmListener parent;
    private final android.app.AlertDialog alertDialog;

    SavePicLoadListener(SavePicConfirmListener parent, android.app.AlertDialog alertDialog) {
        this.parent = parent;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the dialog open and saves nothing.
        if (loadedImage != null) {

            alertDialog.dismiss();
            // 保存文件
            File appDir = null;
            // Missing storage is detected only by a null directory; in that case a toast is shown
            // and nothing is written.
            if (Environment.getExternalStorageDirectory() == null) {
                ToastUtil.showToastWithImage(parent.parent.activity, null, "您当前的手机没有安装SD卡", Toast.LENGTH_SHORT);

            } else {
                appDir = new File(Environment.getExternalStorageDirectory(), "taoquaniu");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                // The name is the current time in milliseconds followed by .jpg, and it is also
                // used as the MediaStore title.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(appDir, fileName);
                // try-with-resources closes the stream on every path; a failed open or write
                // returns before the MediaStore step and the notification.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                try {

                    // Adds the saved file to the media store; a FileNotFoundException here is only
                    // logged, and the notification still posts.
                    MediaStore.Images.Media.insertImage(parent.parent.activity.getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // 发送notification
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(parent.parent.activity).setSmallIcon(
                        R.drawable.icon).setContentTitle("淘全球").setContentText("图片保存成功");
                mBuilder.setTicker("图片保存成功");
                mBuilder.setOngoing(false);
                NotificationManager mNotificationManager = (NotificationManager) parent.parent.activity
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 is used for every save, so a newer notification replaces the previous one.
                mNotificationManager.notify(0, mBuilder.getNotification());
            }
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

}
