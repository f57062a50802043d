/*
 * Binds the four view fields of WeightInputActivity from a root view and wires the submit view and
 * the back image to onSubmitWeightTapped and onbackArrowTapped through debouncing listeners.
 * Neither clickable view has a field in the activity; both are kept here only so that unbind can
 * detach their listeners. unbind clears everything and throws if it is called a second time.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

import org.lucasr.twowayview.TwoWayView;

public class WeightInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind sets this to null to detect a repeat call.
   */
  private WeightInputActivity target;

  private View view2131231200;

  private View view2131231196;

  public WeightInputActivity_ViewBinding(WeightInputActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WeightInputActivity_ViewBinding(final WeightInputActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // error.
    target.container = Utils.findRequiredViewAsType(source, R.id.weight_upload_container, "field 'container'", RelativeLayout.class);
    target.rulerContainer = Utils.findRequiredViewAsType(source, R.id.weight_upload_ruler_container, "field 'rulerContainer'", RelativeLayout.class);
    target.weightRuler = Utils.findRequiredViewAsType(source, R.id.weight_upload_weight_ruler, "field 'weightRuler'", TwoWayView.class);
    // Bound as a plain View, so no type check is done.
    target.weightMagnifiedView = Utils.findRequiredView(source, R.id.weight_upload_weight_magnified_view, "field 'weightMagnifiedView'");
    view = Utils.findRequiredView(source, R.id.weight_upload_submit_weight, "method 'onSubmitWeightTapped'");
    view2131231200 = view;
    // Debouncing ignores a second tap that comes before the main thread has handled the first, so
    // a quick double tap does not send two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitWeightTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_upload_back_image, "method 'onbackArrowTapped'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbackArrowTapped(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightInputActivity target = this.target;
    // A second unbind throws here instead of failing later on views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.rulerContainer = null;
    target.weightRuler = null;
    target.weightMagnifiedView = null;

    // Removing the listeners drops their references to target, since each anonymous listener
    // captures it.
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
  }
}
