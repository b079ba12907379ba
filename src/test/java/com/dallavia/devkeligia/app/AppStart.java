/*
 * Starts the app's launcher screen under Robolectric, using native graphics so the drawing below
 * produces real pixels. It resolves the screen from the manifest, drives it through setup, and
 * then alternates main-looper idling with sleeps so that background work can post its results.
 * Finally it walks the view tree to print visible texts and draws the decor view into a PNG.
 */
package com.dallavia.devkeligia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would: resolves the manifest's MAIN/LAUNCHER screen, starts it,
 * prints the texts it shows and saves a picture of it as target/app-start.png. Run with
 * mvn -B test -Dtest=AppStart (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setPackage limits the lookup to this app's own screens.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first match is taken. With no launcher screen, get(0) throws and the test fails.
        String screen = found.get(0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), screen);

        // setup() drives the screen through create, start and resume before the view tree is read.
        Activity activity = Robolectric.buildActivity(
                Class.forName(screen).asSubclass(Activity.class), launcher).setup().get();
        // Let the grid lay out and the thumbnails arrive.
        for (int i = 0; i < 20; i++) {
            // Idling runs the tasks queued on the main looper, and the sleep gives worker threads
            // time to post more. 20 rounds of 50 ms come to about one second.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + screen + ": " + activity.getTitle());
        printTexts(root);

        // The bitmap takes the decor view's laid-out size. A view left at width or height zero
        // makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory, which is the module directory when Maven runs the
        // test.
        File file = new File("target/app-start.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect on the output.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only texts that are shown and non-empty are printed, indented under the "Started" line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Depth-first, so texts print in the order the views appear in the tree.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
