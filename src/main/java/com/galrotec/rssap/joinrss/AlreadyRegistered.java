/*
 * Collects a detailed registration form, checks it field by field when the register button is
 * tapped, and posts it as form parameters to Constants.prev_reg through a Volley queue. The click
 * handler and its two private helpers form one chain: onClick checks connectivity and personal
 * details, CallingRemainingValues checks the address, and CallingOtherVals checks district,
 * pincode and the remaining fields, then gathers the ticked interests and sends the request. The
 * first failing check shows a toast and ends the chain, so nothing is sent. While the request
 * runs, a non-cancelable progress dialog is shown. The server's JSON "code" decides whether the
 * user goes to MainActivity or sees an error toast.
 */
package com.galrotec.rssap.joinrss;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlreadyRegistered extends AppCompatActivity {

    /**
     * Form inputs bound in onCreate; each is read by the validation chain and again in getParams
     * when the request body is built.
     */
    EditText name,age,qualification,mobile,email,address1,address2,cityorvill,pincode,mandal,swayamsevakage,sikashavargage,vargajoinedyear,responsibility;
    Spinner district;
    Button register;

    /**
     * Each checkbox maps to one fixed label in CallingOtherVals, and at least one must be ticked
     * before anything is sent.
     */
    CheckBox interest1,interest2,interest3,interest4,interest5,interest6,interest7;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z]+(\\.[a-zA-Z]+)+";
    /**
     * Rebuilt from scratch on every send attempt in CallingOtherVals and read later by getParams,
     * so it reflects the boxes ticked at the last valid click.
     */
    ArrayList<String> interests;

    /**
     * Shown just before the request is queued and closed only by the success or error listener.
     */
    ProgressDialog pd;
    /**
     * One Volley queue per activity instance, created in onCreate and used for the registration
     * POST.
     */
    RequestQueue requestQueue;

    /**
     * Checked first on every click; without a connection no field is validated at all.
     */
    ConnectionDetector detect_connection;

    /**
     * Backed by the andhra_districts array resource. CallingOtherVals rejects a selection equal to
     * "Select District", so that label acts as the no-choice value.
     */
    ArrayAdapter<CharSequence> districtAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, since all ids below are resolved
        // against activity_already_registered.
        setContentView(R.layout.activity_already_registered);
        // Installing the toolbar as the support action bar lets getSupportActionBar() return it a
        // few lines down and routes its up arrow to onOptionsItemSelected.
        Toolbar toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("RSS");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name = (EditText)findViewById(R.id.name);
        age = (EditText)findViewById(R.id.age);
        qualification = (EditText)findViewById(R.id.qualification);
        mobile = (EditText)findViewById(R.id.mobile);
        email = (EditText)findViewById(R.id.email);
        address1 = (EditText)findViewById(R.id.address1);
        address2 = (EditText)findViewById(R.id.address2);
        district = (Spinner) findViewById(R.id.district);
        cityorvill = (EditText)findViewById(R.id.cityorvill);
        mandal = (EditText)findViewById(R.id.mandal);
        vargajoinedyear = (EditText)findViewById(R.id.varga_year);
        swayamsevakage = (EditText)findViewById(R.id.swayam_sevak_age);
        pincode = (EditText)findViewById(R.id.pincode);
        responsibility = (EditText)findViewById(R.id.responsibility);
        sikashavargage = (EditText)findViewById(R.id.sikshavarga);

        interest1 = (CheckBox)findViewById(R.id.interest1);
        interest2 = (CheckBox)findViewById(R.id.interest2);
        interest3 = (CheckBox)findViewById(R.id.interest3);
        interest4 = (CheckBox)findViewById(R.id.interest4);
        interest5 = (CheckBox)findViewById(R.id.interest5);
        interest6 = (CheckBox)findViewById(R.id.interest6);
        interest7 = (CheckBox)findViewById(R.id.interest7);

        register = (Button)findViewById(R.id.register);
        // Volley.newRequestQueue creates and starts the queue; queued requests run off the main
        // thread and deliver their listeners back on it.
        requestQueue = Volley.newRequestQueue(this);

        detect_connection = new ConnectionDetector(this);


        // Collapsed spinner rows use the custom myspinnertxtview layout, while the open dropdown
        // uses the platform's simple_spinner_dropdown_item.
        districtAdapter = ArrayAdapter.createFromResource(this, R.array.andhra_districts,R.layout.myspinnertxtview);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        district.setAdapter(districtAdapter);
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Validation happens only on click. Each stage either calls the next or shows a toast, and
        // only the end of CallingOtherVals queues a request, so a tap with a bad field has no
        // network effect.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is the first gate, so an offline user sees only this toast whatever
                // the form holds.
                if (detect_connection.isConnectingToInternet()) {

                    // Name needs at least 3 characters, while age and qualification only need to
                    // be non-empty; the text of age is not checked for digits.
                    if (name.getText().toString().length() >= 3) {
                        if (age.getText().toString().length() != 0) {
                            if (qualification.getText().toString().length() != 0) {
                                // Only the character count is tested: exactly 10 characters, so
                                // "9876543210" passes and "+919876543210" (13 characters) fails.
                                if (mobile.getText().toString().length() == 10) {
                                    // Email is optional. An empty field skips the pattern check
                                    // and continues, but a non-empty one must match emailPattern.
                                    if (email.getText().toString().length() != 0) {
                                        if (email.getText().toString().matches(emailPattern)) {
                                            CallingRemainingValues();
                                        } else {
                                            Toast.makeText(AlreadyRegistered.this, "Enter valid email Id", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        CallingRemainingValues();

                                    }

                                } else {
                                    Toast.makeText(AlreadyRegistered.this, "your mobile number must have 10 characters", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(AlreadyRegistered.this, "Enter your qualification", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(AlreadyRegistered.this, "Enter your age", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(AlreadyRegistered.this, "Enter name 3 or more characters", Toast.LENGTH_SHORT).show();

                    }
                }
                else {
                    Toast.makeText(AlreadyRegistered.this, "Please check Internet Connectivity", Toast.LENGTH_LONG).show();
                }

            }

            private void CallingRemainingValues() {
                if (address1.getText().toString().length() != 0) {
                    if (address2.getText().toString().length() != 0) {
                        if (cityorvill.getText().toString().length() != 0) {
                            if (mandal.getText().toString().length() != 0) {
                                CallingOtherVals();

                            } else {
                                CallingOtherVals();
                            }


                        } else {
                            Toast.makeText(AlreadyRegistered.this, "Plese enter city / village name", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AlreadyRegistered.this, "Enter Address2", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AlreadyRegistered.this, "Enter Address1", Toast.LENGTH_SHORT).show();
                }
            }
            // Final stage: checks the remaining fields and, once every check passes, builds and
            // sends the request.
            private void  CallingOtherVals(){
                // Held in a final local so the anonymous request's getParams can use it. It is
                // therefore read here at validation time, unlike the other fields, which are read
                // when the body is built.
                final String districtval = district.getSelectedItem().toString();
                // Rejects the "Select District" entry, so a district must be actively chosen.
                if (districtval != null && districtval.length()!=0 && !districtval.equals("Select District")){
                    if (pincode.getText().toString().length() != 0) {
                        if (swayamsevakage.getText().toString().length() != 0) {
                            if (sikashavargage.getText().toString().length() != 0) {
                                if (vargajoinedyear.getText().toString().length() != 0) {
                                    if (responsibility.getText().toString().length() != 0) {

                                        // Because the list is created fresh here, it ends up
                                        // holding exactly the labels of the ticked boxes, in
                                        // checkbox order. For example, ticking interest4 and
                                        // interest6 gives Health then Social Harmony.
                                        interests = new ArrayList<String>();

                                        if (interest1.isChecked()) {
                                            interests.add("Free tution to poor Children");
                                        }
                                        else if (interests.contains("Free tution to poor Children")) {
                                            interests.remove("Free tution to poor Children");
                                        }

                                        if (interest2.isChecked()) {
                                            interests.add("Cow service");
                                        }
                                        else if (interests.contains("Cow service")) {
                                            interests.remove("Cow service");
                                        }
                                        if (interest3.isChecked()) {
                                            interests.add("Village Development");
                                        }
                                        else if (interests.contains("Village Development")) {
                                            interests.remove("Village Development");
                                        }
                                        if (interest4.isChecked()) {
                                            interests.add("Health");
                                        }
                                        else if (interests.contains("Health")) {
                                            interests.remove("Health");
                                        }
                                        if (interest5.isChecked()) {
                                            interests.add("Spirtual");
                                        }
                                        else if (interests.contains("Spirtual")) {
                                            interests.remove("Spirtual");
                                        }
                                        if (interest6.isChecked()) {
                                            interests.add("Social Harmony");
                                        }
                                        else if (interests.contains("Social Harmony")) {
                                            interests.remove("Social Harmony");
                                        }
                                        if (interest7.isChecked()) {
                                            interests.add("Lively Hood Training");
                                        }
                                        else if (interests.contains("Lively Hood Training")) {
                                            interests.remove("Lively Hood Training");
                                        }

                                        // At least one interest is required; otherwise only a
                                        // toast is shown and no dialog or request is created.
                                        if (interests.size() != 0) {

                                            pd = new ProgressDialog(AlreadyRegistered.this);
                                            // With cancel disabled, back presses and outside taps
                                            // do not close the dialog, so it stays until one of
                                            // the two Volley listeners dismisses it.
                                            pd.setCancelable(false);
                                            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                            pd.setTitle("RSS A.P");
                                            pd.setMessage("Please wait..");
                                            pd.setIndeterminate(false);
                                            pd.setCancelable(false);
                                            pd.show();


                                            // POST to Constants.prev_reg. Volley form-encodes the
                                            // map returned by the getParams override below as the
                                            // body.
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.prev_reg,
                                                    new Response.Listener<String>(){
                                                        @Override
                                                        public void onResponse(String response){
                                                            // Dismissed before anything else so the dialog
                                                            // closes whatever the reply contains.
                                                            pd.dismiss();
                                                            if (response != null) {
                                                                try {
                                                                    // The reply must be a JSON object with a "code"
                                                                    // field; a non-JSON body or a missing field throws
                                                                    // and lands in the catch below. JSONObject.getString
                                                                    // also returns a numeric value as text, so
                                                                    // {"code":200} counts as "200".
                                                                    JSONObject js = new JSONObject(response);
                                                                    String code = js.getString("code");

                                                                    // On "200", the user is sent to MainActivity.
                                                                    // CLEAR_TOP with SINGLE_TOP removes any activities
                                                                    // stacked above an existing MainActivity and reuses
                                                                    // that instance instead of creating a new one.
                                                                    if (code.equals("200")) {
                                                                        Toast.makeText(AlreadyRegistered.this, "Successfully Registered", Toast.LENGTH_LONG).show();
                                                                        Intent i = new Intent(AlreadyRegistered.this,MainActivity.class);
                                                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                                Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                        startActivity(i);


                                                                    } else if (code.equals("400")) {
                                                                        // "400" is reported as an existing registration; any
                                                                        // other code gets the generic retry toast.
                                                                        Toast.makeText(AlreadyRegistered.this, "Already Registered", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        Toast.makeText(AlreadyRegistered.this, "Please Try again!After some time!!", Toast.LENGTH_LONG).show();
                                                                    }


                                                                } catch (Exception e) {
                                                                    // A parse failure gets the same retry message as an
                                                                    // unknown code.
                                                                    e.printStackTrace();
                                                                    Toast.makeText(AlreadyRegistered.this, "Please Try again!After some time!!", Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        }
                                                    }

                                                    ,new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // Network and HTTP errors also dismiss the dialog,
                                                    // log the VolleyError under the "rss" tag and show
                                                    // the retry toast.
                                                    pd.dismiss();
                                                    Log.i("rss", "The error is " + error);
                                                    Toast.makeText(AlreadyRegistered.this, "Please Try again!After some time!!", Toast.LENGTH_LONG).show();

                                                }
                                            }) {

                                                // Volley calls this when it encodes the POST body,
                                                // so field text is read at that point. The district
                                                // is the exception, since it was fixed during
                                                // validation.
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    HashMap<String, String> params = new HashMap<String, String>();
                                                    params.put("name", name.getText().toString());
                                                    params.put("age", age.getText().toString());
                                                    params.put("qualification", qualification.getText().toString());
                                                    params.put("mobile", mobile.getText().toString());
                                                    params.put("doorno", address1.getText().toString());
                                                    params.put("street", address2.getText().toString());
                                                    params.put("cityorvillage", cityorvill.getText().toString());
                                                    params.put("district", districtval);
                                                    params.put("pincode", pincode.getText().toString());
                                                    // The constant "old" pair is sent with every request
                                                    // from this screen.
                                                    params.put("old","old");
                                                    // Empty email and mandal are sent as empty strings,
                                                    // so both keys are always present in the body.
                                                    if (email.getText().toString().length() != 0) {
                                                        params.put("email", email.getText().toString());
                                                    } else {
                                                        params.put("email", "");
                                                    }
                                                    if (mandal.getText().toString().length() != 0) {
                                                        params.put("mandal", mandal.getText().toString());
                                                    } else {
                                                        params.put("mandal", "");
                                                    }
                                                    // ArrayList.toString yields a bracketed,
                                                    // comma-separated string, so the server receives one
                                                    // value such as "[Health, Social Harmony]" rather
                                                    // than separate entries.
                                                    params.put("areainterest", interests.toString());

                                                    params.put("sikshavaraga", sikashavargage.getText().toString());


                                                    params.put("swayamsevakage", swayamsevakage.getText().toString());

                                                    params.put("vargayear", vargajoinedyear.getText().toString());

                                                    params.put("responsibility", responsibility.getText().toString());


                                                    return params;
                                                }
                                            };
                                            // Queuing starts the request asynchronously; the
                                            // listeners above run later, on the main thread.
                                            requestQueue.add(stringRequest);

                                        } else {
                                            Toast.makeText(AlreadyRegistered.this, "Select atleast One Social Responsibiility", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else{
                                        Toast.makeText(AlreadyRegistered.this, "Plese enter responsibility ", Toast.LENGTH_SHORT).show();

                                    }
                                }
                                else{
                                    Toast.makeText(AlreadyRegistered.this, "Plese enter Varga Joined Enter ", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(AlreadyRegistered.this, "Plese enter sikshavarga ", Toast.LENGTH_SHORT).show();

                            }


                        } else {
                            Toast.makeText(AlreadyRegistered.this, "Plese enter swayamsevak age", Toast.LENGTH_SHORT).show();

                        }
                    }
                        else{
                                    Toast.makeText(AlreadyRegistered.this, "Plese enter pincode", Toast.LENGTH_SHORT).show();

                                }

                } else {
                    Toast.makeText(AlreadyRegistered.this, "Plese select district", Toast.LENGTH_SHORT).show();
                }

            }


        });

    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * button. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
