/*
 * Drives the feedback screen. loadSugtypes fetches the list of suggestion types for
 * FeedBackActivity.showData. addSuggest2 submits a suggestion whose result comes back as
 * loadDataOKWithCode(1, body) or as a failure. Both pass a caller-supplied map into a Request and
 * enqueue it through ApiManager. Callbacks deliver only while activity is non-null and not
 * finishing. detachView clears the activity and cancels a pending submission through
 * cancelAddSuggest.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.bean.SugtypeBean;
import com.belvavik.gs.user.FeedBackActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class FeedBackPresenter  implements IPresenter {
    private FeedBackActivity activity;
    private Call<ObjModeBean> addSuggestCall;
    private Call<ObjModeBean<List<SugtypeBean>>> sugtypesCall;
    private Call<ObjModeBean<String>> imageCall;

    @Override
    public void attachView(Object view) {
        setView((IObjModeView) view);
    }

    public FeedBackPresenter(IObjModeView view){
        setView(view);
    }

    public void setView(IObjModeView view) {
        activity = (FeedBackActivity) view;
    }

    @Override
    public void detachView() {
        // Clearing activity first means any callback still in flight is dropped by the null checks
        // in the callbacks.
        activity = null;
        cancelAddSuggest();
    }


    /**
     * The Request is built from the caller's Context rather than the stored activity, and the map
     * is sent exactly as given. The outcome still reaches the stored activity, under code 1 on
     * success.
     */
    public void addSuggest2(Context mContext, Map<String,Object> map){
        Request request = new Request<>(mContext, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        addSuggestCall = ApiAdapter.create(ApiManager.class).addSuggest(request);
        addSuggestCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                if (activity != null && !activity.isFinishing()){
                    activity.loadDataOKWithCode(1, response.body());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (activity != null && !activity.isFinishing()){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }

    public void uploadImage(byte[] bytes,String key){
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), bytes);

    }

    /**
     * The map is sent unchanged. The Request is bound to the stored activity, which setView fills
     * in from the constructor.
     */
    public void loadSugtypes(Map<String,Object> map){
        Request request = new Request<>(activity, "6A9E0B6E07863E13B54E56794DB2C3F", map);
        sugtypesCall = ApiAdapter.create(ApiManager.class).sugtypes(request);
        sugtypesCall.enqueue(new MyCallBack<ObjModeBean<List<SugtypeBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<SugtypeBean>>> response) {
                    if (activity != null && !activity.isFinishing()){
                        activity.showData(response.body());
                    }
            }
            @Override
            public void onFail(int code, String msg) {
                if (activity != null && !activity.isFinishing()){
                    activity.loadDataFailureWithCode(code,msg);
                }
            }
        });
    }


    /**
     * The field is nulled after cancelling, so repeated calls do nothing more and detachView can
     * call this without knowing whether a submission ever ran.
     */
    public void cancelAddSuggest(){
        if (addSuggestCall != null){
            addSuggestCall.cancel();
            addSuggestCall = null;
        }
    }


}
