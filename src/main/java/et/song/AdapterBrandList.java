/*
 * The adapter shows the caller's list as given, without sorting or copying it. The list must
 * therefore be ordered and have its header flags set before it is shown, and notifyDataSetChanged
 * must follow any change. Each row is built in code as a vertical LinearLayout holding a header
 * and a name, with a ViewHolder tag for reuse. The index methods read the same upper-case keys
 * that the headers display.
 */
package et.song;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows pinyin list rows: the name, under a group header where the row starts a group. As a
 * {@link SectionIndexer} it finds the first row of a letter for an A-Z side bar ('#' finds the
 * first row of a group that is not a letter).
 */
public class AdapterBrandList extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    /**
     * Shared with the caller and read on every call, so changes made outside show up on the next
     * bind.
     */
    private final ArrayList<AdapterPYinItem> mItems;

    public AdapterBrandList(Context context, ArrayList<AdapterPYinItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AdapterPYinItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            // 12dp in pixels, used as the name's padding. The header gets a third of it
            // vertically: at density 3 that is 36/3 = 12 pixels, or 4dp.
            int pad = (int) (12 * density);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.header = new TextView(mContext);
            holder.header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.header.setTextColor(Color.GRAY);
            holder.header.setBackgroundColor(0xFFF2F2F2);
            holder.header.setPadding(pad, pad / 3, pad, pad / 3);
            holder.name = new TextView(mContext);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setPadding(pad, pad, pad, pad);
            row.addView(holder.header, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(holder.name, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The holder travels on the row's tag, so a recycled row skips building the views.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdapterPYinItem item = mItems.get(position);
        // Visibility is set on every bind, because a recycled row may come from a row with the
        // other header state.
        holder.header.setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        holder.header.setText(item.getmPyinUpper());
        holder.name.setText(item.getName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** The first header row of letter {@code section} (a char), or -1. */
    @Override
    public int getPositionForSection(int section) {
        // The section is a character code from the side bar, so 'b' (98) becomes 'B'.
        char wanted = Character.toUpperCase((char) section);
        for (int i = 0; i < mItems.size(); i++) {
            AdapterPYinItem item = mItems.get(i);
            String key = item.getmPyinUpper();
            // Only rows that show a header count, so the match is the first row of its group.
            if (!item.isShow() || key == null || key.isEmpty()) {
                continue;
            }
            char first = key.toUpperCase(Locale.getDefault()).charAt(0);
            boolean isLetter = first >= 'A' && first <= 'Z';
            // A key must be one character long to match. With 'A' wanted, the key "A" matches but
            // "AB" does not. '#' matches any one-character key outside A-Z, such as "#" itself.
            if (wanted == '#' ? !isLetter && key.length() == 1 : first == wanted && key.length() == 1) {
                return i;
            }
        }
        // Returns -1 when no shown row has a matching key.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String key = mItems.get(position).getmPyinUpper();
        // Returns a character code rather than an index into getSections. An empty or null key
        // maps to '#', and any other key maps to its first character upper-cased.
        return key == null || key.isEmpty() ? '#' : Character.toUpperCase(key.charAt(0));
    }

    private static class ViewHolder {
        TextView header;
        TextView name;
    }
}
