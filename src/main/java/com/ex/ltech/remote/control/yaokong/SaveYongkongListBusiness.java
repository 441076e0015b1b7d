/*
 * Reads the saved YkVo list from stored JSON under the key "saveYaoKongList" on first use and
 * caches it in data for later calls; malformed JSON is ignored.
 */
package com.ex.ltech.remote.control.yaokong;

import android.content.Context;

import com.ex.ltech.led.BaseBusiness;
import com.ex.ltech.remote.control.vo.YkVo;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SaveYongkongListBusiness extends BaseBusiness {
	List<YkVo> data = null;

	public SaveYongkongListBusiness(Context context) {
		super(context);
	}

	public List<YkVo> getData() {
		if (data == null) {
			try {
				data = gs.fromJson(getter.getString("saveYaoKongList", ""),
						new TypeToken<List<YkVo>>() {
						}.getType());
			} catch (JsonSyntaxException e) {
				// malformed stored list: fall back to an empty one
			}
			// When nothing parsed, a new empty list is returned but not cached, so changes to it
			// are not kept and the next call reads storage again.
			if (data == null) {
				return new ArrayList<YkVo>();
			}
		}
		return data;
	}

}
