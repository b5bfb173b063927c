/*
 * Hosts the category search screen: onCreate places a search fragment and a history fragment into
 * their layouts, then rebuilds the public static history list from one preference string. The
 * history is stored as entries joined by "#" under the key "search_history". onDestroy writes the
 * list back in that form and then clears the static reference, so the list exists only while this
 * screen is alive.
 */
package com.dravenex.fwd.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.base.BaseActivity;
import com.dravenex.fwd.fragment.SearchFragment;
import com.dravenex.fwd.fragment.SearchHistroy;
import com.dravenex.fwd.utils.AnimationUtil;
import com.dravenex.fwd.utils.PreferencesUtils;

import java.util.LinkedList;

public class SearchActivity extends BaseActivity {
    private Button detail_head_button;
    private TextView detail_head_text;
    private Button detail_head_edit;//历史清空
    private FragmentManager manager;
    private SearchFragment searchFragment;
    private SearchHistroy searchHistroy;
    /**
     * Raw list reachable without an instance; it is filled in onCreate and set to null in
     * onDestroy, so it is null whenever no instance is alive.
     */
    public static LinkedList historyList;

    public void initView() {
        detail_head_button = (Button) this.findViewById(R.id.detail_head_button);
        detail_head_text = (TextView) this.findViewById(R.id.detail_head_text);
        detail_head_edit = (Button) this.findViewById(R.id.detail_head_edit);
        detail_head_edit.setText("清除");//清空历史
        detail_head_edit.setVisibility(View.VISIBLE);//显示打开编辑
        detail_head_button.setOnClickListener(new SearchBackListener(this));
        detail_head_text.setText("分类搜索");
        detail_head_edit.setOnClickListener(new ClearHistoryClickListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AnimationUtil.transitionBackward(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search);
        AppApplication.addActivity(this);
        ProductDetailActivity.searchActivities.add(this);
        //添加搜索与历史记录fragment
        manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        searchFragment = new SearchFragment();
        searchHistroy = new SearchHistroy();
        transaction.add(R.id.search_fragment_layout,
                searchFragment);
        transaction.add(R.id.search_fragment_history,
                searchHistroy);
        transaction.commit();
        historyList = new LinkedList();

        String history = PreferencesUtils.getStringWithDefault(getApplicationContext(), "search_history", null);
        if (history != null) {
            // Empty pieces are skipped, so a saved empty string yields no history and "a##b"
            // yields [a, b].
            String[] entries = history.split("#");
            for (String entry : entries) {
                if (!entry.isEmpty())
                    historyList.add(entry);
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Joins entries with "#" and no trailing separator, so [shoes, bags] becomes "shoes#bags"
        // and an empty list is saved as "".
        String history = "";
        for (int i = 0; i < historyList.size(); i++) {
            history += historyList.get(i);
            if (i != historyList.size() - 1) {
                history += "#";
            }
        }
        PreferencesUtils.putString(getApplicationContext(), "search_history", history);//保存历史纪录
        historyList = null;
    }
}
