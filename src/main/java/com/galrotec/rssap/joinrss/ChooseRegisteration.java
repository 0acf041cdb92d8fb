/*
 * Entry screen that sends the user to one of two registration forms: tapping imageView8 opens
 * CombinedRegisteration and tapping imageView7 opens AlreadyRegistered. Neither listener finishes
 * this activity, so pressing back on either form returns here.
 */
package com.galrotec.rssap.joinrss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class ChooseRegisteration extends AppCompatActivity {


    ImageView register_new,already_registered;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_choose);
        // The generic image ids carry no meaning of their own; the listeners below alone decide
        // which form each one opens.
        register_new = (ImageView)findViewById(R.id.imageView8);
        already_registered = (ImageView)findViewById(R.id.imageView7);
        register_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChooseRegisteration.this,CombinedRegisteration.class);
                startActivity(i);
            }
        });
        already_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChooseRegisteration.this,AlreadyRegistered.class);
                startActivity(i);
            }
        });
    }
}
