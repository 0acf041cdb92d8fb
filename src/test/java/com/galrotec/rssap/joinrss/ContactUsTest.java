/*
 * Follows the home screen's contact button into ContactUs, built from the very intent MainActivity
 * started. It then checks the about text and that the up arrow finishes the screen.
 */
package com.galrotec.rssap.joinrss;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void opensFromHomeShowsAboutTextAndUpArrowFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.contact_us).performClick();
        ContactUs contact = Robolectric.buildActivity(ContactUs.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertTrue(((TextView) contact.findViewById(R.id.contact_tv)).getText().toString().startsWith("About RSS"));
        // android.R.id.home is the menu item id the action bar sends for the up arrow.
        shadowOf(contact).clickMenuItem(android.R.id.home);
        assertTrue(contact.isFinishing());
    }
}
