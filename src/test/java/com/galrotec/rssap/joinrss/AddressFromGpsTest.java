/*
 * Runs CombinedRegisteration under Robolectric with Geocoder replaced by DeviceGeocoder and opens
 * the address dialog through CombinedRegisterationTest's helpers. It then presses the Gps button
 * three times: with a known last fix, with none, and with no network. Each case checks which
 * fields fill and whether a toast or the settings alert appears.
 */
package com.galrotec.rssap.joinrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressFromGpsTest.DeviceGeocoder.class)
public class AddressFromGpsTest {
    private static final double LATITUDE = 16.3067;
    private static final double LONGITUDE = 80.4365;

    /** Stands for the device's geocoder: it knows one address, at LATITUDE, LONGITUDE. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exact double comparison holds because the test builds its Location from these same
            // constants. Any other position gets an empty list.
            if (latitude != LATITUDE || longitude != LONGITUDE) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "4-12 Brodipet");
            address.setLocality("Guntur");
            address.setSubAdminArea("Guntur");
            address.setSubLocality("Brodipet");
            return Collections.singletonList(address);
        }
    }

    private CombinedRegisteration form;
    private Dialog address;

    /**
     * fillMember comes first because the dialog only opens once the member fields pass validation.
     */
    @Before
    public void openAddressDialog() {
        form = Robolectric.buildActivity(CombinedRegisteration.class).setup().get();
        address = CombinedRegisterationTest.openAddressDialog(CombinedRegisterationTest.fillMember(form));
    }

    @Test
    public void fixFillsAddressFromGeocoder() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        // The shadow LocationManager now returns this fix from getLastKnownLocation for GPS, which
        // is the value AppLocationService.getLocation passes back.
        shadowOf((LocationManager) form.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        address.findViewById(R.id.Gps).performClick();
        // The address is written only after the geocoder answer posts to the main looper, so the
        // test pumps the looper until address1 is no longer empty.
        Ui.idleUntil(() -> text(R.id.address1).length() != 0);

        // Locality and sub-admin area hold the same value here, so these asserts cannot tell which
        // of the two fills city or district.
        assertEquals("4-12 Brodipet\n", text(R.id.address1));
        assertEquals("Guntur", text(R.id.cityorvill));
        assertEquals("Guntur", text(R.id.district));
        assertEquals("Brodipet", text(R.id.address2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noFixShowsSettingsAlert() {
        // With no last known location set, getLocation yields null, and the click must raise the
        // settings alert.
        address.findViewById(R.id.Gps).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Enable Location Provider! Go to settings menu?", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void offlineAsksForConnectivity() {
        // The phone is offline and no fix is set, yet no alert may show, so the connectivity check
        // has to run before the location lookup.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        address.findViewById(R.id.Gps).performClick();

        assertEquals("Please Check Internet Connectivity", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private String text(int id) {
        return ((TextView) address.findViewById(id)).getText().toString();
    }
}
