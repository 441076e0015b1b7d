/*
 * Each play fragment registers itself with its screen in onStart, so the most recently started one
 * is the one offered the back key. A screen without the interface is not told.
 */
package com.ex.ltech.hongwai.camera;

import androidx.fragment.app.Fragment;

/**
 * Base of the camera play fragments. The hosting screen (a BackHandlerInterface) is told which
 * play fragment is shown, so the back key goes to that fragment first.
 */
public class MediaPlayFragment extends Fragment {

    /** A screen that offers the back key to its play fragment. */
    public interface BackHandlerInterface {
        void setSelectedFragment(MediaPlayFragment mediaPlayFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a fragment shown again becomes the selected one again.
        if (getActivity() instanceof BackHandlerInterface) {
            ((BackHandlerInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /** Whether the fragment used the back key; a plain play fragment leaves it to the screen. */
    public boolean onBackPressed() {
        return false;
    }
}
