/*
 * Binds list rows, each a JoinTeamListBean.ListBean, into the assem_item layout through the
 * SuperBaseAdapter base, which asks getItemViewLayoutId for the layout and then calls convert for
 * each row. The owning AssembleListActivity supplies the string resources used to format prices.
 * setBannerUrls fills a ConvenientBanner that lives in the adapter's header layout.
 */
package com.belvavik.gs.home.adpter;

import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.goods.JoinTeamListBean;
import com.belvavik.gs.goods.adapter.BannerImageHolder;
import com.belvavik.gs.home.AssembleListActivity;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.widget.BannerHolderCreator;
import com.belvavik.gs.widget.ConvenientBanner;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class AssembleListAdapter extends SuperBaseAdapter<JoinTeamListBean.ListBean> {

    /**
     * Kept as the concrete activity type so convert can read its resources for the price strings.
     */
    private AssembleListActivity activity;

    @Override
    protected int getItemViewLayoutId(int position, JoinTeamListBean.ListBean ListBean) {
        return R.layout.assem_item;
    }

    public AssembleListAdapter(AssembleListActivity activity, List<JoinTeamListBean.ListBean> data) {
        super(activity, data);
        this.activity = activity;
    }

    /**
     * Does nothing when no header layout is attached. When one is, it must contain a
     * ConvenientBanner under R.id.convenientBanner, because the lookup result is cast and used
     * without a null check.
     */
    public void setBannerUrls(List<String> urls) {
        LinearLayout layout = getHeaderLayout();
        if (layout != null) {
            ConvenientBanner convenientBanner = (ConvenientBanner) layout.findViewById(R.id.convenientBanner);
            convenientBanner.setPages(
                    new BannerHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return createImageHolder();
                        }

                        public BannerImageHolder createImageHolder() {
                            return new BannerImageHolder();
                        }
                    }, urls);
        }
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, JoinTeamListBean.ListBean ListBean, int position) {

    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder vh, JoinTeamListBean.ListBean ListBean, int position) {
        SimpleDraweeView img = (SimpleDraweeView) vh.getView(R.id.sdv_logo);
        FrescoUtil.setImageUrl(img,ListBean.getLogo(),220,220);
        // Both prices go through the same rmb format resource. The group price line only adds a
        // fixed literal label in front of it.
        vh.setText(R.id.txt_price, activity.getResources().getString(R.string.rmb, ListBean.getOrgPrice()));
        vh.setText(R.id.txt_price_or, "拼团价："+activity.getResources().getString(R.string.rmb, ListBean.getPtPrice()));
        vh.setText(R.id.txt_name, ListBean.getName());
        // The persons count is joined directly to a literal suffix, so a count of 3 renders as "3"
        // followed by that suffix.
        vh.setText(R.id.txt_num, ListBean.getPersons()+"人团");
        vh.setText(R.id.txt_info, ListBean.getInfo());
        // Taps on the txt_open child are routed through the base adapter's item-child click
        // listener rather than a row-wide click.
        vh.setOnClickListener(R.id.txt_open, new SuperBaseAdapter.OnItemChildClickListener());

    }
}
