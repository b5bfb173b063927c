/*
 * Shows the shared cached channel list (AppApplication.cachedItems) as a grid under a fixed header
 * title, with the header's back button hidden, and passes taps on to an ItemChangeListener. The
 * grid adapter is built when the view is created and rebuilt each time the fragment is shown
 * again, so changes to the cached list made while it was hidden appear on return. A tap sends the
 * tapped item's index ID and its grid position to the listener given through setListener, which
 * has to be set before the first tap.
 */
package com.dravenex.fwd.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dravenex.fwd.R;
import com.dravenex.fwd.adapter.ChannelGridAdapter;
import com.dravenex.fwd.app.AppApplication;
import com.dravenex.fwd.bean.ChannelItem;
import com.dravenex.fwd.callback.ItemChangeListener;

/**
 * 商品分类
 */
public class ClassifyFragment extends Fragment {
    private View view;

    private GridView gridview;
    ItemChangeListener listener;
    private Button back;
    private TextView title;
    private ChannelGridAdapter adapter;
    /**
     * Must run after the layout is inflated into view, since every lookup goes through it.
     */
    private void findById() {
        gridview = (GridView) view.findViewById(R.id.classify_gridview);
        back = (Button) view.findViewById(R.id.detail_head_button);
        back.setVisibility(View.GONE);
        title = (TextView)view.findViewById(R.id.detail_head_text);
        title.setText("商品分类");
    }
    public ClassifyFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater
                .inflate(R.layout.classify_layout, container, false);
        findById();
        // When no channels are cached the grid gets no adapter and stays empty, but the click
        // listener below is still attached.
        if(AppApplication.cachedItems!=null) {
            adapter = new ChannelGridAdapter(getActivity(),AppApplication.cachedItems);
            gridview.setAdapter(adapter);
        }
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid position indexes cachedItems directly because the adapter was built
                // from that same list, so grid position 3 is list element 3.
                listener.onItemChange(((ChannelItem) AppApplication.cachedItems.get(position)).getIndexID(), position);
            }
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible; hiding it leaves the grid as it was.
        if (!hidden) {
            if(AppApplication.cachedItems!=null) {
                adapter = new ChannelGridAdapter(getActivity(),AppApplication.cachedItems);
                gridview.setAdapter(adapter);
            }
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    listener.onItemChange(((ChannelItem) AppApplication.cachedItems.get(position)).getIndexID(),position);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the host before taps can arrive; the click handlers read this field at tap time.
     */
    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }
}
