/*
 * Plain RecyclerView adapter, used outside vlayout, that shows one jifen_item row per PingBean.
 * Each row loads the entry's logo through FrescoUtil with size arguments 110 and 110 and shows the
 * name and original price as text. The row count follows the list's size, and a null list yields
 * zero rows.
 */
package com.belvavik.gs.home.adpter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.util.FrescoUtil;

import java.util.List;

public class JifenAdapter extends RecyclerView.Adapter {


    private Activity activity;
    private List<PingBean> pingList;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because createHolder always builds a JifenViewHolder.
        bindHolder((JifenViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public JifenAdapter(Activity activity, List<PingBean> pingList) {
        this.activity = activity;
        this.pingList = pingList;
    }


    public JifenViewHolder createHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.jifen_item, parent, false);

        JifenViewHolder holder = new JifenViewHolder(view);

        return holder;
    }


    public void bindHolder(JifenViewHolder holder, int position) {

        // Positions come from getItemCount, which reports the list size, so get(position) stays in
        // range as long as the list is not changed without notifying the adapter.
        FrescoUtil.setImageUrl(holder.logoView, pingList.get(position).getLogo(),110,110);
        holder.nameView.setText(pingList.get(position).getName());
        holder.priceView.setText(pingList.get(position).getOrgPrice());

    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of a NullPointerException, so bindHolder is never
        // called in that case.
        return pingList == null ? 0 : pingList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter instance.
     */
    public static  class JifenViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView logoView;
        public TextView nameView;
        public TextView priceView;


        public JifenViewHolder(View itemView) {

            super(itemView);

            // Looked up once per holder and reused on every bind of that holder.
            logoView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_logo);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            priceView = (TextView) itemView.findViewById(R.id.txt_price);

          }
    }





}
