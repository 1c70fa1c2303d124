/*
 * Fetches one page of trade records for TradeRecordActivity. The page index and size go to the
 * server under "pi" and "ps", the result comes back with code 1, and failures pass the server's
 * error code and message. detachView cancels the pending call and clears its reference, while the
 * activity reference is kept.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.TradeRecordBean;
import com.belvavik.gs.user.TradeRecordActivity;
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

public class TradeRecordPresenter implements IPresenter
{

    private TradeRecordActivity activity;
    private Call<ObjModeBean<TradeRecordBean>> tradeRecordCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public TradeRecordPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        // The cast requires the view to be a TradeRecordActivity.
        activity = (TradeRecordActivity) v;
    }

    @Override
    public void detachView()
    {
        if (tradeRecordCall != null)
        {
            tradeRecordCall.cancel();
            tradeRecordCall = null;
        }
    }

    /**
     * Values are passed through unchecked; for example, page 2 with pageSize 20 sends pi=2 and
     * ps=20.
     */
    public void loadTradeRecords(int page, int pageSize)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pi", page);
        map.put("ps", pageSize);
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        // Each call overwrites tradeRecordCall, so detachView cancels only the latest request.
        tradeRecordCall = ApiAdapter.create(ApiManager.class).trade_record(request);
        tradeRecordCall.enqueue(new MyCallBack<ObjModeBean<TradeRecordBean>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<TradeRecordBean>> response)
            {
                if (activity != null)
                { activity.loadDataOKWithCode(1, response.body()); }
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                { activity.loadDataFailureWithCode(errorCode, failMsg); }
            }
        });

    }

}
