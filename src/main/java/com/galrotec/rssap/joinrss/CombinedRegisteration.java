/*
 * Collects a registration form, checks it one field at a time, gathers an address in a pop-up
 * dialog and posts everything as a form request through Volley. A switch shows or hides an extra
 * section of the form. It also swaps the target URL between Constants.new_reg and
 * Constants.prev_reg, and the request reads that URL when it is built. Pressing register checks
 * connectivity and the main fields, builds the interests list, then opens the address dialog. In
 * that dialog, choosing a district loads matching city and mandal suggestions, and a location row
 * can fill the address by reverse geocoding on a background thread. The dialog's submit button
 * checks the address and sends the request, whose parameters are read from the activity's and the
 * dialog's views at that moment; a "200" code returns to MainActivity.
 */
package com.galrotec.rssap.joinrss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Widgets, adapters and request state are kept in fields because the anonymous listeners created
 * in onCreate read them later, often after the user has changed them.
 */
public class CombinedRegisteration extends AppCompatActivity {
    /**
     * The switch's state decides three things: whether the extra section is visible, which URL the
     * request goes to, and whether "old" or "new" parameters are sent.
     */
    Switch swayamsevak;
    /**
     * onlyswayamsevak is the section shown only while the switch is on; the other two layouts are
     * shown one at a time, or neither, depending on the responsibility spinner.
     */
    LinearLayout onlyswayamsevak,vividakshetra_fields,sanga_fields;
    EditText name,age,mobile,email,vargayear;
    /**
     * These two fields have no view in onCreate; they are bound to the address dialog's views each
     * time the dialog is built, so they always point at the most recent dialog.
     */
    EditText address1,address2;
    /**
     * Only qualification and occupation are bound in onCreate; district, mandal and cityorvill are
     * rebound to the views of each new address dialog.
     */
    AutoCompleteTextView qualification,occupation,district,mandal,cityorvill;
    Spinner sikshavarga,responsibility,vividakshetra_position,vividakshetra,sanga,sanga_position;
    CheckBox  interest1,interest2,interest3,interest4,interest5,interest6,interest7;
    Button register;
    /**
     * districtadapter is built once and reused by every address dialog; cityadapter and
     * mandaladapter are replaced whenever a district suggestion is picked.
     */
    ArrayAdapter<String> districtadapter,cityadapter,mandaladapter,qualificationadapter,occupationadapter;
    /**
     * These adapters wrap fixed string-array resources, so the choices in each spinner come from
     * resources, not from code.
     */
    ArrayAdapter<CharSequence> sikashavarg_adapter,responsibility_adapter,vividakshetra_adapter,vividakshetra_position_adapter,sanga_adapter,sanga_position_adapter;
    /**
     * Progress dialog shown while a registration request is in flight; it is created anew for each
     * request and dismissed in both the success and the error listener.
     */
    ProgressDialog pd;
    RequestQueue requestQueue;
    ConnectionDetector detect_connection;
    /**
     * Used with String.matches, so the whole text must fit. It needs a local part of letters,
     * digits, dot, underscore or hyphen, then "@", then letters followed by one or more groups of
     * a dot plus letters. A domain containing a digit or a hyphen fails.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z]+(\\.[a-zA-Z]+)+";
    /**
     * url starts as Constants.new_reg and is switched by the toggle listener; the district
     * listener stores districtval, cityorvillval and mandalval from the widgets' text at the
     * moment a district is picked.
     */
    String url,mandalval,districtval,cityorvillval;
    /**
     * Rebuilt from the checkboxes on every register press; its toString form is sent as the
     * areainterest parameter.
     */
    ArrayList<String> interests;
    SaveUserData saveUserData;
    /**
     * Asked for a GPS fix when the dialog's location row is tapped; a null result leads to the
     * location-settings alert.
     */
    AppLocationService appLocationService;
    /**
     * Binds every view, fills the spinners and autocomplete fields from resources, and installs
     * the listeners that drive the whole registration flow; nothing is sent until the register
     * button and then the dialog's submit button are pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combined_registeration);
        // Toolbar from the layout used as the action bar, with a white title and the up arrow
        // enabled.
        Toolbar topToolBar = (Toolbar)findViewById(R.id.toolbar);
        topToolBar.setTitleTextColor(Color.WHITE);
        topToolBar.setTitle("RSS");
        setSupportActionBar(topToolBar);
        // The up arrow reports android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swayamsevak=(Switch)findViewById(R.id.simpleSwitch);
        onlyswayamsevak=(LinearLayout)findViewById(R.id.only_swayamsevak);
        name=(EditText)findViewById(R.id.name);
        age=(EditText)findViewById(R.id.age);
        qualification=(AutoCompleteTextView)findViewById(R.id.qualification);
        occupation=(AutoCompleteTextView)findViewById(R.id.occupation);
        mobile=(EditText)findViewById(R.id.mobile);
        email=(EditText)findViewById(R.id.email);
        sikshavarga=(Spinner)findViewById(R.id.sikshavarga);
        interest1=(CheckBox)findViewById(R.id.interest1);
        interest2=(CheckBox)findViewById(R.id.interest2);
        interest3=(CheckBox)findViewById(R.id.interest3);
        interest4=(CheckBox)findViewById(R.id.interest4);
        interest5=(CheckBox)findViewById(R.id.interest5);
        interest6=(CheckBox)findViewById(R.id.interest6);
        interest7=(CheckBox)findViewById(R.id.interest7);
        responsibility=(Spinner)findViewById(R.id.responsibility);
        vargayear=(EditText)findViewById(R.id.varga_year);
        register=(Button)findViewById(R.id.register);
        // One request queue per activity instance; every registration request is added to it.
        requestQueue= Volley.newRequestQueue(this);
        detect_connection=new ConnectionDetector(this);
        appLocationService=new AppLocationService(CombinedRegisteration.this);
        //section responsibility
        vividakshetra_fields=(LinearLayout)findViewById(R.id.vividakshetra_fields);
        sanga_fields=(LinearLayout)findViewById(R.id.sanga_fields);
        sanga=(Spinner)findViewById(R.id.sanga_items);
        sanga_position=(Spinner)findViewById(R.id.sanga_pos_items);
        vividakshetra=(Spinner)findViewById(R.id.vividakshetra);
        vividakshetra_position=(Spinner)findViewById(R.id.vividakshetra_position);
        saveUserData=new SaveUserData(CombinedRegisteration.this);
        // Each spinner uses the same pattern: a resource array adapter with the custom closed-item
        // layout and the platform dropdown layout for the open list.
        sikashavarg_adapter=ArrayAdapter.createFromResource(this,R.array.sikshavarga_items,R.layout.myspinnertxtview);
        sikashavarg_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sikshavarga.setAdapter(sikashavarg_adapter);
        responsibility_adapter=ArrayAdapter.createFromResource(this,R.array.responsibility_items,R.layout.myspinnertxtview);
        responsibility_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        responsibility.setAdapter(responsibility_adapter);
        //Spinner for vividhakshetra
        vividakshetra_adapter=ArrayAdapter.createFromResource(this,R.array.vividakshetra_items,R.layout.myspinnertxtview);
        vividakshetra_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vividakshetra.setAdapter(vividakshetra_adapter);
        vividakshetra_position_adapter=ArrayAdapter.createFromResource(this,R.array.vivida_Kshetra_positions,R.layout.myspinnertxtview);
        vividakshetra_position_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vividakshetra_position.setAdapter(vividakshetra_position_adapter);
        //spinner for sanga
        sanga_adapter=ArrayAdapter.createFromResource(this,R.array.sanga_selection,R.layout.myspinnertxtview);
        sanga_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sanga.setAdapter(sanga_adapter);
        sanga_position_adapter=ArrayAdapter.createFromResource(this,R.array.sanga_pos_selection,R.layout.myspinnertxtview);
        sanga_position_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sanga_position.setAdapter(sanga_position_adapter);
        //District Spinner
        districtadapter=new ArrayAdapter<String>(this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.andhra_districts));
        districtadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //qualification Spinner
        qualificationadapter=new ArrayAdapter<String>(this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.qualification));
        qualificationadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A threshold of 1 shows suggestions after the first typed character; it still accepts
        // free text that matches no suggestion.
        qualification.setThreshold(1);
        qualification.setAdapter(qualificationadapter);
        //occupation autocomplete spinner
        occupationadapter=new ArrayAdapter<String>(this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.profession));
        occupationadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        occupation.setThreshold(1);
        occupation.setAdapter(occupationadapter);
        // Default target URL, used until the switch is toggled on.
        url= Constants.new_reg;
        // Position 0 hides both extra sections, 1 shows only the vividakshetra fields and 2 shows
        // only the sanga fields. Any other position leaves visibility unchanged.
        responsibility.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    vividakshetra_fields.setVisibility(View.GONE);
                    sanga_fields.setVisibility(View.GONE);
                }
                if(position==1){
                    vividakshetra_fields.setVisibility(View.VISIBLE);
                    sanga_fields.setVisibility(View.GONE);
                }
                if(position==2){
                    vividakshetra_fields.setVisibility(View.GONE);
                    sanga_fields.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        swayamsevak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked shows the extra section and points url at Constants.prev_reg; unchecked
            // hides it and restores Constants.new_reg. Because the request reads url when it is
            // built, the switch state at submit time decides the endpoint.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    onlyswayamsevak.setVisibility(View.VISIBLE);
                    url= Constants.prev_reg;
                }else{
                    onlyswayamsevak.setVisibility(View.GONE);
                    url= Constants.new_reg;
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            // Checks are nested, so only the first failing check shows its toast, in this order:
            // connectivity, name, age, qualification, occupation, mobile, email. Only when all
            // pass does CallingOtherVals run.
            @Override
            public void onClick(View view) {
                if(detect_connection.isConnectingToInternet()){
                    // Counts characters only, so any text of three or more characters passes; for
                    // example "ab" is rejected and "abc" accepted.
                    if(name.getText().toString().length()>=3){
                        // Age and the two autocomplete fields are only checked for being
                        // non-empty, so typed text that matches no suggestion is accepted.
                        if(age.getText().toString().length()!=0){
                            if(qualification.getText().toString().length()!=0){
                                if(occupation.getText().toString().length()!=0){
                                    // Only the length is checked here: exactly 10 characters
                                    // passes, so 9 or 11 are rejected whatever they contain.
                                    if(mobile.getText().toString().length()==10){
                                        // Email is optional: an empty field skips the pattern
                                        // check and goes straight on, while non-empty text must
                                        // match emailPattern.
                                        if(email.getText().toString().length()!=0){
                                            if(email.getText().toString().matches(emailPattern)){
                                                CallingOtherVals();
                                            }else{
                                                Toast.makeText(CombinedRegisteration.this,"Enter valid email Id",Toast.LENGTH_SHORT).show();
                                            }
                                        }else{
                                            CallingOtherVals();
                                        }
                                    }else{
                                        Toast.makeText(CombinedRegisteration.this,"your mobile number must have 10 characters",Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(CombinedRegisteration.this,"Please select Occupation",Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(CombinedRegisteration.this,"Enter your qualification",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                           Toast.makeText(CombinedRegisteration.this,"Enter your age",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(CombinedRegisteration.this,"Enter name 3 or more characters",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CombinedRegisteration.this,"Please check Internet Connectivity",Toast.LENGTH_LONG).show();
                }
            }

            // Builds the interests list, requires at least one, then builds and shows the address
            // dialog. With the switch on it first needs a four-character varga year. The dialog's
            // submit button is the only caller of CallingWebService, so this must run first to set
            // interests and the address fields.
            private void CallingOtherVals() {
                 // A fresh list on each call, so it holds exactly the boxes checked at this press,
                 // in checkbox order 1 to 7.
                 interests=new ArrayList<String>();
                if (interest1.isChecked()) {
                    interests.add("Free tution to poor Children");
                }else{
                    if(interests.contains("Free tution to poor Children")){
                        interests.remove("Free tution to poor Children");
                    }
                }
                if (interest2.isChecked()) {
                    interests.add("Cow service");
                }else{
                    if(interests.contains("Cow service")){
                        interests.remove("Cow service");
                    }
                }
                if (interest3.isChecked()) {
                    interests.add("Village Development");
                }else{
                    if(interests.contains("Village Development")){
                        interests.remove("Village Development");
                    }
                }
                if (interest4.isChecked()) {
                    interests.add("Health");
                }else{
                    if(interests.contains("Health")){
                        interests.remove("Health");
                    }
                }
                if (interest5.isChecked()) {
                    interests.add("Spirtual");
                }else{
                    if(interests.contains("Spirtual")){
                        interests.remove("Spirtual");
                    }
                }
                if (interest6.isChecked()) {
                    interests.add("Social Harmony");
                }else{
                    if(interests.contains("Social Harmony")){
                        interests.remove("Social Harmony");
                    }
                }
                if (interest7.isChecked()) {
                    interests.add("Lively Hood Training");
                }else{
                    if(interests.contains("Lively Hood Training")){
                        interests.remove("Lively Hood Training");
                    }
                }
                // With no box checked the flow stops here with a toast, and no dialog is shown.
                if(interests.size()!=0){
                    if(swayamsevak.isChecked()){
                        // Only the length is tested, so any four characters pass and three or five
                        // are rejected.
                        if(vargayear.getText().toString().length()==4){
                            // The address dialog is built from scratch on each press; its views
                            // replace the ones held in the address fields, and later reads go to
                            // this dialog.
                            final Dialog d=new Dialog(CombinedRegisteration.this);
                            // A transparent window background leaves only the layout's own drawing
                            // visible around the dialog content.
                            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // requestFeature has to come before setContentView; Android throws if
                            // a window feature is requested after content has been added.
                            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            d.setContentView(R.layout.gps_alert);
                            LinearLayout showGps=(LinearLayout)d.findViewById(R.id.Gps);
                            // These assignments overwrite the activity fields, so the district
                            // listener, the geocoder callback and getParams all work on this
                            // dialog's views.
                            address1=(EditText)d.findViewById(R.id.address1);
                            address2=(EditText)d.findViewById(R.id.address2);
                            cityorvill=(AutoCompleteTextView)d.findViewById(R.id.cityorvill);
                            mandal=(AutoCompleteTextView)d.findViewById(R.id.mandal);
                            district=(AutoCompleteTextView)d.findViewById(R.id.district);
                            // District suggestions start after one character and come from the
                            // shared district adapter.
                            district.setThreshold(1);
                            district.setAdapter(districtadapter);
                            TextView submit=(TextView)d.findViewById(R.id.submit);
                            // Runs only when a suggestion is picked from the dropdown, not while
                            // typing and not when the geocoder calls setText, so typed or geocoded
                            // districts load no city or mandal lists.
                            district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen text is compared with twelve district names by
                                    // exact, case-sensitive equality; text matching none of them
                                    // keeps whatever city and mandal adapters this dialog already
                                    // had.
                                    districtval =district.getText().toString();
                                    // Each district block has the same shape: build a city adapter
                                    // and a mandal adapter from that district's arrays, attach
                                    // them with a threshold of 1, and record the fields' current
                                    // text.
                                    if(districtval.equals("Anantapur")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Anantapur_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        // Reads the city text right after the adapter is set, so
                                        // it holds whatever was typed before the district was
                                        // chosen, often empty.
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Anantapur_Mandalams));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Chittoor")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Chittoor_cites));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.chittor_districts_mandals));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Kadapa")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Kadapa_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.kadapa_district_mandal));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("East Godavari")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.EastGodavari_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.east_godavari_district_mandalams));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Guntur")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Guntur_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Guntur_district_mandalam));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Krishna")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Krishna_Cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.krishna_district_mandalam));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Kurnool")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Kurnool_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.kurnool_district_mandals));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Prakasam")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.ongole_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.prakasham_districts_mandals));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Srikakulam")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Srikakulam_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.srikakulam_districts));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Visakhapatnam")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Visakhapatnam_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.viskahpatnam_district_mandals));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("Vizianagaram")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Vijayanagaram_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.vijayanagaram_district_mandal));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }if(districtval.equals("West Godavari")){
                                        cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.WestGodavari_cities));
                                        cityorvill.setThreshold(1);
                                        cityorvill.setAdapter(cityadapter);
                                        cityorvillval = cityorvill.getText().toString();
                                        mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.west_godavari_district_mandal));
                                        mandal.setThreshold(1);
                                        mandal.setAdapter(mandaladapter);
                                        mandalval = mandal.getText().toString();
                                    }

                                }
                            });
                            // Tapping the location row asks for a GPS fix and, if one is
                            // available, reverse-geocodes it to fill the address fields; without a
                            // fix it offers to open location settings.
                            showGps.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Connectivity is checked first; without it the row only shows
                                    // a toast and neither location nor geocoding is tried.
                                    if(detect_connection.isConnectingToInternet()){
                                        Location gpsLocation = appLocationService
                                                .getLocation(LocationManager.GPS_PROVIDER);

                                        if (gpsLocation != null) {
                                            double latitude = gpsLocation.getLatitude();
                                            double longitude = gpsLocation.getLongitude();
                                            // Returns at once; the fields are filled later from
                                            // the geocoding thread's posted callback, or not at
                                            // all if geocoding fails or finds nothing.
                                            getAddressFromLocation(latitude, longitude,getApplicationContext()) ;

                                        } else {
                                            showSettingsAlert();
                                        }

                                    }else{
                                        Toast.makeText(CombinedRegisteration.this,"Please Check Internet Connectivity",Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            // Submit needs door number, street, city or village and district to be
                            // non-empty; mandal may be empty, and getParams then sends an empty
                            // mandal value.
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(address1.getText().toString().length()!=0&&address2.getText().toString().length()!=0&&cityorvill.getText().toString().length()!=0&&district.getText().toString().length()!=0){
                                        // The dialog is passed along so a successful response can
                                        // dismiss it; on failure it stays open with its contents
                                        // for another try.
                                        CallingWebService(d);
                                    }else{
                                        Toast.makeText(CombinedRegisteration.this,"Please Fill all the fields",Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            // The dialog is shown only after all its listeners are attached, so no
                            // tap can reach a view without one.
                            d.show();
                        }else{
                            Toast.makeText(CombinedRegisteration.this,"Please enter valid year",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // With the switch off there is no varga year check. The dialog is built
                        // the same way, but the window is also set to pan above the soft keyboard.
                        final Dialog d=new Dialog(CombinedRegisteration.this);
                        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        // ADJUST_PAN moves the window so the focused field stays visible above the
                        // keyboard instead of resizing the layout.
                        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        d.setContentView(R.layout.gps_alert);
                        LinearLayout showGps=(LinearLayout)d.findViewById(R.id.Gps);
                        address1=(EditText)d.findViewById(R.id.address1);
                        address2=(EditText)d.findViewById(R.id.address2);
                        cityorvill=(AutoCompleteTextView)d.findViewById(R.id.cityorvill);
                        mandal=(AutoCompleteTextView)d.findViewById(R.id.mandal);
                        district=(AutoCompleteTextView)d.findViewById(R.id.district);
                        district.setThreshold(1);
                        district.setAdapter(districtadapter);
                        TextView submit=(TextView)d.findViewById(R.id.submit);
                        // Same district-to-suggestions mapping as in the other branch: picking one
                        // of the twelve names loads its city and mandal arrays into this dialog's
                        // fields.
                        district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                districtval =district.getText().toString();
                                if(districtval.equals("Anantapur")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Anantapur_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Anantapur_Mandalams));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Chittoor")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Chittoor_cites));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.chittor_districts_mandals));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Kadapa")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Kadapa_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.kadapa_district_mandal));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("East Godavari")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.EastGodavari_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.east_godavari_district_mandalams));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Guntur")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Guntur_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Guntur_district_mandalam));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Krishna")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Krishna_Cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.krishna_district_mandalam));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Kurnool")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Kurnool_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.kurnool_district_mandals));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Prakasam")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.ongole_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.prakasham_districts_mandals));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Srikakulam")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Srikakulam_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.srikakulam_districts));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Visakhapatnam")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Visakhapatnam_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.viskahpatnam_district_mandals));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("Vizianagaram")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.Vijayanagaram_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.vijayanagaram_district_mandal));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }if(districtval.equals("West Godavari")){
                                    cityadapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.WestGodavari_cities));
                                    cityorvill.setThreshold(1);
                                    cityorvill.setAdapter(cityadapter);
                                    cityorvillval = cityorvill.getText().toString();
                                    mandaladapter=new ArrayAdapter<String>(CombinedRegisteration.this,R.layout.myspinnertxtview,getResources().getStringArray(R.array.west_godavari_district_mandal));
                                    mandal.setThreshold(1);
                                    mandal.setAdapter(mandaladapter);
                                    mandalval = mandal.getText().toString();
                                }

                            }

                        });
                        // Same location behaviour as the other branch: needs connectivity, then
                        // either geocodes a GPS fix or shows the settings alert.
                        showGps.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(detect_connection.isConnectingToInternet()){
                                    Location gpsLocation = appLocationService
                                            .getLocation(LocationManager.GPS_PROVIDER);

                                    if (gpsLocation != null) {
                                        double latitude = gpsLocation.getLatitude();
                                        double longitude = gpsLocation.getLongitude();
                                        getAddressFromLocation(latitude, longitude,getApplicationContext()) ;

                                    } else {
                                        showSettingsAlert();
                                    }

                                }else{
                                    Toast.makeText(CombinedRegisteration.this,"Please Check Internet Connectivity",Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        // Same required-field check as the other branch before sending the
                        // request.
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(address1.getText().toString().length()!=0&&address2.getText().toString().length()!=0&&cityorvill.getText().toString().length()!=0&&district.getText().toString().length()!=0){
                                    CallingWebService(d);
                                }else{
                                    Toast.makeText(CombinedRegisteration.this,"Please Fill all the fields",Toast.LENGTH_LONG).show();
                                }
                            }

                        });
                        d.show();
                    }
                }else{
                    // Reached when no interest checkbox is checked; no dialog is built.
                    Toast.makeText(CombinedRegisteration.this,"Select atleast One Social Responsibiility",Toast.LENGTH_SHORT).show();
                }
            }


            // Reverse-geocodes one coordinate pair off the main thread and posts the result back
            // to the main thread to fill the dialog's address fields. It relies on address1,
            // address2, cityorvill and district already being bound to the open dialog.
            public void getAddressFromLocation(final double latitude,
                                               final double longitude, final Context context) {

                // Geocoder lookups can block on network or I/O, so they run on a new plain thread
                // instead of the UI thread.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        // Results are localised to the device's default locale; the context passed
                        // in is the application context, so the Geocoder is not tied to this
                        // activity.
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        String result = null;
                        try {
                            // Asks for at most two matches but uses only the first; an empty or
                            // null list leaves the fields untouched.
                            List<Address> list = geocoder.getFromLocation(
                                    latitude, longitude, 2);
                            if (list != null && list.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                final Address address = list.get(0);
                                // getMaxAddressLineIndex is the last valid index
                                for (int i = 0; i <= address
                                        .getMaxAddressLineIndex(); i++) {
                                    // Address lines are joined with newlines; for example two
                                    // address lines give "line0\nline1\n".
                                    sb.append(address.getAddressLine(i)).append(
                                            "\n");
                                }
                                // Taken before locality and the other parts are appended, so
                                // address1 receives only the joined address lines.
                                final String addr_1 = sb.toString();
                                // The extra parts are appended only for the log message; the
                                // fields below are set from the Address getters directly.
                                sb.append(address.getLocality()).append("\n");
                                sb.append(address.getPostalCode()).append("\n");
                                sb.append(address.getCountryName());
                                sb.append(address.getAdminArea()).append("\n");
                                sb.append(address.getSubAdminArea()).append("\n");
                                sb.append(address.getSubLocality()).append("\n");
                                result = sb.toString();
                                // Views may only be changed on the main thread, so the field
                                // updates are posted to the main looper's queue.
                                Handler mHandler = new Handler(Looper.getMainLooper());
                                final String finalResult = result;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("test", "The address is " + finalResult);
                                        // Overwrites whatever the user typed: address lines to
                                        // door number, locality to city or village, sub-admin area
                                        // to district and sub-locality to street; a missing part
                                        // makes that field show null text.
                                        address1.setText(addr_1);
                                        cityorvill.setText(address.getLocality());
                                        district.setText(address.getSubAdminArea());
                                        address2.setText(address.getSubLocality());
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any failure, such as the geocoding service being unavailable, is
                            // only logged; the user sees no message and the fields keep their
                            // text.
                            Log.e("exception", "Unable connect to Geocoder", e);

                        }
                    }
                };
                thread.start();
            }
            // Shows a blocking progress dialog and queues a POST to the current url with form
            // parameters built by getParams. The response is parsed as JSON with a string code,
            // and the given dialog is closed only on success.
            private void CallingWebService(final Dialog d) {
                pd=new ProgressDialog(CombinedRegisteration.this);
                // Not cancelable, so the user cannot dismiss the spinner by back press or outside
                // tap while the request is pending; it closes only from a listener.
                pd.setCancelable(false);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setTitle("RSS A.P");
                pd.setMessage("Please wait..");
                pd.setIndeterminate(false);
                pd.setCancelable(false);
                pd.show();
                // url is read here, so a switch change made before submit decides between the two
                // endpoints.
                StringRequest stringRequest=new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is dismissed before parsing, so a parsing exception cannot
                        // leave it on screen.
                        pd.dismiss();
                        // A null body only dismisses the spinner; no toast is shown and the dialog
                        // stays open.
                        if(response!=null){
                            try {
                                JSONObject js=new JSONObject(response);
                                String code=js.getString("code");
                                // The code field is compared as a string: "200" means registered,
                                // "400" means already registered, and anything else gives a retry
                                // message. A missing code or an unparsable body throws, and gives
                                // the same retry message.
                                if(code.equals("200")){
                                    // Only a success code closes the address dialog; every other
                                    // outcome leaves it open so the same data can be submitted
                                    // again.
                                    d.dismiss();
                                    Toast.makeText(CombinedRegisteration.this,"Successfully Registered",Toast.LENGTH_LONG).show();
                                    Intent i=new Intent(CombinedRegisteration.this,MainActivity.class);
                                    // CLEAR_TOP means that if MainActivity is already in the task,
                                    // the activities above it, this one included, are finished and
                                    // that instance is brought forward; NEW_TASK applies task
                                    // rules for the start.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }else if(code.equals("400")){
                                    Toast.makeText(CombinedRegisteration.this,"Already Registered",Toast.LENGTH_LONG).show();
                                }else{
                                    Toast.makeText(CombinedRegisteration.this,"Please Try again!After some time!!",Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(CombinedRegisteration.this,"Please Try again!After some time!!",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors, timeouts and error status codes all come here; the
                        // spinner closes and the address dialog stays open for another try.
                        pd.dismiss();
                        Log.i("rss", "The error is " + error);
                        Toast.makeText(CombinedRegisteration.this,"Please Try again!After some time!!",Toast.LENGTH_LONG).show();
                    }
                }){
                    // Volley calls this when it builds the POST body, so every value is read from
                    // the views at send time, not at the moment submit was pressed.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String,String> params=new HashMap<String, String>();
                        params.put("name",name.getText().toString());
                        params.put("age",age.getText().toString());
                        params.put("qualification", qualification.getText().toString());
                        params.put("mobile",mobile.getText().toString());
                        params.put("profession", occupation.getText().toString());
                        // The value from saveUserData.GetImei() is sent with every registration.
                        params.put("imei",saveUserData.GetImei());
                        // An empty email field sends an empty email value, so the key is always
                        // present.
                        if(email.getText().toString().length()!=0){
                            params.put("email", email.getText().toString());
                        }else{
                            params.put("email","");
                        }
                        // Door number and street come from the dialog's two address fields; city
                        // or village and district come from its autocomplete fields as typed or
                        // geocoded.
                        params.put("doorno", address1.getText().toString());
                        params.put("street", address2.getText().toString());
                        params.put("cityorvillage", cityorvill.getText().toString());
                        params.put("district", district.getText().toString());
                        if(mandal.getText().toString().length()!=0){
                            params.put("mandal", mandal.getText().toString());
                        }else{
                            params.put("mandal","");
                        }
                        // ArrayList.toString gives a bracketed, comma-separated list; for example
                        // boxes 1 and 5 checked send "[Free tution to poor Children, Spirtual]".
                        params.put("areainterest", interests.toString());
                        // With the switch on the request carries old=old, the varga year,
                        // responsibility fields and sikshavaraga; with it off it carries only
                        // new=new besides the common fields.
                        if(swayamsevak.isChecked()){
                            params.put("old","old");
                            params.put("vargayear", vargayear.getText().toString());
                            // The selected responsibility text picks which spinner pair fills
                            // v_or_s and vp_or_sp; "No responsibility" sends both empty. If the
                            // text matches none of the three names, the responsibility, v_or_s and
                            // vp_or_sp keys are left out.
                            if(responsibility.getSelectedItem().toString().equals("No responsibility")){
                                params.put("responsibility","No responsibility");
                                params.put("v_or_s","");
                                params.put("vp_or_sp","");
                            }else if(responsibility.getSelectedItem().toString().equals("Vividhakshetra")){
                                params.put("responsibility","Vividhakshetra");
                                params.put("v_or_s",vividakshetra.getSelectedItem().toString());
                                params.put("vp_or_sp",vividakshetra_position.getSelectedItem().toString());
                            }else if(responsibility.getSelectedItem().toString().equals("Sangha")){
                                params.put("responsibility","Sangha");
                                params.put("v_or_s",sanga.getSelectedItem().toString());
                                params.put("vp_or_sp",sanga_position.getSelectedItem().toString());
                            }
                            // Either branch sends the selected shiksha varga text under the key
                            // sikshavaraga, spelled as the server call uses it.
                            if(sikshavarga.getSelectedItem().toString().equals("Not Being Part of Sikshavarga")){
                                params.put("sikshavaraga","Not Being Part of Sikshavarga");
                            }else{
                                params.put("sikshavaraga", sikshavarga.getSelectedItem().toString());
                            }
                        }else{
                            params.put("new","new");
                        }
                        return params;
                    }
                };
                // Queued requests run asynchronously; Volley delivers both listeners on the main
                // thread, so they can update dialogs and show toasts directly.
                requestQueue.add(stringRequest);
            }

        });
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
     * press; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Offers to open the system location settings when no GPS fix is available. Nothing is retried
     * afterwards: the user has to tap the location row again once a provider is enabled.
     */
    public void showSettingsAlert() {
        android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(CombinedRegisteration.this);

        // Setting Dialog Title
        alertDialog.setTitle("SETTINGS");

        // Setting Dialog Message
        alertDialog
                .setMessage("Enable Location Provider! Go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the platform's location source settings screen on top of this
                        // activity; the form and the open address dialog stay as they were.
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the alert; the address fields stay empty for manual
                        // entry.
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }
}
