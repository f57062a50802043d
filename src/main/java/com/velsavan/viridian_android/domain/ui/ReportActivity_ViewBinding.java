/*
 * Wires ReportActivity's annotated fields to views found by id under a root view, and connects the
 * back arrow to onBackArrowTapped. The one-argument constructor uses the window's decor view, so
 * setContentView must already have run. Each lookup reports the field name when a view is missing
 * or has the wrong type. unbind reverses the wiring by nulling the fields and the click listener,
 * and it may run only once.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.velsavan.viridian_android.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View view7f080116;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.report_container, "field 'container'", RelativeLayout.class);
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.report_back_arrow_image, "field 'backArrow' and method 'onBackArrowTapped'");
    target.backArrow = Utils.castView(view, R.id.report_back_arrow_image, "field 'backArrow'", ImageView.class);
    view7f080116 = view;
    // The debouncing listener ignores rapid repeat taps before it forwards to onBackArrowTapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowTapped(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.report_title_text, "field 'titleText'", TextView.class);
    target.currentWeight = Utils.findRequiredViewAsType(source, R.id.report_current_weight_text, "field 'currentWeight'", TextView.class);
    target.percentageChangedText = Utils.findRequiredViewAsType(source, R.id.report_percentage_difference, "field 'percentageChangedText'", TextView.class);
    target.lastReportedDateText = Utils.findRequiredViewAsType(source, R.id.report_last_reported_weight_date_text, "field 'lastReportedDateText'", TextView.class);
    target.graphView = Utils.findRequiredViewAsType(source, R.id.report_graph, "field 'graphView'", LineChartView.class);
    target.topScaleText = Utils.findRequiredViewAsType(source, R.id.report_top_graph_scale, "field 'topScaleText'", TextView.class);
    // Fields declared as plain View use findRequiredView with no cast.
    target.topGraphScale = Utils.findRequiredView(source, R.id.report_top_graph_line, "field 'topGraphScale'");
    target.midScaleText = Utils.findRequiredViewAsType(source, R.id.report_middle_graph_scale, "field 'midScaleText'", TextView.class);
    target.midGraphScale = Utils.findRequiredView(source, R.id.report_middle_graph_line, "field 'midGraphScale'");
    target.botScaleText = Utils.findRequiredViewAsType(source, R.id.report_bottom_graph_scale, "field 'botScaleText'", TextView.class);
    target.botGraphScale = Utils.findRequiredView(source, R.id.report_bottom_graph_line, "field 'botGraphScale'");
    target.monthText = Utils.findRequiredViewAsType(source, R.id.report_month_text, "field 'monthText'", TextView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.report_no_data_text, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second call finds target already cleared and throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.backArrow = null;
    target.titleText = null;
    target.currentWeight = null;
    target.percentageChangedText = null;
    target.lastReportedDateText = null;
    target.graphView = null;
    target.topScaleText = null;
    target.topGraphScale = null;
    target.midScaleText = null;
    target.midGraphScale = null;
    target.botScaleText = null;
    target.botGraphScale = null;
    target.monthText = null;
    target.noDataText = null;

    // Removing the listener drops its reference to the activity.
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
