/*
 * compare first splits the keys into ASCII letters and everything else, then compares the keys
 * ignoring case, then breaks ties by name.
 */
package et.song;

import java.util.Comparator;

/**
 * Orders pinyin list rows by sort key, A to Z ignoring case, with keys that do not start with a
 * letter after all the letters; equal keys keep name order.
 */
public class PinyinComparator implements Comparator<AdapterPYinItem> {

    @Override
    public int compare(AdapterPYinItem a, AdapterPYinItem b) {
        String keyA = a.getPyin() == null ? "" : a.getPyin();
        String keyB = b.getPyin() == null ? "" : b.getPyin();
        // Only ASCII letters count. A key that starts with a digit or a non-ASCII letter, or is
        // empty or null, sorts after every A-Z key, so "b" comes before "1".
        boolean letterA = !keyA.isEmpty() && Character.isLetter(keyA.charAt(0)) && keyA.charAt(0) < 128;
        boolean letterB = !keyB.isEmpty() && Character.isLetter(keyB.charAt(0)) && keyB.charAt(0) < 128;
        if (letterA != letterB) {
            return letterA ? -1 : 1;
        }
        int byKey = keyA.compareToIgnoreCase(keyB);
        if (byKey != 0) {
            return byKey;
        }
        String nameA = a.getName() == null ? "" : a.getName();
        String nameB = b.getName() == null ? "" : b.getName();
        // Names compare by char code and with case, so with equal keys "Zeta" sorts before
        // "alpha".
        return nameA.compareTo(nameB);
    }
}
