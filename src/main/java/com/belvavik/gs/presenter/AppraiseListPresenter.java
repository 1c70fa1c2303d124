/*
 * Fetches one page of a product's comments and hands the result to an AppraiseListActivity. The
 * view is taken as an IObjModeView and cast to that activity. A request is built from the paging
 * values and the goods id, and the Retrofit call is enqueued. Success goes to loadDataOKWithCode
 * with code 1 and failure to loadDataFailureWithCode. The call is kept in a field so detachView
 * can cancel it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CommentList;
import com.belvavik.gs.goods.AppraiseListActivity;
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

public class AppraiseListPresenter implements IPresenter {

    private AppraiseListActivity activity;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public AppraiseListPresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Any IObjModeView that is not an AppraiseListActivity makes this cast throw
        // ClassCastException, whether it comes through the constructor or through attachView.
        activity = (AppraiseListActivity) object;
    }


    @Override
    public void detachView() {
        if(commentListCall !=null){
            commentListCall.cancel();
            commentListCall =null;
        }
    }

    /**
     * 评论列表
     * @param pageIndex
     * @param pageSize
     * @param goods_id
     */
    private Call<ObjModeBean<CommentList>> commentListCall;
    /**
     * Each call overwrites commentListCall, so detachView can cancel only the most recent page
     * request. Example: loadCommentList(2, 20, id) sends pi=2, ps=20 and that id.
     */
    public void loadCommentList(int pageIndex, int pageSize, String goods_id){
        Map<String,Object> params = new HashMap<>();

        params.put("pi",pageIndex);
        params.put("ps",pageSize);
        params.put("id",goods_id);

        Request<Map<String,Object>> request = new Request<Map<String,Object>>(activity
                , "YOUR_API_KEY", params);
        commentListCall = ApiAdapter.create(ApiManager.class).commentList(request);
        commentListCall.enqueue(new MyCallBack<ObjModeBean<CommentList>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CommentList>> response) {
                if(activity !=null)
                    activity.loadDataOKWithCode(1, response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(activity !=null)
                    activity.loadDataFailureWithCode(errorCode, message);
            }
        });
    }
}
