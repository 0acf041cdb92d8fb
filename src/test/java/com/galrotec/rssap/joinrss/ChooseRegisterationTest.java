/*
 * Checks that ChooseRegisteration's two images start CombinedRegisteration and AlreadyRegistered.
 * getNextStartedActivity removes each recorded intent as it reads it, so the two clicks are
 * checked in turn.
 */
package com.galrotec.rssap.joinrss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseRegisterationTest {

    @Test
    public void eachImageOpensItsForm() {
        ChooseRegisteration choose = Robolectric.buildActivity(ChooseRegisteration.class).setup().get();

        // imageView8 must lead to the combined form and imageView7 to the form for members already
        // registered.
        choose.findViewById(R.id.imageView8).performClick();
        assertEquals(CombinedRegisteration.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        choose.findViewById(R.id.imageView7).performClick();
        assertEquals(AlreadyRegistered.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }
}
