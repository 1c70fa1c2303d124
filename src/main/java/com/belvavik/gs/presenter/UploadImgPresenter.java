package com.belvavik.gs.presenter;

import android.app.Activity;

import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.presenter.IPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class UploadImgPresenter implements IPresenter
{
    public static final String TAG = "UploadImgPresenter";
    private Activity activity;
    private Call<ObjModeBean<String>> uploadCall;
    private Call<ResponseBody> downloadCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public UploadImgPresenter(IObjModeView v)
    {
        setView(v);
    }

    public void setView(IObjModeView v)
    {
        // The view must be an Activity or this cast throws ClassCastException.
        activity = (Activity) v;
    }

    @Override
    public void detachView()
    {
        if (uploadCall != null)
        {
            uploadCall.cancel();
            uploadCall = null;
        }
        // Cleared after the cancel so that any late callback sees a null activity.
        activity = null;
    }

    /**
     * b must not be null because its length is read to build the part; a 2048-byte image goes up
     * named "2048".
     */
    public void uploadImage(byte[] b, String fileName)
    {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), b);

        // the byte count is sent as the part's file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("08B1B48B-0947-4b0c-930E-A5B81A642D8A", "" + b.length, requestFile);
        // Overwrites uploadCall, so detachView can cancel only the most recent upload.
        uploadCall = ApiAdapter.create(ApiManager.class).upload(body);
        uploadCall.enqueue(new MyCallBack<ObjModeBean<String>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<String>> response)
            {
                if (activity != null)
                {}
            }

            @Override
            public void onFail(int errorCode, String failMsg)
            {
                if (activity != null)
                {}
            }
        });

    }

}
