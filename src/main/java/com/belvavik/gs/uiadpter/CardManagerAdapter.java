/*
 * Lists the user's bank cards in item_card rows, each with bank name, an account number formatted
 * through PublicUtil, and a delete button. Deleting is handed straight to the owning
 * CardMangerActivity by card id; the payload bind reaches the empty onBindCard.
 */
package com.belvavik.gs.uiadpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.user.CardMangerActivity;
import com.belvavik.gs.util.PublicUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;

import java.util.List;

public class CardManagerAdapter extends SuperBaseAdapter {

    /**
     * Typed as CardMangerActivity rather than a plain Activity because the delete button calls its
     * deleteCard.
     */
    private CardMangerActivity activity;
    public CardManagerAdapter(CardMangerActivity activity, List<BackBankCardBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (BackBankCardBean) item);
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, Object item, int position) {
        onBindCard(holder, (BackBankCardBean) item, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindCard(holder, (BackBankCardBean) item, position);
    }

    protected void bindCard(BaseViewHolder holder, final BackBankCardBean card, int position) {
        holder.setText(R.id.tv_name, (CharSequence) card.getBankName());
        TextView textView = (TextView) holder.getView(R.id.tv_num);
        PublicUtil.showBankCardNumberByAsterisk(textView, card.getAccount());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_select);
        TextView viewById = (TextView) holder.getView(R.id.tv_delete);
        // A new listener is set on each bind, so a recycled row always deletes the card it now
        // shows; no confirmation happens here before deleteCard.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteCard(card.getBankId());
            }
        });
    }

    protected int getItemLayout(int position, BackBankCardBean bean) {
        return R.layout.item_card;
    }

    protected void onBindCard(BaseViewHolder holder, BackBankCardBean bean, int position) {
    }
}
