/*
 * Loads one page of a product's comments for a GoodsAppraiseFragment. It sends the page index,
 * page size and goods id, then passes the body to showData or the error to
 * loadDataFailureWithCode. The request uses the fragment's context, and the call is kept in a
 * field so detachView can cancel and clear it.
 */
package com.belvavik.gs.presenter;

import com.belvavik.gs.bean.CommentList;
import com.belvavik.gs.goods.GoodsAppraiseFragment;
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

public class GoodsAppraisePresenter implements IPresenter {

    private GoodsAppraiseFragment fragment;

    @Override
    public void attachView(Object o) {
        setView((IObjModeView) o);
    }

    public GoodsAppraisePresenter(IObjModeView object) {
        setView(object);
    }

    public void setView(IObjModeView object) {
        // Throws ClassCastException unless the view is a GoodsAppraiseFragment.
        fragment = (GoodsAppraiseFragment) object;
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
    public void loadCommentList(int pageIndex, int pageSize,String goods_id){
        Map<String,Object> params = new HashMap<>();

        // Example: loadCommentList(2, 10, id) sends pi=2, ps=10 and that id.
        params.put("pi",pageIndex);
        params.put("ps",pageSize);
        params.put("id",goods_id);

        // getContext() is read when the request is built; a fragment not attached to a host
        // returns null here.
        Request<Map<String,Object>> request = new Request<Map<String,Object>>(fragment.getContext()
                , "YOUR_API_KEY", params);

        commentListCall = ApiAdapter.create(ApiManager.class).commentList(request);
        commentListCall.enqueue(new MyCallBack<ObjModeBean<CommentList>>() {
            @Override
            public void onSuc(Response<ObjModeBean<CommentList>> response) {
                if(fragment !=null)
                    fragment.showData(response.body());
            }

            @Override
            public void onFail(int errorCode, String message) {
                if(fragment !=null)
                    fragment.loadDataFailureWithCode(errorCode,message);
            }
        });
    }
}
