/*
 * Drives AlreadyRegistered against a local RegistrationServer, with setUp pointing
 * Constants.prev_reg at it and filling every field validly. One test posts the same mobile number
 * twice to reach both of the server's answers. The other spoils one input at a time and checks
 * each refusal toast.
 */
package com.galrotec.rssap.joinrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import registration.RegistrationServer;

@RunWith(RobolectricTestRunner.class)
public class AlreadyRegisteredTest {
    private RegistrationServer server;
    private AlreadyRegistered form;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = RegistrationServer.start();
        // The static URL is set before the activity is built, and again in every setUp, since each
        // server start takes a new free port.
        Constants.prev_reg = server.url("/oldregistration.php");
        form = Robolectric.buildActivity(AlreadyRegistered.class).setup().get();
        root = form.getWindow().getDecorView();
        Ui.type(root, R.id.name, "Ramesh Kumar");
        Ui.type(root, R.id.age, "34");
        Ui.type(root, R.id.qualification, "Graduate");
        Ui.type(root, R.id.mobile, "9876543210");
        Ui.type(root, R.id.email, "ramesh@mail.com");
        Ui.type(root, R.id.address1, "12-4");
        Ui.type(root, R.id.address2, "Main Road");
        Ui.type(root, R.id.cityorvill, "Tenali");
        Ui.type(root, R.id.pincode, "522201");
        Ui.type(root, R.id.swayam_sevak_age, "10");
        Ui.type(root, R.id.sikshavarga, "Prathama Varsha");
        Ui.type(root, R.id.varga_year, "2012");
        Ui.type(root, R.id.responsibility, "Shakha Karyavah");
        ((Spinner) root.findViewById(R.id.district)).setSelection(4);
        ((CheckBox) root.findViewById(R.id.interest2)).setChecked(true);
        ((CheckBox) root.findViewById(R.id.interest4)).setChecked(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersOnceThenAnswersAlreadyRegistered() throws Exception {
        root.findViewById(R.id.register).performClick();
        // Volley delivers the server's answer on the main looper, so the success toast only
        // appears once the test idles the looper.
        Ui.idleUntil(() -> "Successfully Registered".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> posted = server.lastForm;
        assertEquals("/oldregistration.php", server.lastPath);
        assertEquals("Ramesh Kumar", posted.get("name"));
        assertEquals("9876543210", posted.get("mobile"));
        // Spinner position 4, chosen in setUp, must post this district name.
        assertEquals("Guntur", posted.get("district"));
        assertEquals("old", posted.get("old"));
        // Interests 2 and 4 arrive as one string in a Java list's toString form, brackets and
        // comma included.
        assertEquals("[Cow service, Health]", posted.get("areainterest"));
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Same mobile number again: the server's putIfAbsent finds it and answers code 400, and
        // the form must show this toast.
        root.findViewById(R.id.register).performClick();
        Ui.idleUntil(() -> "Already Registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachInvalidFieldStopsTheFormWithItsToast() {
        // Each check leaves the rest of the form valid and restores its own field afterwards, so
        // only the input under test can fail.
        assertRefused(R.id.age, "", "Enter your age");
        assertRefused(R.id.mobile, "987654321", "your mobile number must have 10 characters");
        assertRefused(R.id.email, "ramesh@mail", "Enter valid email Id");

        ((Spinner) root.findViewById(R.id.district)).setSelection(0);
        // Retyping the name unchanged is only a way to press register; the district at position 0
        // is what must be refused.
        assertRefused(R.id.name, "Ramesh Kumar", "Plese select district");
        ((Spinner) root.findViewById(R.id.district)).setSelection(4);

        ((CheckBox) root.findViewById(R.id.interest2)).setChecked(false);
        ((CheckBox) root.findViewById(R.id.interest4)).setChecked(false);
        assertRefused(R.id.name, "Ramesh Kumar", "Select atleast One Social Responsibiility");

        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // All inputs are valid again here, so only the missing network can cause this refusal.
        assertRefused(R.id.name, "Ramesh Kumar", "Please check Internet Connectivity");
        // None of the refusals may have opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Types text into one field, presses register, expects the toast, and puts the field back. */
    private void assertRefused(int field, String text, String toast) {
        String before = ((TextView) root.findViewById(field)).getText().toString();
        Ui.type(root, field, text);
        root.findViewById(R.id.register).performClick();
        // The toast is read straight after the click, so each refusal must happen synchronously
        // inside performClick.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Ui.type(root, field, before);
    }
}
