package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

/**
 * Binds the course list of a VideosFragment; there is no activity constructor because a fragment
 * passes its own root view.
 */
public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a ListView, so a layout
    // mismatch fails at bind time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.videos_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    VideosFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's reference to its old list view, so that view can be collected.
    target.listView = null;
  }
}
