package com.belvavik.gs.util.api;

/**
 * code定义
 */
public class ICode {
    //读取时间链接超时
    public final static int SocketTimeoutException = 91;
    //网络连接错误
    public final static int ConnectException = 90;
    //数据解析错误
    public final static int GsonParserException = 93;
    //运行时异常
    public final static int RuntimeException = 92;
    //其他异常
    public final static int OtherException = 94;
}
