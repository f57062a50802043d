/*
 * Connects NutritionSearchActivity's search field and result list by id. The one-argument
 * constructor searches the activity's whole window. unbind nulls both fields once and throws if
 * called again.
 */
package com.velsavan.viridian_android.domain.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavan.viridian_android.R;

public class NutritionSearchActivity_ViewBinding implements Unbinder {
  private NutritionSearchActivity target;

  public NutritionSearchActivity_ViewBinding(NutritionSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required, so a missing or mistyped id throws IllegalStateException naming the
   * field.
   */
  public NutritionSearchActivity_ViewBinding(NutritionSearchActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.nutrition_search_edittext, "field 'searchEditText'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.nutrition_search_results_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NutritionSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.listView = null;
  }
}
