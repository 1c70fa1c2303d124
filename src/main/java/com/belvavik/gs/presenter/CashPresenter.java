/*
 * Loads the current user's bank cards for a CashActivity. A single Retrofit request asks for the
 * first page of up to 50 entries and passes the body to showData, or the error to
 * loadDataFailureWithCode. The call is kept so detachView can cancel it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.user.CashActivity;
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

public class CashPresenter implements IPresenter {

    private CashActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public CashPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a CashActivity.
        activity = (CashActivity) object;
    }


    @Override
    public void detachView() {
        if(bankListCall !=null){
            bankListCall.cancel();
            bankListCall = null;
        }
    }

    /**
     * 拉取银行卡列表
     */
    private Call<ObjModeBean<List<BackBankCardBean>>> bankListCall;
    public void loadBankCards(){
        Map<String,Object> params = new HashMap<>();
        // The uid goes under "userId" here, while BankCardPresenter sends the same uid as
        // "memberId" to the same getBank endpoint.
        params.put("userId",Util.getCurrentUser().getUid());
        params.put("pi",1);
        // Only page 1 with size 50 is requested, and no other page is asked for, so results beyond
        // the first 50 are not loaded here.
        params.put("ps",50);

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        bankListCall = ApiAdapter.create(ApiManager.class).getBank(request);
        bankListCall.enqueue(new MyCallBack<ObjModeBean<List<BackBankCardBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<BackBankCardBean>>> response) {
                if(activity !=null)
                    activity.showData(response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }

    private Call<ObjModeBean> pendingCall;
}
