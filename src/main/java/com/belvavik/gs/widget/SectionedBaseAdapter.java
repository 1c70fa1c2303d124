/*
 * Flattens the sections into one list for a ListView. getCount adds one header row per section.
 * Every per-position call goes through locate, which walks the sections to turn a flat position
 * into a section and an index. Headers have their own view type, are disabled, and report a null
 * item and an id of -1.
 */
package com.belvavik.gs.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter over sections: each section is shown as its header row followed by its item
 * rows. Subclasses answer per section; this class maps flat list positions onto them.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            // Each section contributes its header plus its items, so an empty section still shows
            // a header.
            count += getCountForSection(s) + 1;
        }
        return count;
    }

    /** Returns {section, position in section}; position -1 is the section's header. */
    private int[] locate(int flatPosition) {
        // Example with sections of 2 and 3 items: flat 4 is not below 3, so start becomes 3; it is
        // below 3 + 4, so 4 - 3 - 1 gives item 0 of section 1. Flat 3 gives -1, the header of
        // section 1. The walk repeats on every call.
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int size = getCountForSection(s) + 1;
            if (flatPosition < start + size) {
                return new int[]{s, flatPosition - start - 1};
            }
            start += size;
        }
        // A negative position, or one at or past getCount, matches no section.
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public Object getItem(int position) {
        int[] p = locate(position);
        return p[1] < 0 ? null : getItem(p[0], p[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] p = locate(position);
        return p[1] < 0 ? -1 : getItemId(p[0], p[1]);
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects every value from getItemViewType to lie between 0 and this count minus
        // one, and TYPE_ITEM and TYPE_HEADER are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so they can't be clicked or selected.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] p = locate(position);
        return p[1] < 0 ? getSectionHeaderView(p[0], convertView, parent)
                : getItemView(p[0], p[1], convertView, parent);
    }
}
