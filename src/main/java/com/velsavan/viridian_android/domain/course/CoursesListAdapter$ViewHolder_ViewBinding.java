/*
 * Fills a course row holder's two text views from its row view and clears them again; each binding
 * can be unbound only once.
 */
package com.velsavan.viridian_android.domain.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

/**
 * Binds the course row's title and description and clears them on unbind.
 */
public class CoursesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursesListAdapter.ViewHolder target;

  public CoursesListAdapter$ViewHolder_ViewBinding(CoursesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks the id or the view found
    // is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.course_row_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.course_row_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
