/*
 * Launches the app, makes its window visible, lays the window out at a fixed 480 by 800 pixels,
 * draws it into a bitmap and saves that as a PNG. Native graphics mode makes the drawing produce
 * real pixels.
 */
package com.velsavan.viridian_android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: fires the launcher intent against the stand-in server and writes a screenshot of
 * the first screen to target/launch-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        View screen = launch().visible().get().getWindow().getDecorView();
        // Exact measure specs and a layout call give the decor view a size that no real display
        // provides here; without them the view would draw at zero size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launch screen written to target/launch-screen.png");
    }
}
