/*
 * Signs in, opens the nutrition search and checks that two letters never build a result list while
 * a third one does. It then checks that tapping hits raises a running count shown in a toast. Hits
 * are read through the list's adapter, one row view per position.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velsavan.viridian_android.domain.ui.NutritionSearchActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Job 11: nutrition search. */
public class NutritionSearchTest extends AppTest {

    @Test
    public void searchesFromThreeLettersAndCountsTappedHits() {
        signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        NutritionSearchActivity search = Robolectric.buildActivity(NutritionSearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.nutrition_search_edittext);
        ListView results = search.findViewById(R.id.nutrition_search_results_list_view);

        // Two letters search nothing, even well past the typing pause.
        field.setText("ap");
        // A deadline 1.5 seconds of wall time ahead makes waitFor keep the looper turning past any
        // pending search, so a null adapter afterwards means no search ran.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(results.getAdapter());

        // The third letter makes the first query long enough, so an adapter appears.
        field.append("p");
        waitFor(() -> results.getAdapter() != null);
        ListAdapter hits = results.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < hits.getCount(); i++) {
            names.add(((TextView) hits.getView(i, null, results)).getText().toString());
        }
        // A whole-list comparison, so the order of the hits is checked as well as their names.
        assertEquals(List.of("Apple Pie", "Apple, raw", "Apple Juice"), names);

        // Rows 0 and then 2 give counts 1 and then 2, so the toast counts taps so far, not the row
        // that was tapped.
        results.performItemClick(hits.getView(0, null, results), 0, 0);
        assertEquals(search.getString(R.string.items, 1), latestToast());
        results.performItemClick(hits.getView(2, null, results), 2, 2);
        assertEquals(search.getString(R.string.items, 2), latestToast());
    }
}
