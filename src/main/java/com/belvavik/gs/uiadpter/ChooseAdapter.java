/*
 * Draws SelectBean options in item_dialog_select rows, styling chosen ones with the selected box
 * and orange text.
 */
package com.belvavik.gs.uiadpter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SelectBean;

import java.util.ArrayList;

public class ChooseAdapter extends BaseArrayListAdapter {

    /**
     * The same list handed to the base; rows are read from this reference.
     */
    private ArrayList<SelectBean> items;

    public ChooseAdapter(Context context, ArrayList<SelectBean> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    public void onInitView(View convertView, int position) {
        SelectBean bean = items.get(position);
        TextView item = (TextView) findViewCached(convertView, R.id.tv_name);
        // Both branches set background and text color, so a recycled row never keeps the style of
        // the option it showed before.
        if (bean.isSelect()) {
            item.setBackgroundResource(R.drawable.shape_box_select_ed);
            item.setTextColor(Color.parseColor("#FF6C23"));
        } else {
            item.setBackgroundResource(R.drawable.shape_box_select_un);
            item.setTextColor(Color.parseColor("#222222"));
        }
        item.setText(bean.getValue());
    }

    @Override
    public int getContentView() {
        return R.layout.item_dialog_select;
    }
}
