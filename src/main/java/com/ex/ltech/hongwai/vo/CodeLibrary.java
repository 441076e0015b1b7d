/*
 * Holds a mutable list of SingleKey entries and looks up a key's code bytes by name with a linear
 * scan.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;
import java.util.List;

public class CodeLibrary {

    public List<SingleKey> singleKeyList = new ArrayList<>();

    //按名称（忽略大小写）查找按键码，找不到时返回空数组
    public byte[] getSingleKeyCode(String name) {

        // The empty-array default lets callers test length instead of null. Only the first match
        // counts, so later duplicate names are ignored.
        byte[] code = new byte[0];
        for (int i = 0; i < singleKeyList.size(); i++) {
            if (singleKeyList.get(i).name.equalsIgnoreCase(name)) {
                code = singleKeyList.get(i).code;
                break;
            }
        }
        return code;
    }


}
