/*
 * Sets up the home screen. It installs the toolbar as the action bar and wires two buttons to
 * start ChooseRegisteration and ContactUs with explicit intents. It keeps no state and never
 * finishes itself, so those screens stack above it.
 */
package com.galrotec.rssap.joinrss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Home screen and launcher: opens the registration choice or the about / contact screen. Both
 * registration forms come back here after "Successfully Registered".
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("RSS");
        setSupportActionBar(toolbar);

        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because inside the anonymous listener a plain this
                // is the listener, not a Context.
                startActivity(new Intent(MainActivity.this, ChooseRegisteration.class));
            }
        });
        findViewById(R.id.contact_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ContactUs.class));
            }
        });
    }
}
