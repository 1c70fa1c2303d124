/*
 * Builds the signed envelope for an API call. Every constructor sets the fixed fields: app key
 * "shop", format json, platform Android and sign method md5. It then stores a payload, serializes
 * it with Gson, and concatenates the key/value pairs in alphabetical key order with the action
 * argument at both ends. The Util.Md5 of that string becomes Sign. The constructors differ only in
 * payload type, how they handle a null payload, and whether a shopId entry is added.
 */
package com.belvavik.gs.util.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavik.gs.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request<T> {

    /**
     * Every signing constructor sets this to empty. The action argument is not stored here; it
     * only wraps the signed string.
     */
    private String Action;

    private String AppKey;

    private T data;


    private String Format;

    private String Platform;

    private String SignMethod;

    /**
     * Holds the millisecond time as a string, identical to the value placed in the signed string.
     */
    private String Timestamp;

    private String Version;

    /**
     * Computed once in the constructor. Setters called later do not recompute it, so changing any
     * field afterwards leaves Sign covering the old values.
     */
    private String Sign;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getSignMethod() {
        return SignMethod;
    }

    public void setSignMethod(String signMethod) {
        SignMethod = signMethod;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    @Override
    public String toString() {
        return "Request{" +
                "Action='" + Action + '\'' +
                ", AppKey='" + AppKey + '\'' +
                ", data=" + data +
                ", Format='" + Format + '\'' +
                ", Platform='" + Platform + '\'' +
                ", SignMethod='" + SignMethod + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                ", Version='" + Version + '\'' +
                ", Sign='" + Sign + '\'' +
                '}';
    }

    public Request(Context mActivity, Map<String, String> a) {

    }

    /**
     * Stores data as given, so a null payload is serialized by Gson as null.
     */
    public Request(Context mActivity, String action, T data) {

        this.data = data;
        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        // This local shadows the field. setTimestamp below copies it, so the sent timestamp equals
        // the signed one.
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        // For action "a", payload JSON J, time T and version V, the signed string is a + action +
        // app_key shop + data J + format json + platform Android + sign_method md5 + timestamp T +
        // version V + a, with no separators. The keys are in alphabetical order and the action
        // appears first and last.
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        // Util.getVersion is called again here, separately from the call used in the signed
        // string.
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }
    /**
     * The boolean only selects this overload over the Map one. Unlike that overload, a null map
     * stays null and is signed as null.
     */
    public Request(Context mActivity, String action, Map<String, String> data,boolean b) {

        // Unchecked cast: the map is stored whatever T is.
        this.data = (T) data;
        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }

    public Request(Context mActivity, String action, List<Object> list) {

        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        // A null list becomes an empty ArrayList, so the payload is signed and sent as an empty
        // JSON array.
        if (list == null) {
            list = new ArrayList<>();
        }
        data = (T) list;
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }

    public Request(Context mActivity, String action, Map<String, String> list) {
        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        // A null map becomes an empty HashMap, so the payload is signed and sent as an empty JSON
        // object.
        if (list == null) {
            list = new HashMap<>();
        }
        data = (T) list;
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }

    public Request(Context mActivity, String action, HashMap<String, Object> list) {

        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        // A null map is replaced by a new empty one before shopId can be added.
        if (list == null) {
            list = new HashMap<>();
        }
        // Adds shopId to the caller's own map when Util.getShopID is non-empty. This happens
        // before serialization, so the entry is covered by Sign.
        if (!TextUtils.isEmpty(Util.getShopID())){
            list.put("shopId",Util.getShopID());
        }
        data = (T) list;
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }

    public Request(Context mActivity, String action) {

        Action = "";
        AppKey = "shop";

        Format = "json";
        Platform = "Android";
        SignMethod = "md5";
        // With no payload, data is an empty String cast to T, and it is serialized and signed as
        // such.
        data = (T) "";
        String Timestamp = "" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(action)
                .append("action").append(Action)
                .append("app_key").append(AppKey)
                .append("data").append(new Gson().toJson(this.data))
                .append("format").append(Format)
                .append("platform").append(Platform)
                .append("sign_method").append(SignMethod)
                .append("timestamp").append(Timestamp)
                .append("version").append(Util.getVersion(mActivity))
                .append(action);
        setTimestamp(Timestamp);
        setVersion(Util.getVersion(mActivity));
        setSign(Util.Md5(sb.toString()));
    }
}
