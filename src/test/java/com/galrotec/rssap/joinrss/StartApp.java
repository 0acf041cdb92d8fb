/*
 * Boots the app for inspection by hand. The server starts and both URLs point at it before the
 * activity is built, so the form's requests reach it. The finally block stops the server whatever
 * fails in between.
 */
package com.galrotec.rssap.joinrss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import registration.RegistrationServer;

/**
 * Starts the app as the host would (see README): the stand-in registration server, the Constants
 * URLs pointed at it, the manifest's launcher activity under Robolectric, and a PNG of its window
 * in target/home.png. Not run by the plain test command; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RegistrationServer server = RegistrationServer.start();
        Constants.new_reg = server.url("/newregistration.php");
        Constants.prev_reg = server.url("/oldregistration.php");
        try {
            Context context = RuntimeEnvironment.getApplication();
            // This is the same launcher lookup as in MainActivityTest, so whatever activity the
            // manifest marks as launcher is the one that starts.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            View window = activity.getWindow().getDecorView();
            // NATIVE graphics mode lets draw() paint real pixels. The decor view has a size only
            // because setup() ran layout, and a zero width or height would make createBitmap
            // throw.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                // The quality value 100 is ignored for lossless PNG. The target folder must
                // already exist, or FileOutputStream throws FileNotFoundException.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launcher.getName() + "; window saved to target/home.png");
        } finally {
            server.stop();
        }
    }
}
