/*
 * Small working replacement of SuperRecyclerView (com.superrecycleview.superlibrary) SuperBaseAdapter,
 * written for this project from its callers: a multi-layout RecyclerView adapter over a list, with
 * optional header views, item clicks and item-child clicks.
 */
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** View type of the header row; item types count up from ITEM_TYPE_BASE. */
    public static final int TYPE_HEADER = 0x10;
    private static final int ITEM_TYPE_BASE = 0x100;

    public List<T> mData;
    private final Context mContext;
    private final LayoutInflater mInflater;
    // view type <-> layout id of the item rows
    private final Map<Integer, Integer> typeOfLayout = new HashMap<>();
    private final Map<Integer, Integer> layoutOfType = new HashMap<>();
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;
    /** 1 inside a SuperRecyclerView, whose hidden refresh-header row comes before this adapter's rows. */
    private int rowOffset;

    public SuperBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mInflater = LayoutInflater.from(context);
    }

    /** Binds one item row. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** Partial bind, used instead of convert when the row is changed with a payload. */
    protected abstract void convertPayloads(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public List<T> getData() {
        return mData;
    }

    protected T getItem(int position) {
        return mData.get(position);
    }

    /** The layout that holds the header views, or null while none was added. */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderViewCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderViewCount();
        int layoutId = getItemViewLayoutId(index, mData.get(index));
        Integer type = typeOfLayout.get(layoutId);
        if (type == null) {
            type = ITEM_TYPE_BASE + typeOfLayout.size();
            typeOfLayout.put(layoutId, type);
            layoutOfType.put(type, layoutId);
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return new BaseViewHolder(mHeaderLayout, mContext);
        }
        final BaseViewHolder holder = new BaseViewHolder(
                mInflater.inflate(layoutOfType.get(viewType), parent, false), mContext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - rowOffset - getHeaderViewCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(v, mData.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_HEADER) {
            int index = position - getHeaderViewCount();
            convert(holder, mData.get(index), index);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || holder.getItemViewType() == TYPE_HEADER) {
            onBindViewHolder(holder, position);
        } else {
            int index = position - getHeaderViewCount();
            convertPayloads(holder, mData.get(index), index);
        }
    }

    /** In a grid the hidden row and the header row take the full width and every item one span. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rowOffset = recyclerView.getAdapter() == this ? 0 : 1;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < rowOffset + getHeaderViewCount() ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        mChildClickListener = listener;
    }

    /** Click listener for a child view of a row, given to BaseViewHolder.setOnClickListener. */
    public class OnItemChildClickListener implements View.OnClickListener {
        public RecyclerView.ViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null) {
                mChildClickListener.onItemChildClick(SuperBaseAdapter.this, v,
                        mViewHolder.getAdapterPosition() - rowOffset - getHeaderViewCount());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }
}
