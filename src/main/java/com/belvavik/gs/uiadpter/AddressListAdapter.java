/*
 * Shows saved addresses in item_address rows in one of two modes fixed at construction. In select
 * mode the default address is marked by the iv_select image and the tv_default label is hidden;
 * otherwise the image is hidden and the label reads "默认" on the default address. The payload bind
 * reaches the empty onBindAddress.
 */
package com.belvavik.gs.uiadpter;

import android.app.Activity;
import android.view.View;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AddressBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends SuperBaseAdapter {

    private Activity activity;
    private List<AddressBean> addresses;
    private boolean selectMode;

    public AddressListAdapter(Activity activity, List<AddressBean> addresses, boolean selectMode) {
        super(activity, addresses);
        this.activity = activity;
        this.addresses = addresses;
        this.selectMode = selectMode;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (AddressBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindAddress(holder, (AddressBean) item, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindAddress(holder, (AddressBean) item, position);
    }

    protected void bindAddress(BaseViewHolder holder, AddressBean bean, int position) {
        // Name and mobile are split by two tabs; the address parts below are joined with no
        // separator.
        holder.setText(R.id.tv_name, (CharSequence) (bean.getName()+"\t\t"+bean.getMobile()));
        holder.setText(R.id.tv_address, (CharSequence) (bean.getProvince()+bean.getCity()+bean.getRegion()+bean.getAddress()));
        if (selectMode){
            holder.setVisible(R.id.tv_default, false);
            // Any non-zero isDefault counts as default; INVISIBLE keeps the image's space so every
            // row lines up.
            holder.getView(R.id.iv_select).setVisibility(bean.getIsDefault()==0?View.INVISIBLE:View.VISIBLE);
        }else{
            holder.setVisible(R.id.iv_select, false);
            // Non-default rows get an empty string so a recycled row never keeps an old label.
            holder.setText(R.id.tv_default, (CharSequence) (bean.getIsDefault()!=0? "默认":""));
        }
    }

    protected int getItemLayout(int position, AddressBean bean) {
        return R.layout.item_address;
    }

    protected void onBindAddress(BaseViewHolder holder, AddressBean bean, int position) {
    }
}
