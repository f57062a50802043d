/*
 * Attaches the image, portion image, text and count views of a meal or drink row to
 * TimelineAdapter.MealEntryRowHolder, and later releases them. Each lookup is by id within the
 * given row view and includes a type check. unbind nulls the holder's fields and its own
 * reference, so only the first call succeeds.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public final class TimelineAdapter$MealEntryRowHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.MealEntryRowHolder target;

  public TimelineAdapter$MealEntryRowHolder_ViewBinding(TimelineAdapter.MealEntryRowHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.timeline_meal_image, "field 'image'", ImageView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.timeline_meal_item_image, "field 'itemImage'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.timeline_meal_item_text, "field 'text'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.timeline_meal_item_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    TimelineAdapter.MealEntryRowHolder target = this.target;
    // Guards against unbinding twice, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.itemImage = null;
    target.text = null;
    target.count = null;
  }
}
