/*
 * Uploads image or video bytes to an Alibaba Cloud OSS bucket under a random key in temp/, and
 * converts between object keys and full URLs. Each upload method reads its bytes on a new thread
 * and passes them straight to uploadHandler.handleMessage on that same thread. The handler
 * validates the bytes, builds a PutObjectRequest with MD5 metadata and starts an asynchronous put.
 * Progress, success and failure reach the single UploadListener on the UI thread of the Activity
 * stored in the static mActivity. Because the instance and Activity are static, each getInstance
 * call redirects the callbacks of every later upload.
 */
package com.belvavik.gs.util.oss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belvavik.gs.util.BitmapUtil;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

public class UploadImgUtil {

    /**
     * When true, getOss enables OSS SDK logging for every client it builds.
     */
    public static final boolean DEBUG = true;
    /**
     * The message code picks the object key's extension: MSG_IMG gives .jpg and MSG_V gives .mp4.
     */
    private static final int MSG_IMG = 0x01;
    private static final int MSG_V = 0x02;

    public static final String accessKey = "YOUR_ACCESS_KEY_ID";

    public static final String secretKey = "YOUR_ACCESS_KEY_SECRET";

    // 所选区域所对应的服务入口 (HostConfig.setHost 指向某个 http 地址时, 改为该地址)
    public static String endPoint = "oss-cn-beijing.aliyuncs.com";

    /**
     * Overwritten by every getInstance call. It supplies the client Context, the isFinishing check
     * and runOnUiThread for callbacks.
     */
    private static Activity mActivity = null;

    private static UploadImgUtil mUploadImgUtil;

    public static final String bucket = "consume-img";

    private UploadListener mUploadListener;

    /**
     * Replaces the stored Activity even when the instance already exists. The listener set earlier
     * survives, because the same instance is reused.
     */
    public static UploadImgUtil getInstance(Activity mUploadLisActivity) {
        mActivity = mUploadLisActivity;
        if (mUploadImgUtil == null)
            mUploadImgUtil = new UploadImgUtil();
        return mUploadImgUtil;
    }

    public void setUploadListener(UploadListener mUploadListener) {
        this.mUploadListener = mUploadListener;
    }

    /**
     * A new client is built for each upload, with 60-second connection and socket timeouts, at
     * most 5 concurrent requests and 2 retries after a failure.
     */
    private OSSClient getOss() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        if (DEBUG) {
            OSSLog.enableLog();
        }
        return new OSSClient(mActivity.getApplicationContext(), endPoint, credentialProvider, conf);
    }

    /**
     * 根据Uri上传图片
     *
     * @param imgUri
     */
    public void uploadImg(final Uri imgUri) {
        new Thread(new Runnable() {
            public void run() {
                // Reading and encoding happen off the main thread. handleMessage is called
                // directly rather than sent, so it also runs on this worker thread.
                byte[] bytes = BitmapUtil.getImageBytes(mActivity, imgUri);
                Message msg = new Message();
                msg.obj = bytes;
                msg.what = MSG_IMG;
                uploadHandler.handleMessage(msg);
            }
        }).start();
    }

    /**
     * 根据bitmap上传图片
     *
     * @param bitmap
     */
    public void uploadBitMap(final Bitmap bitmap) {
        new Thread(new Runnable() {
            public void run() {
                // Same flow as uploadImg, but the bytes come from the in-memory Bitmap.
                byte[] buffer = BitmapUtil.getInstance().Bitmap2Bytes(bitmap);
                Message msg = new Message();
                msg.obj = buffer;
                msg.what = MSG_IMG;
                uploadHandler.handleMessage(msg);
            }
        }).start();
    }

    /**
     * 根据File上传视频
     *
     * @param file
     */
    public void uploadVideo(final File file) {
        new Thread(new Runnable() {
            public void run() {
                // File2byte returns null on a read error, and the handler treats that as a missing
                // file.
                byte[] buffer = File2byte(file);
                Message msg = new Message();
                msg.obj = buffer;
                msg.what = MSG_V;
                uploadHandler.handleMessage(msg);
            }
        }).start();


    }

    /**
     * Messages never pass through this Handler's queue, since the upload methods call
     * handleMessage directly. Everything below therefore runs on the worker thread that produced
     * the bytes.
     */
    Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the upload silently when the Activity is closing, and no listener callback
            // fires.
            if (mActivity.isFinishing()) {
                return;
            }
            byte[] bytes = (byte[]) msg.obj;
            // Null or empty bytes cover both a failed read and an empty source. The upload stops
            // after the dialog is dismissed and a toast is shown on the UI thread.
            if (bytes == null || bytes.length == 0) {
                DialogUtil.getInstance().dismissDialog();
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Util.showToast(mActivity, "文件不存在或者异常,请替换后重新上传");
                    }
                });
                return;
            }
            // Defaults to .jpg. The switch overrides it, and any unknown code keeps the .jpg key.
            String filePath = "temp/" + UUID.randomUUID().toString() + ".jpg";
            switch (msg.what) {
                case MSG_IMG:
                    filePath = "temp/" + UUID.randomUUID().toString() + ".jpg";
                    break;
                case MSG_V:
                    filePath = "temp/" + UUID.randomUUID().toString() + ".mp4";
                    break;
                default:
                    break;
            }
            System.out.println("key:" + filePath);
            final PutObjectRequest put = new PutObjectRequest(bucket, filePath, bytes);
            ObjectMetadata metadata = new ObjectMetadata();
            try {
                // A Content-MD5 header lets the service check the received body. If the hash
                // fails, the metadata goes out without it and the upload continues.
                metadata.setContentMD5(BinaryUtil.calculateBase64Md5(bytes));
            } catch (Exception e) {
                e.printStackTrace();
            }
            put.setMetadata(metadata);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final
                long totalSize) {
                    // Progress arrives on an SDK thread and is forwarded on the UI thread. The
                    // listener is read when the callback runs, so one set after the upload started
                    // still receives it.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mUploadListener != null) {
                                mUploadListener.setUploadProgress(currentSize, totalSize);
                            }
                        }
                    });
                }
            });
            // Returns at once, and the result arrives through the callback below on an SDK thread.
            getOss().asyncPutObject(put, new
                    OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mUploadListener != null) {
                                // Passes the temp/ object key, not a URL. getImgUrl turns it into
                                // a full address.
                                mUploadListener.uploadSuccess(request.getObjectKey());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mUploadListener != null) {
                                mUploadListener.uploadFail();
                            }
                        }
                    });
                }
            });
        }
    };

    //上传文件过程实时显示
    public interface UploadListener {

        /**
         * Receives the bytes sent so far and the total size, as reported by the SDK.
         */
        void setUploadProgress(long curge, long total);

        void uploadSuccess(String key);

        void uploadFail();
    }

    //File转换为二进制数组的方法
    public static byte[] File2byte(File tradeFile) {
        // Stays null when the file is missing or reading fails, and callers treat null as failure.
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(tradeFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Copies the file in 1024-byte chunks and writes only the n bytes actually read on
            // each pass.
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 获取完整的url
     */
    public String getImgUrl(String key) {
        // A null key yields an empty string, and a value already starting with http is returned
        // unchanged.
        if (key == null) {
            return "";
        }
        if (key.startsWith("http")) {
            return key;
        }
        // The host is bucket plus endPoint with every "oss" replaced by "img". For the default
        // endPoint, that turns its leading oss into img.
        return "http://" + bucket + "." + endPoint.replace("oss", "img") + "/" + key;
    }

    /**
     * 获取相对路径
     */
    public String getRelativeUrl(String imgUrl) {
        if (imgUrl == null) {
            return "";
        }
        // Undoes getImgUrl. The image-host prefix is tried first, then the raw endPoint host. For
        // example, getRelativeUrl(getImgUrl("temp/x.jpg")) gives back temp/x.jpg.
        String relativeUrl = "http://" + bucket + "." + endPoint.replace("oss", "img") + "/";
        if (imgUrl.contains(relativeUrl)) {
            return imgUrl.replace(relativeUrl, "");
        } else if (imgUrl.contains("http://" + bucket + "." + endPoint + "/")) {
            return imgUrl.replace("http://" + bucket + "." + endPoint + "/", "");
        }
        // A URL from neither host, such as one from another server, is returned unchanged.
        return imgUrl;
    }

}
