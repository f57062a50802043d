/*
 * Wires up the summary row at the top of the timeline. It fills the nine view fields of
 * TimelineAdapter.ReportsRowViewHolder, routes taps on the four weight views to
 * onReportWeightTapped, and routes taps on the four activity views to onReportActivityTapped. Each
 * clickable view is kept in its own field so that unbind can strip its listener after nulling the
 * holder's fields. The constructor must run before any tap can arrive, and unbind can succeed only
 * once.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public final class TimelineAdapter$ReportsRowViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ReportsRowViewHolder target;

  /**
   * There is one field per clickable view, eight in all; centerLine gets no listener and so has no
   * field here.
   */
  private View view7f08017b;

  private View view7f08017c;

  private View view7f08017d;

  private View view7f08017e;

  private View view7f080180;

  private View view7f080181;

  private View view7f080182;

  private View view7f080183;

  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every tap.
   */
  public TimelineAdapter$ReportsRowViewHolder_ViewBinding(
      final TimelineAdapter.ReportsRowViewHolder target, View source) {
    this.target = target;

    // A shared scratch reference: each view is looked up into it, cast and stored on the holder,
    // remembered in a field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.timeline_reports_activity_container, "field 'activityContainer' and method 'onReportActivityTapped'");
    target.activityContainer = Utils.castView(view, R.id.timeline_reports_activity_container, "field 'activityContainer'", RelativeLayout.class);
    view7f08017b = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not start the report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportActivityTapped(v);
      }
    });
    // The image, label and title of the activity card use the same handler as its container, so a
    // tap anywhere on the card opens the activity report.
    view = Utils.findRequiredView(source, R.id.timeline_reports_activity_image, "field 'activityImage' and method 'onReportActivityTapped'");
    target.activityImage = Utils.castView(view, R.id.timeline_reports_activity_image, "field 'activityImage'", ImageView.class);
    view7f08017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportActivityTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_reports_activity_label, "field 'activityText' and method 'onReportActivityTapped'");
    target.activityText = Utils.castView(view, R.id.timeline_reports_activity_label, "field 'activityText'", TextView.class);
    view7f08017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportActivityTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_reports_activity_title, "field 'activityTitleText' and method 'onReportActivityTapped'");
    target.activityTitleText = Utils.castView(view, R.id.timeline_reports_activity_title, "field 'activityTitleText'", TextView.class);
    view7f08017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportActivityTapped(v);
      }
    });
    // The center line is only bound and gets no click handler.
    target.centerLine = Utils.findRequiredView(source, R.id.timeline_reports_center_line, "field 'centerLine'");
    // The four weight views mirror the activity ones, and each of them leads to
    // onReportWeightTapped.
    view = Utils.findRequiredView(source, R.id.timeline_reports_weight_container, "field 'weightContainer' and method 'onReportWeightTapped'");
    target.weightContainer = Utils.castView(view, R.id.timeline_reports_weight_container, "field 'weightContainer'", RelativeLayout.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportWeightTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_reports_weight_image, "field 'weightImage' and method 'onReportWeightTapped'");
    target.weightImage = Utils.castView(view, R.id.timeline_reports_weight_image, "field 'weightImage'", ImageView.class);
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportWeightTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_reports_weight_label, "field 'weightText' and method 'onReportWeightTapped'");
    target.weightText = Utils.castView(view, R.id.timeline_reports_weight_label, "field 'weightText'", TextView.class);
    view7f080182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportWeightTapped(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeline_reports_weight_title, "field 'weightTitleText' and method 'onReportWeightTapped'");
    target.weightTitleText = Utils.castView(view, R.id.timeline_reports_weight_title, "field 'weightTitleText'", TextView.class);
    view7f080183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportWeightTapped(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimelineAdapter.ReportsRowViewHolder target = this.target;
    // Unbinding twice throws, since the holder reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityContainer = null;
    target.activityImage = null;
    target.activityText = null;
    target.activityTitleText = null;
    target.centerLine = null;
    target.weightContainer = null;
    target.weightImage = null;
    target.weightText = null;
    target.weightTitleText = null;

    // Listeners are removed as well as references dropped, so the row views stop holding the
    // anonymous listeners and, through them, the holder.
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
    view7f08017c.setOnClickListener(null);
    view7f08017c = null;
    view7f08017d.setOnClickListener(null);
    view7f08017d = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
    view7f080182.setOnClickListener(null);
    view7f080182 = null;
    view7f080183.setOnClickListener(null);
    view7f080183 = null;
  }
}
