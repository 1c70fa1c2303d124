/*
 * Fetches shipment tracking data for one order and shows it in an ExpressageActivity.
 * loadExpressage sends the orderId and keeps the call in expressCall so detachView can cancel it.
 * On success the body goes to showData; on failure the code and message go to
 * loadDataFailureWithCode.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.ExpressageBean;
import com.belvavik.gs.user.order.ExpressageActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ExpressagePresenter implements IPresenter {

    private ExpressageActivity activity;
    private Call<ObjModeBean<ExpressageBean>> expressCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public ExpressagePresenter(IObjModeView view){
        setView(view);
    }

    public void setView(IObjModeView view) {
        // The view must be an ExpressageActivity; any other type fails at this cast.
        activity = (ExpressageActivity) view;
    }

    @Override
    public void detachView() {
        if(expressCall != null){
            expressCall.cancel();
        }
    }

    public void loadExpressage(String orderId){
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderId",orderId);
        Request<ObjModeBean<ExpressageBean>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        expressCall = ApiAdapter.create(ApiManager.class).getExpressage(request);
        expressCall.enqueue(new MyCallBack<ObjModeBean<ExpressageBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<ExpressageBean>> response) {
                // Besides the null check, isFinishing() skips delivery to an activity that is
                // closing. This matters because detachView here cancels the call but keeps the
                // activity reference.
                if(activity != null && !activity.isFinishing()){
                    activity.showData(response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null && !activity.isFinishing()){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });

    }

}
