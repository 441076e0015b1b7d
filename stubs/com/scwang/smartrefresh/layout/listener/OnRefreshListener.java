/*
 * Replacement for com.scwang.smartrefresh.layout.listener.OnRefreshListener. The library is not
 * served here in a form built on the androidx the code uses, so this interface is written from
 * the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when a refresh starts; call {@link RefreshLayout#finishRefresh()} when it is done. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
