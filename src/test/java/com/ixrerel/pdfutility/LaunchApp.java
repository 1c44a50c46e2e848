/*
 * Starts the app's launcher activity under Robolectric on a 360 by 640 dp xhdpi screen. It lets
 * queued main-thread work run, then prints every visible non-empty text on screen. It also draws
 * the window into a bitmap with native graphics and saves it as a PNG. The output goes to standard
 * output and to target/start-screen.png.
 */
package com.ixrerel.pdfutility;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README: launches the launcher activity under Robolectric, prints what
 * its screen shows and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity of this package that answers a launcher intent; the call throws when
        // none is declared.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so views have been
        // measured and laid out.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs work the activity posted to the main thread, so the printed screen matches what a
        // user would first see.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(root);
        // The bitmap takes the decor view's laid-out size, which at xhdpi is twice the dp size,
        // about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // FileOutputStream does not create missing folders, so target is made first.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden or off-screen view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
