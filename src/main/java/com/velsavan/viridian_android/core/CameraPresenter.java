/*
 * Decodes, scales and rotates photo bitmaps, and can fire the system camera intent. Both decode
 * paths first read only the image bounds, pick a power-of-two inSampleSize with calculateSize, and
 * then decode for real. The file path takes its rotation from EXIF data, while the Uri path and
 * scaleBitmap take it from the caller. Each resize or rotate step recycles the bitmap it replaces,
 * so a bitmap passed in must not be used after the call.
 */
package com.velsavan.viridian_android.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraPresenter {

    private int REQUEST_IMAGE_CAPTURE = -1;
    private WeakReference<ICameraView> view;
    private Context context;

    public CameraPresenter(ICameraView view, Context context) {
        this.context = context;
    }

    /**
     * Starts an activity that handles image capture, or does nothing when none exists; the stored
     * context is cast to Activity, so it must be one.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(this.context.getPackageManager()) != null) {

            ((Activity) this.context).startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

        }
    }

    /**
     * Multiplies by the screen density and rounds, e.g. 16 dp at density 2.0 gives 32 px, and 10
     * dp at density 1.5 gives 15 px.
     */
    public static int convertDPtoPX(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    /**
     * Keeps the aspect ratio for the requested width: a 1200x800 bitmap at width 600 gives divisor
     * 1.5 and height 400. Only 90, 180 and 270 rotate; any other value returns the scaled bitmap
     * as is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int rotation, int width) {
        float divisor = (float)bitmap.getWidth() / bitmap.getHeight();
        int height = Math.round(width / divisor);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The same object can come back when the size is unchanged, and recycling it would destroy
        // the result.
        if (scaledBitmap != bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        if (rotation == 90) {
            return rotateBitmap(scaledBitmap, 90);
        } else if (rotation == 180) {
            return rotateBitmap(scaledBitmap, 180);
        } else if (rotation == 270) {
            return rotateBitmap(scaledBitmap, 270);
        } else {
            return scaledBitmap;
        }
    }

    /**
     * Returns null when the Uri cannot be opened or nothing decodes; the error is only printed.
     */
    public static Bitmap getBitmapFromGallery(Uri filepath, int rotation, int width, int height, ContentResolver resolver) {
        Bitmap image = null;
        try {
            AssetFileDescriptor fileDescriptor = resolver.openAssetFileDescriptor(filepath, "r");
            BitmapFactory.Options          options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight without allocating pixels, so the sample
            // size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            options.inSampleSize = calculateSize(options, width, height);
            // Without this reset the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            fileDescriptor.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (image == null) {
            return null;
        } else if (rotation == 90) {
            return rotateBitmap(image, 90);
        } else if (rotation == 180) {
            return rotateBitmap(image, 180);
        } else if (rotation == 270) {
            return rotateBitmap(image, 270);
        } else {
            return image;
        }
    }

    /**
     * A missing orientation tag counts as normal and leaves the image as decoded; if EXIF cannot
     * be read, the unrotated image is returned.
     */
    public static Bitmap decodeBitmapFromFile(String filepath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        options.inSampleSize = calculateSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFile(filepath, options);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Mirrored orientations are left unchanged.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                image = rotateBitmap(image, 180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                image = rotateBitmap(image, 90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                image = rotateBitmap(image, 270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Keeps both decoded sides at least as large as the target. For 4000x3000 toward 1000x750 the
     * halves are 2000 and 1500, so scale becomes 2; at 2 the check 750 > 750 fails, which gives
     * 2000x1500. An image already within bounds keeps scale 1.
     */
    private static int calculateSize(BitmapFactory.Options options, int width, int height) {
        int sourceHeight = options.outHeight;
        int sourceWidth = options.outWidth;
        int scale = 1;
        if (sourceHeight > height || sourceWidth > width) {
            int halfH = sourceHeight / 2;
            // The body is empty; the update clause doubles scale while both halved sides, divided
            // by scale, still exceed the target.
            for (int halfW = sourceWidth / 2; halfH / scale > height && halfW / scale > width; scale *= 2) {

            }
        }

        return scale;
    }

    /**
     * Rotates through a matrix, so 90 or 270 degrees swap width and height; the source is recycled
     * only when createBitmap returns a different object.
     */
    private static Bitmap rotateBitmap(Bitmap image, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        if (rotated != image && image != null && !image.isRecycled()) {
            image.recycle();
        }
        return rotated;
    }
}
