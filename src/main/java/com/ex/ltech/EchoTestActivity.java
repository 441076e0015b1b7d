/*
 * Shows a scrollable list of Alexa voice-command phrases in English, each row paired with the
 * Chinese phrase at the same index, and copies a row's English text to the clipboard when that row
 * is tapped. onCreate splits the two multi-line templates into the data and dataCn lists, and the
 * inner adapter reads those activity fields directly. onMyTextClick rebuilds data from the English
 * template with the word Light replaced, then tells the adapter to redraw. The Chinese list stays
 * as it was.
 */
package com.ex.ltech;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ex.ltech.hongwai.voice.MyVoiceEngineImpl;
import com.ex.ltech.led.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EchoTestActivity extends Activity {
    private RecyclerView list;
    RecyclerviewAdapter adapter;
    MyVoiceEngineImpl voiceEngine;
    /**
     * English rows shown by the adapter. onMyTextClick refills this same list object in place
     * rather than replacing it.
     */
    List<String> data = new ArrayList<>();
    /**
     * Chinese rows, matched to data by index. The list is filled once and never rebuilt, so it
     * must hold at least as many entries as data.
     */
    List<String> dataCn = new ArrayList<>();
    /**
     * English template with one command per line, and each line becomes one row. Spacing stays as
     * written because the text is only split on newlines, never trimmed. Both templates have 69
     * lines, which keeps row i in step with line i of resCn.
     */
    String res = "Alexa, turn off  Light  \n" +
            "Alexa, turn  on  Light  \n" +
            "Alexa, set the Light to  zero percent \n" +
            "Alexa, set the Light to  10 percent  \n" +
            "Alexa, set the Light to  20 percent  \n" +
            "Alexa, set the Light to  30 percent  \n" +
            "Alexa, set the Light to  40 percent  \n" +
            "Alexa, set the Light to  50 percent \n" +
            "Alexa, set the Light to  60 percent \n" +
            "Alexa, set the Light to  70 percent \n" +
            "Alexa, set the Light to  80 percent \n" +
            "Alexa, set the Light to  90 percent \n" +
            "Alexa, set the Light to  100 percent \n" +
            "Alexa, set the Light to red\n" +
            "Alexa, set the Light to green\n" +
            "Alexa, set the Light to blue\n" +
            "Alexa, set the Light to white\n" +
            "Alexa, set the Light to cyan\n" +
            "Alexa, set the Light to yellow  \n" +
            "Alexa, set the Light to purple\n" +
            "Alexa, set the Light to orenge \n" +
            "Alexa,   turn on the  AC   \n" +
            "Alexa,   turn off the  AC   \n" +
            "Alexa, set the  AC  to 16 degree Celsius  \n" +
            "Alexa, set the  AC  to 17 degree Celsius  \n" +
            "Alexa, set the  AC  to 18 degree Celsius  \n" +
            "Alexa, set the  AC  to 19 degree Celsius  \n" +
            "Alexa, set the  AC  to 20 degree Celsius  \n" +
            "Alexa, set the  AC  to 21 degree Celsius  \n" +
            "Alexa, set the  AC  to 22 degree Celsius  \n" +
            "Alexa, set the  AC  to 23 degree Celsius  \n" +
            "Alexa, set the  AC  to 24 degree Celsius  \n" +
            "Alexa, set the  AC  to 25 degree Celsius  \n" +
            "Alexa, set the  AC  to 26 degree Celsius  \n" +
            "Alexa, set the  AC  to 27 degree Celsius  \n" +
            "Alexa, set the  AC  to 28 degree Celsius  \n" +
            "Alexa, set the  AC  to 29 degree Celsius  \n" +
            "Alexa, set the  AC  to 30 degree Celsius  \n" +
            "Alexa, set the  AC  to cool  \n" +
            "Alexa, set the  AC  to heat\n" +
            "Alexa, set the  AC  to auto\n" +
            "Alexa, set the  AC  to fan\n" +
            "Alexa, set the  AC  to dry\n" +
            "Alexa,   set the  AC to 25 percent  \n" +
            "Alexa,   set the  AC to 50 percent  \n" +
            "Alexa,   set the  AC to 75 percent  \n" +
            "Alexa,   set the  AC to 100 percent   \n" +
            "Alexa,   turn on  the  fan \n" +
            "Alexa,   turn off  the  fan \n" +
            "Alexa,  set  the  fan to 25 percent \n" +
            "Alexa,  set  the  fan to 50 percent \n" +
            "Alexa,  set  the  fan to 75 percent  \n" +
            "Alexa,  set  the  fan to 100 percent  \n" +
            "Alexa, turn on the lansern motor\n" +
            "Alexa, turn off the lansern motor\n" +
            "Alexa, turn off  television\n" +
            "Alexa, turn  on  television\n" +
            "Alexa, change channel 9 on the television\n" +
            "Alexa, change channel 55 on the television\n" +
            "Alexa, change channel 99 on the television\n" +
            "Alexa, change volue up on the television\n" +
            "Alexa, change volue down on the television\n" +
            "Alexa, turn off  television box\n" +
            "Alexa, turn  on  television box\n" +
            "Alexa, change channel 9 on the television box\n" +
            "Alexa, change channel 55 on the television box\n" +
            "Alexa, change channel 99 on the television box\n" +
            "Alexa, change volue up on the television box\n" +
            "Alexa, change volue down on the television box";


    /**
     * Chinese template. Its line order has to mirror res line for line, because rows pair the two
     * lists by position.
     */
    String resCn = "Alexa，关掉灯\n" +
            "Alexa，打开灯\n" +
            "Alexa，把灯设为0%\n" +
            "Alexa，把灯设为10%\n" +
            "Alexa，把灯设为20%\n" +
            "Alexa，把灯设为30%\n" +
            "Alexa，把灯设为40%\n" +
            "Alexa，把灯设为50%\n" +
            "Alexa，把灯设为60%\n" +
            "Alexa，把灯设为70%\n" +
            "Alexa，把灯设为80%\n" +
            "Alexa，把灯光设置成90%\n" +
            "Alexa，把灯光设置成百分百\n" +
            "Alexa，把灯设为红色\n" +
            "艾里珊，把灯调成绿色\n" +
            "艾里珊，把灯调成蓝色\n" +
            "艾里珊，把灯光调成白色\n" +
            "Alexa，把灯设为青色\n" +
            "Alexa，把灯设置成黄色\n" +
            "Alexa，把灯设为紫色\n" +
            "Alexa，把灯光设置成挑战\n" +
            "Alexa，打开恒温器的空调\n" +
            "Alexa，关掉恒温器的空调\n" +
            "Alexa，将恒温器的空调设为16摄氏度\n" +
            "Alexa，将恒温器的空调设置为17摄氏度\n" +
            "Alexa，将恒温器的空调设置为18摄氏度\n" +
            "Alexa，将恒温器的空调设置为19摄氏度\n" +
            "Alexa，将恒温器的空调设置为20摄氏度\n" +
            "Alexa，将恒温器的空调设置为21摄氏度\n" +
            "Alexa，将恒温器的空调设置为22摄氏度\n" +
            "Alexa，将恒温器的空调设置为23摄氏度\n" +
            "Alexa，将恒温器的空调设置为24摄氏度\n" +
            "Alexa，将恒温器的空调设置为25摄氏度\n" +
            "Alexa，将恒温器的空调设置为26摄氏度\n" +
            "Alexa，将恒温器的空调设置为27摄氏度\n" +
            "Alexa，将恒温器的空调设置为28摄氏度\n" +
            "Alexa，将恒温器的空调设为29摄氏度\n" +
            "Alexa，将恒温器的空调设置为30摄氏度\n" +
            "Alexa，将恒温器设置为冷却\n" +
            "Alexa，将恒温器的空调设置为热\n" +
            "Alexa，将恒温器的空调设置为自动调节\n" +
            "Alexa，将恒温器的空调设置为风扇\n" +
            "Alexa，将恒温器的空调设置为干燥\n" +
            "Alexa，将恒温器的空调设置为25%\n" +
            "Alexa，将恒温器的空调设为50%\n" +
            "Alexa，将恒温器的空调设置为75%\n" +
            "Alexa，将恒温器的空调设置为100%\n" +
            "Alexa，打开恒温器风扇\n" +
            "Alexa，关掉恒温器风扇\n" +
            "Alexa，将恒温器风扇设置为25%\n" +
            "Alexa，将恒温器的风扇设为50%\n" +
            "Alexa，将恒温器风扇设置为75%\n" +
            "Alexa，将恒温器的风扇设置为100%\n" +
            "Alexa，打开窗帘\n" +
            "Alexa，关闭窗帘\n" +
            "Alexa，关掉电视\n" +
            "Alexa，打开电视\n" +
            "Alexa，在电视上改变频道9\n" +
            "Alexa，在电视上改变55频道\n" +
            "Alexa，在电视上改变频道99\n" +
            "Alexa，在电视音量+\n" +
            "Alexa，在电视音量-\n" +
            "Alexa，关掉电视盒子\n" +
            "Alexa，打开电视盒子\n" +
            "Alexa，在电视盒子上改变频道9\n" +
            "Alexa，在电视盒子上改变55频道\n" +
            "Alexa，在电视盒子上改变频道99\n" +
            "Alexa，在电视盒子音量+\n" +
            "Alexa，在电视盒子音量-";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_echo);

        // Neither template ends in a newline, so split yields exactly one entry per command line
        // and no empty trailing row.
        data.addAll(Arrays.asList(res.split("\n")));
        dataCn.addAll(Arrays.asList(resCn.split("\n")));

        list = (RecyclerView) findViewById(R.id.list);
        // The adapter is handed data but binds from the activity's data and dataCn fields, so
        // later in-place changes to data reach it.
        adapter = new RecyclerviewAdapter(this, data);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // The voice engine is built with this activity as its context and initialized once, after
        // the list is set up.
        voiceEngine = new MyVoiceEngineImpl(this);
        voiceEngine.init();
    }

    /**
     * Rebuilds the English rows from the untouched template every time, so taps do not stack up.
     * Tapping a view showing Lamp and then one showing Bulb leaves rows such as "Alexa, turn  on
     * Bulb  ". Only the exact, case-sensitive word Light is replaced, so AC, fan and television
     * rows stay the same.
     */
    public void onMyTextClick(View view) {
        TextView v = (TextView) view;
        // replaceAll treats Light as a regular expression and the tapped text as a replacement
        // pattern. A $ or backslash in that text is therefore read as a group reference or escape
        // rather than copied literally.
        String res0 = res.replaceAll("Light", v.getText().toString());
        // Clearing and refilling the same list, instead of assigning a new one, keeps the adapter
        // reading the current rows.
        data.clear();
        data.addAll(Arrays.asList(res0.split("\n")));
        // notifyDataSetChanged rebinds every visible row, which also re-registers click listeners
        // with the new text.
        list.getAdapter().notifyDataSetChanged();
    }


    /**
     * Binds each row position to one English and one Chinese phrase. The item count follows data
     * alone.
     */
    class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

        private Context context = null;

        public RecyclerviewAdapter(Context context, List<String> data) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //实例化展示的view
            View v = LayoutInflater.from(context).inflate(R.layout.test_echo_it, parent, false);
            //实例化viewholder
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {

            // position indexes both lists, so dataCn.get throws if data ever holds more entries
            // than dataCn.
            viewHolder.name.setText(data.get(position));
            viewHolder.cn.setText(dataCn.get(position));

            // The listener captures this bind's position and reads data only when tapped. It
            // therefore copies the English text current at tap time, including any substitution
            // made by onMyTextClick.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip carries no label, only the English phrase as plain text. The
                    // Chinese text is never copied.
                    ClipData clip = ClipData.newPlainText(null, data.get(position));
                    cmb.setPrimaryClip(clip);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from data only, which is why dataCn must be at least as long.
            return data.size();
        }

        /**
         * Caches the two text views of the test_echo_it layout so binding does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView name, cn;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.et);
                cn = (TextView) itemView.findViewById(R.id.cn);
            }
        }
    }


}
