/*
 * Starts ClusterTutorialActivity with x and y extras and checks that parentLayout is bound to the
 * inflated layout. It then clicks the close button and expects the activity to finish and
 * TutorialUtils to report the tutorial done.
 */
package com.cynetor.focus.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynetor.focus.R;
import com.cynetor.focus.utils.TutorialUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The albums tutorial: a masked page over the albums, closed by its button, after which it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterTutorialTest {

    @Test
    public void tapClosesTheTutorialAndMarksItDone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClusterTutorialActivity.class)
                .putExtra("x", 40).putExtra("y", 120);
        ClusterTutorialActivity tutorial = Robolectric.buildActivity(ClusterTutorialActivity.class, intent).setup().get();
        assertSame(tutorial.findViewById(R.id.parent_layout), tutorial.parentLayout);
        // The tutorial must not be marked done merely by opening it; only the close click does
        // that.
        assertFalse(TutorialUtils.isTutorialDone());

        tutorial.findViewById(R.id.close_tutorial).performClick();

        assertTrue(tutorial.isFinishing());
        assertTrue(TutorialUtils.isTutorialDone());
    }
}
