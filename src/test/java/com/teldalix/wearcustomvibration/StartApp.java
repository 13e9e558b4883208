/*
 * Has no assertions: it fails only if something throws, for example when the options menu is empty
 * or the target directory does not exist. Its results go only to standard output and the PNG file.
 */
package com.teldalix.wearcustomvibration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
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

/**
 * The app's start: Android is the host, and here Robolectric is. It builds MobileActivity, binds
 * VibrationControllerService as Android would, prints what shows and saves target/screen.png.
 * Run it by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VibrationControllerService service = Robolectric.setupService(VibrationControllerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VibrationControllerService.class), service.onBind(null));

        MobileActivity activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        // Runs only the tasks already due, without advancing time as MobileActivityTest does.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Action bar: " + activity.getActionBar().getTitle());
        // getItem(0) requires at least one menu item.
        System.out.println("Menu: " + shadowOf(activity).getOptionsMenu().getItem(0).getTitle());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);

        // Measured and laid out at exactly 480 by 800 so the view tree matches the bitmap it draws
        // into.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The native graphics mode set on the class is what makes this draw real pixels.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    /**
     * A depth-first walk that prints every shown TextView, which also covers subclasses such as
     * buttons and edit fields.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
