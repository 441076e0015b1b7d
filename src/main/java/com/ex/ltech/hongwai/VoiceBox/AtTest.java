/*
 * Shows a list of entries from DataPackagingManager and narrows it as keypad buttons append
 * characters to a search text, while button39 clears the text and reloads the full list. Tapping
 * an entry sends two packets over SocketManager: first the bytes of hongwaiId, then, after a
 * pause, the entry's code.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.utils.StringUtils;

import java.util.List;

public class AtTest extends Activity {

    ListView lv;
    TextView textView11;
    TestAcItAdapter acItAdapter;
    private List<DataPackagingManager.Test> objects;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_ac);
        ButterKnife.bind(this);
        findViewById(R.id.button39).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView11.setText("");
                setAdt();
            }
        });
        setAdt();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i,
                                    long l) {
                // The two sends run in this order, 500 ms apart. objects.get(i) reads the filtered
                // list, so i matches the row the adapter shows.
                SocketManager.instance().sendData(StringUtils.hexStringToByte(DataPackagingManager.instance().hongwaiId));
                SystemClock.sleep(500);
                SocketManager.instance().sendData(
                        StringUtils.hexStringToByte(objects.get(i).code));
            }
        });
    }

    private void setAdt() {
        objects = (List<DataPackagingManager.Test>) DataPackagingManager.instance().objects.clone();
        // A new adapter is built over the new list, and onViewClicked later changes that same list
        // and calls notifyDataSetChanged.
        acItAdapter = new TestAcItAdapter(this, objects);
        lv.setAdapter(acItAdapter);
    }

    public void onViewClicked(View view) {
        textView11.setText(textView11.getText().toString() + ((Button) view).getText().toString());
        // Keep only the entries whose key contains the typed text
        for (int i = 0; i < objects.size(); i++) {
            if (!objects.get(i).key.contains(textView11.getText().toString())) {
                objects.remove(i);
                // remove shifts the next entry into index i, so i steps back to test it. For
                // example, with keys 12, 3 and 4 and the text 1, entry 3 is removed, then 4 moves
                // to index 1 and is removed too.
                i--;
            }
        }
        acItAdapter.notifyDataSetChanged();
    }
}
