/*
 * Feeds a row of thumbnails from a list of image URL strings into a HorizScrollAdapter-based
 * horizontal scroller. getView follows the convertView pattern: on first use it inflates
 * bottom_gallery_item and caches the SimpleDraweeView in a tag holder, and on reuse it takes the
 * holder back from the tag. Every call then reloads the image for the requested position.
 */
package com.belvavik.gs.home.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.widget.HorizScroll.HorizScrollAdapter;

import java.util.List;

/**
 * 横向滑动展示的图片适配器
 *
 */
public class BottomGalleryAdapter extends HorizScrollAdapter {

    private Context context;
    /**
     * Created once in the constructor so each getView call can inflate without looking the service
     * up again.
     */
    private LayoutInflater inflater;
    private List<String> imageUrls;

    public BottomGalleryAdapter(Context context, List<String> imageUrls){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // Item count follows the live URL list, so the list must be non-null by the time the
        // scroller asks for it.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        GalleryItemHolder holder;
        // With no recycled view, a fresh one is inflated and its holder is stored as the view's
        // tag; a recycled view must carry a GalleryItemHolder tag for the cast in the else branch
        // to work.
        if (convertView == null){
            holder = new GalleryItemHolder();
            view = inflater.inflate(R.layout.bottom_gallery_item, parent, false);
            holder.logo = (SimpleDraweeView) view.findViewById(R.id.sdv_logo);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (GalleryItemHolder) view.getTag();
        }
        // The URL is passed through Util.getAliImageSmall with an 80dp by 80dp size converted to
        // pixels for the current screen, so the requested image matches the thumbnail size.
        FrescoUtil.setImageUrl( holder.logo, Util.getAliImageSmall(imageUrls.get(position),
                DisplayUtil.getInstance().dip2px(context,80), DisplayUtil.getInstance().dip2px(context,80)));

        return view;
    }

    private class GalleryItemHolder{
        SimpleDraweeView logo;
    }
}
