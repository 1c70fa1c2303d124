/*
 * Supplies the pages of the banner carousel that HomeBottomBannerAdapter places inside its
 * RecyclerViewPager, one page per MiddleBannerBean in the list it is given. Each page is inflated
 * from bottom_gallery_item, the same layout BottomGalleryAdapter uses, and its holder looks up the
 * SimpleDraweeView once when the holder is created.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.HomeGoodsDataBean;

import java.util.List;

/**
 * banner翻页展示的图片适配器
 *
 */
public class BannerGalleryAdapter extends RecyclerView.Adapter<BannerGalleryAdapter.GalleryViewHolder> {

    /**
     * Only used as the context for inflating page views.
     */
    private Activity activity;
    private List<HomeGoodsDataBean.MiddleBannerBean> banners;

    public BannerGalleryAdapter(Activity activity, List<HomeGoodsDataBean.MiddleBannerBean> banners){
        super();
        this.activity = activity;
        this.banners = banners;
    }


    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createGalleryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        bindGallery(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty pager rather than a NullPointerException, and the size is
        // read from the live list on every call.
        return banners == null ? 0 : banners.size();
    }

    public GalleryViewHolder createGalleryHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself; passing the parent
        // still lets the item's layout params be resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.bottom_gallery_item, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(view);
        return holder;
    }

    public void bindGallery(GalleryViewHolder holder, final int position) {

    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView logo;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not have to search the view tree again.
            logo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_logo);
        }
    }
}
