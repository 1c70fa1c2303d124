/*
 * Loads the signed-in member's address list for AddressListActivity through one asynchronous
 * request. The list is reported with code 1 on success, or the error code and message on failure.
 * The member id is read from Util.getCurrentUser() at call time, and detachView cancels the
 * pending request and clears its reference.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.user.AddressListActivity;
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

public class AddressListPresenter implements IPresenter
{
    private AddressListActivity activity;
    private Call<ObjModeBean<List<AddressBean>>> addressCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public AddressListPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        // The cast requires the view to be an AddressListActivity.
        activity = (AddressListActivity) v;
    }

    @Override
    public void detachView()
    {
        if (addressCall != null)
        {
            addressCall.cancel();
            addressCall = null;
        }
    }

    public void loadAddresses(int page, int pageSize)
    {
        Map<String, Object> map = new HashMap<>();
        // Dereferences the current user directly, so this needs a signed-in user when the method
        // is called.
        map.put("memId", Util.getCurrentUser().getUid());
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        // Each call overwrites addressCall, so only the latest request can be cancelled in
        // detachView.
        addressCall = ApiAdapter.create(ApiManager.class).addresslist(request);
        addressCall.enqueue(new MyCallBack<ObjModeBean<List<AddressBean>>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<List<AddressBean>>> response)
            {
                // Code 1 tags this result for the activity's loadDataOKWithCode handling.
                if (activity != null)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                {
                    activity.loadDataFailureWithCode(errorCode, failMsg);
                }
            }
        });
    }

}
