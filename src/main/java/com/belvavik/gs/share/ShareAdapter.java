/*
 * Binds ShareItem rows of the share grid: the library's untyped callbacks cast each item to
 * ShareItem and pass it to the typed methods, which set the row's icon and label.
 */
package com.belvavik.gs.share;

import android.content.Context;

import com.interheart.meiwy.R;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends SuperBaseAdapter {
    private Context context;

    // Untyped library callbacks forwarding to the typed ShareItem methods below
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (ShareItem) item);
    }
    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        convertExtra(holder, (ShareItem) item, position);
    }
    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (ShareItem) item, position);
    }

    /**
     * The list must hold only ShareItem objects, since every callback casts to that type.
     */
    public ShareAdapter(Context context, List mList) {
        super(context, mList);
        this.context=context;
    }
    protected void bindItem(BaseViewHolder holder, ShareItem item, int position) {
        holder.setImageResource(R.id.item_img, item.iconRes);
        // textRes is a string resource id, resolved through the stored context.
        holder.setText(R.id.item_text, (CharSequence) context.getString(item.textRes));
    }
    protected int getLayoutId(int position, ShareItem Object) {
        // Every row uses the same layout, whatever its position.
        return R.layout.share_item_social;
    }
    /**
     * Left empty, so a payload rebind leaves the row as bindItem drew it; subclasses may override
     * it.
     */
    protected void convertExtra(BaseViewHolder holder, ShareItem object, int position) {
    }
}
