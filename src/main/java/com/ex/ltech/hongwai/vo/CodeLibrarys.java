/*
 * Groups CodeLibrary instances in a mutable list under a name field.
 */
package com.ex.ltech.hongwai.vo;

import java.util.ArrayList;
import java.util.List;

public class CodeLibrarys {
    String name;

    public List<CodeLibrary> codeLibraryList = new ArrayList<>();
}
