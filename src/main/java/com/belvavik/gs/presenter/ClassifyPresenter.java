/*
 * Loads the category list and the brand list for a ClassifyFragment. Both requests send an empty
 * map and use the fragment's host activity as the context. Each delivers a WrapList of
 * GoodsCategoryBean to loadDataOKWithCode, echoing back unchanged the code the caller passed in;
 * failures go to loadDataFailureWithCode. detachView cancels both held calls and then clears the
 * fragment.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.bean.GoodsCategoryBean;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.classify.ClassifyFragment;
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

public class ClassifyPresenter implements IPresenter {

    private ClassifyFragment fragment;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public ClassifyPresenter(IObjModeView object){
        setView(object);
    }


    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a ClassifyFragment.
        fragment = (ClassifyFragment) object;
    }

    @Override
    public void detachView() {
        if(goodsCategoryCall !=null)
            goodsCategoryCall.cancel();
        if(brandListCall !=null)
            brandListCall.cancel();
        fragment = null;
    }

    //分类
    private Call<ObjModeBean<WrapList<GoodsCategoryBean>>> goodsCategoryCall;
    /**
     * code is final because the anonymous callback reads it. Example: loadGoodsCategory(5) later
     * calls loadDataOKWithCode(5, body).
     */
    public void loadGoodsCategory(final int code){
        // No parameters are sent; the request carries only this empty map.
        Map map = new HashMap<>();

        // fragment.getActivity() is called at once, so the fragment must still be set. After
        // detachView the field is null, and this line throws NullPointerException.
        Request<Map> request = new Request<Map>((Context) fragment.getActivity(),"YOUR_API_KEY",map);
        goodsCategoryCall = ApiAdapter.create(ApiManager.class).goodsCategory(request);
        goodsCategoryCall.enqueue(new MyCallBack<ObjModeBean<WrapList<GoodsCategoryBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WrapList<GoodsCategoryBean>>> response) {
                if(fragment !=null)
                    fragment.loadDataOKWithCode(code,response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(fragment !=null)
                    fragment.loadDataFailureWithCode(errorCode, message);
            }
        });
    }

    //品牌列表
    private Call<ObjModeBean<WrapList<GoodsCategoryBean>>> brandListCall;
    public void loadBrandList(final int code){
        Map map = new HashMap<>();

        Request<Map> request = new Request<Map>((Context) fragment.getActivity(),"YOUR_API_KEY",map);
        // The brand list is read into the same type as categories, GoodsCategoryBean wrapped in
        // WrapList, and is reported with the caller's code.
        brandListCall = ApiAdapter.create(ApiManager.class).getBrandlist(request);
        brandListCall.enqueue(new MyCallBack<ObjModeBean<WrapList<GoodsCategoryBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<WrapList<GoodsCategoryBean>>> response) {
                if(fragment !=null)
                    fragment.loadDataOKWithCode(code,response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(fragment !=null)
                    fragment.loadDataFailureWithCode(errorCode, message);
            }
        });
    }
}
