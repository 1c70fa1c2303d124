/*
 * Base for ListView adapters backed by a plain List: a subclass gives a layout id through
 * getContentView and fills a row in onInitView. getView inflates a row only when the ListView
 * offers none to reuse, then always calls onInitView, so onInitView must set every view it
 * touches. findViewCached keeps each row's child lookups in the row's tag so repeated binds skip
 * findViewById.
 */
package com.belvavik.gs.uiadpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个BaseAdapter的实现类，使用时直接继承该类即可
 */
public abstract class BaseArrayListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> listData;

    public BaseArrayListAdapter(Context context) {
        setup(context, new ArrayList<T>());
    }

    public BaseArrayListAdapter(Context context, List<T> arrayList) {
        setup(context, arrayList);
    }

    /**
     * Leaves context and the list null; only getCount copes with a null list, so a subclass must
     * supply both before rows are drawn.
     */
    protected BaseArrayListAdapter() {

    }

    private void setup(Context context, List<T> arrayList) {
        this.listData = arrayList;
        this.context = context;
    }

    public List<T> getList() {
        return listData;
    }

    /**
     * Swaps the reference without notifying, so callers must call notifyDataSetChanged afterwards.
     */
    public void setList(List<T> arrayList) {
        this.listData = arrayList;
    }

    private void clear() {
        listData.clear();
        this.notifyDataSetChanged();
    }

    private void addAll(List<T> list) {
        if (list != null) {
            listData.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateContent(getContentView());
        }
        onInitView(convertView, position);
        return convertView;
    }

    private View inflateContent(int layoutId) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }

    public abstract void onInitView(View convertView, int position);

    public abstract int getContentView();

    // Child views are cached per row in a SparseArray kept in the row's tag
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewCached(View convertView, int id) {
        // The row's tag is reserved for this cache; a tag of another type would fail this cast.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View childView = holder.get(id);
        // An id with no matching child is stored as null and so is searched again on the next
        // call.
        if (childView == null) {
            childView = convertView.findViewById(id);
            holder.put(id, childView);
        }
        return (V) childView;
    }
}
