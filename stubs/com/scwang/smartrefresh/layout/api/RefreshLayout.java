/*
 * Replacement for com.scwang.smartrefresh.layout.api.RefreshLayout. The library is not served
 * here in a form built on the androidx the code uses, so this interface is written from the
 * app's callers: the operations they use on the pull-to-refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A pull-to-refresh container, as handed to an {@link OnRefreshListener}. */
public interface RefreshLayout {

    /** Whether pulling down may start a refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether the content may be pulled past its ends (with no refresh when disabled). */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Whether touches on the content are ignored while a refresh runs. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as if the user had pulled: the header shows it and the listener runs. */
    boolean autoRefresh();

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();
}
