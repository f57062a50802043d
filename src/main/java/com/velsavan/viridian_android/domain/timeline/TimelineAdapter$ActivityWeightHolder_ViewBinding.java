/*
 * Connects the four views of an activity or weight timeline row to the fields of
 * TimelineAdapter.ActivityWeightHolder, and detaches them again. The constructor looks up each
 * view by id inside the row, checks its type and stores it on the holder. unbind clears those
 * fields and the saved holder, and it can succeed only once.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public final class TimelineAdapter$ActivityWeightHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ActivityWeightHolder target;

  public TimelineAdapter$ActivityWeightHolder_ViewBinding(
      TimelineAdapter.ActivityWeightHolder target, View source) {
    this.target = target;

    target.intencity = Utils.findRequiredViewAsType(source, R.id.timeline_activity_weight_image_right, "field 'intencity'", ImageView.class);
    target.activityType = Utils.findRequiredViewAsType(source, R.id.timeline_activity_weight_image_left, "field 'activityType'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.timeline_activity_weight_title_text, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.timeline_activity_weight_description_text, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineAdapter.ActivityWeightHolder target = this.target;
    // A second unbind finds the holder already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intencity = null;
    target.activityType = null;
    target.title = null;
    target.desc = null;
  }
}
