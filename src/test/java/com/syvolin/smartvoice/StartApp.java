/*
 * Opens the chosen activity under Robolectric and waits for it to settle. start() resolves the
 * intent, builds the activity and drains the main looper in 10 ms steps. It stops after the first
 * 10 rounds unless DataUtil.getFisrtData still reports true, and it never runs more than 500
 * rounds. The test then draws the decor view at its laid-out size and writes the PNG. print walks
 * the view tree depth first, skipping any hidden or off-screen view together with its children.
 */
package com.syvolin.smartvoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.smartvoice.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Starts the app in its host: the manifest's application, then the launcher activity (or -Dactivity=<class>);
// writes target/start/<Activity>.png and prints the texts on the screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static Activity start(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null name falls back to the package's launcher intent; otherwise the class name is
        // used directly.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // At least 10 rounds (about 100 ms) always run; after that the loop continues only while
        // getFisrtData returns true, at most 500 rounds or about 5 s.
        for (int i = 0; i < 500 && (i < 10 || DataUtil.getFisrtData(a)); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return a;
    }

    @Test
    public void start() throws Exception {
        Activity a = start(System.getProperty("activity"));
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the image matches the screen as set
        // up.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File f = new File("target/start/" + a.getClass().getSimpleName() + ".png");
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(a.getClass().getName() + " -> " + f.getAbsolutePath());
        print(decor);
    }

    private static void print(View v) {
        // A view that is not shown or has no visible rectangle is skipped along with all of its
        // children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews print nothing, so only lines with real text appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
