/*
 * Asks for confirmation before clearing the search history. It shows a two-button CustomDialog and
 * wires the left "否" button to cancel and the right "是" button to confirm.
 */
package com.dravenex.fwd.activity;

import android.view.View;

import com.dravenex.fwd.view.CustomDialog;

/** Clear search history button click listener. */
class ClearHistoryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      CustomDialog dialog = new CustomDialog(activity, "提示：",
          "确定要清除搜索历史吗？", "否", "是");
      dialog.showTwoButtons();
      dialog.getLeftButton().setOnClickListener(new ClearHistoryCancelListener(this, dialog));
      dialog.getRightButton().setOnClickListener(new ClearHistoryConfirmListener(this, dialog));
    }
  }
