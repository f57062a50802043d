/*
 * Lets the user pick a weight on a 600-entry slide ruler and uploads it as a profile that carries
 * only the weight. The ruler works as on the height screen: the adapter reports to this activity,
 * each selection change swaps the magnified overlay, and the ruler moves once after the window
 * first gains focus. Submit sends the session token and the weight-only user to the REST API.
 * Success closes the screen, and failure shows a toast and leaves it open.
 */
package com.velsavan.viridian_android.domain.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.core.ruler.ISlideRuleObject;
import com.velsavan.viridian_android.core.ruler.SlideRuleAdapter;
import com.velsavan.viridian_android.core.ruler.SlideRuleHelper;
import com.velsavan.viridian_android.core.ruler.SlideRuleListener;
import com.velsavan.viridian_android.core.ruler.WeightSlideRuleObject;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.User;

import java.lang.reflect.InvocationTargetException;

import org.lucasr.twowayview.TwoWayView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeightInputActivity extends AppCompatActivity implements SlideRuleListener {

    @BindView(R.id.weight_upload_container)
    RelativeLayout container;
    @BindView(R.id.weight_upload_ruler_container)
    RelativeLayout rulerContainer;
    @BindView(R.id.weight_upload_weight_ruler)
    TwoWayView weightRuler;
    @BindView(R.id.weight_upload_weight_magnified_view)
    View weightMagnifiedView;


    private SlideRuleAdapter slideRuleAdapter;
    /**
     * The overlay currently added to rulerContainer, which selectedValueChanged removes before it
     * adds the next one.
     */
    private View currentMagnifiedView;
    /**
     * Makes the animated move in onWindowFocusChanged happen only once.
     */
    private boolean hasAnimated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_input);
        ButterKnife.bind(this);

        try {
            // Builds 600 WeightSlideRuleObject entries from the class it is given; this can throw
            // the reflection exceptions caught below.
            slideRuleAdapter = new SlideRuleAdapter(this, SlideRuleHelper.generateGenericObject(600, WeightSlideRuleObject.class));
            slideRuleAdapter.setSlideRuleListener(this);
            weightRuler.setOnScrollListener(slideRuleAdapter);
            weightRuler.setOnItemClickListener(slideRuleAdapter);
            weightRuler.setAdapter(slideRuleAdapter);

            // Starts at index 171 without animation; onWindowFocusChanged then scrolls to 175.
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
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_weight_input, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, so focus that returns, such as after a dialog or when
        // switching back to the app, keeps the user's choice.
        if (hasFocus && !hasAnimated) {
            // Passing true animates the scroll from 171 to 175.
            slideRuleAdapter.setSelectedIndex(weightRuler, 175, true);
            hasAnimated = true;
        }
    }

    @OnClick(R.id.weight_upload_submit_weight)
    public void onSubmitWeightTapped(View sender){
        // The selected item's value is cast to int, which drops any fraction if getValue returns a
        // floating type.
        ISlideRuleObject object = slideRuleAdapter.getSelectedItem();
        int selectedWeight = (int) object.getValue();
        // setWeight returns the User, so the chain gives a new user whose only set field is the
        // weight.
        User dummyUser = new User().setWeight(selectedWeight);
        // The token comes from the application's session. On Android, Retrofit runs this callback
        // on the main thread, so finish and the toast can be called directly.
        RestClient.getInstance().getClient(API.class).submitProfile(((ViridianApplication) getApplication()).getSession().getToken(), dummyUser, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                // The screen closes only after the upload succeeds.
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the screen stays open, keeping the chosen weight so the user can
                // submit again.
                Toast.makeText(getBaseContext(),getString(R.string.toast_upload_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.weight_upload_back_image)
    public void onbackArrowTapped(View sender){
        // Leaves without uploading anything.
        finish();
    }


    @Override
    public void selectedValueChanged(ISlideRuleObject object) {
        // When the ruler container is not visible, no overlay is added and currentMagnifiedView
        // keeps its old value.
        if (rulerContainer.getVisibility() == View.VISIBLE) {
            // Drop the previously added magnified view before adding the new one
            if (currentMagnifiedView != null) {
                rulerContainer.removeView(currentMagnifiedView);
            }

            currentMagnifiedView = object.getMagnifiedView(this);
            // The overlay takes the placeholder's size and is centred and top-aligned on it;
            // before the first layout pass that size is 0 by 0.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(weightMagnifiedView.getWidth(), weightMagnifiedView.getHeight());
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.weight_upload_weight_magnified_view);
            currentMagnifiedView.setLayoutParams(layoutParams);
            rulerContainer.addView(currentMagnifiedView);
        }
    }
}
