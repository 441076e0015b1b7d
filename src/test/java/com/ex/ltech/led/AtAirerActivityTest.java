/*
 * Checks that AtAirerActivity, opened for a stored airer (type 25) with two learned RF codes,
 * sends each key's own code three times to the gateway. Commands sent while the screen opens are
 * excluded by counting them first.
 */
package com.ex.ltech.led;

import android.content.Intent;

import com.ex.ltech.hongwai.BoundClick;
import com.ex.ltech.hongwai.GatewayRig;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.SingleKey;
import com.ex.ltech.led.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Each airer key sends its own learned RF code to the gateway, three times. */
@RunWith(RobolectricTestRunner.class)
public class AtAirerActivityTest {

    @Test
    public void keysSendTheirOwnCodes() {
        GatewayRig rig = GatewayRig.connect();
        MyRcDevice airer = GatewayRig.device(9201, 25, 0, "airer");
        // hexStringToByte turns the hex text into the key's code bytes; the expected frames reuse
        // the same hex.
        airer.codeLibrary.singleKeyList.add(new SingleKey("IR_AIRER_KEY_NAME_UP", StringUtils.hexStringToByte("A3000001010011")));
        airer.codeLibrary.singleKeyList.add(new SingleKey("IR_AIRER_KEY_NAME_FIRE_DRY", StringUtils.hexStringToByte("A3000001010053")));
        rig.store(airer);
        // The id and existing-device mode select the stored airer.
        AtAirerActivity at = Robolectric.buildActivity(AtAirerActivity.class, new Intent().putExtra("IR_DEVICE_ID_KEY", 9201L)
                .putExtra("OP_AT_TYPE_KEY", "OP_AT_TYPE_EXIST")).setup().get();
        GatewayRig.idleFor(1000);
        // The screen may send commands while it opens, so only the ones after this count are
        // compared.
        int before = rig.commands().size();

        BoundClick.click(at.findViewById(R.id.ib_up));
        GatewayRig.idleFor(1000);
        BoundClick.click(at.findViewById(R.id.ib_hot_dry));
        GatewayRig.idleFor(1000);
        // the learned code, then the RF 433 key function code B4
        String up = "A3000001010011" + "B4";
        String dry = "A3000001010053" + "B4";
        // Six frames in click order: the up code three times, then the dry code three times.
        assertEquals(Arrays.asList(up, up, up, dry, dry, dry), rig.commands().subList(before, rig.commands().size()));
    }
}
