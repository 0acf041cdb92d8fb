/*
 * Shows a static information page: a toolbar with an up arrow above a single TextView filled with
 * fixed text in onCreate. Nothing is fetched, so changing the content means editing the string
 * literal. The up arrow is handled in onOptionsItemSelected as a back press.
 */
package com.galrotec.rssap.joinrss;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class ContactUs extends AppCompatActivity {

    TextView tv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the toolbar and text view lookups, which resolve ids in
        // contact_us.
        setContentView(R.layout.contact_us);
        // Installing the toolbar as the support action bar lets getSupportActionBar() return it on
        // the following line and sends its up arrow's clicks to onOptionsItemSelected.
        Toolbar toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("RSS");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

       // The view is filled once here and not changed afterwards.
       tv = (TextView)findViewById(R.id.contact_tv);
       // The text is joined from string literals. Paragraphs in the first part are separated by a
       // blank line (two line breaks) and later items by single line breaks. The TextView shows
       // the result as plain text, and the quoted passages use escaped double quotes inside the
       // literal.
       tv.setText("About RSS\n\n" +
               "The Hindu culture is the life-breath of Hindusthan. It is therefore clear that if Hindusthan is to be protected, we should first nourish the Hindu culture. If the Hindu culture perishes in Hindusthan itself, and if the Hindu society ceases to exist, it will hardly be appropriate to refer to the mere geographical entity that remains as Hindusthan. Mere geographical lumps do not make a nation.The entire society should be in such a vigilant and organized condition that no one would dare to cast an evil eye on any of our points of honour.\n\n" +
               "Strength, it should be remembered, comes only through organization. It is therefore the duty of every Hindu to do his best to consolidate the Hindu society. The Sangh is just carrying out this supreme task.The present fate of the country cannot be changed unless lakhs of young men dedicate their entire lifetime for that cause. To mould the minds of our youth towards that end is the supreme aim of the Sangh.\n\n" +
               "Dr. Keshav Baliram Hedgewar -Founder of\n" +
               "Few Words:\n" +
               "What is the Shakha?\n" +
               "A saffron flag (called the Bhagawa Dhwaj) flutters in the midst of an open playground. Youths and boys of all ages engage in varieties of indigenous games. Uninhibited joy fills the air. There are exercises, Suryanamaskar, sometimes training in skilfully wielding the 'Danda'. All activities arc totally disciplined. The physical-fitness programmes are followed by group singing of patriotic songs. Also forming part of the routine is exposition and discussion of national events and problems. The day's activity culminates in the participants' assembling in orderly rows in front of the flag at a single whistle of the group leader, and reverentially reciting the prayer \"Namaste Sada Vatsale Matrubhoome\" (My salutation to you, loving Motherland). The prayer verses, even as the group leader's various commands are all in Samskrit. The prayer concludes with a heart-felt utterance of the inspiring incantation \"Bharatmata Ki Jai\".\n" +
               "This, in outline, is the Shakha of RSS. The participants are the 'Sangh Swayamsevaks'.\n" +
               "The Shakha is the most effective and time-tested instrument for the moulding of men on patriotic lines - outreaching by far its physical dimension.\n" +
               "The Shakha process is further strengthened by graded training-camps celled 'Sangha Shiksha Varga' at provincial and all-Bharat level, at regular intervals.\n" +
               "The Sangh has popularised the observance of six national festivals of social significance: Varsha Pratipada or Hindu New Year; Hindu Samrajya Dinotsav on Jyeshtha Shuddha Trayodashi, commemorating the coronation of Chatrapati Shivaji; Gurupooja on Ashadha Poornima; Raksha Bandhan on Shravana Poornima; Vijayadashami on Ashwayuja Shuddha Dashami; and Makara Sankranti.");
    }

    /**
     * The home id comes from the up arrow enabled in onCreate and is treated as a back press,
     * which by default finishes this screen. Any other item falls through to the default handling.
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
