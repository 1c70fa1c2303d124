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

import g.b_2;
import g.m;

/**
 * Presenter for the classify fragment; it loads categories and brands, and each request passes its
 * caller's code back so the fragment can tell them apart.
 */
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
        fragment = (ClassifyFragment) object;
    }

    @Override
    public void detachView() {
        // Both calls are cancelled before the fragment is cleared, and each callback also checks
        // for null.
        if(goodsCategoryCall !=null)
            goodsCategoryCall.c();
        if(brandListCall !=null)
            brandListCall.c();
        fragment = null;
    }

    //分类
    private b_2<ObjModeBean<WrapList<GoodsCategoryBean>>> goodsCategoryCall;
    /**
     * code is echoed back unchanged so the fragment can route the result.
     */
    public void loadGoodsCategory(final int code){
        // An empty map is sent, so the request has no filter.
        Map map = new HashMap<>();

        // fragment.getActivity() is dereferenced here, so this throws if called after detachView.
        Request<Map> request = new Request<Map>((Context) fragment.getActivity(),"YOUR_API_KEY",map);
        goodsCategoryCall = ApiAdapter.create(ApiManager.class).goodsCategory(request);
        goodsCategoryCall.a(new MyCallBack<ObjModeBean<WrapList<GoodsCategoryBean>>>() {
            @Override
            public void onSuc(m<ObjModeBean<WrapList<GoodsCategoryBean>>> response) {
                if(fragment !=null)
                    fragment.loadDataOKWithCode(code,response.f());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(fragment !=null)
                    fragment.loadDataFailureWithCode(errorCode, message);
            }
        });
    }

    //品牌列表
    private b_2<ObjModeBean<WrapList<GoodsCategoryBean>>> brandListCall;
    /**
     * code is echoed back, and the brand list shares the category result type.
     */
    public void loadBrandList(final int code){
        Map map = new HashMap<>();

        // This also needs an attached fragment, or it throws.
        Request<Map> request = new Request<Map>((Context) fragment.getActivity(),"YOUR_API_KEY",map);
        brandListCall = ApiAdapter.create(ApiManager.class).getBrandlist(request);
        brandListCall.a(new MyCallBack<ObjModeBean<WrapList<GoodsCategoryBean>>>() {
            @Override
            public void onSuc(m<ObjModeBean<WrapList<GoodsCategoryBean>>> response) {
                if(fragment !=null)
                    fragment.loadDataOKWithCode(code,response.f());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(fragment !=null)
                    fragment.loadDataFailureWithCode(errorCode, message);
            }
        });
    }
}
