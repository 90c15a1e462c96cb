package com.app.haconvention;

import static org.junit.Assert.assertEquals;

import com.app.haconvention.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startShowsTheLandingMenuWithTheServersNames() {
        MainActivity activity = launch().get();

        assertEquals("About HAC", buttonTitle(activity, 0));
        assertEquals("E-Sign Up", buttonTitle(activity, 11));
    }
}
