/*
 * Exercises CombinedRegisteration against a local RegistrationServer. The member fields are filled
 * in setUp, register opens an address dialog, and the dialog's submit posts to the new or the old
 * endpoint. The tests cover a new member picking a district from suggestions, an existing member
 * choosing responsibility groups, and an address refused for an empty street. fillMember and
 * openAddressDialog are package-level so that AddressFromGpsTest can reuse them.
 */
package com.galrotec.rssap.joinrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.Spinner;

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
public class CombinedRegisterationTest {
    private RegistrationServer server;
    private CombinedRegisteration form;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = RegistrationServer.start();
        // Both endpoints share one server, so server.lastPath shows which of them the form chose.
        Constants.new_reg = server.url("/newregistration.php");
        Constants.prev_reg = server.url("/oldregistration.php");
        form = Robolectric.buildActivity(CombinedRegisteration.class).setup().get();
        root = fillMember(form);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newMemberPicksDistrictAndRegistersWithImei() throws Exception {
        TelephonyManager telephony = (TelephonyManager) form.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow TelephonyManager returns this value from getDeviceId, and
        // SaveUserData.GetImei passes it on as the imei field.
        shadowOf(telephony).setDeviceId("356938035643809");
        Dialog address = openAddressDialog(root);

        AutoCompleteTextView district = address.findViewById(R.id.district);
        // The district suggestions are filtered off the main thread, so the test waits until this
        // prefix leaves exactly one entry.
        district.setText("Gun");
        // The filter narrows the suggestions; Robolectric keeps a dialog's window invisible to the
        // popup, so the list is opened as typing opens it on a phone, and its item picked.
        Ui.idleUntil(() -> district.getAdapter().getCount() == 1);
        district.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        district.setListSelection(0);
        // performCompletion puts the selected item into the field, as a tap on it would.
        district.performCompletion();
        assertEquals("Guntur", district.getText().toString());
        // Choosing the district is expected to fill the city field's adapter, with Tenali at
        // position 1.
        ListAdapter cities = ((AutoCompleteTextView) address.findViewById(R.id.cityorvill)).getAdapter();
        assertEquals("Tenali", cities.getItem(1));

        // fillAddress retypes all four fields, including the district with the same name.
        fillAddress(address, "Brodipet");
        address.findViewById(R.id.submit).performClick();
        Ui.idleUntil(() -> "Successfully Registered".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> posted = server.lastForm;
        assertEquals("/newregistration.php", server.lastPath);
        assertEquals("new", posted.get("new"));
        assertEquals("356938035643809", posted.get("imei"));
        assertEquals("Guntur", posted.get("district"));
        assertEquals("Brodipet", posted.get("street"));
        // Only interest3, ticked in fillMember, is expected, as a one-item list string.
        assertEquals("[Village Development]", posted.get("areainterest"));
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void existingSwayamsevakShowsResponsibilityGroupsAndPostsOldForm() throws Exception {
        // The switch reveals the block for existing members. Each responsibility choice then swaps
        // field groups from the spinner's listener, which runs on the looper, hence the waits.
        root.findViewById(R.id.simpleSwitch).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.only_swayamsevak).getVisibility());
        Spinner responsibility = root.findViewById(R.id.responsibility);
        responsibility.setSelection(1);
        Ui.idleUntil(() -> root.findViewById(R.id.vividakshetra_fields).getVisibility() == View.VISIBLE);
        responsibility.setSelection(2);
        Ui.idleUntil(() -> root.findViewById(R.id.sanga_fields).getVisibility() == View.VISIBLE);
        // The groups exclude each other: position 2 must hide what position 1 showed.
        assertEquals(View.GONE, root.findViewById(R.id.vividakshetra_fields).getVisibility());
        ((Spinner) root.findViewById(R.id.sikshavarga)).setSelection(2);

        // A three-digit year must be refused by the form itself, before any address dialog opens.
        Ui.type(root, R.id.varga_year, "201");
        root.findViewById(R.id.register).performClick();
        assertEquals("Please enter valid year", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Ui.type(root, R.id.varga_year, "2011");
        Dialog address = openAddressDialog(root);
        fillAddress(address, "Brodipet");
        address.findViewById(R.id.submit).performClick();
        Ui.idleUntil(() -> "Successfully Registered".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> posted = server.lastForm;
        assertEquals("/oldregistration.php", server.lastPath);
        assertEquals("old", posted.get("old"));
        assertEquals("2011", posted.get("vargayear"));
        // The test never sets the two sub-fields, so these are the values their spinners start
        // with.
        assertEquals("Sangha", posted.get("responsibility"));
        assertEquals("Shakha", posted.get("v_or_s"));
        assertEquals("Mukhya Shikshak", posted.get("vp_or_sp"));
        assertEquals("Prathama Varsha", posted.get("sikshavaraga"));
    }

    @Test
    public void addressWithoutStreetIsRefused() throws Exception {
        Dialog address = openAddressDialog(root);
        fillAddress(address, "");
        // A POST would carry a name and a mobile number and so be stored, which means an empty
        // members map shows that no registration got through.
        address.findViewById(R.id.submit).performClick();

        assertEquals("Please Fill all the fields", ShadowToast.getTextOfLatestToast());
        assertTrue(address.isShowing());
        assertEquals(0, server.members.size());
    }

    /** Fills the form's own fields validly with one interest ticked (AddressFromGpsTest uses it too). */
    static View fillMember(CombinedRegisteration form) {
        // The decor view holds the activity's whole tree, so findViewById reaches every form field
        // from it.
        View root = form.getWindow().getDecorView();
        Ui.type(root, R.id.name, "Suresh Babu");
        Ui.type(root, R.id.age, "28");
        Ui.type(root, R.id.qualification, "Graduate");
        Ui.type(root, R.id.occupation, "Teacher");
        Ui.type(root, R.id.mobile, "9123456780");
        ((CheckBox) root.findViewById(R.id.interest3)).setChecked(true);
        return root;
    }

    static Dialog openAddressDialog(View root) {
        root.findViewById(R.id.register).performClick();
        // Idling runs whatever the click posted before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog address = ShadowDialog.getLatestDialog();
        assertTrue(address.isShowing());
        return address;
    }

    private static void fillAddress(Dialog address, String street) {
        // The dialog has its own window, so its fields are found from its decor view, not the
        // activity's.
        View dialogRoot = address.getWindow().getDecorView();
        Ui.type(dialogRoot, R.id.address1, "4-12");
        Ui.type(dialogRoot, R.id.address2, street);
        Ui.type(dialogRoot, R.id.cityorvill, "Tenali");
        Ui.type(dialogRoot, R.id.district, "Guntur");
    }
}
