/*
 * Checks three storage behaviours under Robolectric. MyDbV2 stores beans keyed by their class and
 * by the device address MyApp currently holds. Util.Copy gives an object whose list is its own.
 * Choosing a language row changes the text of an AtLanguageSetting built afterwards. The tests
 * share process-wide state, the current device address and the default locale, so each test sets
 * the address it reads and the locale test puts the old default back.
 */
package com.ex.ltech.led;

import android.widget.ListView;
import android.widget.TextView;

import com.ex.ltech.MyDbV2;
import com.ex.ltech.Util;
import com.ex.ltech.led.acti.device.AtLanguageSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyDbV2 keeps one bean per class for each device; Util.Copy copies deeply; the language
 * setting switches the screens to Chinese.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * keys starts as an empty, mutable list, so the copy test can add to both the source and the
     * copy.
     */
    public static class Bean {
        String name;
        List<Integer> keys = new ArrayList<Integer>();
    }

    @Test
    public void beansAreKeptPerDevice() {
        Bean bean = new Bean();
        bean.name = "hall";
        // putBean takes no address and stores under the address set here, so these two lines must
        // stay in this order.
        MyApp.setDeviceMacAddress("ACCF23E00001");
        MyDbV2.getInstance().putBean(bean);

        MyApp.setDeviceMacAddress("ACCF23E00002");
        // The one-argument getBean also reads under the current address, so with the second
        // address selected the first device's bean is not found.
        assertNull(MyDbV2.getInstance().getBean(Bean.class));
        // Naming the address reads the first device's entry without switching back to it.
        Bean stored = MyDbV2.getInstance().getBean("ACCF23E00001", Bean.class);
        assertEquals("hall", stored.name);

        // removeBean also acts on the current address, so the first address is selected again
        // before the remove.
        MyApp.setDeviceMacAddress("ACCF23E00001");
        MyDbV2.getInstance().removeBean(Bean.class);
        assertNull(MyDbV2.getInstance().getBean(Bean.class));
    }

    @Test
    public void copyIsDeep() {
        Bean bean = new Bean();
        bean.keys.add(1);
        Bean copy = Util.Copy(bean, Bean.class);
        copy.keys.add(2);
        // assertNotSame shows the list was not shared, and the size check shows the add of 2
        // reached only the copy, leaving the source with one element.
        assertNotSame(bean.keys, copy.keys);
        assertEquals(1, bean.keys.size());
    }

    @Test
    public void choosingChineseShowsTheNextScreenInChinese() {
        Locale before = Locale.getDefault();
        try {
            AtLanguageSetting setting = Robolectric.buildActivity(AtLanguageSetting.class).setup().get();
            // Position 0 is the row this test expects to give Chinese text.
            shadowOf((ListView) setting.findViewById(R.id.lv_language)).performItemClick(0);
            // A second activity is built after the choice, because the first one set its title
            // before the language changed.
            AtLanguageSetting again = Robolectric.buildActivity(AtLanguageSetting.class).setup().get();
            assertEquals("语言", ((TextView) again.findViewById(R.id.tv_title_view_title)).getText().toString());
        } finally {
            // The language choice may move the JVM-wide default locale, and restoring it here
            // keeps later tests from running under Chinese.
            Locale.setDefault(before);
        }
    }
}
