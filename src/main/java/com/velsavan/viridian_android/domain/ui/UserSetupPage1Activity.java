/*
 * Runs the first step of user setup, in which the user picks a weight on a horizontal ruler of 600
 * entries. After the first layout pass it builds six animation groups, and each group plays only
 * after the previous one reports completion through groupDidFinish. The first window focus starts
 * that chain and scrolls the ruler. Each selection change on the ruler swaps a magnified view into
 * the ruler container. Next stores the selected weight on the user held by UserManager and opens
 * page 2, and a local broadcast whose "action" extra is "close" finishes the activity.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.helpers.AnimationHandler;
import com.velsavan.viridian_android.core.helpers.AnimationHandlerGroup;
import com.velsavan.viridian_android.core.helpers.OnAnimationHandlerGroupCompleted;
import com.velsavan.viridian_android.core.ruler.ISlideRuleObject;
import com.velsavan.viridian_android.core.ruler.SlideRuleAdapter;
import com.velsavan.viridian_android.core.ruler.SlideRuleHelper;
import com.velsavan.viridian_android.core.ruler.SlideRuleListener;
import com.velsavan.viridian_android.core.ruler.WeightSlideRuleObject;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.models.User;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.lucasr.twowayview.TwoWayView;

public class UserSetupPage1Activity extends AppCompatActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, OnAnimationHandlerGroupCompleted, SlideRuleListener {

    private static final String TAG = UserSetupPage1Activity.class.getSimpleName();

    // ---------------- VARIABLES ----------------
    @BindView(R.id.user_setup_container)
    RelativeLayout container;
    @BindView(R.id.user_setup_front_hill)
    ImageView frontHill;
    @BindView(R.id.user_setup_middle_hill)
    ImageView middleHill;
    @BindView(R.id.user_setup_back_hill)
    ImageView backHill;
    @BindView(R.id.user_setup_sun)
    ImageView sun;
    @BindView(R.id.user_setup_cloud_1)
    ImageView cloud1;
    @BindView(R.id.user_setup_cloud_2)
    ImageView cloud2;
    @BindView(R.id.user_setup_cloud_3)
    ImageView cloud3;
    @BindView(R.id.user_setup_cloud_4)
    ImageView cloud4;
    @BindView(R.id.user_setup_getting_started_textview)
    TextView gettingStartedTextView;
    @BindView(R.id.user_setup_description_textview)
    TextView descriptionTextView;
    @BindView(R.id.user_setup_weight_pre_text)
    TextView weightPreTextView;
    @BindView(R.id.user_setup_ruler_container)
    RelativeLayout rulerContainer;
    @BindView(R.id.user_setup_weight_ruler)
    TwoWayView weightRuler;
    @BindView(R.id.user_setup_weight_magnified_view)
    View weightMagnifiedView;
    @BindView(R.id.user_setup_weight_unit_text)
    TextView weightText;
    @BindView(R.id.user_setup_next_button)
    Button nextButton;

    private SlideRuleAdapter slideRuleAdapter;

    /**
     * Filled by onGlobalLayout and played in list order: groupDidFinish advances
     * animationHandlersGroupIndex, which points at the group most recently started, and starts the
     * next group.
     */
    ArrayList<AnimationHandlerGroup> groups = new ArrayList<>();
    int animationHandlersGroupIndex = 0;
    /**
     * The magnified view currently added to rulerContainer, or null before the first selection
     * change.
     */
    private View currentMagnifiedView;
    /**
     * Guards onWindowFocusChanged so that only the first focus gain starts the animations and the
     * scroll.
     */
    private boolean hasAnimated = false;

    // ---------------- LIFE CYCLE ----------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_anim, R.anim.slide_out_up);

        setContentView(R.layout.activity_user_setup_page1);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);

        try {
            // Builds 600 WeightSlideRuleObject entries for the ruler.
            slideRuleAdapter = new SlideRuleAdapter(this, SlideRuleHelper.generateGenericObject(600, WeightSlideRuleObject.class));
            // The adapter acts as the ruler's data source, scroll listener and item-click
            // listener, and it reports selection changes back to selectedValueChanged.
            slideRuleAdapter.setSlideRuleListener(this);
            weightRuler.setOnScrollListener(slideRuleAdapter);
            weightRuler.setOnItemClickListener(slideRuleAdapter);
            weightRuler.setAdapter(slideRuleAdapter);
            // Sets the start position to index 171 without animation. onWindowFocusChanged later
            // moves the ruler to index 175 with animation.
            slideRuleAdapter.setSelectedIndex(weightRuler, 171, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Views have real positions and sizes only after layout, and onGlobalLayout needs those
        // values to compute the sun and cloud offsets.
        container.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UserSetupActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_setup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item and does nothing else with it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "action" value other than "close" is ignored.
            String action = intent.getStringExtra("action");

            if (action.equals("close")) {
                finish();
            }
        }
    };

    // ---------------- ACTIONS ----------------
    @OnClick(R.id.user_setup_next_button)
    public void nextButtonTapped(View view) {
        ISlideRuleObject weightObject = slideRuleAdapter.getSelectedItem();
        // A null selection means no weight is chosen yet, so the user sees a toast and stays on
        // this page.
        if (weightObject != null) {
            User user = UserManager.getInstance().getUser();
            // The selected value is cast to Integer. The User returned by setWeight is what
            // setUser stores, before page 2 starts.
            UserManager.getInstance().setUser(user.setWeight((Integer) weightObject.getValue()));
            startActivity(new Intent(this, UserSetupPage2Activity.class));
        } else {
            Toast.makeText(this, getString(R.string.toast_enter_weight), Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------- OVERRIDE ----------------
    @Override
    public void onGlobalLayout() {
        Animation frontHillAnimation = AnimationUtils.loadAnimation(this, R.anim.front_hill_anim);
        Animation middleHillAnimation = AnimationUtils.loadAnimation(this, R.anim.middle_hill_anim);
        Animation backHillAnimation = AnimationUtils.loadAnimation(this, R.anim.back_hill_anim);
        // Starts the sun just above the top edge: with the sun at y 100 and height 80, ty is -180,
        // and the sun slides down to its laid-out place.
        float ty = 0 - sun.getY() - sun.getHeight();
        Animation sunAnimation = new TranslateAnimation(0, 0, ty, 0);
        sunAnimation.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator);
        sunAnimation.setDuration(1000);
        // Starts cloud1 just off the left edge: at x 20 with width 150, tx is -170. The overshoot
        // interpolator makes the cloud pass its place slightly and settle back.
        float tx = 0 - cloud1.getX() - cloud1.getWidth();
        Animation cloud1Animation = new TranslateAnimation(tx, 0, 0, 0);
        cloud1Animation.setInterpolator(this, android.R.anim.overshoot_interpolator);
        cloud1Animation.setDuration(1000);
        tx = 0 - cloud3.getX() - cloud3.getWidth();
        Animation cloud3Animation = new TranslateAnimation(tx, 0, 0, 0);
        cloud3Animation.setInterpolator(this, android.R.anim.overshoot_interpolator);
        cloud3Animation.setDuration(1000);
        // Clouds 2 and 4 start shifted right by the full container width, so with a container 1080
        // wide a cloud laid out at x 300 begins at x 1380, off screen.
        tx = container.getWidth();
        Animation cloud2Animation = new TranslateAnimation(tx, 0, 0, 0);
        cloud2Animation.setInterpolator(this, android.R.anim.overshoot_interpolator);
        cloud2Animation.setDuration(1000);
        tx = container.getWidth();
        Animation cloud4Animation = new TranslateAnimation(tx, 0, 0, 0);
        cloud4Animation.setInterpolator(this, android.R.anim.overshoot_interpolator);
        cloud4Animation.setDuration(1000);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_anim);
        Animation cloudWobbleAnimation = AnimationUtils.loadAnimation(this, R.anim.cloud_wobble);

        // Animation Handler
        ArrayList<View> groupViews;
        // Reused as a scratch variable for each single-handler group below.
        AnimationHandler handler;

        // Front Hill
        groupViews = new ArrayList<>();
        groupViews.add(frontHill);
        handler = new AnimationHandler(groupViews, frontHillAnimation);
        ArrayList<AnimationHandler> frontHillGroup = new ArrayList<>();
        frontHillGroup.add(handler);

        // Middle Hill
        groupViews = new ArrayList<>();
        groupViews.add(middleHill);
        handler = new AnimationHandler(groupViews, middleHillAnimation);
        ArrayList<AnimationHandler> middleHillGroup = new ArrayList<>();
        middleHillGroup.add(handler);

        // Back Hill
        groupViews = new ArrayList<>();
        groupViews.add(backHill);
        handler = new AnimationHandler(groupViews, backHillAnimation);
        ArrayList<AnimationHandler> backHillGroup = new ArrayList<>();
        backHillGroup.add(handler);

        // The order of adds sets the playback order: front hill, middle hill, back hill, sky,
        // content, cloud wobble.
        groups.add(new AnimationHandlerGroup(frontHillGroup, this));
        groups.add(new AnimationHandlerGroup(middleHillGroup, this));
        groups.add(new AnimationHandlerGroup(backHillGroup, this));

        // Clouds
        groupViews = new ArrayList<>();
        groupViews.add(cloud1);
        AnimationHandler cloud1Handler = new AnimationHandler(groupViews, cloud1Animation);
        groupViews = new ArrayList<>();
        groupViews.add(cloud3);
        AnimationHandler cloud3Handler = new AnimationHandler(groupViews, cloud3Animation);
        groupViews = new ArrayList<>();
        groupViews.add(cloud2);
        AnimationHandler cloud2Handler = new AnimationHandler(groupViews, cloud2Animation);
        groupViews = new ArrayList<>();
        groupViews.add(cloud4);
        AnimationHandler cloud4Handler = new AnimationHandler(groupViews, cloud4Animation);

        // Sun
        groupViews = new ArrayList<>();
        groupViews.add(sun);
        AnimationHandler sunHandler = new AnimationHandler(groupViews, sunAnimation);

        // The sun and all four cloud handlers share one group, so the content group waits until
        // this whole group reports that it is done.
        ArrayList<AnimationHandler> skyGroup = new ArrayList<>();
        skyGroup.add(sunHandler);
        skyGroup.add(cloud1Handler);
        skyGroup.add(cloud3Handler);
        skyGroup.add(cloud2Handler);
        skyGroup.add(cloud4Handler);

        groups.add(new AnimationHandlerGroup(skyGroup, this));

        // Content
        groupViews = new ArrayList<>();
        groupViews.add(gettingStartedTextView);
        groupViews.add(descriptionTextView);
        groupViews.add(weightPreTextView);
        groupViews.add(rulerContainer);
        groupViews.add(weightRuler);
        groupViews.add(weightMagnifiedView);
        groupViews.add(weightText);
        groupViews.add(nextButton);
        // All eight content views share a single fade-in Animation.
        handler = new AnimationHandler(groupViews, fadeInAnimation);
        ArrayList<AnimationHandler> contentGroup = new ArrayList<>();
        contentGroup.add(handler);

        groups.add(new AnimationHandlerGroup(contentGroup, this));

        // Cloud Wobble
        groupViews = new ArrayList<>();
        groupViews.add(cloud1);
        groupViews.add(cloud2);
        groupViews.add(cloud3);
        groupViews.add(cloud4);
        handler = new AnimationHandler(groupViews, cloudWobbleAnimation);
        ArrayList<AnimationHandler> cloudWobbleGroup = new ArrayList<>();
        cloudWobbleGroup.add(handler);

        groups.add(new AnimationHandlerGroup(cloudWobbleGroup, this));

        // Each call appends six groups to the list, so removing the listener here keeps later
        // layout passes from adding them again.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, so a later one, such as on return from page 2,
        // neither replays a running group nor scrolls the ruler away from the chosen weight.
        if (hasFocus && !hasAnimated) {
            // animationHandlersGroupIndex is 0 here, so the chain starts at the front hill group.
            animateHandler(animationHandlersGroupIndex);
            slideRuleAdapter.setSelectedIndex(weightRuler, 175, true);
            hasAnimated = true;
        }
    }

    // ---------------- ANIMATION ----------------

    private void animateHandler(int index) {
        // The check ends the chain: after the sixth group finishes, the index reaches
        // groups.size() and nothing more is started.
        if (index < groups.size()) {
            groups.get(index).animate();
        }
    }

    // ---------------- INTERFACES ----------------
    @Override
    public void groupDidFinish() {
        // Every group was built with this activity as its completion listener, so each finished
        // group triggers the next one.
        animationHandlersGroupIndex += 1;
        animateHandler(animationHandlersGroupIndex);
    }

    @Override
    public void selectedValueChanged(ISlideRuleObject object) {
        // While the ruler container is hidden, selection changes add no magnified view.
        if (rulerContainer.getVisibility() == View.VISIBLE) {
            // The magnified view added on an earlier call is removed before the new one is added,
            // so they do not pile up.
            if (currentMagnifiedView != null) {
                rulerContainer.removeView(currentMagnifiedView);
            }
            currentMagnifiedView = object.getMagnifiedView(this);

            // The new view copies the size of the placeholder weightMagnifiedView, is centred in
            // the container and is aligned to the placeholder's top, so it sits over the
            // placeholder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(weightMagnifiedView.getWidth(), weightMagnifiedView.getHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.user_setup_weight_magnified_view);
            currentMagnifiedView.setLayoutParams(layoutParams);

            rulerContainer.addView(currentMagnifiedView);
        }
    }
}
