/*
 * Hosts the search box and turns a submitted query into a search-results screen. The view is bound
 * in onCreateView, and the editor-action handler is attached in onResume. On a search action the
 * handler records the query in the shared SearchActivity.historyList and refreshes the adapter
 * that SearchHistroy exposes. It then opens SearchResultActivity with the query under the "tag"
 * extra.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.SearchActivity;
import com.dravenex.fwd.activity.SearchResultActivity;
import com.dravenex.fwd.utils.AnimationUtil;
import com.umeng.analytics.MobclickAgent;

public class SearchFragment extends Fragment{
    EditText searchText;
    private View view;

    private void findById(){
        searchText= (EditText) view.findViewById(R.id.search_tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_search,container,false);
        findById();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached again on every resume. setOnEditorActionListener replaces the earlier listener
        // rather than adding one.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                MobclickAgent.onEvent(getActivity(),"search_goods");
                // Checked before the action type, so any editor action on empty text shows the
                // "Search content cannot be empty" error. Returning false lets the default
                // handling run.
                if(TextUtils.isEmpty(v.getText())){
                    searchText.setError("查询内容不能为空");
                    return false;
                }
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    String tag=searchText.getText().toString();
                    // The box is cleared only after the query has been read into tag.
                    searchText.setText("");
                    Intent intent=new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("tag", tag);
                    // Add the query to the history unless it is already there
                    if(SearchActivity.historyList.size()==0){
                        SearchActivity.historyList.add(tag);
                    }else {
                        // A query is appended only when the last index is reached without a match.
                        // With history [a, b] and tag c, i=1 is the last index, so c is added.
                        // With tag a, the loop breaks at i=0. After an append the size grows, and
                        // the next pass matches the new entry and breaks.
                        for (int i = 0; i < SearchActivity.historyList.size(); i++) {
                            if(SearchActivity.historyList.get(i).equals(tag)){
                                break;
                            }
                            if(i==SearchActivity.historyList.size()-1){
                                SearchActivity.historyList.add(tag);
                            }
                        }
                    }
                    // Relies on SearchHistroy having created its view first, because getAdapter
                    // returns the static adapter assigned there.
                    SearchHistroy.getAdapter().notifyDataSetChanged();
                    getActivity().startActivity(intent);
                    AnimationUtil.transitionForward(getActivity());
                    return true;
                }
                // Non-search actions with text are consumed without starting a search.
                return true;
            }
        });
    }
}
