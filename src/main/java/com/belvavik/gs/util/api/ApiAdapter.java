/*
 * Builds Retrofit service proxies for the business host and the upload host named in HostConfig.
 * Each call reads the current host value, normalises it to end with "/", and looks up or builds
 * one Retrofit per base URL in a synchronized cache. Every Retrofit shares one lazily built
 * OkHttpClient, uses Gson, RxJava2 call adapters, and a callback executor that posts to the main
 * thread.
 */
package com.belvavik.gs.util.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 生成 Retrofit 接口. 主机取自 HostConfig (运行中可由 HostConfig.setHost 切换), 每个主机缓存一个 Retrofit.
 */
public class ApiAdapter {

    /**
     * Built on first use and shared by every Retrofit, so all hosts share one connection pool and
     * the same timeouts.
     */
    private static OkHttpClient client;

    /**
     * Keyed by the normalised base URL, so "h" and "h/" map to the same entry.
     */
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /** 业务接口, 主机为 HostConfig.HOST */
    public static <T> T create(Class<T> service) {
        // HOST is read on each call, so a service made after the host changes uses the new host
        // while older proxies keep the old one.
        return retrofit(HostConfig.HOST).create(service);
    }

    /** 上传接口, 主机为 HostConfig.UpHOST */
    public static <T> T createUpload(Class<T> service) {
        return retrofit(HostConfig.UpHOST).create(service);
    }

    /**
     * synchronized guards both the map and the lazy client from being built twice by concurrent
     * first calls.
     */
    private static synchronized Retrofit retrofit(String host) {
        // Retrofit rejects a base URL with a path that does not end in "/", so "h/api" becomes
        // "h/api/".
        String baseUrl = host.endsWith("/") ? host : host + "/";
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            if (client == null) {
                // Uploads get a longer write timeout (60 s) than connect and read (30 s).
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // 回调在主线程执行 (Retrofit 只在 Dalvik 上自动这样做)
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            // Callbacks from Call.enqueue go through this executor and so run on
                            // the main thread; Rx streams choose their threads through schedulers.
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
