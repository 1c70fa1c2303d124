/*
 * Backs the card-adding screen with two asynchronous Retrofit requests: a keyword search over
 * banks and a submit of the new card's fields. Each request wraps its parameter map in a Request
 * bound to the attached AddCardActivity, enqueues it, and routes the parsed body back to that
 * activity. Search results arrive with code 1, the add result goes through showData, and failures
 * go to loadDataFailureWithCode. setView must have run before either call (the constructor does
 * it), and the view passed in must be an AddCardActivity or the cast throws.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.user.AddCardActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bank.BankModel;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddCardPresenter implements IPresenter
{

    /**
     * The single view; every callback checks it for null before delivering a result.
     */
    private AddCardActivity activity;
    private Call<ObjModeBean<List<BankModel>>> bankListCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public AddCardPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        activity = (AddCardActivity) v;
    }

    @Override
    public void detachView()
    {
        // Only the bank search call is held for cancellation here, and the reference is cleared so
        // a second detach does nothing.
        if (bankListCall != null)
        {
            bankListCall.cancel();
            bankListCall = null;
        }
    }

    private Call<ObjModeBean> addBankCall;

    /**
     * Sends the caller's map unchanged as the request parameters; the response is handed whole to
     * showData.
     */
    public void addBank2(Map<String, Object> map)
    {
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        addBankCall = ApiAdapter.create(ApiManager.class).addBank(request);
        addBankCall.enqueue(new MyCallBack<ObjModeBean>()
        {
            @Override
            public void onSuc(Response<ObjModeBean> response)
            {
                if (activity != null)
                    activity.showData(response.body());
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                { activity.loadDataFailureWithCode(errorCode, failMsg); }

            }
        });
    }

    public void searchBank(String kw)
    {
        // The keyword goes under the key "kwd" as given, with no trimming or empty check.
        Map<String, Object> map = new HashMap<>();
        map.put("kwd", kw);
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        // Replaces any earlier search call reference, so detachView can cancel only the most
        // recent search.
        bankListCall = ApiAdapter.create(ApiManager.class).getZhList(request);
        bankListCall.enqueue(new MyCallBack<ObjModeBean<List<BankModel>>>()
        {

            @Override
            public void onSuc(Response<ObjModeBean<List<BankModel>>> response)
            {
                if (activity != null)
                {
                    activity.loadDataOKWithCode(1, response.body());
                }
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
