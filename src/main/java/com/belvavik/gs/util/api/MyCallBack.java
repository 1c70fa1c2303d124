/*
 * Turns Retrofit's two callbacks into two outcomes: onSuc for a 2xx response whose body code is 0,
 * and onFail(code, msg) for everything else. Server-side failures pass on the body's own code and
 * message. Transport and parse failures go through onFailure, which both Retrofit and onResponse
 * call, and are mapped to the ICode values 90 through 94.
 */
package com.belvavik.gs.util.api;

import com.google.gson.JsonSyntaxException;
import com.belvavik.gs.util.bean.ObjModeBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 网络请求回调, 在onSuc中解析返回的bean, 网络请求失败或者code不为0时,
 * 在onFail中处理
 *
 * @param <T> 范型, 返回的bean
 */
public abstract class MyCallBack<T extends ObjModeBean> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        //请求成功或有响应无断网
        if (response.isSuccessful()) {
            //请求成功后后台返回的内容;
            if (response.body() != null) {
                //code 为0为请求成功的标志
                if (Integer.valueOf(response.body().getCode()) == 0) {
                    onSuc(response);
                } else {
                    onFail(Integer.valueOf(response.body().getCode()), response.body().getMsg());
                }
            } else {
                // A 2xx response with no body is routed as a JsonSyntaxException, so the caller
                // sees code 93.
                onFailure(call, new JsonSyntaxException("data parser error"));
            }
        } else {
            // A non-2xx status is wrapped in a plain Exception, which matches no branch below
            // except the last, so it ends up as code 94.
            onFailure(call, new Exception("response error,detail = " + response.raw().toString()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // JsonSyntaxException is a RuntimeException, so it must be tested before the
        // RuntimeException branch, or parse errors would report 92.
        if (t instanceof SocketTimeoutException) {
            //读取数据时间超时，
            onFail(ICode.SocketTimeoutException, "\u8fde\u63a5\u8d85\u65f6\uff0c\u7a0d\u540e\u91cd\u8bd5");
        } else if (t instanceof ConnectException) {
            //网络连接错误
            onFail(ICode.ConnectException, "\u7f51\u7edc\u8fde\u63a5\u9519\u8bef");
        } else if (t instanceof JsonSyntaxException) {
            //后台返回数据格式错误
            onFail(ICode.GsonParserException, "\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u9519\u8bef");
        } else if (t instanceof RuntimeException) {
            onFail(ICode.RuntimeException, "\u65e0\u6cd5\u8bbf\u95ee\uff0c\u7a0d\u540e\u91cd\u8bd5");
        } else {
            //其他异常
            onFail(ICode.OtherException, "\u7f51\u7edc\u5f02\u5e38");
        }
    }

    /**
     * 网络请求成功的回调
     *
     * @param response 整个结果, 在方法中通过 response.body() 获取范型中制定的bean;
     */
    public abstract void onSuc(Response<T> response);

    /**
     * 所有的请求失败都会走这个方法
     *
     * @param code 响应码
     * @param msg  错误信息
     */
    public abstract void onFail(int code, String msg);
}
