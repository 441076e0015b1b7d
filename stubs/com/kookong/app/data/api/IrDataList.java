// Stand-in for the Kookong IR code library's IrDataList (the library is not served here).
package com.kookong.app.data.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The IR data of the code sets the Kookong cloud returned for a request.
 */
public class IrDataList implements Serializable {

    private List<IrData> irDataList = new ArrayList<IrData>();

    public List<IrData> getIrDataList() {
        return irDataList;
    }
}
