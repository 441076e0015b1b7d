/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.MultipleItemRvAdapter). The 2.x
 * library is not served here in a form built on the androidx RecyclerView 1.0.0 the code uses,
 * so this class is written from the app's callers: only the members they use, with the
 * library's behaviour.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * A {@link BaseQuickAdapter} with several row kinds: {@link #getViewType} gives each item's kind,
 * and the {@link BaseItemProvider} registered for that kind (in {@link #registerItemProvider()},
 * run by {@link #finishInitialize()}) supplies the layout, binds the row and handles clicks on it
 * unless the adapter has its own item click listeners.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers; call once after construction, before the adapter is used. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).mData = mData;
        }
    }

    /** The row kind of {@code t}. */
    protected abstract int getViewType(T t);

    /** Registers one provider per row kind with {@link #mProviderDelegate}. */
    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? getViewType(item) : 0;
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mItemProviders.get(viewType);
        if (provider == null) {
            // BRVAH gives an unregistered type a not-found layout id and fails when inflating it;
            // this stub fails here instead, with an IllegalStateException naming the type.
            throw new IllegalStateException("No item provider for view type " + viewType);
        }
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        int position = helper.getLayoutPosition();
        provider.convert(helper, item, position);
        bindClick(helper, item, position, provider);
    }

    @SuppressWarnings("unchecked")
    private void bindClick(final V helper, final T item, final int position, final BaseItemProvider provider) {
        View itemView = helper.itemView;
        if (getOnItemClickListener() == null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onClick(helper, item, position);
                }
            });
        }
        if (getOnItemLongClickListener() == null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return provider.onLongClick(helper, item, position);
                }
            });
        }
    }
}
