/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.util.ProviderDelegate). The 2.x
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this class is written from the app's callers (MultipleItemRvAdapter's mProviderDelegate).
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * The row providers of a {@link com.chad.library.adapter.base.MultipleItemRvAdapter}, by view
 * type.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    /** Adds {@code provider} for its view type; a second provider for a type is refused. */
    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("ItemProvider can not be null");
        }
        int viewType = provider.viewType();
        if (mItemProviders.get(viewType) == null) {
            mItemProviders.put(viewType, provider);
        }
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
