/*
 * Singleton that sends string, JSON-body and Gson-parsed requests through one request queue and
 * keeps a per-URL response cache in JsonCache database rows. Each public entry passes a method
 * code to a private dispatcher. With cacheFirst set and a cached row, the dispatcher hands the
 * cached value to the first listener at once, then starts a background request that reaches the
 * second listener only if its MD5 differs. Otherwise the network result goes to the first
 * listener. cacheData then delivers the result and inserts or updates the cache row; with
 * cacheFirst off the cache is neither read nor written.
 */
package com.dalrorel.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalrorel.commonlib.cache.model.JsonCache;
import com.dalrorel.commonlib.network.volley.DefaultRetryPolicy;
import com.dalrorel.commonlib.network.volley.RequestQueue;
import com.dalrorel.commonlib.network.volley.Response;
import com.dalrorel.commonlib.network.volley.Response.ErrorListener;
import com.dalrorel.commonlib.network.volley.Response.Listener;
import com.dalrorel.commonlib.network.volley.toolbox.GsonRequest;
import com.dalrorel.commonlib.network.volley.toolbox.JsonRequest;
import com.dalrorel.commonlib.network.volley.toolbox.StringRequest;
import com.dalrorel.commonlib.network.volley.toolbox.Volley;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class VolleyUtil {
    private final static String TAG="VolleyUtil";
    /**
     * Retry count, timeout in milliseconds and backoff multiplier handed to the retry policy of
     * every request this class builds.
     */
    private final static int RETRY=2;
    private final static int Time_OUT=30000;
    private final static float BACK_OFF_MULTIPLIER=0;
    /**
     * Shared Gson that parses cached JSON into objects and re-serializes parsed responses for
     * comparison and storage.
     */
    private Gson gson = new Gson();
    /**
     * Single queue built once from the first context; every request and cancelAll go through it.
     */
    private RequestQueue mQueue;

    private static VolleyUtil singleInstance;


    private VolleyUtil(Context context) {
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * Double-checked locking creates the instance on the first call; the context given to later
     * calls is ignored, so the queue keeps the first one.
     */
    public static VolleyUtil getInstance(Context context) {
        if (singleInstance == null) {
            synchronized (VolleyUtil.class) {
                if (singleInstance == null) {
                    singleInstance = new VolleyUtil(context);
                }
            }
        }
        return singleInstance;
    }

    /**
     * 以post方式 请求 一个json
     * @param urlString
     *            经参数组装好的url
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param postParas
     *            自定义post body信息 json格式 example： jsonString：
     *            {"SearchKey":"我的客户"}
     * @param cacheFirst
     *            是否优先使用缓存
     * @param callBack
     *            可拿到缓存或从网络上拿到的最新数据
     *
     */
    public void getStringByPostJson(String urlString, Object tag,
                                        Map<String, String> headers, final String postParas,
                                        boolean cacheFirst, final Response.Listener<String> callBack,
                                        final Listener<String> callBackOnError,
                                        ErrorListener errorListener) {

            // Passes method code 1 and reorders the arguments for the private overload, which
            // takes cacheFirst before headers.
            getStringByPostJson(1, urlString, tag,  cacheFirst,headers, postParas,
                    callBack, callBackOnError, errorListener);

    }

    /**
     *
     * @param method
     *            请求方式
     * @param urlString
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param postParas
     *            自定义post body信息 json格式 example： jsonString：
     *            {"SearchKey":"我的客户"}
     * @param cacheFirst
     *            是否优先使用缓存
     * @param callBack
     *            拿到缓存数据时回调；没有缓存数据时拿到网络上的最新数据
     * @param callBackOnError
     *            有缓存时 网络上拿到的数据与缓存不同时回调
     */
    private void getStringByPostJson(final int method, final String urlString, Object tag, final boolean cacheFirst,
                                       Map<String, String> headers, String postParas, final Listener<String> callBack,
                                       final Listener<String> callBackOnError, ErrorListener errorListener) {

        // The cache is read only when cacheFirst is true, and it is keyed by URL alone, so
        // different bodies or headers sent to the same URL share one entry.
        String oldJsonData = null;
        if (cacheFirst) {
            oldJsonData = getCache(urlString);
        }

        // Cache hit: the cached string goes to callBack at once, then the network request runs as
        // a background task that reports to callBackOnError only when the response differs.
        if (oldJsonData != null && cacheFirst) {
            if (callBack != null) {
                callBack.onResponse(oldJsonData);
            }
            getStringByPostJson(method, urlString, tag, headers, postParas,
                    cacheFirst, true, oldJsonData, callBackOnError,
                    errorListener);
        } else {
            // No cached row, or cacheFirst off: the network response is the first delivery and
            // goes to callBack.
            getStringByPostJson(method, urlString, tag, headers, postParas,
                    cacheFirst, false, oldJsonData, callBack, errorListener);
        }
    }

    /**
     * Builds a JsonRequest with postParas as the body, queues it and returns null at once; the
     * result arrives only through the success listener, and failures go to the ErrorListener
     * passed in as callBackOnError.
     */
    private String getStringByPostJson(final int method, final String urlString, Object tag,
                                       Map<String, String> headers, String postParas,
                                       final boolean cacheFirst,
                                       final boolean isBackgroundTask, final String oldJsonData,
                                       final Listener<String> callBack, ErrorListener callBackOnError) {
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String requestString) {
                Log.d(TAG, " requestString  ok !" + requestString);
                // The raw response text is both the delivered value and the text compared and
                // cached.
                cacheData(urlString, cacheFirst, isBackgroundTask, oldJsonData, callBack,
                        requestString, requestString);
            }
        };

        JsonRequest stringRequest = new JsonRequest(method, urlString, headers,
                postParas, successListener, callBackOnError);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Time_OUT,RETRY,BACK_OFF_MULTIPLIER));

        // The queue's own response cache is turned off, so caching happens only through JsonCache
        // rows in cacheData.
        stringRequest.setShouldCache(false);
        // The tag lets cancelAll drop this request later.
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);

        Log.w(TAG, "---requestString url = " + urlString);
        return null;
    }


    /**
     * to post 根据已有的headers对象 开启异步线程 加载字符串
     * 
     * @param urlString
     *            经参数组装好的url
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param postParams
     *            自定义post body信息 String格式 example： String: SearchKey= 我的客户
     * @param callBack
     *            可拿到缓存或从网络上拿到的最新数据
     * @param cacheFirst
     *            是否优先使用缓存
     */
    public void getStringByPost(String urlString, Object tag, boolean cacheFirst,
                                Map<String, String> headers, Map<String, String> postParams,
                                Listener<String> callBack, Listener<String> callBack2,
                                ErrorListener errorListener) {
        // Method code 1 with postParams as a parameter map; the GET variant below passes code 0
        // and no map.
        getString(1, urlString, tag, cacheFirst, headers, postParams, callBack, callBack2,
                errorListener);
    }

    /**
     * to get 根据已有的headers对象 开启异步线程 加载字符串
     * 
     * @param urlString
     *            url
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param callBack
     *            拿到cache的方法
     * @param cacheFirst
     *            是否优先使用缓存
     */
    public void getStringByGet(String urlString, Object tag, boolean cacheFirst,
                               Map<String, String> headers, Listener<String> callBack,
                               Listener<String> callBack2, ErrorListener errorListener) {
        getString(0, urlString, tag, cacheFirst, headers, null, callBack, callBack2,
                errorListener);

    }

    /**
     * Same cache-first dispatch as the JSON-body path, but requests go through requestString with
     * a parameter map.
     */
    private void getString(final int method, final String urlString, Object tag,
                           final boolean cacheFirst, Map<String, String> headers,
                           Map<String, String> postParams, final Listener<String> callBack,
                           final Listener<String> callBackOnError, ErrorListener errorListener) {
        String oldStringData = null;
        if (cacheFirst) {
            oldStringData = getCache(urlString);
        }

        if (oldStringData != null && cacheFirst) {
            if (callBack != null) {
                callBack.onResponse(oldStringData);
            }
            requestString(method, urlString, tag, headers, postParams, cacheFirst, true,
                    oldStringData, callBackOnError, errorListener);
        } else {
            requestString(method, urlString, tag, headers, postParams, cacheFirst, false,
                    oldStringData, callBack, errorListener);
        }
    }

    private String requestString(final int method, final String urlString, Object tag,
                                 Map<String, String> headers, Map<String, String> postParams,
                                 final boolean cacheFirst, final boolean isBackgroundTask,
                                 final String oldStringData, final Listener<String> callBack,
                                 ErrorListener callBackOnError) {
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String requestString) {
                Log.d(TAG, " requestString  ok !" + requestString);
                cacheData(urlString, cacheFirst, isBackgroundTask, oldStringData, callBack,
                        requestString, requestString);
            }
        };

        // StringRequest receives the headers and the post map, and the success listener hands the
        // text to cacheData.
        StringRequest stringRequest = new StringRequest(method, urlString, headers,
                postParams, successListener, callBackOnError);

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(Time_OUT,RETRY,BACK_OFF_MULTIPLIER));

        stringRequest.setShouldCache(false);
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);

        Log.w(TAG, "---requestString url = " + urlString);
        return null;
    }

    /**
     * to post 根据已有的headers对象 开启异步线程 获取对象
     * 
     * @param urlString
     *            url
     * @param clazz
     *            要转化的对象类型
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param postParams
     *            自定义post body信息 String格式 example： String: SearchKey= 我的客户
     * @param cacheFirst
     *            是否优先使用缓存
     * @param callBack
     *            方法中拿到对象
     */

    public <T> void getJsonByPost(String urlString, Class<T> clazz, Object tag,
                                  Map<String, String> headers, Map<String, String> postParams,
                                  boolean cacheFirst, Listener<T> callBack, Listener<T> callBack2,
                                  ErrorListener errorListener) {

        getJson(1, urlString, clazz, tag, headers, postParams, cacheFirst, callBack,
                callBack2, errorListener);
    }

    /**
     * to get 根据已有的headers对象 开启异步线程 获取对象
     * 
     * @param urlString
     *            url
     * @param clazz
     *            要转化的对象类型
     * @param tag
     *            自定义参数
     * @param headers
     *            自定义头部信息
     * @param cacheFirst
     *            是否优先使用缓存
     * @param callBack
     *            方法中拿到对象
     */

    public <T> void getJsonByGet(String urlString, Class<T> clazz, Object tag,
            Map<String, String> headers, boolean cacheFirst, Listener<T> callBack,
            Listener<T> callBack2, ErrorListener errorListener) {

        getJson(0, urlString, clazz, tag, headers, null, cacheFirst, callBack,
                callBack2, errorListener);
    }

    /**
     * Cached JSON is parsed to T before the first delivery; parsJson returns null on malformed
     * text, so callBack can get null even though a cache row exists.
     */
    private <T> void getJson(final int method, final String urlString, final Class<T> clazz,
                             Object tag, Map<String, String> headers, Map<String, String> postParams,
                             final boolean cacheFirst, final Listener<T> callBack,
                             final Listener<T> callBackOnError, ErrorListener errorListener) {

        String oldJsonData = null;
        T oldObject = null;
        if (cacheFirst) {
            oldJsonData = getCache(urlString);
            if (oldJsonData != null) {
                oldObject = parsJson(oldJsonData, clazz);
            }

        }

        if (oldJsonData != null && cacheFirst) {
            if (callBack != null) {
                callBack.onResponse(oldObject);
            }
            // Background request after a cache hit; the cached text, not the parsed object, is
            // passed on as the baseline for comparison.
            requestJson(method, urlString, clazz, tag, headers, postParams, cacheFirst, true,
                    oldJsonData, callBackOnError, errorListener);
        } else {
            requestJson(method, urlString, clazz, tag, headers, postParams, cacheFirst, false,
                    oldJsonData, callBack, errorListener);
        }
    }

    private <T> String requestJson(final int method, final String urlString, Class<T> clazz,
                                   Object tag, Map<String, String> headers,
                                   Map<String, String> postParams, final boolean cacheFirst,
                                   final boolean isBackgroundTask, final String oldJsonData,
                                   final Listener<T> callBack, ErrorListener callBackOnError) {
        Response.Listener<T> successListener = new Response.Listener<T>() {

            @Override
            public void onResponse(T requestObject) {

                Log.d(TAG, " requestJson  ok !" + requestObject);
                // The object is serialized back with the shared Gson, and that text, not the raw
                // response, is compared and stored, so the cache holds only what T keeps.
                String newJsonData = gson.toJson(requestObject);
                cacheData(urlString, cacheFirst, isBackgroundTask, oldJsonData, callBack,
                        requestObject, newJsonData);

            }
        };

        // GsonRequest hands the success listener a T built for clazz.
        GsonRequest<T> gsonRequest = new GsonRequest<T>(method, urlString, clazz, headers,
                postParams, successListener, callBackOnError);

        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(Time_OUT,RETRY,BACK_OFF_MULTIPLIER));

        gsonRequest.setShouldCache(false);
        gsonRequest.setTag(tag);
        mQueue.add(gsonRequest);

        Log.w(TAG, "---requestJson url = " + urlString);
        return null;

    }

    // --工具方法

    private boolean saveCache(String url, String jsonData) {
        // Inserts a new row holding the URL, the content, the current time and the content's MD5,
        // and returns the save result.
        JsonCache jsonCache = new JsonCache();
        jsonCache.setContent(jsonData);
        jsonCache.setUrl(url);
        jsonCache.setDateTime(new Date());
        jsonCache.setMd5(Tools.getMd5(jsonData));
        return jsonCache.save();

    }

    private void updateCache(String url, String jsonData) {
        JsonCache jsonCache = new JsonCache();
        jsonCache.setContent(jsonData);
        jsonCache.setUrl(url);
        jsonCache.setDateTime(new Date());
        jsonCache.setMd5(Tools.getMd5(jsonData));
        // Overwrites every row whose url column equals the URL with the new content, time and MD5.
        jsonCache.updateAll("url = ?", url);
    }

    /**
     * Returns the content of the first matching row, or null when none exists.
     */
    private String getCache(String url) {
        List<JsonCache> jsonDatas = DataSupport.where("url = ?", url).find(
                JsonCache.class);
        if (jsonDatas != null && jsonDatas.size() > 0) {
            return jsonDatas.get(0).getContent();
        }
        return null;
    }

    /**
     * Parse errors are printed and yield null instead of propagating.
     */
    private <T> T parsJson(String jsonString, Class<T> clazz) {
        T object = null;
        try {
            object = gson.fromJson(jsonString, clazz);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    // ------------------工具方法结束------------------------

    public void cancelAll(Object tag) {
        // Cancels queued requests that were added with this tag.
        mQueue.cancelAll(tag);
    }

    public boolean isActivityDestroyed(Activity activity) {
        // True for a null activity and for one that is finishing, even if it is not yet destroyed.
        return activity == null || activity.isFinishing();
    }


    /**
     * Delivery and persistence for all three request paths. Example: cached text A and a
     * background response B with a different MD5, so callBack gets B and the row becomes B; if B
     * hashes the same as A, neither happens.
     */
    private <T> void cacheData(String url, boolean cacheFirst, boolean isBackgroundTask,
                               String oldData, Listener<T> callBack, T responseObject, String newData) {
        // Background mode compares the MD5 of old and new text, and a null newData suppresses
        // delivery.
        if (isBackgroundTask) {
            if (newData != null && !Tools.getMd5(oldData).equals(Tools.getMd5(newData))) {
                callBack.onResponse(responseObject);
            } else {
                Log.d(TAG, url + "数据没有更新。不回调");
            }
        } else {
            // Foreground mode delivers every response, even one equal to what was cached.
            callBack.onResponse(responseObject);
        }
        // Storage happens only under cacheFirst: with no previous row a new one is inserted, a
        // changed response updates the existing rows, and an unchanged one is left alone.
        if (cacheFirst) {
            if (oldData != null) {
                if (newData != null && !Tools.getMd5(oldData).equals(Tools.getMd5(newData))) {
                    updateCache(url, newData);
                } else {
                    Log.d(TAG, url + "数据没有更新。不保存");
                }
            } else {
                saveCache(url, newData);
            }
        }
    }
}
