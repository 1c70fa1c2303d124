/*
 * Submits refund applications and loads refund details for a view that must also be an Activity.
 * Both requests add the signed-in member's uid as "memberId" and return silently when no user is
 * signed in. They report back through the IObjModeView using the caller-supplied code for both
 * success and failure, so one view can tell which request a result belongs to. Callbacks deliver
 * only while both view and activity are set; detachView clears activity, which silences later
 * results.
 */
package com.belvavik.gs.presenter;

import android.app.Activity;
import android.content.Context;

import com.belvavik.gs.bean.RefundInfo;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class RefundPresenter implements IPresenter
{
    /**
     * Same object as view, held as an Activity so it can serve as the Request context; detachView
     * nulls it to mark the presenter detached.
     */
    private Activity activity;
    private Call<ObjModeBean<Object>> refundApplyCall;
    private Call<ObjModeBean<RefundInfo>> refundInfoCall;
    /**
     * Typed view used for delivering results; it stays set after detach, so the activity check is
     * what gates callbacks.
     */
    private IObjModeView view;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public RefundPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        // The cast requires every view passed here to be an Activity.
        activity = (Activity) v;
        view = v;
    }

    @Override
    public void detachView()
    {
        if (refundApplyCall != null)
        {
            refundApplyCall.cancel();
        }
        activity = null;
    }

    /**
     * Mutates the caller's map by adding "memberId", so a reused map already carries it. The
     * request context here is the passed context, not the stored activity.
     */
    public void applyRefund(final int code, Context context, Map<String, Object> map)
    {
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null)
        {
            return;
        }
        map.put("memberId", signInfo.getUid());
        Request request = new Request<>(context, "YOUR_API_KEY", map);
        refundApplyCall = ApiAdapter.create(ApiManager.class).refundApply(request);
        refundApplyCall.enqueue(new MyCallBack<ObjModeBean<Object>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<Object>> response)
            {
                if (view != null && activity != null)
                {
                    view.loadDataOKWithCode(code, response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (view != null && activity != null)
                {
                    // The failure reports the request's own code in place of errorCode; for
                    // example, a call made with code 5 fails as loadDataFailureWithCode(5, msg).
                    view.loadDataFailureWithCode(code, failMsg);
                }
            }
        });

    }

    public void uploadImage(byte[] b, String fileName)
    {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), b);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", fileName, requestFile);
    }

    /**
     * Builds a fresh map, so rid goes up as "id" next to "memberId" and nothing from the caller
     * leaks in.
     */
    public void loadRefundInfo(final int code, int rid)
    {
        SignInfo signInfo = Util.getCurrentUser();
        if (signInfo == null)
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", signInfo.getUid());
        map.put("id", rid);
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        refundInfoCall = ApiAdapter.create(ApiManager.class).refundInfo(request);
        refundInfoCall.enqueue(new MyCallBack<ObjModeBean<RefundInfo>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<RefundInfo>> response)
            {
                if (view != null && activity != null)
                {
                    view.loadDataOKWithCode(code, response.body());
                }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (view != null && activity != null)
                {
                    view.loadDataFailureWithCode(code, failMsg);
                }
            }
        });

    }

}
