/*
 * Handles password recovery for ForgetPassActivity. judgePhone checks a phone number, loadAuthCode
 * requests a verification code for a mobile number, and forgetPassword submits the mobile, code
 * and new password. Each call is kept in its own field so detachView can cancel all three after
 * clearing activity, which drops late callbacks. Results are told apart by code: 1 for the
 * verification code, 3 for the phone check, and showData for the reset.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.user.ForgetPassActivity;
import com.belvavik.gs.util.Util;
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

public class ForgetPassPresenter implements IPresenter {

    private ForgetPassActivity activity;
    private Call<ObjModeBean> forgetCall;
    private Call<ObjModeBean<CodeBean>> authCodeCall;
    private Call<ObjModeBean> judgePhoneCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public ForgetPassPresenter(IObjModeView view){
        setView(view);
    }

    public void setView(IObjModeView view) {
        activity = (ForgetPassActivity) view;
    }

    @Override
    public void detachView() {
        activity = null;
        if (forgetCall != null){
            forgetCall.cancel();
        }
        if (authCodeCall != null){
            authCodeCall.cancel();
        }
        if (judgePhoneCall != null){
            judgePhoneCall.cancel();
        }
    }

    /**
     * 忘记密码重置
     */
    public void forgetPassword(String mobile,String validCode,String newPsw){
        HashMap<String,Object> map=new HashMap<>();
        map.put("mobile", mobile);
        map.put("validCode",validCode);
        // The new password is passed through Util.Md5 before it is put in the map; the raw value
        // never enters the request map.
        map.put("newPsw", Util.Md5(newPsw));
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        forgetCall = ApiAdapter.create(ApiManager.class).forget(request);
        forgetCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                // A successful reset goes to showData rather than loadDataOKWithCode, so it needs
                // no routing code.
                if(activity != null) activity.showData(response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                if(activity != null) activity.loadDataFailureWithCode(code,msg);
            }
        });
    }

    /**
     * 获取验证码
     */
    public void loadAuthCode(String mobile){
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        Request<ObjModeBean<CodeBean>> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        authCodeCall = ApiAdapter.create(ApiManager.class).getAuthCode(request);
        authCodeCall.enqueue(new MyCallBack<ObjModeBean<CodeBean>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CodeBean>> response) {
                if(activity != null) activity.loadDataOKWithCode(1,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure is reported under code 1, the same tag as success, instead of the
                // server's code. The activity tells the two apart by which callback fires.
                if(activity != null) activity.loadDataFailureWithCode(1,msg);
            }
        });
    }

    public void judgePhone(String phone){
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone",phone);
        Request<ObjModeBean> request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        judgePhoneCall = ApiAdapter.create(ApiManager.class).judge_phone(request);
        judgePhoneCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if(activity != null) activity.loadDataOKWithCode(3,response.body());
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is wrapped into a new ObjModeBean that carries the error code as a
                // String and the message. It is then delivered through the success path under code
                // 3. For example, onFail(404, msg) becomes loadDataOKWithCode(3, bean) with code
                // "404", so the activity must read the bean's code to tell outcomes apart.
                if(activity != null){
                    ObjModeBean bean = new ObjModeBean();
                    bean.setCode(code+"");
                    bean.setMsg(msg);
                    activity.loadDataOKWithCode(3,bean);
                }
            }
        });
    }

}
