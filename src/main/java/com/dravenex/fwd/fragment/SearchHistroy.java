/*
 * Shows past search queries in a grid and reopens the results screen for a tapped query.
 * onCreateView builds the adapter over SearchActivity.historyList and keeps it in a static field,
 * so SearchFragment can refresh the grid after adding a query.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.activity.SearchActivity;
import com.dravenex.fwd.activity.SearchResultActivity;
import com.dravenex.fwd.adapter.SearchHistoryAdapter;
import com.dravenex.fwd.utils.AnimationUtil;

public class SearchHistroy extends Fragment {
    private GridView gridView;
    private View view;
    /**
     * Static so SearchFragment can reach it. It is replaced each time this fragment's view is
     * created.
     */
    private static SearchHistoryAdapter adapter;

    private void findById(){
        gridView= (GridView) view.findViewById(R.id.search_history);
    }

    public static SearchHistoryAdapter getAdapter() {
        return adapter;
    }

    private void initData() {
        adapter=new SearchHistoryAdapter(getActivity(),SearchActivity.historyList);
        gridView.setAdapter(adapter);
        gridView.setSelector(R.drawable.list_bg_selector);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the query from the tapped cell's text, which requires the adapter's item
                // views to be TextViews.
                String tag=((TextView) view).getText().toString();
                Intent intent=new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("tag", tag);
                getActivity().startActivity(intent);
                AnimationUtil.transitionForward(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_search_history,container,false);
        findById();
        initData();
        return view;
    }
}
