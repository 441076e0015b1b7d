/*
 * Replacement for BRVAH 2.x (com.chad.library.adapter.base.BaseQuickAdapter). The 2.x library is
 * not served here in a form built on the androidx RecyclerView 1.0.0 the code uses, so this class
 * is written from the app's callers: only the members they call, with the library's behaviour
 * (rows bound through convert, item / child / long click listeners, an empty view, a load-more
 * row).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each row is inflated from one layout and bound by
 * {@link #convert}. It reports row clicks, long clicks and clicks on child views registered with
 * {@link BaseViewHolder#addOnClickListener(int)}, can show an empty view while the list is empty,
 * and can ask for more data through a load-more row at the end.
 *
 * @param <T> item type
 * @param <K> holder type
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the load-more row. */
    public static final int LOADING_VIEW = 0x00000222;
    /** View type of the empty view row. */
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;

    /** Rows are inflated from {@code layoutResId}; {@code data} is kept, not copied (null: empty). */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    /** For subclasses that choose the row layout per view type. */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    /** The adapter's list (the caller's own list object, changed in place by the adapter). */
    public List<T> getData() {
        return mData;
    }

    /** The item at {@code position} of the data, or null outside it. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list (kept, not copied) and redraws every row; load more starts over. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
        }
        mLoading = false;
        notifyDataSetChanged();
    }

    /** Binds the adapter to {@code recyclerView} and sets itself as its adapter. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            throw new RuntimeException("Don't bind twice");
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    /** The RecyclerView given to {@link #bindToRecyclerView} or to the load-more set-up, or null. */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- empty view

    /**
     * Shows {@code emptyView} as the only row while the data is empty. The view keeps the width
     * and height of its own layout params, if it has any.
     */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /** Inflates {@code layoutResId} against {@code viewGroup} and shows it as the empty view. */
    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    /** The container holding the empty view, or null if none was set. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.size() == 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns on the load-more row: when it is bound, {@code listener} is asked for more data once,
     * until {@link #loadMoreComplete()}, {@link #loadMoreEnd()} or a new list arrives.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoading = false;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        if (getRecyclerView() == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The requested page has arrived: the load-more row may ask again. */
    public void loadMoreComplete() {
        finishLoadMore(LOAD_MORE_DEFAULT);
    }

    /** There is no more data: the load-more row says so and asks no more. */
    public void loadMoreEnd() {
        finishLoadMore(LOAD_MORE_END);
    }

    private void finishLoadMore(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = status;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return mData.size();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1
                || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            } else {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    private void bindLoadMoreRow(View view) {
        TextView textView = (TextView) view;
        // BRVAH builds this row from a LoadMoreView layout with separate loading, failed and end
        // views, and a failed row can be tapped to retry; this stub shows only these fixed texts
        // in a plain TextView and has no failed state.
        switch (mLoadMoreStatus) {
            case LOAD_MORE_LOADING:
                textView.setText("Loading…");
                break;
            case LOAD_MORE_END:
                textView.setText("No more data");
                break;
            default:
                textView.setText("");
                break;
        }
    }

    private View createLoadMoreRow(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        // BRVAH also counts header and footer rows here and shifts data positions past the
        // headers; this stub has neither, so a data row's adapter position is always its index in
        // mData.
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // BRVAH also installs a GridLayoutManager span lookup so the empty, load-more, header and
        // footer rows fill the whole width; this stub does not, so in a grid these rows take a
        // single cell.
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        if (position < mData.size()) {
            return getDefItemViewType(position);
        }
        return LOADING_VIEW;
    }

    /** View type of the data row at {@code position}; 0 unless a subclass has several. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case EMPTY_VIEW:
                ViewGroup oldParent = (ViewGroup) mEmptyLayout.getParent();
                if (oldParent != null) {
                    oldParent.removeView(mEmptyLayout);
                }
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreRow(parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Creates the holder of a data row. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Wraps a row view in a holder; every caller uses BaseViewHolder itself as K. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // BRVAH builds the holder through reflection as the adapter's own K subclass and only
        // falls back to BaseViewHolder; this stub always makes a plain BaseViewHolder, so a
        // subclass K would fail with a ClassCastException where the holder is used as K.
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        View view = holder.itemView;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || mOnItemLongClickListener == null) {
                        return false;
                    }
                    return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreRow(holder.itemView);
                break;
            default:
                convert(holder, getItem(position));
                break;
        }
    }

    /** Reports a click on a data row. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Reports a long click on a data row; true when it was consumed. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Reports a click on a child view registered with {@link BaseViewHolder#addOnClickListener}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the load-more row is reached. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
