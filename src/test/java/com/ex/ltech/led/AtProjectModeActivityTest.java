package com.ex.ltech.led;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15: factory mode opens the Tmall list and the Echo list, which shows its own title. */
@RunWith(RobolectricTestRunner.class)
public class AtProjectModeActivityTest {

    @Test
    public void rowsOpenTheTwoDeviceLists() {
        AtProjectModeActivity at = Robolectric.buildActivity(AtProjectModeActivity.class).setup().get();
        at.findViewById(R.id.rl_1).performClick();
        assertEquals(AtTmaoDeviceListActivity.class.getName(), shadowOf(at).getNextStartedActivity().getComponent().getClassName());
        at.findViewById(R.id.rl_2).performClick();
        Intent echo = shadowOf(at).getNextStartedActivity();
        assertEquals(AtEchoDeviceListActivity.class.getName(), echo.getComponent().getClassName());

        AtEchoDeviceListActivity list = Robolectric.buildActivity(AtEchoDeviceListActivity.class, echo).setup().get();
        assertEquals(list.getString(R.string.echo_device_list),
                ((TextView) list.findViewById(R.id.tv_title_view_title)).getText().toString());
    }
}
