package com.ex.ltech.hongwai.yaokong;

import android.content.Intent;
import android.widget.TextView;

import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyEditAlertDialog;

import io.xlink.wifi.js.Constant;
import localcloud.LocalCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: the sub-control screen and its settings (rename through the gateway). */
@RunWith(RobolectricTestRunner.class)
public class AtSubControlTest {

    @Test
    public void addOpensTheRemoteTypeListForThisSubControlAndAChildResultClosesIt() {
        GatewayRig.connect();
        AtSubControl at = Robolectric.buildActivity(AtSubControl.class, new Intent().putExtra("SUB_CONTROL_ID", 3)
                .putExtra("RC_NAME_KEY", "hall")).setup().get();
        at.findViewById(R.id.add_ir_device).performClick();
        Intent next = shadowOf(at).getNextStartedActivity();
        assertEquals(NewAtYkTypeList.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("SUB_CONTROL_ID", -1));
        assertEquals(false, next.getBooleanExtra("NonIrDeviceKey", true));

        shadowOf(at).receiveResult(next, 10000, null);
        assertEquals(10000, shadowOf(at).getResultCode());
        assertTrue(at.isFinishing());
    }

    @Test
    public void renameSendsTheNameToTheGatewayAndShowsItOnceConfirmed() throws Exception {
        LocalCloud cloud = new LocalCloud();
        Constant.CLOUD_URL = cloud.start();
        try {
            GatewayRig rig = GatewayRig.connect();
            AtSubControlSet at = Robolectric.buildActivity(AtSubControlSet.class, new Intent().putExtra("SUB_CONTROL_ID", 3)
                    .putExtra("RC_NAME_KEY", "hall")).setup().get();
            at.changeName(null);
            MyEditAlertDialog dialog = (MyEditAlertDialog) ShadowDialog.getLatestDialog();
            dialog.et_my_edit_alertdialog.setText("Kids");
            dialog.rv_my_edit_alertdialog_ok.performClick();
            GatewayRig.idleFor(0);

            List<String> names = new ArrayList<String>();
            for (String c : rig.commands()) {
                if (c.endsWith("2CF2")) {
                    names.add(c);
                }
            }
            StringBuilder field = new StringBuilder("4B696473");
            while (field.length() < 72) {
                field.append("00");
            }
            assertEquals(rig.commands().toString(), "03" + field + "2CF2", names.isEmpty() ? "" : names.get(0));
            TextView name = at.findViewById(R.id.tv_rc_name);
            assertEquals("hall", name.getText().toString());
            rig.reply("2CF2", "01");
            assertEquals("Kids", name.getText().toString());
        } finally {
            cloud.stop();
        }
    }
}
