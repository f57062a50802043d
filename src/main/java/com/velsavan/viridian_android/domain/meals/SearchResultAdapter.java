/*
 * Shows each hit of one search result as a single line of text holding its item name. Rows are
 * recycled: a row is inflated from the platform's simple list item layout only when no old view is
 * passed in, and its ViewHolder travels in the view's tag.
 */
package com.velsavan.viridian_android.domain.meals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.vendors.nutritionix.models.SearchHit;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;

public class SearchResultAdapter extends BaseAdapter {

  private final Context context;
  private final SearchResult result;

  public SearchResultAdapter(Context context, SearchResult result) {
    this.context = context;
    this.result = result;
  }

  @Override
  public int getCount() {
    return result.hits.size();
  }

  @Override
  public Object getItem(int position) {
    return result.hits.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView != null) {
      // A reused view always carries a holder, because every row created in the branch below gets
      // one as its tag.
      holder = (ViewHolder) convertView.getTag();
    } else {
      // The context must be an Activity, since its layout inflater is reached by a cast.
      convertView = ((Activity) context).getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    SearchHit hit = (SearchHit) getItem(position);
    holder.text1.setText(hit.fields.itemName);

    return convertView;
  }

  public static class ViewHolder {
    @BindView(android.R.id.text1) TextView text1;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
