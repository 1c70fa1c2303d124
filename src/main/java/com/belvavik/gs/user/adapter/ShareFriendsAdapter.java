/*
 * Creates RecyclerView rows for a list of PingBean items, inflating the same layout whatever the
 * view type. Each ShareFriendHolder looks up its logo, background, name and QR image views once at
 * creation and exposes them as public fields. onBindViewHolder casts to ShareFriendHolder, which
 * holds because createHolder is the only source of holders. The row count follows the list and is
 * 0 when the list is null.
 */
package com.belvavik.gs.user.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;

import java.util.List;

/***
 *  分享好友列表的adapter
 */
public class ShareFriendsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<PingBean> items;

    public ShareFriendsAdapter(Activity activity, List<PingBean> items) {
        this.activity = activity;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ShareFriendHolder)holder, i);
    }

    public void bindHolder(ShareFriendHolder holder, int i) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * The view type argument is not used, so every row gets the same layout.
     */
    public ShareFriendHolder createHolder(ViewGroup parent, int i) {
        ShareFriendHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View convertView = inflater.inflate(R.layout.item_share_firends, parent, false);
        viewHolder = new ShareFriendHolder(convertView);

        return viewHolder;
    }

    /**
     * Static, so it keeps no reference to the adapter instance. Its view lookups happen once here
     * rather than on every bind.
     */
    public static class ShareFriendHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView logoView;
        public SimpleDraweeView backgroundView;
        public TextView nameText;
        public ImageView qrView;

        public ShareFriendHolder(View view) {
            super(view);

            logoView = (SimpleDraweeView) view.findViewById(R.id.sdv_logo);
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.sdv_bg);

            nameText = (TextView) view.findViewById(R.id.txt_name);
            qrView = (ImageView)view.findViewById(R.id.iv_myqr);
        }
    }
}
