/*
 * Screen for entering a meal or a drink, with a description, a portion, a time of day and an
 * optional photo, which it hands to a MealUploadPresenterImpl. onCreate reads the mode, trims the
 * layout to that mode, shows the pre-meal questionnaire for meals, and seeds the time from the
 * clock or from saved state. A time picker fragment, photo results from the gallery or camera, and
 * the portion controls each update fields that onSubmitButtonTapped later reads. The presenter
 * reports back through showNextScreen or showUploadError. Instance state keeps the session token,
 * user, photo URI, questionnaire answers and chosen time across recreation.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.CameraPresenter;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialog;
import com.velsavan.viridian_android.core.helpers.MultiOptionDialogOption;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.meals_new.MealUploadPresenterImpl;
import com.velsavan.viridian_android.domain.meals_new.MealUploadView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen for logging a meal or a drink, chosen by the "com.velsavan.viridian.isMealUpload" extra;
 * it collects text, portion, time and an optional photo and passes them to the presenter.
 */
public class MealUploadActivity extends AppCompatActivity implements MealUploadView {

    //Meal/Drink Upload params
    @BindView(R.id.meal_upload_options_container)
    LinearLayout optionsContainer;

    @BindView(R.id.meal_upload_title_text)
    TextView titleText;

    @BindView(R.id.meal_upload_description_text)
    TextView descriptionText;

    @BindView(R.id.meal_upload_portion_card)
    CardView portionCard;

    @BindView(R.id.meal_upload_portion_text)
    AutoCompleteTextView portionText;

    @BindView(R.id.meal_upload_drink_portion_card)
    CardView drinkPortionCard;

    @BindView(R.id.meal_upload_drink_portion_ounces_text)
    TextView drinkPortionOuncesText;

    @BindView(R.id.meal_upload_photo_image)
    ImageView mealPhoto;

    @BindView(R.id.meal_upload_photo_frame)
    FrameLayout photoFrame;

    @BindView(R.id.meal_upload_submit_button)
    Button submitButton;

    /**
     * Stays true only when the intent has no extras at all; if extras exist but lack the key,
     * getBoolean returns false and the screen switches to drink mode.
     */
    private boolean isMealActivity = true;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int GALLERY = 0;
    private static final int CAMERA = 1;
    /**
     * FileProvider.getUriForFile needs an authority that matches a provider declared for the app.
     */
    private static final String CAPTURE_IMAGE_FILE_PROVIDER = "com.velsavan.viridian_android.fileprovider";
    /**
     * Either the gallery item's URI or the camera output URI; it is saved as a string and parsed
     * back after recreation.
     */
    private Uri imageUri;

    /**
     * Stay empty until the questionnaire finishes, so a dismissed questionnaire submits empty mood
     * and hunger.
     */
    private String mMood = "", mHunger = "";

    private MealUploadPresenterImpl mMealPresenter;

    private boolean hasShownPremeal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal_uplaod);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();

        if(extras != null)
        {
            isMealActivity = extras.getBoolean("com.velsavan.viridian.isMealUpload");
        }

        // Must run before the premeal check: drink mode sets hasShownPremeal to true there, so the
        // questionnaire only appears for meals.
        prepareActivity();

        if (savedInstanceState != null && savedInstanceState.containsKey("hasShownPremeal")) {
            hasShownPremeal = savedInstanceState.getBoolean("hasShownPremeal");
        }

        // If the questionnaire hasn't been shown yet, show it now
        if (!hasShownPremeal) {
            final PremealQuestionDialog questionDialog = new PremealQuestionDialog(this);
            questionDialog.setCancelable(true);
            // Dismissing or cancelling also marks the questionnaire as shown, so it does not
            // reappear after the activity is recreated.
            questionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    hasShownPremeal = true;
                }
            });
            questionDialog.setOnFinishInputListener(new PremealQuestionDialog.OnFinishInputListener() {
                @Override
                public void onFinishInput(String mood, String hunger) {
                    hasShownPremeal = true;
                    MealUploadActivity.this.mMood = mood;
                    MealUploadActivity.this.mHunger = hunger;
                }
            });
            questionDialog.show();
        }

        // Looked up by hand rather than bound, because the time picker fragment writes to it
        // through the activity.
        mTime = findViewById(R.id.meal_upload_time);
        // Each onCreate resets the shared hour and minute to the current time unless saved state
        // supplies them.
        final Calendar c = Calendar.getInstance();
        mCreatedHour = c.get(Calendar.HOUR_OF_DAY);
        mCreatedMinute = c.get(Calendar.MINUTE);

        if(savedInstanceState != null) {
            if (savedInstanceState.containsKey("createdHour")) {
                mCreatedHour = savedInstanceState.getInt("createdHour");
            }
            if (savedInstanceState.containsKey("createdMinute")) {
                mCreatedMinute = savedInstanceState.getInt("createdMinute");
            }
        }

        // Pads only the minute: 9 and 5 show as 9:05, while 14 and 30 show as 14:30.
        mTime.setText(mCreatedHour + ":" + (mCreatedMinute > 9 ? mCreatedMinute : "0"+mCreatedMinute));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The token and user are saved here so onRestoreInstanceState can put them back into the
        // session and UserManager if the process was recreated.
        outState.putString("token", ((ViridianApplication)getApplication()).getSession().getToken());
        outState.putParcelable("user", UserManager.getInstance().getUser());
        if(imageUri != null) {
            outState.putString("cameraImageUri", imageUri.toString());
        }
        outState.putBoolean("hasShownPremeal", hasShownPremeal);
        outState.putString("moodText", mMood);
        outState.putString("hungerText", mHunger);
        outState.putInt("createdHour", mCreatedHour);
        outState.putInt("createdMinute", mCreatedMinute);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the questionnaire answers are restored here, while the premeal
        // flag and the time were already read in onCreate.
        if(savedInstanceState.containsKey("token")) {
            ((ViridianApplication)getApplication()).getSession().setToken(savedInstanceState.getString("token"));
        }
        if(savedInstanceState.containsKey("user")) {
            UserManager.getInstance().setUser(savedInstanceState.getParcelable("user"));
        }
        if(savedInstanceState.containsKey("cameraImageUri")) {
            imageUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }
        if(savedInstanceState.containsKey("moodText")) {
            mMood = savedInstanceState.getString("moodText");
        }
        if(savedInstanceState.containsKey("hungerText")) {
            mHunger = savedInstanceState.getString("hungerText");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views; it removes the portion card
     * for the mode that does not use it.
     */
    private void prepareActivity() {
        if(isMealActivity) {
            descriptionText.setHint(R.string.meal_hint);
            optionsContainer.removeView(drinkPortionCard);
        }
        else {
            hasShownPremeal = true;
            titleText.setText(getString(R.string.meal_add_drink));
            submitButton.setText(getString(R.string.meal_submit_drink));
            optionsContainer.removeView(portionCard);
        }

        mMealPresenter = new MealUploadPresenterImpl(this);
    }

    @OnClick(R.id.meal_upload_submit_button)
    public void onSubmitButtonTapped(View v) {

        // Disabled to block double submission; only showUploadError enables it again, while
        // success finishes the activity.
        submitButton.setEnabled(false);

        // Keeps today's date and the current seconds and milliseconds and replaces only the hour
        // and minute: a time chosen as 8:15 at 14:30:12.345 becomes today 08:15:12.345.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, mCreatedHour);
        c.set(Calendar.MINUTE, mCreatedMinute);

        final Date currentDate = c.getTime();

        // The pattern's Z writes the zone as a numeric offset such as +0000.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        // Assumes the photo view holds a BitmapDrawable, which is what setImageBitmap installs.
        Bitmap uploadImage = mealPhoto.getDrawable() != null ? ((BitmapDrawable)mealPhoto.getDrawable()).getBitmap() : null;

        if(isMealActivity) {
            mMealPresenter.submitMeal(mMood, mHunger, descriptionText.getText().toString(), portionText.getText().toString(), uploadImage, df.format(currentDate));
        } else {
            mMealPresenter.submitDrink(descriptionText.getText().toString(), drinkPortionOuncesText.getText().toString(), uploadImage, df.format(currentDate));
        }
    }

    @OnClick(R.id.meal_upload_back_image)
    public void onBackArrowTapped(View v) {
        finish();
    }

    @OnClick(R.id.meal_upload_portion_text)
    public void onPortionTextTapped(View v) {
        // The portion array must have at least four entries; each of the first four is paired with
        // its quarter-to-full icon.
        final MultiOptionDialog optionsDialog = new MultiOptionDialog(this);

        ArrayList<MultiOptionDialogOption> dialogOptions = new ArrayList<MultiOptionDialogOption>();
        String[] options = getResources().getStringArray(R.array.meal_portions);

        dialogOptions.add(new MultiOptionDialogOption(options[0], R.drawable.timeline_portion_onequarter));
        dialogOptions.add(new MultiOptionDialogOption(options[1], R.drawable.timeline_portion_onehalf));
        dialogOptions.add(new MultiOptionDialogOption(options[2], R.drawable.timeline_portion_threequarter));
        dialogOptions.add(new MultiOptionDialogOption(options[3], R.drawable.timeline_portion_full));

        optionsDialog.setupOptions(getString(R.string.meal_portion), dialogOptions);

        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MultiOptionDialog optDialog = (MultiOptionDialog) dialog;
                // An empty selectedText means nothing was picked, so the current portion text and
                // icons stay as they are.
                if (!optDialog.selectedText.equals("")) {
                    portionText.setText(optDialog.selectedText);
                    // Sets the chosen portion icon on the left and the dropdown arrow on the
                    // right.
                    portionText.setCompoundDrawablesWithIntrinsicBounds(optDialog.selectedDrawable,
                            null,
                            getResources().getDrawable(R.drawable.activity_selectboxarrow),
                            null);
                }
            }
        });

        optionsDialog.show();
    }

    /************************************************
     * Time Upload params
     ***********************************************/

    private static int mCreatedHour;
    /**
     * Static, so the static TimePickerFragment can read and write the time without a reference;
     * the values are shared by every instance of this activity.
     */
    private static int mCreatedMinute;

    /**
     * Updated by the time picker's callback through the activity it is shown in.
     */
    TextView mTime;

    @BindView(R.id.meal_upload_time_image)
    ImageButton mSubmitTime;

    @OnClick(R.id.meal_upload_time_image)
    public void onTimeUploadClicked(View v) {
        // Removes any existing "timeDialog" fragment in the same transaction, so only one picker
        // is on screen at a time.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        final Fragment prev = fm.findFragmentByTag("timeDialog");
        if(prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        DialogFragment frag = new TimePickerFragment();
        frag.show(ft, "timeDialog");
    }

    /**
     * Static nested class, because the framework recreates fragments by reflection and cannot
     * build an inner class that needs an outer instance.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on the currently stored time and follows the system's 12- or 24-hour setting.
            return new TimePickerDialog(getActivity(), this, mCreatedHour, mCreatedMinute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Casts the host to MealUploadActivity, so this fragment works only inside this
            // screen.
            mCreatedHour = hourOfDay;
            mCreatedMinute = minute;

            ((MealUploadActivity) getActivity()).mTime.setText(mCreatedHour + ":" + (mCreatedMinute > 9 ? mCreatedMinute : "0"+mCreatedMinute));
        }
    }

    /************************************************
     * Photo Upload params
     ***********************************************/

    @OnClick(R.id.meal_upload_delete_photo_image)
    public void onDeletePhotoTapped(View v) {
        // Hiding the frame also lets onPhotoImageTapped open the picker again, since it returns
        // early while the frame is visible.
        mealPhoto.setImageBitmap(null);
        photoFrame.setVisibility(View.GONE);
    }


    /************************************************
     * Drink Portion params
     ***********************************************/

    private static final float OUNCES_PER_CUP = 8;

    /**
     * Drink sizes in ounces, stepped through by index; index 0 is 1 oz and index 11 is 72 oz.
     */
    private static final int[] OUNCE_VALUES = {1, 2, 6, 8, 12, 16, 20, 24, 32, 44, 64, 72};
    private int mDrinkValuePosition;

    private void updateOuncesText() {
        // Formats the current step into the oz string; for example, index 3 gives the value 8.
        drinkPortionOuncesText.setText(String.format(getString(R.string.oz), OUNCE_VALUES[mDrinkValuePosition]));
    }

    @OnClick(R.id.meal_upload_drink_portion_minus)
    public void onDrinkPortionMinusTapped(View v) {
        // Clamps at the first step, so repeated minus taps stay at 1 oz.
        if(mDrinkValuePosition == 0) return;
        mDrinkValuePosition--;
        updateOuncesText();
    }

    @OnClick(R.id.meal_upload_drink_portion_plus)
    public void onDrinkPortionPlusTapped(View v) {
        // Clamps at the last index (11 for twelve values), so the index never goes past the array.
        if(mDrinkValuePosition == OUNCE_VALUES.length-1) return;
        mDrinkValuePosition++;
        updateOuncesText();
    }

    @OnClick({R.id.meal_upload_add_photo_button, R.id.meal_upload_add_photo_text})
    public void onPhotoImageTapped(View v) {
        // Only one photo at a time; the user must delete the current photo before adding another.
        if(photoFrame.getVisibility() == View.VISIBLE) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_image));
        builder.setItems(getResources().getStringArray(R.array.dialog_images), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int index) {
                switch (index) {
                    // Choose from gallery
                    case 0:
                        Intent galleryIntent = new Intent();
                        galleryIntent.setType("image/*");
                        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.dialog_picture)), GALLERY);
                        break;
                    // Take picture
                    case 1:
                        // The capture always goes to the same file under the app's files
                        // directory, so each new photo overwrites the last one; onActivityResult
                        // rebuilds this exact path.
                        File otherImagesDir = new File(getFilesDir(), "meal/photo_upload");
                        if (!otherImagesDir.exists()) {
                            otherImagesDir.mkdirs();
                        }

                        File newFile = new File(otherImagesDir, "image.jpg");

                        imageUri = FileProvider.getUriForFile(MealUploadActivity.this, getCaptureImageFileProvider(), newFile);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Grants read and write on the content URI to every app that can handle
                        // the capture intent, so whichever camera the user picks can write the
                        // file.
                        List<ResolveInfo> cameraActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for(ResolveInfo info : cameraActivities) {
                            grantUriPermission(info.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, CAMERA);

                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {
        // Both decode paths scale the image to about 100 dp square, converted to pixels for this
        // screen.
        int px = CameraPresenter.convertDPtoPX(this, 100);
        // Cancelled or failed results are ignored and any existing photo stays as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY:
                    ContentResolver cr = getContentResolver();
                    imageUri = imageData.getData();
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                    // Reads the gallery item's stored orientation so the helper can rotate the
                    // bitmap upright.
                    Cursor cur = MediaStore.Images.Media.query(cr, imageUri, orientationColumn);
                    int orientation = 0;
                    // Without a cursor or a row the orientation stays 0 and the image is not rotated.
                    if (cur != null) {
                        if (cur.moveToPosition(0))
                            orientation = cur.getInt(0);
                        cur.close();
                    }
                    Bitmap bitmap = CameraPresenter.getBitmapFromGallery(imageUri, orientation, px, px, cr);
                    // A null or recycled bitmap leaves the frame hidden, so no photo is shown or
                    // submitted.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        photoFrame.setVisibility(View.VISIBLE);
                        mealPhoto.setImageBitmap(bitmap);
                    }
                    break;

                case CAMERA:
                    // Must use the same directory and file name as the capture branch in
                    // onPhotoImageTapped, because it reads the file rather than the returned
                    // intent.
                    File imagesDir = new File(getFilesDir(), "meal/photo_upload");
                    if (!imagesDir.exists()) {
                        imagesDir.mkdirs();
                    }

                    File imageFile = new File(imagesDir, "image.jpg");
                    Bitmap cameraBitmap = CameraPresenter.decodeBitmapFromFile(imageFile.getAbsolutePath(), px, px);
                    if (cameraBitmap != null && !cameraBitmap.isRecycled()) {
                        photoFrame.setVisibility(View.VISIBLE);
                        mealPhoto.setImageBitmap(cameraBitmap);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, imageData);
    }


    /************************************************
     * Implemented view methods
     ***********************************************/
    @Override
    public void showNextScreen() {
        // Called by the presenter after a successful upload and closes this screen.
        finish();
    }

    @Override
    public void showUploadError(String error) {
        // Re-enables the submit button that onSubmitButtonTapped disabled, so the user can retry
        // after reading the toast.
        submitButton.setEnabled(true);
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        // Gives the presenter the activity as its Context.
        return this;
    }

    /*
     * Helper methods
     */

    private String getCaptureImageFileProvider() {
        return CAPTURE_IMAGE_FILE_PROVIDER;
    }

}
