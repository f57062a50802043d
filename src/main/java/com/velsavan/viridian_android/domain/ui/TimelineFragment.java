/*
 * Shows one week of the user's timeline as a list, lets the user switch weeks through a dialog,
 * and offers logout. Views are bound in onCreateView and the presenter is created in
 * onActivityCreated. onResume asks the presenter to load the timeline, which answers through
 * timelineLoadedSuccess or timelineLoadedFailure. currentWeek survives reloads, so picking a week
 * stores its index and reloads, and the success callback renders that week. An empty timeline
 * opens a dialog whose button or cancel logs out.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialog;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialogOption;
import com.velsavan.viridian_android.domain.models.TimelineEvent;
import com.velsavan.viridian_android.domain.models.TimelineObject;
import com.velsavan.viridian_android.domain.timeline.ITimelinePresenter;
import com.velsavan.viridian_android.domain.timeline.ITimelineView;
import com.velsavan.viridian_android.domain.timeline.TimelineAdapter;
import com.velsavan.viridian_android.domain.timeline.TimelinePresenter;

import java.util.ArrayList;
import java.util.List;

public class TimelineFragment extends Fragment implements ITimelineView {

    private Context mContext;
    private ITimelinePresenter timelinePresenter;
    /**
     * -1 means no week has been picked yet; the first successful load sets it to the newest week.
     */
    private int currentWeek = -1;
    /**
     * Rebuilt on each successful load with one entry per week, and read by the week picker.
     */
    private ArrayList<MultiOptionDialogOption> options = new ArrayList<>();

    @BindView(R.id.timeline_list_view)
    ListView listView;
    @BindView(R.id.timeline_floating_button)
    FloatingActionButton floatingButton;
    @BindView(R.id.timeline_week_text)
    TextView weekText;
    @BindView(R.id.logout)
    TextView logout;

    public static TimelineFragment newInstance() {
        return new TimelineFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = this.getActivity();
        timelinePresenter = new TimelinePresenter(this, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        timelinePresenter.loadTimeline();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        ButterKnife.bind(this, rootView);

        // Links the button to the list so that it hides and shows as the list scrolls.
        floatingButton.attachToListView(listView);

        return rootView;
    }

    @Override
    public void timelineLoadedSuccess(List<TimelineObject> timeline) {
        // Reset first, so an empty timeline leaves no week options and the picker stays closed.
        options = new ArrayList<>();

        int weeks = timeline.size();
        if (weeks == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.dialog_timeline_error_title);
            builder.setMessage(R.string.dialog_timeline_error_message);
            builder.setPositiveButton(R.string.dialog_timeline_error_posbtn, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    logout();
                }
            });
            builder.show();

        }
        else {

            // Only the first load picks the last week; later loads keep the chosen index.
            if(currentWeek == -1)
                currentWeek = weeks-1;

            // populate weeks
            for(int i = 0; i < weeks; i++)
                options.add(new MultiOptionDialogOption(getString(R.string.week) + " " + (i+1), -1));

            TimelineObject weekTimeline = timeline.get(currentWeek);
            ArrayList<TimelineEvent> events = weekTimeline.getEvents();
            // Baseline for the adapter: the latest positive weight from an earlier week.
            int lastKnownWeight = getPreviousWeight(timeline, currentWeek);

            TimelineAdapter adapter = new TimelineAdapter(mContext, weekTimeline.getWeight(),
                    lastKnownWeight, weekTimeline.getActivity(),
                    events);

            listView.setAdapter(adapter);
            weekText.setText(getString(R.string.week) + " " + (currentWeek+1));
            weekText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks back from the week before currentWeek and returns the first positive weight; weights
     * 180 and 0 before a current third week give 180. Returns 0 when no earlier week has a
     * positive weight, and also for week 0.
     */
    private int getPreviousWeight(List<TimelineObject> timeline, int currentWeek) {
        for(int i = currentWeek-1; i >= 0; i--) {
            if(timeline.get(i).getWeight() > 0)
                return timeline.get(i).getWeight();
        }

        return 0;
    }

    @Override
    public void timelineLoadedFailure() {
        Toast.makeText(mContext, mContext.getString(R.string.toast_timeline_failed), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.timeline_floating_button)
    public void onAddButtonClicked(View view) {
        Intent intent = new Intent(mContext, FloatingButtonOverlayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.timeline_week_text)
    public void onWeekTextTapped(View view) {
        // no need to bring up the dialog if there's only one option
        if (options.size() < 2)
            return;

        MultiOptionDialog dialog = new MultiOptionDialog(mContext);
        dialog.setupOptions(mContext.getString(R.string.timeline_week), options);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog multiOptionDialog = (MultiOptionDialog) dialog;
                // An empty selection means the dialog closed without a choice, so nothing reloads.
                if(!multiOptionDialog.selectedText.equals("")) {
                    currentWeek = convertWeekStringToInt(multiOptionDialog.selectedText);
                    timelinePresenter.loadTimeline();
                }
            }
        });
        dialog.show();
    }

    @OnClick(R.id.logout)
    public void logout(View view) {
        logout();
    }

    /**
     * Tells the presenter to log out, then starts LoginActivity.
     */
    private void logout() {
        timelinePresenter.logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private int convertWeekStringToInt(String selectedOption) {
        // Strips every non-digit and makes the number zero-based, so "Week 3" becomes 2; this
        // depends on the label holding no other digits.
        return Integer.parseInt(selectedOption.replaceAll("[\\D]", "")) - 1;
    }
}
