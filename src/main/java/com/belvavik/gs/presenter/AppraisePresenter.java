/*
 * Backs an AppraiseActivity: it submits a comment, loads a list of SugtypeBean choices, and builds
 * an image form part. Both network methods wrap a parameter map in a Request and enqueue a
 * Retrofit call. They report to the activity only while it is set and not finishing. Comment
 * results go to loadDataOKWithCode with code 1, and the SugtypeBean list goes to showData.
 * Failures of either go to loadDataFailureWithCode. detachView clears the activity before
 * cancelling, so callbacks that still arrive are stopped by the null check.
 */
package com.belvavik.gs.presenter;

import android.content.Context;

import com.belvavik.gs.bean.SugtypeBean;
import com.belvavik.gs.goods.AppraiseActivity;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AppraisePresenter implements IPresenter {

    private AppraiseActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public AppraisePresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is an AppraiseActivity.
        activity = (AppraiseActivity) object;
    }


    @Override
    public void detachView() {
        activity = null;
        cancelRequests();
    }

    /**
     * 提交评论
     * @param context
     * @param params
     */
    private Call<ObjModeBean> commentCall;
    /**
     * The request is built with the context passed in rather than the stored activity, and the
     * caller's map is sent unchanged.
     */
    public void loadComment(Context context, Map<String, Object> params){
        Request<Map<String, Object>> request = new Request<Map<String, Object>>(context
                , "YOUR_API_KEY", params);

        commentCall = ApiAdapter.create(ApiManager.class).comment(request);
        commentCall.enqueue(new MyCallBack<ObjModeBean>() {
            @Override
            public void onSuc(Response<ObjModeBean> response) {
                // isFinishing() keeps results away from an activity that is closing but has not
                // yet been detached.
                if(activity !=null && !activity.isFinishing())
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null && !activity.isFinishing())
                    activity.loadDataFailureWithCode(errorCode, message);
            }
        });
    }

    /**
     * 构建图片的表单数据
     * @param imgFiledata 图片数据
     * @param img_name 文件名
     */
    public void uploadImage(byte[] imgFiledata, String img_name){
        okhttp3.MultipartBody.Part.createFormData("file", img_name, okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), imgFiledata));
    }

    /**
     * 拉取可选说说
     * @param params
     */
    private Call<ObjModeBean<List<SugtypeBean>>> sugtypesCall;
    public void loadSugtypes(Map<String, Object> params){
        final Request<Map<String, Object>> request = new Request<Map<String, Object>>(activity
                , "YOUR_API_KEY", params);

        // A successful SugtypeBean list is routed to showData rather than loadDataOKWithCode, so
        // it carries no result code.
        sugtypesCall = ApiAdapter.create(ApiManager.class).sugtypes(request);
        sugtypesCall.enqueue(new MyCallBack<ObjModeBean<List<SugtypeBean>>>() {
            @Override
            public void onSuc(Response<ObjModeBean<List<SugtypeBean>>> response) {
                if(activity !=null && !activity.isFinishing())
                    activity.showData(response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null && !activity.isFinishing())
                    activity.loadDataFailureWithCode(errorCode, message);
            }
        });
    }

    /**
     * Cancels the pending comment submission and clears the field, so a repeated call finds null
     * and does nothing.
     */
    public void cancelRequests() {
        if (commentCall!= null) {
            commentCall.cancel();
            commentCall = null;
        }
    }
}
