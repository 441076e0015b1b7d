package com.ex.ltech.onepiontfive.main.room;

import android.content.Context;

import com.ex.ltech.led.BaseBusiness;
import com.ex.ltech.onepiontfive.main.vo.Room;

import java.util.ArrayList;

/**
 * Keeps an earlier (1.5) gateway's home data in the preferences as JSON: each object under its
 * key followed by its class's simple name, so one gateway key holds its rooms, scenes, timings
 * and so on side by side.
 */
public class RoomsBusiness extends BaseBusiness {

    public RoomsBusiness(Context context) {
        super(context);
    }

    /** Stores {@code data} under {@code key} + its class's simple name, replacing what was there. */
    public void putData4ClassName(String key, Object data) {
        setter.putValue(key + data.getClass().getSimpleName(), gs.toJson(data));
    }

    /** The home a gateway starts with: no rooms yet. */
    public ArrayList<Room> getDefaultHome() {
        return new ArrayList<Room>();
    }
}
