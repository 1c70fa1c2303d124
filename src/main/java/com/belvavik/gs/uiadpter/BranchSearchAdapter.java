/*
 * Lists bank branches, one branch_item row per BankModel, with the bank name in the address view.
 */
package com.belvavik.gs.uiadpter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.util.bank.BankModel;

import java.util.List;

public class BranchSearchAdapter extends BaseArrayListAdapter {

    private Context context;
    private List<BankModel> bankList;

    public BranchSearchAdapter(Context context, List<BankModel> bankList) {
        super(context, bankList);
        this.context = context;
        this.bankList = bankList;
    }

    @Override
    public void onInitView(View convertView, int position) {
        // Rows read the list kept here, the same one given to the base, so replacing the base list
        // through setList does not change what is shown.
        BankModel bankModel = bankList.get(position);
        TextView branchName = (TextView) findViewCached(convertView, R.id.address);
        branchName.setText(bankModel.getBankName());
    }

    @Override
    public int getContentView() {
        return R.layout.branch_item;
    }
}
