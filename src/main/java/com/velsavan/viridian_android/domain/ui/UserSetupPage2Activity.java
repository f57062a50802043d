/*
 * Second step of user setup: it collects a birthday and an optional profile photo, then opens
 * UserSetupPage3Activity. Tapping next runs the Saripaar validator over birthdayView. On success
 * the "MMMM d, yyyy" text is parsed, stored as "dd/MM/yyyy" on the shared UserManager user, and
 * page 3 starts. The photo comes from a gallery chooser or a camera capture into an internal file.
 * onActivityResult decodes it into profileImage and shows profileContainer, which blocks further
 * uploads until the delete button hides it again. The session token, user and photo URI are kept
 * across recreation through the instance-state bundle, and a local "close" broadcast finishes the
 * screen.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.CameraPresenter;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.User;
import com.velsavan.viridian_android.domain.userSetup.DatePickerFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserSetupPage2Activity extends AppCompatActivity
        implements Validator.ValidationListener {

    @BindView(R.id.user_Setup_2_profile_image) CircleImageView profileImage;
    @BindView(R.id.user_setup_2_profile_container) FrameLayout profileContainer;
    /**
     * The ".+" pattern only requires at least one character. A non-empty text that is not in the
     * "MMMM d, yyyy" form passes here and is rejected later by the parse in onValidationSucceeded.
     */
    @Pattern(regex = ".+", messageResId = R.string.toast_birthday_empty) @BindView(R.id.user_setup_2_birth_response_text) AutoCompleteTextView birthdayView;

    /**
     * Content URI of the current photo. It is set to the FileProvider URI before the camera
     * starts, or to the picked URI from a gallery result, and is saved under "cameraImageUri" when
     * the activity is recreated.
     */
    private Uri imageUri;

    /**
     * These are the request codes for startActivityForResult and also the item indices of
     * R.array.dialog_images: index 0 opens the gallery and index 1 opens the camera.
     */
    final int GALLERY = 0;
    final int CAMERA = 1;
    /**
     * FileProvider authority passed to getUriForFile. It has to match a provider the app declares,
     * or getUriForFile throws.
     */
    private static final String CAPTURE_IMAGE_FILE_PROVIDER = "com.velsavan.viridian_android.fileprovider";

    /**
     * Saripaar validator over this activity's annotated fields. Each validate call reports to
     * onValidationSucceeded or onValidationFailed.
     */
    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide view up from the bottom
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        setContentView(R.layout.activity_user_setup_page2);
        ButterKnife.bind(this);

        mValidator = new Validator(this);
        mValidator.setValidationListener(this);

        // Set date field hint to current date
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d, yyyy");
        // The hint shows today's date in the same "MMMM d, yyyy" form that onValidationSucceeded
        // parses: full month name, day without leading zero, four-digit year.
        String dateString = dateFormat.format(Calendar.getInstance().getTime());
        birthdayView.setHint(dateString);

        // Listener to close current activity
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("UserSetupActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed page no longer reacts to the
        // close broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_setup_page5, menu);
        return true;
    }

    /**
     * action_settings is consumed without doing anything; every other item gets the default
     * handling.
     */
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

    /**
     * Saves the session token, the in-progress User and the photo URI so recreation does not lose
     * them. Each key is written only for a non-null value, and onRestoreInstanceState checks each
     * key with containsKey before reading it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        String token = ((ViridianApplication) getApplication()).getSession().getToken();
        if (token != null) {
            outState.putString("token", token);
        }

        User user = UserManager.getInstance().getUser();
        if (user != null) {
            outState.putParcelable("user", user);
        }

        if (imageUri != null) {
            outState.putString("cameraImageUri", imageUri.toString());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Puts the saved token back into the application session and the user back into the
     * UserManager singleton, then runs the default restore. A missing key leaves the current value
     * as it is.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("token")) {
            ((ViridianApplication) getApplication()).getSession().setToken(savedInstanceState.getString("token"));
        }
        if (savedInstanceState.containsKey("user")) {
            UserManager.getInstance().setUser(savedInstanceState.getParcelable("user"));
        }

        if (savedInstanceState.containsKey("cameraImageUri")) {
            imageUri = Uri.parse(savedInstanceState.getString("cameraImageUri"));
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @OnClick(R.id.user_setup_2_next_button)
    public void onNextButtonTapped(View view) {
        // Only starts validation. Moving on happens in onValidationSucceeded, and error toasts
        // come from onValidationFailed.
        mValidator.validate();
    }

    /**
     * The upload icon and its label both open the same source chooser.
     */
    @OnClick({R.id.user_setup_2_upload_image, R.id.user_setup_2_upload_text})
    public void onUploadImageTapped(View view) {
        // if the image container is displayed
        // disable the option to upload/replace image
        if (profileContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        // The dialog item index is switched on against GALLERY and CAMERA; any other index does
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_image));
        builder.setItems(getResources().getStringArray(R.array.dialog_images), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                // Gallery == 0
                // Camera == 1
                switch (index) {
                    case GALLERY:
                        Intent galleryIntent = new Intent();
                        galleryIntent.setType("image/*");
                        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                        // ACTION_GET_CONTENT for any image type, wrapped in a chooser. The pick
                        // comes back under request code GALLERY, with its URI in the intent data.
                        startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.dialog_profile)), GALLERY);
                        break;
                    case CAMERA:
                        // The camera always writes to meal/photo_upload/image.jpg under the
                        // internal files directory, so each capture overwrites the last. The
                        // CAMERA branch of onActivityResult rebuilds this same path to read the
                        // file back.
                        File profileImagePath = new File(getFilesDir(), "meal/photo_upload");
                        if(!profileImagePath.exists()) {
                            profileImagePath.mkdirs();
                        }

                        File profileImageFile = new File(profileImagePath, "image.jpg");

                        // The camera app runs outside this process and cannot write to the
                        // internal path, so the file is passed to it as a FileProvider content
                        // URI.
                        imageUri = FileProvider.getUriForFile(UserSetupPage2Activity.this, CAPTURE_IMAGE_FILE_PROVIDER, profileImageFile);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        // Grant read and write to temp image file for the camera
                        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        // The user's choice of camera app is not known in advance, so every
                        // activity that can handle the capture intent gets read and write access
                        // to the URI.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            grantUriPermission(resolveInfo.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        startActivityForResult(cameraIntent, CAMERA);
                        break;
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Decode target of 100 dp converted to pixels for this screen, used as both width and
        // height.
        int dimension = CameraPresenter.convertDPtoPX(this, 100);
        // A cancelled or failed result skips both branches and goes straight to the superclass.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY:
                    ContentResolver cr = getContentResolver();
                    // The picked URI replaces any earlier camera URI, so onSaveInstanceState
                    // stores this one from now on.
                    imageUri = intent.getData();
                    String[] orientationColumn = { MediaStore.Images.Media.ORIENTATION };
                    // The orientation column is read so the gallery bitmap can be rotated upright;
                    // a source without it, or without a row, leaves the bitmap as it is.
                    Cursor cur = MediaStore.Images.Media.query(cr, imageUri, orientationColumn);
                    int orientation = 0;
                    if (cur != null) {
                        // Only the first column of the first row is read; the query asked for the
                        // orientation column alone.
                        if (cur.moveToPosition(0))
                            orientation = cur.getInt(0);
                        cur.close();
                    }

                    Bitmap bitmap = CameraPresenter.getBitmapFromGallery(imageUri, orientation, dimension, dimension, cr);
                    // A null or recycled bitmap leaves the container hidden, so the upload buttons
                    // stay usable.
                    if(bitmap != null && !bitmap.isRecycled()) {
                        profileContainer.setVisibility(View.VISIBLE);
                        profileImage.setImageBitmap(bitmap);
                    }
                    break;
                case CAMERA:
                    // Same directory and file name as the camera branch of onUploadImageTapped.
                    // The file is read by its path, not through imageUri.
                    File profileImagePath = new File(getFilesDir(), "meal/photo_upload");
                    if(!profileImagePath.exists()) {
                        profileImagePath.mkdirs();
                    }

                    File profileImageFile = new File(profileImagePath, "image.jpg");

                    Bitmap newBitmap = CameraPresenter.decodeBitmapFromFile(profileImageFile.getAbsolutePath(), dimension, dimension);
                    if(newBitmap != null && !newBitmap.isRecycled()) {
                        profileContainer.setVisibility(View.VISIBLE);
                        profileImage.setImageBitmap(newBitmap);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @OnClick(R.id.user_setup_2_delete_photo_image)
    public void onDeletePhotoButtonTapped(View view) {
        // Delete the bitmap and hide the image container
        profileImage.setImageURI(null);
        // Hiding the container lets onUploadImageTapped open the chooser again, since it returns
        // early while the container is visible.
        profileContainer.setVisibility(View.GONE);
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after the birthday text passed the non-empty pattern.
        Intent nextPageIntent = new Intent(UserSetupPage2Activity.this, UserSetupPage3Activity.class);
        String birthdayString = birthdayView.getText().toString();

        SimpleDateFormat fromUser = new SimpleDateFormat("MMMM d, yyyy");
        // Converts the shown form to zero-padded numbers: a text starting "June 9, " is written as
        // "09/06/" followed by the same year.
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");

        Date date = null;
        try {
            date = fromUser.parse(birthdayString);
        } catch (ParseException e) {
            // Text this locale cannot read, such as a month named in another language, is asked
            // for again.
            Toast.makeText(this, getString(R.string.toast_birthday_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        String reformattedStr = myFormat.format(date);

        // The object returned by setBirthday is put back into UserManager before page 3 reads the
        // user from there.
        User user = UserManager.getInstance().getUser();
        user = user.setBirthday(reformattedStr);
        UserManager.getInstance().setUser(user);

        startActivity(nextPageIntent);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule gets its own short toast with the rule's message; the birthday
        // pattern's message is toast_birthday_empty.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.user_setup_2_birth_response_text)
    public void onBirthdayViewTapped(View view) {
        // The picker is shown through the platform fragment manager under the tag "datePicker".
        DatePickerFragment dateFragment = new DatePickerFragment();
        dateFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Listens for local "UserSetupActivity" broadcasts, which page 3 also registers for, so a
     * single message can close both pages. Only an "action" extra equal to "close" finishes this
     * page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");

            if (action.equals("close")) {
                finish();
            }
        }
    };
}
