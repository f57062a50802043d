/*
 * Feeds a ListView with a summary row followed by one row per timeline event. Position 0 is always
 * the summary, showing the current weight and activity minutes plus the two report shortcuts;
 * position n shows event n-1, so the item lookups subtract one. getItemViewType sorts events into
 * three layouts, and initItem reuses a recycled row's holder from its tag before filling it from
 * the event. Weight rows look back through earlier events for the last weight, falling back to the
 * weight passed to the constructor.
 */
package com.velsavan.viridian_android.domain.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.models.TimelineEvent;
import com.velsavan.viridian_android.domain.ui.ReportActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * a custom adapter for timeline list view
 */

public class TimelineAdapter extends BaseAdapter {

    /**
     * This weight is shown when no weight event comes before a weight row.
     */
    private int previousWeight;
    /**
     * weight and activity only label the summary row, in pounds and minutes.
     */
    private int weight;
    private int activity;
    private Context context;
    /**
     * Static lookups from server strings to drawables, filled once in the static block at the end;
     * keys must match exactly.
     */
    private static final Map<String, Integer> mPortionMap;
    private static final Map<String, Integer> mIntensityMap;
    /**
     * Events in display order; the list is kept by reference, and the report tap handlers read it
     * too.
     */
    private ArrayList<TimelineEvent> timelineEvents;

    public TimelineAdapter(Context context, int weight, int previousWeight, int activity,
                           ArrayList<TimelineEvent> timelineEvents) {
        super();
        this.context = context;
        this.weight = weight;
        this.previousWeight = previousWeight;
        this.activity = activity;
        this.timelineEvents = timelineEvents;
    }

    @Override
    public int getViewTypeCount() {
        // There are three recyclable layouts, numbered 0 to 2; the summary row is excluded through
        // IGNORE_ITEM_VIEW_TYPE, so ListView never hands it to another position.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return IGNORE_ITEM_VIEW_TYPE;
        // The index is offset by one because of the summary row. Example: position 3 reads event
        // 2; an Exercise gives 1, a Drink or Meal gives 2, and any other type, such as a weight
        // entry, falls to 0.
        String type = timelineEvents.get(position - 1).getEventType();
        switch (type) {
            case "User::Exercise":
                return 1;
            case "User::Drink":
            case "User::Meal":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public int getCount() {
        // One more than the event count for the summary row, so an empty list still shows one row.
        return timelineEvents.size() + 1;
    }

    @Override
    public TimelineEvent getItem(int i) {
        // index 0 is reports view holder
        if (i == 0) return null;

        return timelineEvents.get(i - 1);
    }

    @Override
    public long getItemId(int position) {
        // index 0 is reports view holder
        if (position == 0) return 0;

        // Uses the event's own id, while the summary row reports 0.
        return timelineEvents.get(position - 1).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reports Row ViewHolder
        if (i == 0) {
            // obtain view
            ReportsRowViewHolder reportsRowViewHolder;
            if (view == null || !view.getClass().equals(ReportsRowViewHolder.class)) {
                // inflate view
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.partial_timeline_reports_row, viewGroup, false);
                reportsRowViewHolder = new ReportsRowViewHolder(view, context);

                // update item views
                reportsRowViewHolder.weightTitleText.setText(weight + " lbs");
                // The titles are set when the row is created, from values fixed at construction.
                reportsRowViewHolder.activityTitleText.setText(activity + " mins");
            } else {
                reportsRowViewHolder = (ReportsRowViewHolder) view.getTag();
            }

            // store
            view.setTag(reportsRowViewHolder);
        } else {
            // Every event row goes through initItem, which picks the layout by view type.
            view = initItem(i, view, viewGroup);
        }

        return view;
    }

    private View initItem(int i, View view, ViewGroup viewGroup) {
        // Both lookups apply the same one-position offset as getView, so i is a list position, not
        // an event index.
        int type = getItemViewType(i);
        TimelineEvent event = getItem(i);

        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        switch (type) {
            // Type 0 covers every event not handled by the cases below, and it is drawn as a
            // weight entry.
            case 0: {
                // vars
                ActivityWeightHolder holder;

                // check if the view is ready to be reused
                if (view == null) {
                    // setup view
                    view = layoutInflater.inflate(R.layout.partial_timeline_activity_weight_row, viewGroup, false);
                    // A new row stores its holder as the tag, and a recycled row of the same type
                    // gives it back without new lookups.
                    holder = new ActivityWeightHolder(view);

                    view.setTag(holder);
                } else {
                    holder = (ActivityWeightHolder) view.getTag();
                }

                // Example: at position 4 the search starts at event 2, the one above this row's
                // event 3; if none of events 2, 1 or 0 is a weight entry, the constructor's
                // previousWeight is used.
                int previous = getPreviousWeight(i);

                // setup items with event
                holder.activityType.setImageResource(R.drawable.timeline_weight_input);
                // The right-hand image is hidden because weight rows carry no intensity.
                holder.intencity.setVisibility(View.GONE);
                holder.title.setText(event.getWeight() + " " + context.getString(R.string.lbs));
                // A previous weight of 0 reads as the no-data string instead of a zero in pounds.
                holder.desc.setText(context.getString(R.string.timeline_previous) + " " + (previous == 0 ?
                        context.getString(R.string.timeline_no_data) : (previous + " " + context.getString(R.string.lbs))));
                break;
            }
            case 1: {
                // vars
                ActivityWeightHolder holder;

                // check if the view is ready to be reused
                if (view == null) {
                    // setup view
                    view = layoutInflater.inflate(R.layout.partial_timeline_activity_weight_row, viewGroup, false);
                    holder = new ActivityWeightHolder(view);

                    view.setTag(holder);
                } else {
                    holder = (ActivityWeightHolder) view.getTag();
                }

                // An intensity string such as "medium" maps to its drawable; an unknown or null
                // value gives null, which hides the image.
                Integer intensity = mIntensityMap.get(event.getIntensity());

                // setup items with event
                if (intensity == null) {
                    holder.intencity.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because a recycled row may have been
                    // hidden before.
                    holder.intencity.setVisibility(View.VISIBLE);
                    holder.intencity.setImageResource(intensity);
                }
                String activityName = event.getActivity();
                // Capitalizes the first letter, so "running" becomes "Running"; the name must be
                // non-empty, since charAt(0) is read.
                holder.title.setText(Character.toUpperCase(activityName.charAt(0)) + activityName.substring(1));
                holder.desc.setText(event.getDuration() + " mins.");
                break;
            }
            case 2: {
                // vars
                MealEntryRowHolder holder;

                // check if the view is ready to be reused
                if (view == null) {
                    // setup view
                    view = layoutInflater.inflate(R.layout.partial_timeline_meal_entry_row, viewGroup, false);

                    // inflate items
                    layoutInflater.inflate(R.layout.partial_timeline_meal_entry_item_row,
                            view.findViewById(R.id.timeline_meal_item_container), true);

                    // The item row is attached to its container once, when the row is made, so the
                    // holder's lookups find its views and a recycled row keeps it.
                    holder = new MealEntryRowHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (MealEntryRowHolder) view.getTag();
                }

                // obtain text
                String desc = event.getDescription();
                // An empty description falls back to the event name.
                String text = desc.isEmpty() ? event.getName() : desc;

                holder.text.setText(text);

                // get cup size
                int cup = event.getSize();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.text.getLayoutParams();
                // Example: a size of 2 shows the count as 2 followed by the cups text and gives
                // the text weight 2, leaving room for the count; a size of 0 hides the count and
                // widens the text to weight 3.
                if (cup != 0) {
                    holder.count.setVisibility(View.VISIBLE);
                    holder.count.setText(cup + context.getString(R.string.cups_text));
                    // weight 2
                    params.weight = 2;
                } else {
                    holder.count.setVisibility(View.GONE);
                    // weight 3
                    params.weight = 3;
                }

                // The changed params are set back so the layout picks up the new weight.
                holder.text.setLayoutParams(params);

                // portion level
                String portionLevel = event.getQuantity();
                // The quantity must match a key exactly; for example, "0.5" maps to the
                // half-portion drawable, and any other string gives null.
                Integer resId = mPortionMap.get(portionLevel);

                // update portion level item image
                String eventType = event.getEventType();
                // Drinks always show the drink image whatever their quantity; other rows show the
                // portion image, or hide it when there is none.
                if (eventType.contains("Drink")) {
                    holder.itemImage.setVisibility(View.VISIBLE);
                    holder.itemImage.setImageResource(R.drawable.drink_drinktype);
                } else if (resId == null) {
                    holder.itemImage.setVisibility(View.GONE);
                } else {
                    holder.itemImage.setVisibility(View.VISIBLE);
                    holder.itemImage.setImageResource(resId);
                }

                // setup item image
                String imgUrl = event.getPhoto();

                // An empty photo url hides the image; otherwise Picasso loads the image into the
                // view asynchronously.
                if (imgUrl.isEmpty()) {
                    // if no food img url
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(imgUrl)
                            .into(holder.image);
                }

                break;
            }
            default:
                break;
        }

        return view;
    }

    private int getPreviousWeight(int i) {
        // i arrives as a list position, so i - 2 is the index of the event just before the one in
        // this row, and the loop walks back to index 0.
        for (i = i - 2; i >= 0; i--) {
            TimelineEvent e = timelineEvents.get(i);
            if (e.getEventType().contains("Weight"))
                return timelineEvents.get(i).getWeight();
        }

        // When the list holds no earlier weight event, this falls back to the value from the
        // constructor.
        return previousWeight;
    }

    /**
     * Holder for meal and drink rows; ButterKnife fills the annotated fields from the row on
     * construction.
     */
    public final static class MealEntryRowHolder {
        @BindView(R.id.timeline_meal_image)
        ImageView image;

        @BindView(R.id.timeline_meal_item_image)
        ImageView itemImage;

        @BindView(R.id.timeline_meal_item_text)
        TextView text;

        @BindView(R.id.timeline_meal_item_count)
        TextView count;

        public MealEntryRowHolder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The class is not static, so the tap handlers can read the adapter's timelineEvents list when
     * they build a report.
     */
    public final class ReportsRowViewHolder {

        /**
         * Used to build the report Intent and to start the activity.
         */
        private Context context;

        @BindView(R.id.timeline_reports_activity_container)
        RelativeLayout activityContainer;

        @BindView(R.id.timeline_reports_activity_image)
        ImageView activityImage;

        @BindView(R.id.timeline_reports_activity_label)
        TextView activityText;

        @BindView(R.id.timeline_reports_activity_title)
        TextView activityTitleText;

        @BindView(R.id.timeline_reports_center_line)
        View centerLine;

        @BindView(R.id.timeline_reports_weight_container)
        RelativeLayout weightContainer;

        @BindView(R.id.timeline_reports_weight_image)
        ImageView weightImage;

        @BindView(R.id.timeline_reports_weight_label)
        TextView weightText;

        @BindView(R.id.timeline_reports_weight_title)
        TextView weightTitleText;

        public ReportsRowViewHolder(View view, Context context) {
            super();
            ButterKnife.bind(this, view);
            this.context = context;
        }

        @OnClick({R.id.timeline_reports_weight_container, R.id.timeline_reports_weight_image,
                R.id.timeline_reports_weight_label, R.id.timeline_reports_weight_title})
        public void onReportWeightTapped(View view) {
            // obtain events data with weight changed
            Intent intent = new Intent(context, ReportActivity.class);
            // Keeps only events with a positive weight, in list order; for example, a weight entry
            // of 180 is kept and a meal with weight 0 is dropped.
            ArrayList<TimelineEvent> events = new ArrayList<>();
            for (TimelineEvent e : timelineEvents) {
                if (e.getWeight() > 0) {
                    events.add(e);
                }
            }

            // The flag marks this as the weight report, and the filtered list travels under the
            // events key.
            intent.putExtra("com.velsavan.viridian.isWeightReport", true);
            intent.putExtra("com.velsavan.viridian.events", events);

            context.startActivity(intent);
        }

        @OnClick({R.id.timeline_reports_activity_container, R.id.timeline_reports_activity_image,
                R.id.timeline_reports_activity_label, R.id.timeline_reports_activity_title})
        public void onReportActivityTapped(View view) {
            // obtain events data with duration changed
            Intent intent = new Intent(context, ReportActivity.class);
            ArrayList<TimelineEvent> events = new ArrayList<>();
            for (TimelineEvent e : timelineEvents) {
                // Keeps only events whose duration is above 0, in list order.
                if (e.getDuration() > 0) {
                    events.add(e);
                }
            }

            // Same extras as the weight report, with the flag set to false.
            intent.putExtra("com.velsavan.viridian.isWeightReport", false);
            intent.putExtra("com.velsavan.viridian.events", events);

            context.startActivity(intent);
        }

    }

    /**
     * Holder shared by weight rows and exercise rows, which use the same layout.
     */
    public final static class ActivityWeightHolder {

        @BindView(R.id.timeline_activity_weight_image_left)
        ImageView activityType;

        @BindView(R.id.timeline_activity_weight_description_text)
        TextView desc;

        @BindView(R.id.timeline_activity_weight_image_right)
        ImageView intencity;

        @BindView(R.id.timeline_activity_weight_title_text)
        TextView title;

        public ActivityWeightHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static {
        // Filled once when the class loads, before any adapter can look up a portion or an
        // intensity.
        mPortionMap = new HashMap<>();
        mPortionMap.put("0.0", R.drawable.timeline_portion_none);
        mPortionMap.put("0.25", R.drawable.timeline_portion_onequarter);
        mPortionMap.put("0.5", R.drawable.timeline_portion_onehalf);
        mPortionMap.put("0.75", R.drawable.timeline_portion_threequarter);
        mPortionMap.put("1.0", R.drawable.timeline_portion_full);


        mIntensityMap = new HashMap<>();
        mIntensityMap.put("high", R.drawable.activity_intensity_high);
        mIntensityMap.put("medium", R.drawable.activity_intensity_medium);
        mIntensityMap.put("low", R.drawable.activity_intensity_low);
    }
}
