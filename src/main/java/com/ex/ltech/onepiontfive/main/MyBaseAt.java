/*
 * Empty activity subclass of MasterActivity that adds no members.
 */
package com.ex.ltech.onepiontfive.main;

import com.lorveren.app.MasterActivity;

public class MyBaseAt extends MasterActivity {
}
