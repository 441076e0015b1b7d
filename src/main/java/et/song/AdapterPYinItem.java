/*
 * A mutable row value in which the name is fixed, while the group key, sort key and header flag
 * are set by whoever prepares the list.
 */
package et.song;

/**
 * A row of a pinyin-sorted list: the name, the upper-case group key shown as the group header
 * (normally the pinyin initial), the sort key, and whether the row carries the group header.
 */
public class AdapterPYinItem {

    private final String mName;
    private String mPyinUpper;
    private String mPyin;
    /**
     * False until set, so a new row shows no header.
     */
    private boolean mIsShow;

    /** The sort key starts as {@code pyinUpper}. */
    public AdapterPYinItem(String name, String type, int position, String pyinUpper) {
        mName = name;
        mPyinUpper = pyinUpper;
        // The sort key and group key start equal. setPyin changes only the sort key that
        // PinyinComparator reads, so ordering and grouping can differ.
        mPyin = pyinUpper;
    }

    public String getName() {
        return mName;
    }

    public String getmPyinUpper() {
        return mPyinUpper;
    }

    public void setmPyinUpper(String pyinUpper) {
        mPyinUpper = pyinUpper;
    }

    public String getPyin() {
        return mPyin;
    }

    public void setPyin(String pyin) {
        mPyin = pyin;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }
}
