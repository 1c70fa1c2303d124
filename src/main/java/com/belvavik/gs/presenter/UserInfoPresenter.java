/*
 * Serves UserInfoActivity by uploading a profile image and sending profile edits, saves and an
 * info lookup to the server. An image upload reads the file's bytes on a new thread, packs them
 * with the key, path and file name into a Message, and passes it straight to uploadHandler. The
 * handler builds the multipart body and reports through upResult, with 1 and the server path or -1
 * and the local path. The other calls wrap the caller's map in a Request and report with codes 2
 * or 3 or through showData, and failures go to loadDataFailureWithCode. detachView cancels the
 * info calls and clears the activity.
 */
package com.belvavik.gs.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belvavik.gs.bean.FileUpload;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.user.UserInfoActivity;
import com.belvavik.gs.util.BitmapUtil;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.api.ApiAdapter;
import com.belvavik.gs.util.api.ApiManager;
import com.belvavik.gs.util.api.MyCallBack;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;
import com.belvavik.gs.util.presenter.IPresenter;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public class UserInfoPresenter implements IPresenter
{
    public static final String TAG = "UserInfoPresenter";

    /**
     * Every callback and the upload handler check this for null; detachView sets it to null.
     */
    private UserInfoActivity activity;
    private Call<ObjModeBean<String>> changeInfoCall;
    /**
     * Shared by updateMakeTx and saveInfo2, so a second save replaces the reference to the first.
     */
    private Call<ObjModeBean> saveCall;
    /**
     * Set by loadInfo; detachView cancels it together with changeInfoCall.
     */
    private Call<ObjModeBean<SignInfo>> signInfoCall;

    @Override
    public void attachView(Object view)
    {
        setView((IObjModeView<Object>) view);
    }

    public UserInfoPresenter(IObjModeView view)
    {
        setView(view);
    }

    public void setView(IObjModeView v)
    {
        activity = (UserInfoActivity) v;
    }

    @Override
    public void detachView()
    {
        if (changeInfoCall != null)
        {
            changeInfoCall.cancel();
            changeInfoCall = null;
        }
        if (signInfoCall != null)
        {
            signInfoCall.cancel();
            signInfoCall = null;
        }
        // After detach the activity is null; the upload handler checks for this before using it.
        activity = null;
    }

    /**
     * Reads the image bytes off the calling thread. The key and path travel with the bytes so the
     * result can be matched to its field and, on failure, to the local file.
     */
    public void uploadImage(final File f, final String key, final String fileName)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                final byte[] b = BitmapUtil.getImageBytes(f);
                Bundle bundle = new Bundle();
                bundle.putString("key", key);
                bundle.putString("path", f.getPath());
                bundle.putString("fname", fileName);
                Message message = new Message();
                message.obj = b;
                message.setData(bundle);
                // handleMessage is called directly, not sent through the Handler's queue, so the
                // handler body runs on this worker thread.
                uploadHandler.handleMessage(message);
            }
        }).start();
    }

    /**
     * Expects msg.obj to hold the image bytes and the data bundle to hold "key", "path" and
     * "fname".
     */
    Handler uploadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // A finishing or detached activity stops the upload before anything is sent.
            if (activity == null || activity.isFinishing())
            { return; }
            final byte[] b = (byte[]) msg.obj;
            // An empty array is treated like a null one: neither is uploaded, and both lead to the
            // error toast.
            if (b != null && b.length != 0)
            {
                final String key = msg.getData().getString("key");
                final String fileName = msg.getData().getString("fname");
                final String path = msg.getData().getString("path");
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), b);
                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestFile);
                // The call is not kept in a field; its callbacks rely on the activity null check
                // instead.
                ApiAdapter.createUpload(ApiManager.class).upImg(body).enqueue(new MyCallBack<ObjModeBean<FileUpload>>()
                {
                    @Override
                    public void onSuc(Response<ObjModeBean<FileUpload>> response)
                    {
                        // On success upResult gets 1 with the server-side path from the response
                        // data. On failure it gets -1 with the original local path, and the same
                        // key is passed either way.
                        if (activity != null)
                            activity.upResult(1, response.body().getData().getPath(), key);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg)
                    {
                        if (activity != null)
                            activity.upResult(-1, path, key);
                    }
                });
            } else
            {
                DialogUtil.getInstance().dismissDialog();
                // Because this runs on the worker thread, the toast is posted to the UI thread.
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Util.showToast(activity, "图片不存在或者异常,请替换后重新上传");
                    }
                });
            }

        }
    };

    /**
     * Reports success with code 2, the same code updateMakeTx uses.
     */
    public void changeInfo2(Map<String, Object> map)
    {
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        changeInfoCall = ApiAdapter.create(ApiManager.class).changeInfo(request);
        changeInfoCall.enqueue(new MyCallBack<ObjModeBean<String>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<String>> response)
            {
                if (activity != null)
                { activity.loadDataOKWithCode(2, response.body()); }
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

    /**
     * Shares code 2 with changeInfo2, so the activity cannot tell these two results apart by code
     * alone.
     */
    public void updateMakeTx(Map<String, Object> map)
    {
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        saveCall = ApiAdapter.create(ApiManager.class).updMakTx(request);
        saveCall.enqueue(new MyCallBack<ObjModeBean>()
        {
            @Override
            public void onSuc(Response<ObjModeBean> response)
            {
                if (activity != null)
                    activity.loadDataOKWithCode(2, response.body());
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

    /**
     * The result goes to showData, not loadDataOKWithCode.
     */
    public void loadInfo(Map<String, Object> map)
    {
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        signInfoCall = ApiAdapter.create(ApiManager.class).info(request);
        signInfoCall.enqueue(new MyCallBack<ObjModeBean<SignInfo>>()
        {
            @Override
            public void onSuc(Response<ObjModeBean<SignInfo>> response)
            {
                if (activity != null)
                    activity.showData(response.body());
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

    /**
     * Success is reported with code 3, the only use of that code here.
     */
    public void saveInfo2(Map<String, Object> map)
    {
        Request request = new Request<>(activity, "YOUR_API_KEY", map);
        saveCall = ApiAdapter.create(ApiManager.class).saveInfo(request);
        saveCall.enqueue(new MyCallBack<ObjModeBean>()
        {
            @Override
            public void onSuc(Response<ObjModeBean> response)
            {
                if (activity != null)
                    activity.loadDataOKWithCode(3, response.body());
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
