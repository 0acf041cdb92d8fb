/*
 * Holds helpers shared by the Robolectric tests. idleUntil alternates running queued main-looper
 * tasks with a 20 ms sleep until its condition holds, and fails with an AssertionError after 10
 * seconds.
 */
package com.galrotec.rssap.joinrss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Test helpers: typing into a field, and waiting for answers that arrive on the main looper. */
final class Ui {
    private Ui() {
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Runs the main looper until done holds, as Volley and the geocoder thread post there. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives other threads time to post; idle() only runs tasks that are already
            // queued.
            Thread.sleep(20);
        }
    }
}
