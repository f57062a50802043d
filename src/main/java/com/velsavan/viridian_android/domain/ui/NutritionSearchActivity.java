/*
 * Searches nutrition items as the user types and shows the hits in an animated list. Each text
 * change cancels the pending timer. Once the text has at least MIN_CHARACTERS characters, a new
 * timer asks the presenter for keyword results after DELAY ms, so only a pause in typing sends a
 * request. Results come back through onSearchResultsSuccess or onSearchResultsFailure. Tapping a
 * hit passes it to the presenter.
 */
package com.velsavan.viridian_android.domain.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.meals.IMealInputPresenter;
import com.velsavan.viridian_android.domain.meals.IMealInputView;
import com.velsavan.viridian_android.domain.meals.MealInputPresenter;
import com.velsavan.viridian_android.domain.meals.SearchResultAdapter;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchHit;
import com.velsavan.viridian_android.vendors.nutritionix.models.SearchResult;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NutritionSearchActivity extends AppCompatActivity implements IMealInputView , TextWatcher, AdapterView.OnItemClickListener{

    @BindView(R.id.nutrition_search_edittext) EditText searchEditText;
    @BindView(R.id.nutrition_search_results_list_view) ListView listView;
    private IMealInputPresenter presenter;

    /**
     * Replaced by each qualifying keystroke. A cancelled Timer cannot schedule again, so
     * afterTextChanged always makes a new one.
     */
    private Timer timer = new Timer();
    /**
     * The wait after the last keystroke before a search is sent.
     */
    private int DELAY = 500; // Milliseconds
    /**
     * Text shorter than this sends no search, and the previous results stay in the list.
     */
    private int MIN_CHARACTERS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_search_activitiy);
        ButterKnife.bind(this);
        presenter = new MealInputPresenter(this);
        searchEditText.addTextChangedListener(this);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onSearchResultsSuccess(SearchResult searchResult, Response response) {
        // Each result set gets a new adapter, wrapped so rows fade in. The animation wrapper needs
        // the list view set before it is attached.
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(this, searchResult);
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(searchResultAdapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);

    }

    @Override
    public void onSearchResultsFailure(RetrofitError error) {
        Toast.makeText(this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setHitCount(int count) {
        // The count is formatted into the items string resource and shown briefly.
        Toast.makeText(this, String.format(getString(R.string.items), count), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still pending when the screen closes is dropped with its timer's thread.
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing again within DELAY ms cancels the pending search. For example, typing "app", then
        // "l" after 200 ms, sends one search for "appl" 500 ms after the "l".
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if(editable.length() >= MIN_CHARACTERS){
            timer = new Timer();
            // The task runs on the Timer's own background thread, not the main thread. The
            // editable is read only when it fires, so it holds the text current at that moment.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    presenter.fetchKeywords(editable.toString());
                }
            }, DELAY);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the list's current adapter, which is the animation wrapper around
        // the search result adapter.
        SearchHit searchHit = (SearchHit) adapterView.getAdapter().getItem(position);
        presenter.appendSelectedHit(searchHit);
    }
}
