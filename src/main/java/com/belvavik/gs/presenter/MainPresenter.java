package com.belvavik.gs.presenter;

import com.belvavik.gs.MainActivity;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.presenter.IPresenter;

import retrofit2.Call;

import java.util.List;

public class MainPresenter implements IPresenter {
    private MainActivity activity;
    private Call<ObjModeBean<List<ShoppingCartBean>>> cartCall;


    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public MainPresenter(IObjModeView view) {
        setView(view);
    }

    public void setView(IObjModeView view) {
        this.activity = (MainActivity) view;
    }

    @Override
    public void detachView() {
        if (null != cartCall) {
            cartCall.cancel();
            cartCall = null;
        }
    }

    public void loadShoppingCart() {
    }

    public void refreshShoppingCart() {
    }
}
