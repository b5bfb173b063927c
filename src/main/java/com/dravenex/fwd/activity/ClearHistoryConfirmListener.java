/*
 * Confirm button of the clear-history dialog. It empties the static history list shared through
 * SearchActivity, shows a toast, refreshes the history list and closes the dialog.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.fragment.SearchHistroy;
import com.dravenex.fwd.view.CustomDialog;
import com.dravenex.fwd.view.ToastUtil;

/** Listener on OK button on click. */
  class ClearHistoryConfirmListener implements View.OnClickListener {
    final ClearHistoryClickListener listener;
    private final CustomDialog dialog;

    ClearHistoryConfirmListener(ClearHistoryClickListener listener, CustomDialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      SearchActivity.historyList.clear();
      ToastUtil.showToastWithImage(listener.activity, null,
          "搜索历史已清除", Toast.LENGTH_SHORT);
      // Notifies after the clear so the list view redraws from the changed data.
      SearchHistroy.getAdapter().notifyDataSetChanged();
      dialog.dismiss();
    }
  }
