/*
 * Makes the invoice API calls for the signed-in member: listing invoices or order invoice records,
 * saving, deleting, and loading one record's detail. Each public method returns early when no user
 * is signed in, adds memberId to the parameters, and enqueues a call. The result goes to the view
 * tagged with the caller's type value rather than the server code, so a single view can tell the
 * operations apart. Each operation has its own Call field, so detachView can cancel whatever is
 * still pending.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 发票相关
 * </pre>
 */
public class InvoicePresenter implements IPresenter<IObjModeView>{

    /**
     * These values tag the callbacks. 10 and 20 choose the list endpoint in loadInvoices, and 50
     * and 60 choose the detail endpoint in loadInvoiceInfo. Save and delete only pass their type
     * back unchanged.
     */
    public static final int TYPE_INVOICE_LIST = 10;//发票记录
    public static final int TYPE_INVOICE_ORD_LIST = 20;//订单开票记录
    public static final int TYPE_INVOICE_SAVE = 30;//保存发票
    public static final int TYPE_INVOICE_DELETE = 40;//删除发票
    public static final int TYPE_INVOICE_INFO = 50;//开票记录详情
    public static final int TYPE_INVOICE_ORD_INFO = 60;//订单开票记录详情

    /**
     * Used to build every Request. It is set only in the constructor.
     */
    private Context context;
    private IObjModeView view;

    @Override
    public void attachView(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
    }

    /**
     * The view passed here is the one that receives every callback.
     */
    public InvoicePresenter(IObjModeView view,Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void detachView() {
        // This only cancels the calls; the fields keep their references. Cancelling a Retrofit
        // call that is already cancelled or finished has no effect.
        if (invoiceListCall != null) invoiceListCall.cancel();
        if (invoiceSaveCall != null) invoiceSaveCall.cancel();
        if (invoiceDeleteCall != null) invoiceDeleteCall.cancel();
        if (invoiceInfoCall != null) invoiceInfoCall.cancel();
    }
    ////////////////////////////////////////////////////////////////////////////
    private Call<ObjModeBean<List<InvoiceBean>>> invoiceListCall;
    //获取发票或订单开票列表
    public void loadInvoices(final int type,int pi,int ps) {
        final SignInfo signInfo = Util.getCurrentUser();
        // With no signed-in user, nothing is sent and the view gets no callback at all.
        if (signInfo == null) return;
        Map<String, String> map = new HashMap<>();
        // All parameters are sent as strings; for example, pi 1 and ps 20 become "1" and "20".
        map.put("memberId", String.valueOf(signInfo.getUid()));
        map.put("pi", String.valueOf(pi));
        map.put("ps", String.valueOf(ps));
        Request<Map<String, String>> request = new Request<>(context, "API_SIGN_KEY_PLACEHOLDER", map);
        // The type picks the endpoint: TYPE_INVOICE_LIST (10) uses getInvoiceList and
        // TYPE_INVOICE_ORD_LIST (20) uses getInvoiceOrdList.
        if (type == TYPE_INVOICE_LIST){
            invoiceListCall = ApiAdapter.create(ApiManager.class).getInvoiceList(request);
        }else if (type == TYPE_INVOICE_ORD_LIST){
            invoiceListCall = ApiAdapter.create(ApiManager.class).getInvoiceOrdList(request);
        }
        // Returns without sending when neither branch above has ever assigned the field.
        if (invoiceListCall == null)return;
        invoiceListCall.enqueue(new MyCallBack<ObjModeBean<List<InvoiceBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<InvoiceBean>>> response) {
                // The type, not a status code, is passed on, so list and order-list results stay
                // distinct. Failures are also tagged with the type, and the code given to onFail
                // is dropped.
                if (view != null)view.loadDataOKWithCode(type,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null)view.loadDataFailureWithCode(type,msg);
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////
    private Call<ObjModeBean<Object>> invoiceSaveCall;
    //保存发票
    public void saveInvoice(final int type,Map<String, String> map) {
        final SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null) return;

        // The caller's map is changed in place: memberId is added, or replaces an existing value,
        // before the request is signed, so the caller sees the change afterwards.
        map.put("memberId", String.valueOf(signInfo.getUid()));

        Request<Map<String, String>> request = new Request<>(context, "API_SIGN_KEY_PLACEHOLDER", map);
        // This method has no endpoint choice; the type is only echoed back to the view.
        invoiceSaveCall = ApiAdapter.create(ApiManager.class).invoiceSave(request);
        invoiceSaveCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> response) {
                if (view != null)view.loadDataOKWithCode(type,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null)view.loadDataFailureWithCode(type,msg);
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////
    private Call<ObjModeBean<Object>> invoiceDeleteCall;
    //删除发票
    public void deleteInvoice(final int type,int id) {
        final SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(signInfo.getUid()));
        // The id names the invoice to delete; memberId is sent with it.
        map.put("id", String.valueOf(id));
        Request<Map<String, String>> request = new Request<>(context, "API_SIGN_KEY_PLACEHOLDER", map);
        invoiceDeleteCall = ApiAdapter.create(ApiManager.class).invoiceDel(request);
        invoiceDeleteCall.enqueue(new MyCallBack<ObjModeBean<Object>>() {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> response) {
                if (view != null)view.loadDataOKWithCode(type,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null)view.loadDataFailureWithCode(type,msg);
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////
    private Call<ObjModeBean<InvoiceBean>> invoiceInfoCall;
    //发票明细
    public void loadInvoiceInfo(final int type,int id) {
        final SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(signInfo.getUid()));
        map.put("id", String.valueOf(id));
        Request<Map<String, String>> request = new Request<>(context, "API_SIGN_KEY_PLACEHOLDER", map);
        // TYPE_INVOICE_INFO (50) selects getInvoiceInfo and TYPE_INVOICE_ORD_INFO (60) selects
        // getInvoiceOrdInfo.
        if (type == TYPE_INVOICE_INFO)
            invoiceInfoCall = ApiAdapter.create(ApiManager.class).getInvoiceInfo(request);
        else if (type == TYPE_INVOICE_ORD_INFO)
            invoiceInfoCall = ApiAdapter.create(ApiManager.class).getInvoiceOrdInfo(request);

        invoiceInfoCall.enqueue(new MyCallBack<ObjModeBean<InvoiceBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<InvoiceBean>> response) {
                // The type is passed back on both success and failure, so the view can tell
                // invoice detail from order detail.
                if (view != null)view.loadDataOKWithCode(type,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if (view != null)view.loadDataFailureWithCode(type,msg);
            }
        });
    }
}
