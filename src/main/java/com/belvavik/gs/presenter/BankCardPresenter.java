/*
 * Drives a CardMangerActivity's bank card screen through three Retrofit requests: list the current
 * user's cards, mark one as default, and delete one. Each method fills a map and wraps it in a
 * Request with the activity as context. It keeps the call in its own field and enqueues it. Every
 * success reaches loadDataOKWithCode and every failure reaches loadDataFailureWithCode, so the
 * integer code is what separates the three results. detachView cancels the held calls and then
 * drops the activity.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.user.CardMangerActivity;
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

public class BankCardPresenter implements IPresenter {

    private CardMangerActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public BankCardPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException for any view other than CardMangerActivity.
        activity = (CardMangerActivity) object;
    }


    @Override
    public void detachView() {
        // Cancels any call still in flight and releases the view.
        if(bankListCall !=null){
            bankListCall.cancel();
            bankListCall = null;
        }
        if(selectBankCall !=null){
            // Retrofit ignores cancel() on a call that has already finished, so these checks only
            // need the field to be non-null.
            selectBankCall.cancel();
        }
        if(deleteBankCall !=null){
            deleteBankCall.cancel();
        }
        // Cleared after the cancels, so any callback that still arrives finds activity null and
        // touches no view.
        activity = null;
    }

    /**
     * 拉取银行卡列表
     * @param loadingtype
     * @param loadingtime
     */
    private Call<ObjModeBean<List<BackBankCardBean>>> bankListCall;
    /**
     * Sends only the current user's uid, under "memberId". Util.getCurrentUser() must return a
     * user here, since getUid() is called on it directly and null would throw
     * NullPointerException.
     */
    public void loadBankCards(int loadingtype, int loadingtime){
        Map<String,Object> params = new HashMap<>();
        params.put("memberId", Util.getCurrentUser().getUid());

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        bankListCall = ApiAdapter.create(ApiManager.class).getBank(request);
        bankListCall.enqueue(new MyCallBack<ObjModeBean<List<BackBankCardBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<BackBankCardBean>>> response) {
                // The body is handed over unchecked and tagged with code 1.
                if(activity !=null)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }

    /**
     * 设为默认银行卡
     * @param bankId
     */
    private Call<ObjModeBean> selectBankCall;
    /**
     * Success is tagged 2. The response is the raw ObjModeBean, so no typed payload comes back
     * with it.
     */
    public void selectBank2(int bankId){
        Map<String,Object> params = new HashMap<>();
        params.put("bankId", bankId);

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        // A second selectBank2 before the first returns overwrites selectBankCall, so detachView
        // can cancel only the newer one.
        selectBankCall = ApiAdapter.create(ApiManager.class).selectBank(request);
        selectBankCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity !=null)
                    activity.loadDataOKWithCode(2, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }

    /**
     * 删除银行卡
     * @param id
     */
    private Call<ObjModeBean> deleteBankCall;
    /**
     * The card is identified by its id, sent under "id", and success is reported with code 3.
     */
    public void deleteBank2(int id){
        Map<String,Object> params = new HashMap<>();
        params.put("id", id);

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);

        deleteBankCall = ApiAdapter.create(ApiManager.class).deleteBank(request);
        deleteBankCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity !=null)
                    activity.loadDataOKWithCode(3, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode,message);
            }
        });
    }
}
