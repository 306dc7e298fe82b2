/*
 * Starts one screen so a person can look at it. It launches StubServer on the port from the
 * stub.port system property, where 0 picks a free one, and points MyApplication.url at it. It then
 * builds the activity class named by the activity property, lets the main looper run, prints every
 * non-empty text on screen and renders the decor view to a PNG under target. The server is stopped
 * only after the image has been written.
 */
package com.valvotra.shandianjizhanggj;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one program in its host, as the README says: the stand-in server on loopback, then the
 * activity named by -Dactivity (default: the recycling app's MyLoginActivity). Prints the texts
 * on screen and writes target/NAME.png. Not part of the test run (its name is no test's name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        HttpServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        MyApplication.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The name is relative to the app package: the default resolves to
        // com.valvotra.shandianjizhanggj.activity.kezi.MyLoginActivity. asSubclass throws
        // ClassCastException when the named class is not an Activity.
        String name = System.getProperty("activity", "activity.kezi.MyLoginActivity");
        Class<? extends Activity> cls = Class.forName("com.valvotra.shandianjizhanggj." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.setupActivity(cls);
        // Forty rounds of a 50 ms sleep followed by an idle give the screen's network answers
        // about two seconds to reach the main looper before the screen is read.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the size that layout gave the decor view, which the qualifiers in
        // @Config decide. NATIVE graphics mode makes draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        server.stop(0);
    }

    private static void print(View view) {
        // A view that is not shown ends the walk for its whole subtree, since none of its children
        // can be shown either.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so blank labels and empty inputs print no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
