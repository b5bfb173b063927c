/*
 * Lists search keywords in search_history_item rows, one TextView per row. A new row gets a
 * SearchHistoryViewHolder stored as its tag and a recycled row gets that holder back, so only the
 * text changes per position.
 */
package com.dravenex.fwd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravenex.fwd.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
   private Context context;
   private List keywords;

   public SearchHistoryAdapter(Context paramContext, List paramList) {
      this.context = paramContext;
      this.keywords = paramList;
   }

   public int getCount() {
      int i;
      // A null list gives zero rows, so a ListView will not ask getItem or getView for any
      // position.
      if (this.keywords == null) {
         i = 0;
      }
      else {
         i = this.keywords.size();
      }
      return i;
   }

   public Object getItem(int paramInt) {
      return this.keywords.get(paramInt);
   }

   public long getItemId(int paramInt) {
      return paramInt;
   }

   public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
      View view;
      SearchHistoryViewHolder localSearchHistoryViewHolder;
      if (paramView == null) {
         localSearchHistoryViewHolder = new SearchHistoryViewHolder(this);
         view = LayoutInflater.from(this.context).inflate(R.layout.search_history_item, paramViewGroup, false);
         localSearchHistoryViewHolder.tagText = ((TextView) view.findViewById(R.id.search_history_tag));
         view.setTag(localSearchHistoryViewHolder);
      }
      else {
         localSearchHistoryViewHolder = (SearchHistoryViewHolder) paramView.getTag();
         view = paramView;
      }
      // Each entry is cast to CharSequence, so the list must hold strings or other CharSequence
      // values; anything else throws ClassCastException.
      localSearchHistoryViewHolder.tagText.setText((CharSequence) this.keywords.get(paramInt));
      return view;
   }
}
