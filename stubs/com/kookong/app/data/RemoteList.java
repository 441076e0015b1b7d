// Stand-in for the Kookong IR code library's RemoteList (the library is not served here).
package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The remote (code set) ids the Kookong cloud lists for a brand and device type.
 */
public class RemoteList implements Serializable {

    public List<Integer> rids = new ArrayList<Integer>();
}
