/*
 * Form for creating or editing one invoice header: title, number, person-or-company type and a
 * default flag. onCreate reads invoiceId from the intent. When it is present, onCreate shows the
 * delete button and asks the presenter for the existing header, whose response fills the form.
 * Save and delete go through the same presenter, and all answers return to loadDataOKWithCode.
 * That method uses the request code to either fill the form or finish with RESULT_OK. The loading
 * dialog is shown before each request and closed in every callback.
 */
package com.belvavik.gs.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.presenter.InvoicePresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加/编辑发票抬头。带 "invoiceId" 时先载入该抬头再编辑，也可删除它；保存或删除成功后以 RESULT_OK 返回。
 * 类型 0 个人（号码为手机号），1 单位（号码为税号）。
 */
public class InvoiceAddActivity extends TranSlucentActivity implements IObjModeView, View.OnClickListener {

    private EditText edtTitle;
    private EditText edtCode;
    private RadioButton rbPerson;
    private RadioButton rbCompany;
    private CheckBox cbDefault;

    private InvoicePresenter presenter;
    /**
     * -1 means add mode. Any other value is the id being edited, which changes the title, shows
     * delete and adds "id" to the save request.
     */
    private int invoiceId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        edtTitle = (EditText) findViewById(R.id.edt_title);
        edtCode = (EditText) findViewById(R.id.edt_code);
        rbPerson = (RadioButton) findViewById(R.id.rb_person);
        rbCompany = (RadioButton) findViewById(R.id.rb_company);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);

        invoiceId = getIntent().getIntExtra("invoiceId", -1);
        ((TextView) findViewById(R.id.common_title_text)).setText(invoiceId == -1 ? "添加发票抬头" : "编辑发票抬头");

        presenter = new InvoicePresenter(this, this);
        // In add mode no request is made, so the form starts as the layout defines it.
        if (invoiceId != -1) {
            findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
            DialogUtil.getInstance().showDialog(this);
            presenter.loadInvoiceInfo(InvoicePresenter.TYPE_INVOICE_INFO, invoiceId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                Util.closeInput(this);
                finish();
                Util.changeViewOutAnim(this);
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_delete:
                DialogUtil.getInstance().showDialog(this);
                // invoiceId is sent as it stands; the answer comes back with TYPE_INVOICE_DELETE
                // and closes the screen.
                presenter.deleteInvoice(InvoicePresenter.TYPE_INVOICE_DELETE, invoiceId);
                break;
        }
    }

    private void save() {
        String title = edtTitle.getText().toString().trim();
        String code = edtCode.getText().toString().trim();
        // Type is 1 only when the company button is checked; anything else, including neither
        // button checked, counts as 0 (person).
        int type = rbCompany.isChecked() ? 1 : 0;
        if (TextUtils.isEmpty(title)) {
            Util.showToast(this, "请输入发票抬头");
            return;
        }
        // Both fields were trimmed, so input of only spaces is rejected; the prompt for the number
        // follows the chosen type.
        if (TextUtils.isEmpty(code)) {
            Util.showToast(this, type == 1 ? "请输入税号" : "请输入手机号");
            return;
        }
        // All values go as strings. For example, editing id 12 as a company with the default box
        // ticked sends id=12, type=1, default=1, plus title and code.
        Map<String, String> map = new HashMap<>();
        if (invoiceId != -1) map.put("id", String.valueOf(invoiceId));
        map.put("title", title);
        map.put("type", String.valueOf(type));
        map.put("code", code);
        map.put("default", cbDefault.isChecked() ? "1" : "0");
        Util.closeInput(this);
        DialogUtil.getInstance().showDialog(this);
        presenter.saveInvoice(InvoicePresenter.TYPE_INVOICE_SAVE, map);
    }

    @Override
    public void showData(ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        if (result == null) return;
        // A code other than "0" shows the server message and leaves both the form and the screen
        // open.
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        if (code == InvoicePresenter.TYPE_INVOICE_INFO) {
            InvoiceBean invoice = (InvoiceBean) result.getData();
            if (invoice == null) return;
            edtTitle.setText(invoice.getTitle());
            edtCode.setText(invoice.getCode());
            // Any type other than 1 selects the person button.
            if (invoice.getType() == 1) rbCompany.setChecked(true);
            else rbPerson.setChecked(true);
            // Default is ticked only when getDefaultX() returns exactly 1.
            cbDefault.setChecked(invoice.getDefaultX() == 1);
        } else if (code == InvoicePresenter.TYPE_INVOICE_SAVE || code == InvoicePresenter.TYPE_INVOICE_DELETE) {
            Util.showToast(this, code == InvoicePresenter.TYPE_INVOICE_SAVE ? "保存成功" : "删除成功");
            // Save and delete end the same way, so the caller cannot tell them apart from the
            // result code alone.
            setResult(RESULT_OK);
            finish();
            Util.changeViewOutAnim(this);
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
