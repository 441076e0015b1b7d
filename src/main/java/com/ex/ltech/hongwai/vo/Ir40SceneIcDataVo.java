/*
 * Maps integer keys to Ir40SceneIc entries in a mutable HashMap.
 */
package com.ex.ltech.hongwai.vo;

import java.util.HashMap;

public class Ir40SceneIcDataVo {
	
	public HashMap<Integer, Ir40SceneIc> ir40SceneIcsMap = new HashMap<Integer, Ir40SceneIc>();

}
