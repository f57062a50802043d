/*
 * Shows a weight or activity report for a list of timeline events passed in the launching intent,
 * drawn as a line chart with three labelled y-axis marks. onCreate reads the report type and the
 * events, then picks colours and title. It hands the events to setupWeightReport or
 * setupActivityReport, which fill the summary texts, add data sets to graphView and set the y
 * scale through getMinValue, getMaxValue, calculateStep and updateYScale. Series with missing
 * points go through fixData, which fills gaps before adding an undotted line and dotted runs. The
 * chart is shown only after all data sets have been added.
 */
package com.velsavan.viridian_android.domain.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.models.TimelineEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ReportActivity extends AppCompatActivity {

    @BindView(R.id.report_container)
    RelativeLayout container;
    @BindView(R.id.report_back_arrow_image)
    ImageView backArrow;
    @BindView(R.id.report_title_text)
    TextView titleText;
    @BindView(R.id.report_current_weight_text)
    TextView currentWeight;
    @BindView(R.id.report_percentage_difference)
    TextView percentageChangedText;
    @BindView(R.id.report_last_reported_weight_date_text)
    TextView lastReportedDateText;
    @BindView(R.id.report_graph)
    LineChartView graphView;
    @BindView(R.id.report_top_graph_scale)
    TextView topScaleText;
    @BindView(R.id.report_top_graph_line)
    View topGraphScale;
    @BindView(R.id.report_middle_graph_scale)
    TextView midScaleText;
    @BindView(R.id.report_middle_graph_line)
    View midGraphScale;
    @BindView(R.id.report_bottom_graph_scale)
    TextView botScaleText;
    @BindView(R.id.report_bottom_graph_line)
    View botGraphScale;
    @BindView(R.id.report_month_text)
    TextView monthText;
    @BindView(R.id.report_no_data_text)
    TextView noDataText;

    /**
     * Defaults to true, but when extras exist without this flag, Bundle.getBoolean returns false
     * and the activity report is shown.
     */
    boolean isWeightReport = true;
    /**
     * Only the first element is read, as the fill value fixData uses when every point is -1.
     */
    float[] noData = {-100, -100, -100, -100, -100, -100, -100};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        ArrayList<TimelineEvent> events = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isWeightReport = extras.getBoolean("com.velsavan.viridian.isWeightReport");
            // Without this key events stays the empty list, which leads to the no-data layout
            // below.
            if (extras.containsKey("com.velsavan.viridian.events"))
                events = (ArrayList<TimelineEvent>) extras.getSerializable("com.velsavan.viridian.events");
        }

        if (!isWeightReport) {
            noDataText.setBackgroundColor(getResources().getColor(R.color.color_primary_70));
            container.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
            titleText.setText(getString(R.string.report_activity_graph));
        }

        // With no events only the no-data text stays visible, no data set is added and
        // graphView.show() is never called.
        if (events.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            topScaleText.setVisibility(View.INVISIBLE);
            midScaleText.setVisibility(View.INVISIBLE);
            botScaleText.setVisibility(View.INVISIBLE);
            currentWeight.setVisibility(View.INVISIBLE);
            percentageChangedText.setVisibility(View.INVISIBLE);
            lastReportedDateText.setVisibility(View.INVISIBLE);
            monthText.setVisibility(View.INVISIBLE);
        }
        else {
            noDataText.setVisibility(View.INVISIBLE);

            // The setup methods add their data sets before the styling and the show() call below,
            // which renders everything already added.
            if(isWeightReport)
                setupWeightReport(events);
            else
                setupActivityReport(events);

            // setup line graph
            graphView.setBackgroundColor(Color.TRANSPARENT);
            graphView.setAxisLabelsSpacing(100);
            graphView.setLabelsColor(getResources().getColor(R.color.black_50));
            graphView.setYLabels(AxisController.LabelPosition.NONE);
            graphView.setBorderSpacing(30);
            graphView.setYAxis(false);
            graphView.setXAxis(false);

            graphView.show();
        }
    }

    /**
     * Graphs each event's duration under its day label and shows the sum of all durations; the
     * percentage text is hidden because there is no baseline to compare against. totalMinutes is a
     * float, so the text reads like "90.0" followed by the minutes string.
     */
    private void setupActivityReport(ArrayList<TimelineEvent> events) {
        percentageChangedText.setVisibility(View.INVISIBLE);

        // get global/static weight, current date, and total activity and add to graph
        String[] dates = new String[events.size()];
        float values[] = new float[events.size()];
        float totalMinutes = 0;
        String[] date = {" ", " "};

        for (int i = 0; i < events.size(); i++) {

            date = getDate(events.get(i).getCreatedDate());

            // Avoid duplicates
            if (i > 0) {
                // When neighbouring events share a day label, the earlier label is blanked so the
                // day appears once, under the last event of that day: 05, 05, 06 becomes " ", 05,
                // 06.
                if (dates[i - 1].equals(date[0]))
                    dates[i-1] = " ";
            }

            dates[i] = date[0]; //day
            values[i] = events.get(i).getDuration();

            totalMinutes += values[i];
        }

        // update display
        currentWeight.setText(totalMinutes + " " + getString(R.string.minutes));
        // After the loop, date still holds the last event's day and month, so these texts show the
        // most recent entry.
        lastReportedDateText.setText(date[0] + " " +date[1] );
        monthText.setText(date[1]);

        ArrayList<Integer> positiveIndexes = getPositiveIndexes(values);

        // If every duration is above zero, the series is drawn as is with a dot on every point;
        // otherwise fixData works on a copy and leaves values raw for the bounds below.
        if(positiveIndexes.size() == values.length)
            addDataSet(dates, values, 0, values.length, true);
        else {
            // A noValue of 0 makes fixData set the points between two positive durations to 0
            // instead of interpolating them.
            fixData(dates, values.clone(), positiveIndexes, 0);
        }

        // get y-axis scale
        int[] bounds = {getMinValue(values, true), getMaxValue(values), 0};
        calculateStep(bounds);

        // update y-axis scales on graph
        updateYScale(bounds);
    }


    /**
     * Graphs each event's weight, shows the last weight as the current one, and shows the change
     * from the first to the last weight with a loss or gain caret.
     */
    private void setupWeightReport(ArrayList<TimelineEvent> events) {
        // get global/static weight, current date, and %s and add to graph
        int size = events.size();
        String[] dates = new String[size];
        float values[] = new float[size];
        String[] date = {" ", " "};

        for (int i = 0; i < size; i++) {

            date = getDate(events.get(i).getCreatedDate());

            // Avoid duplicates
            if (i > 0) {
                // Same day-label blanking as in setupActivityReport.
                if (dates[i - 1].equals(date[0]))
                    dates[i-1] = " ";
            }

            dates[i] = date[0];
            values[i] = events.get(i).getWeight();
        }

        // update display
        currentWeight.setText(values[size-1] + " " + getString(R.string.lbs));
        lastReportedDateText.setText(date[0] + " " +date[1] );
        monthText.setText(date[1]);

        // weight percentage change (%)
        if (size > 1) {
            // The difference in weight as a percentage of the starting weight.
            percentageChangedText.setText(Math.abs((values[size-1] - values[0]) * 100 / values[0]) + "%");
            // With a first weight of 200 and a last of 190, the text above reads 5.0% and the loss
            // caret is chosen; equal first and last weights pick the gain caret.
            int caret;
            if(values[0] > values[size - 1])
                caret = R.drawable.loss_caret;
            else
                caret = R.drawable.gain_caret;

            percentageChangedText.setCompoundDrawablesWithIntrinsicBounds(caret, 0, 0, 0);
        }
        else
            percentageChangedText.setVisibility(View.INVISIBLE);

        ArrayList<Integer> positiveIndexes = getPositiveIndexes(values);

        // With -1 as noValue, fixData interpolates weights linearly across gaps; it receives a
        // copy, so values stays raw for the bounds.
        if(positiveIndexes.size() == values.length)
            addDataSet(dates, values, 0, values.length, true);
        else
            fixData(dates, values.clone(), positiveIndexes, -1);
        // get y-axis scale
        int[] weightBounds = {getMinValue(values, false), getMaxValue(values), 0};
        // With changeNegatives false, the lower bound is the smallest non-negative weight and -1
        // entries are skipped, so {-1, 150, 148} gives 148.
        calculateStep(weightBounds);

        // update y-axis scales on graph
        updateYScale(weightBounds);

    }

    /**
     * Parses an ISO local date-time string into {day of month, short
     * month name}. On a parse failure both entries stay empty strings.
     */
    public static String[] getDate(String dateTime) {
        String[] date = {"", ""};

        // Formatters are created on each call; the month uses the standalone abbreviated month
        // name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("LLL"); /*getting abbreviation */

        Date resultdate = null;
        try {
            resultdate = sdf.parse(dateTime);

            date[0] = dayFormat.format(resultdate);
            date[1] = monthFormat.format(resultdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * With changeNegatives true the running minimum is clamped to zero whenever it goes below
     * zero, so {-1, 150, 148} gives 0. With false, a running minimum of -1 is replaced by the next
     * value, and only non-negative values can lower it.
     */
    private int getMinValue(float[] values, boolean changeNegatives)  {
        float minValue = values[0];

        for(int i = 1; i < values.length; i++) {

            if(changeNegatives) {
                if (values[i] < minValue)
                    minValue = values[i];

                if (minValue < 0)
                    minValue = 0;
            }
            else {
                if(minValue == -1)
                    minValue = values[i];

                if(values[i] >= 0 && values[i] < minValue )
                    minValue = values[i];
            }
        }

        // The float minimum is floored so the axis starts at or below the kept value.
        return (int) Math.floor(minValue);
    }

    private int getMaxValue(float[] values)  {
        float maxValue = values[0];

        for(int i = 1; i < values.length; i++) {
            if(values[i] > maxValue)
                maxValue = values[i];
        }

        // When the largest value is exactly -1, the top falls back to 50 so the axis still has a
        // range.
        if(maxValue == -1)
            maxValue = 50;

        return (int) Math.ceil(maxValue);
    }

    /**
     * Widens [min, max] outward to multiples of 5 with an even span, then writes the adjusted min,
     * max and half the span back into bounds. Example: 143 and 158 become 140 and 160 with step
     * 10; 150 and 150 become 150 and 155, then 145 and 155 with step 5.
     */
    private void calculateStep(int[] bounds) {
        int min = bounds[0];
        int max = bounds[1];

        // Subtracting the remainder rounds a non-negative min down, e.g. 143 - 3 = 140.
        int adjMin = min - (min % 5);

        int remainder = max % 5;
        int adjMax = remainder == 0 ? max : max+(5-remainder);

        // Equal ends would give a zero span, so the top is raised by 5.
        if(adjMin == adjMax)
            adjMax += 5;

        boolean oddFlag = false;
        // Both ends are multiples of 5, so an odd span is an odd multiple of 5, and the first
        // pass, which lowers adjMin by 5, makes it even.
        while((adjMax - adjMin) % 2 != 0) {
            if(oddFlag) {
                oddFlag = false;
                adjMax += 5;
            }
            else {
                oddFlag = true;
                adjMin -= 5;
            }
        }

        // An even span keeps the step, and with it the middle label, a whole number.
        int step = (adjMax - adjMin) / 2;

        bounds[0] = adjMin;
        bounds[1] = adjMax;
        bounds[2] = step;
    }

    /**
     * The middle label is min plus step, which is the midpoint because step is half the span.
     */
    private void updateYScale(int[] bounds) {

        graphView.setAxisBorderValues(bounds[0], bounds[1], bounds[2]);
        topScaleText.setText(String.format("%d", bounds[1]));
        midScaleText.setText(String.format("%d", bounds[0] + bounds[2]));
        botScaleText.setText(String.format("%d", bounds[0]));
    }

    /**
     * Returns, in ascending order, the indexes of values above zero; callers compare its size with
     * values.length to detect missing points.
     */
    private ArrayList<Integer> getPositiveIndexes(float[] values) {
        ArrayList<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            // Zero counts as missing here too; only values strictly above 0 are
            // kept.
            if (values[i] > 0)
                indexes.add(i);
        }

        return indexes;
    }

    /**
     * dotsStart and dotsEnd limit the drawn part of the series to indexes [dotsStart, dotsEnd);
     * dots are styled only when drawDots is set, and their colour depends on the report type.
     */
    private void addDataSet(String[] labels, float[] values, int dotsStart, int dotsEnd, boolean drawDots) {
        LineSet dataSet = new LineSet(labels, values);
        // setup color, data point dots, and smoothing
        dataSet.setColor(Color.WHITE)
                .setSmooth(true)
                .beginAt(dotsStart)
                .endAt(dotsEnd);

        if(drawDots)
            dataSet.setDotsStrokeThickness(Tools.fromDpToPx(2))
                    .setDotsStrokeColor(Color.WHITE)
                    .setDotsColor(getResources().getColor(isWeightReport ? R.color.picton_blue : R.color.ColorPrimary));

        graphView.addData(dataSet);
    }

    /**
     * Fills the gaps in the given copy and draws it in layers: first one undotted line from the
     * first to the last entry that is not -1, then a dotted segment over each run of consecutive
     * positive indexes. Leading and trailing gaps take the nearest positive value, and inner gaps
     * are interpolated when noValue is -1 or set to noValue otherwise.
     */
    private void fixData(String[] labels, float[] values, ArrayList<Integer> positiveIndexes, float noValue) {
        int lineGraphStart = 0;
        int lineGraphEnd = values.length;
        boolean foundStart=false;
        boolean foundEnd=false;

        // A single pass scans from both ends: i finds the first entry not equal to -1, and j finds
        // the last.
        for(int i=0, j = values.length -1; i< values.length; i++, j--) {
            if (values[i] != -1 && !foundStart) {
                lineGraphStart=i;
                foundStart=true;
            }
            if (values[j] != -1 && !foundEnd) {
                lineGraphEnd = j;
                foundEnd=true;
            }
        }

        if(foundStart || foundEnd) {
            int diff = 0;
            float weightDiff = 0;

            for (int i = 0; i < positiveIndexes.size(); i++) {
                // if the data starts out with a negative number,
                // then set every negative number before it to
                // that value
                if (i == 0) {
                    for (int j = positiveIndexes.get(i) - 1; j >= 0; j--)
                        values[j] = values[positiveIndexes.get(i)];
                }

                // Between two positive points each inner slot is filled; 150 at index 0 and 144 at
                // index 3 give diff 3 and weightDiff 6, so indexes 1 and 2 become 148 and 146.
                if ((i + 1) < positiveIndexes.size()) {
                    diff = positiveIndexes.get(i + 1) - positiveIndexes.get(i);
                    weightDiff = values[positiveIndexes.get(i)] - values[positiveIndexes.get(i + 1)];

                    for (int j = 1; j < diff; j++) {
                        if(noValue == -1)
                            values[positiveIndexes.get(i) + j] = values[positiveIndexes.get(i)] - ((weightDiff / diff) * j);
                        else
                            values[positiveIndexes.get(i) + j] = noValue;
                    }
                }

                // if the data ends with a negative number,
                // then set every negative number after it to
                // that value
                if (i == (positiveIndexes.size() - 1)) {
                    for (int j = positiveIndexes.get(i) + 1; j < values.length; j++)
                        values[j] = values[positiveIndexes.get(i)];
                }
            }

            // Adding 1 makes the end index exclusive.
            addDataSet(labels, values, lineGraphStart, lineGraphEnd + 1, false);

            int j = 0;
            // Groups positiveIndexes into runs of adjacent indexes; [0, 1, 3] yields runs [0, 1]
            // and [3], and each run is drawn again with dots over the filled line.
            while (j < positiveIndexes.size()) {
                ArrayList<Integer> dotSet = new ArrayList<Integer>();
                dotSet.add(positiveIndexes.get(j));

                int k = j + 1;
                while (k < positiveIndexes.size()) {
                    if ((positiveIndexes.get(k - 1) + 1) == positiveIndexes.get(k))
                        dotSet.add(positiveIndexes.get(k));
                    else
                        break;
                    k++;
                }

                // j skips past the whole run, so the next group starts at the following run's
                // first index.
                j += dotSet.size();

                // redraw line graph with orig data plus new dots
                addDataSet(labels, values, dotSet.get(0), dotSet.get(0) + dotSet.size(), true);

                // The loop stops once the list position j reaches lineGraphEnd.
                if(j >= lineGraphEnd)
                    break;
            }
        }
        else {
            // All values are -1: draw the off-scale placeholder, a point per label, and show the
            // no-data text.
            Arrays.fill(values, noData[0]);
            addDataSet(labels, values, 0, 0, false);
            noDataText.setVisibility(View.VISIBLE);
            percentageChangedText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.report_back_arrow_image)
    public void onBackArrowTapped(View view) {
        // Closes this activity.
        finish();
    }
}
