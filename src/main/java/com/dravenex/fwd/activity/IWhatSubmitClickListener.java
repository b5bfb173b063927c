/*
 * Validates the wish form before upload. The title must be non-empty and the link must pass
 * RegexValidateUtil.isUrl; each failure shows a toast. Only when both checks pass is a fresh
 * IWhatSubmitTask started on the shared thread pool.
 */
package com.dravenex.fwd.activity;

import android.view.View;
import android.widget.Toast;

import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.api.StringUtils;
import com.dravenex.fwd.utils.RegexValidateUtil;

class IWhatSubmitClickListener
        implements android.view.View.OnClickListener {
    final IWhatActivity activity;

    IWhatSubmitClickListener(IWhatActivity iwhatactivity) {
        super();
        activity = iwhatactivity;
    }

    public void onClick(View v) {
        activity.title = activity.edi_title.getText().toString().trim();
        if (StringUtils.isEmpty(activity.title)) {
            Toast.makeText(activity.activity, "", Toast.LENGTH_SHORT).show();
        } else {
            // The values are copied onto the activity's fields here because the submit task reads
            // them from there in the background. The content is not checked.
            activity.url = activity.edi_url.getText().toString().trim();
            activity.content = activity.edi_content.getText().toString().trim();

            if (!RegexValidateUtil.isUrl(activity.url)) {
                Toast.makeText(activity.activity, "请输入正确的链接", Toast.LENGTH_SHORT).show();
            } else {
                activity.uploadTask = new IWhatSubmitTask(activity);
                activity.uploadTask
                        .executeOnExecutor(
                                AppApplication.threadPool,
                                new Void[0]);
            }
        }
    }
}
