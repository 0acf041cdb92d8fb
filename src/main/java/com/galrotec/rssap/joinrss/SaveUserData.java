/*
 * Reads device identity from TelephonyManager on demand, through the Context given at
 * construction.
 */
package com.galrotec.rssap.joinrss;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Device facts sent with a registration. */
public class SaveUserData {
    private Context context;

    public SaveUserData(Context context) {
        this.context = context;
    }

    /** This phone's IMEI, or an empty string where the device reports none (Volley refuses null values). */
    public String GetImei() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId throws SecurityException without the READ_PHONE_STATE permission. It returns
        // null where no id is available, for example on devices without telephony.
        String imei = telephony.getDeviceId();
        return imei == null ? "" : imei;
    }
}
