/*
 * Callback of getSceneInfo. Callers may gather steps in any List, and the default overload turns
 * it into the ArrayList that implementations receive.
 */
package com.ex.ltech.hongwai.scene;

import com.ex.ltech.hongwai.vo.InnerRcVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a scene's steps once the gateway has sent the last of them.
 */
public interface ISceneInfoListener {

    void onLoadSceneInfoOk(ArrayList<InnerRcVo> innerRcVos);

    /** The steps gathered in any kind of list; they reach the listener as an ArrayList. */
    default void onLoadSceneInfoOk(List<InnerRcVo> innerRcVos) {
        // The new list has the static type ArrayList, so this calls the abstract overload and not
        // itself.
        onLoadSceneInfoOk(new ArrayList<InnerRcVo>(innerRcVos));
    }
}
