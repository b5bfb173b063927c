/*
 * When the address list reports a change, obtains an AddressAsyncTask for the owning screen and
 * stores it in that screen's task field. Unless that task is already running, it runs on the
 * shared thread pool with an AddressResultCallback attached.
 */
package com.dravenex.fwd.activity;

import android.os.AsyncTask;

import com.dravenex.fwd.adapter.AddressListListener;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.asynctask.AddressAsyncTask;

import java.util.List;

/** Reloads the addresses when the address list changes. */
class AddressListCallback implements AddressListListener {
    final AddressListLoadCallback loadCallback;

    AddressListCallback(AddressListLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
    }

    @Override
    public void onListChanged(List list) {
      loadCallback.activity.task = AddressAsyncTask.obtain(loadCallback.activity);
      // A task that is already RUNNING is not started again and gets no new listener.
      if (loadCallback.activity.task.getStatus() != AsyncTask.Status.RUNNING) {
        loadCallback.activity.task.executeOnExecutor(AppApplication.threadPool);
        loadCallback.activity.task
            .setListener(new AddressResultCallback(this));
      }
    }
  }
