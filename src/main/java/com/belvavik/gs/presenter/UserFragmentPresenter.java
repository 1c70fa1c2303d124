/*
 * Drives UserFragment's data with three independent requests: red notices, the member's sign-in
 * info and a banner list. Each one builds a parameter map, uses the fragment's host activity as
 * the Request context, and reports back to the same fragment. Red notices go through showData,
 * sign-in info arrives with code 1 and banners with code 2, while failures pass the error code and
 * message. detachView cancels whatever calls are held and clears the fragment, after which
 * callbacks deliver nothing.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.BannerBean;
import com.belvavik.gs.bean.RedNoticeBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.UserFragment;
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

public class UserFragmentPresenter implements IPresenter
{

    /**
     * Nulled by detachView; the load methods call getActivity() on it, so they must be called
     * while a view is attached.
     */
    private UserFragment userFragment;
    private Call<ObjModeBean<List<RedNoticeBean>>> redNoticeCall;
    private Call<ObjModeBean<SignInfo>> signInfoCall;
    private Call<ObjModeBean<List<BannerBean>>> bannerCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public UserFragmentPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        userFragment = (UserFragment) v;
    }

    @Override
    public void detachView()
    {
        // Each held call is cancelled, but the fields keep their references.
        if (redNoticeCall != null)
        {
            redNoticeCall.cancel();
        }
        if (signInfoCall != null)
        {
            signInfoCall.cancel();
        }
        if (bannerCall != null)
        {
            bannerCall.cancel();
        }
        userFragment = null;
    }

    /**
     * A null signInfo returns before any request is built or sent.
     */
    public void loadRedNotice(SignInfo signInfo)
    {
        if (signInfo == null)
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The uid is turned into a string here, while loadSignInfo sends it unconverted.
        map.put("memId", signInfo.getUid() + "");
        Request request = new Request<>(userFragment.getActivity(), "YOUR_API_KEY", map);
        redNoticeCall = ApiAdapter.create(ApiManager.class).red_notice(request);
        redNoticeCall.enqueue(new MyCallBack<ObjModeBean<List<RedNoticeBean>>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<List<RedNoticeBean>>> response)
            {
                if (userFragment != null)
                { userFragment.showData(response.body()); }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (userFragment != null)
                {
                    userFragment.loadDataFailureWithCode(errorCode, failMsg);
                }
            }
        });
    }

    /**
     * Same guard as loadRedNotice: no request goes out without signInfo.
     */
    public void loadSignInfo(SignInfo signInfo)
    {
        if (signInfo == null)
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memId", signInfo.getUid());
        Request request = new Request<>(userFragment.getActivity(), "YOUR_API_KEY", map);
        signInfoCall = ApiAdapter.create(ApiManager.class).info(request);
        signInfoCall.enqueue(new MyCallBack<ObjModeBean<SignInfo>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<SignInfo>> response)
            {
                if (userFragment != null)
                {
                    // Code 1 marks sign-in info; banners use 2 on the same callback.
                    userFragment.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (userFragment != null)
                {
                    userFragment.loadDataFailureWithCode(errorCode, failMsg);
                }
            }
        });

    }

    /**
     * Works without a signed-in user too, because memId is added only when Util.getCurrentUser()
     * returns one.
     */
    public void loadBanners()
    {
        Map<String, Object> map = new HashMap<>();
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo != null)
        {
            map.put("memId", signInfo.getUid());
        }
        // The remaining keys are fixed values sent on every banner request.
        map.put("palce", 8);
        map.put("pi", 1);
        map.put("ps", 1);
        Request request = new Request<>(userFragment.getActivity(), "YOUR_API_KEY", map);
        bannerCall = ApiAdapter.create(ApiManager.class).getBanner(request);
        bannerCall.enqueue(new MyCallBack<ObjModeBean<List<BannerBean>>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<List<BannerBean>>> response)
            {
                if (userFragment != null)
                {
                    userFragment.loadDataOKWithCode(2, response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (userFragment != null)
                {
                    userFragment.loadDataFailureWithCode(errorCode, failMsg);
                }
            }
        });

    }

}
