/*
 * Declares the app's HTTP API as a Retrofit service interface: Retrofit builds the implementation
 * at runtime, and every method sends a POST to the path in its annotation. Almost every method
 * sends a Request object as the serialized body and gets back an ObjModeBean whose type argument
 * tells the converter how to parse the payload; methods typed with a raw ObjModeBean leave the
 * payload untyped. The two multipart methods send a single file part instead of a body. A returned
 * Call does nothing until the caller runs execute or enqueue, for example with a MyCallBack, whose
 * type bound matches ObjModeBean, and each Call instance can run only once.
 */
package com.belvavik.gs.util.api;

import com.belvavik.gs.bean.AboutCenterResponseBean;
import com.belvavik.gs.bean.AchieveBean;
import com.belvavik.gs.bean.AddShopCarBean;
import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.bean.BannerBean;
import com.belvavik.gs.bean.BrandBean;
import com.belvavik.gs.bean.CityBean;
import com.belvavik.gs.bean.CodeBean;
import com.belvavik.gs.bean.CommentList;
import com.belvavik.gs.bean.ExpressageBean;
import com.belvavik.gs.bean.FileUpload;
import com.belvavik.gs.bean.GoodsCategoryBean;
import com.belvavik.gs.bean.GoodsListBean;
import com.belvavik.gs.bean.GuideIamgeBean;
import com.belvavik.gs.bean.GuideVideo;
import com.belvavik.gs.bean.GupiaoIdBean;
import com.belvavik.gs.bean.HelpBean;
import com.belvavik.gs.bean.HelpResponseBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.HomeRecomBean;
import com.belvavik.gs.bean.HomeTitle;
import com.belvavik.gs.bean.HotGoodsDetails;
import com.belvavik.gs.bean.HotListBean;
import com.belvavik.gs.bean.IntegralBean;
import com.belvavik.gs.bean.InvoiceBean;
import com.belvavik.gs.bean.MyQiquanBean;
import com.belvavik.gs.bean.NewsCategoryListBean;
import com.belvavik.gs.bean.NewsContentBean;
import com.belvavik.gs.bean.NewsListBean;
import com.belvavik.gs.bean.OrderResult;
import com.belvavik.gs.bean.QiquanCompanyBean;
import com.belvavik.gs.bean.QiquanListBean;
import com.belvavik.gs.bean.QrInfo;
import com.belvavik.gs.bean.RedNoticeBean;
import com.belvavik.gs.bean.RefundInfo;
import com.belvavik.gs.bean.RefundRecordList;
import com.belvavik.gs.bean.ResponseCreateOrderBean;
import com.belvavik.gs.bean.SearchBean;
import com.belvavik.gs.bean.SellSharesBean;
import com.belvavik.gs.bean.SharesPoint;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.StoreDetailBean;
import com.belvavik.gs.bean.SugtypeBean;
import com.belvavik.gs.bean.TradeGupiaolistBean;
import com.belvavik.gs.bean.TradeRecordBean;
import com.belvavik.gs.bean.WalletBean;
import com.belvavik.gs.bean.WebContentBean;
import com.belvavik.gs.bean.WrapList;
import com.belvavik.gs.bean.goods.JoinTeamListBean;
import com.belvavik.gs.bean.goods.RushGoodsListBean;
import com.belvavik.gs.bean.order.OrderBean;
import com.belvavik.gs.bean.order.OrderDetailBean;
import com.belvavik.gs.bean.trade.TradeInfo;
import com.belvavik.gs.util.bank.BankModel;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.bean.Request;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

/**
 * Several paths are bound to more than one method with different response types, such as
 * app/usr/userStocks four times, and app/order/pay and app/member/balanceRecord twice each. The
 * method the caller picks decides which bean the same server response is parsed into. Paths with a
 * leading slash resolve from the root of the base URL, while the others are appended to the base
 * URL's own path, so the two forms only agree while the base URL has no path part. getOrder
 * returns an RxJava Observable rather than a Call, which needs an RxJava call adapter on the
 * Retrofit instance that builds this interface.
 */
public interface ApiManager {
    /**
     * 重置登录密码
     */
    @POST("app/member/resetPwd")
    Call<ObjModeBean> change_login(@Body Request body);

    /**
     * 公司简介
     */
    @POST("app/member/abountInfo")
    Call<ObjModeBean<AboutCenterResponseBean>> aboutCenter(@Body Request body);

    /**
     * 帮助中心
     */
    @POST("app/member/help")
    Call<ObjModeBean<List<HelpBean>>> help_center(@Body Request body);

    /**
     * 校验手机号
     */
    @POST("appSys/getPhone")
    Call<ObjModeBean> judge_phone(@Body Request body);

    /**
     * 修改用户信息
     */
    @POST("Social/EditUserInfo")
    Call<ObjModeBean> changHead(@Body Request body);

    /**
     * 保存用户信息
     */
    @POST("app/member/saveInfo")
    Call<ObjModeBean> saveInfo(@Body Request body);

    /**
     * 用户信息
     */
    @POST("app/member/info")
    Call<ObjModeBean<SignInfo>> info(@Body Request body);

    /**
     * 反馈类型
     */
    @POST("app/member/sugtypes")
    Call<ObjModeBean<List<SugtypeBean>>> sugtypes(@Body Request body);

    /**
     * 意见反馈
     */
    @POST("Social/AddSuggestion")
    Call<ObjModeBean<String>> feedback(@Body Request body);

    /**
     * 添加记录
     */
    @POST("/appMy/addRecord")
    Call<ObjModeBean> addRecord(@Body Request body);

    /**
     * 提交意见
     */
    @POST("/appMy/addOpi")
    Call<ObjModeBean> addSuggest(@Body Request body);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/app/upload/file")
    Call<ObjModeBean<FileUpload>> upImg(@Part MultipartBody.Part part);

    /**
     * 注册
     */
    @POST("Social/Rgister")
    Call<ObjModeBean<String>> register(@Body Request body);

    /**
     * 上传图片
     */
    @POST("face/add")
    @Multipart
    Call<ObjModeBean<String>> upload(@Part MultipartBody.Part part);


    /**
     * 修改个人信息
     */
    @POST("app/usr/modInfo")
    Call<ObjModeBean<String>> changeInfo(@Body Request body);


    /**
     * 设置提现密码
     */
    @POST("/appMy/updPwTx")
    Call<ObjModeBean> updPwTx(@Body Request body);

    /**
     * 修改提现密码
     */
    @POST("/appMy/updMakTx")
    Call<ObjModeBean> updMakTx(@Body Request body);

    /**
     * 提现到银行卡
     */
    @POST("/app/usr/cash")
    Call<ObjModeBean> cashToBank(@Body Request body);

    /**
     * 选择银行
     */
    @POST("/appMy/xzBank")
    Call<ObjModeBean> selectBank(@Body Request body);


    /**
     * 企权联盟 List
     */
    @POST("app/usr/userStocks")
    Call<ObjModeBean<List<QiquanListBean>>> qiquan_list(@Body Request body);

    /**
     * 企权联盟 公司列表
     */
    @POST("app/usr/userStocks")
    Call<ObjModeBean<List<QiquanCompanyBean>>> qiquan_company_list(@Body Request body);

    /**
     * 企权联盟 提交数据
     */
    @POST("app/usr/applyLitigation")
    Call<ObjModeBean> applyLitigation(@Body Request body);

    /**
     * 企权联盟 提交数据
     */
    @POST("app/usr/applyPartner")
    Call<ObjModeBean> applyPartner(@Body Request body);

    /**
     * 我的企权
     */
    @POST("app/usr/userQiquans")
    Call<ObjModeBean<List<MyQiquanBean>>> myqiquan_list(@Body Request body);

    /**
     * 我的企权详情
     */
    @POST("app/usr/userQiquansDetail")
    Call<ObjModeBean<SharesPoint>> userQiquansDetail(@Body Request body);

    /**
     * 股票交易详情
     */
    @POST("app/order/jiaoyiInfo")
    Call<ObjModeBean<TradeInfo>> tradeInfo(@Body Request body);

    /**
     * 我的股票
     */
    @POST("app/usr/userStocks")
    Call<ObjModeBean<List<GupiaoIdBean>>> gupiao_id_list(@Body Request body);

    /**
     * 我的股票
     */
    @POST("app/usr/userStockJifen")
    Call<ObjModeBean<SharesPoint>> mygupiao_list(@Body Request body);

    /**
     * 股票交易
     */
    @POST("app/usr/userStocks")
    Call<ObjModeBean<List<TradeGupiaolistBean>>> gupiao_list(@Body Request body);

    /**
     * 股票交易 价格参数
     */
    @POST("app/order/jiaoyiParam")
    Call<ObjModeBean<SellSharesBean>> querySellSharesPrice(@Body Request body);

    /**
     * 股票交易
     */
    @POST("app/order/jiaoyi")
    Call<ObjModeBean<TradeInfo>> treadShares(@Body Request body);

    /**
     * 股票交易(修改交易码)
     */
    @POST("app/usr/modTradeCode")
    Call<ObjModeBean> change_trade_pswd(@Body Request body);

    /**
     * 开通账户
     */
    @POST("app/usr/open_acount")
    Call<ObjModeBean> open_acount(@Body Request body);

    /**
     * 发送验证码
     */
    @POST("app/usr/sendcashcode")
    Call<ObjModeBean<CodeBean>> sendcashcode(@Body Request body);

    /**
     * 我的余额--金额列表
     */
    @POST("app/usr/balancedetails")
    Call<ObjModeBean<WalletBean>> wallet_2_list(@Body Request body);

    /**
     * 我的余额--余额列表
     */
    @POST("app/usr/banlanceList")
    Call<ObjModeBean<WalletBean>> wallet_list(@Body Request body);

    /**
     * 评论列表
     */
    @POST("app/goods/commentList")
    Call<ObjModeBean<CommentList>> commentList(@Body Request body);

    /**
     * 提交评论
     */
    @POST("app/goods/comment")
    Call<ObjModeBean> comment(@Body Request body);

    /**
     * 积分
     */
    @POST("app/usr/jifenList")
    Call<ObjModeBean<SharesPoint>> points_list(@Body Request body);

    /**
     * 积分交易：交易中&我的交易
     */
    @POST("app/order/jiaoyiList")
    Call<ObjModeBean<TradeGupiaolistBean>> tradeList(@Body Request body);

    /**
     * 积分交易：交易中&我的交易
     */
    @POST("app/order/jiaoyiMyIng")
    Call<ObjModeBean<TradeGupiaolistBean>> tradeMyShares(@Body Request body);

    /**
     * 积分交易：交易完成
     */
    @POST("app/order/jiaoyiOk")
    Call<ObjModeBean<Object>> tradeFinish(@Body Request body);

    /**
     * 积分记录
     */
    @POST("app/member/balanceRecord")
    Call<ObjModeBean<IntegralBean>> requestIntegralList(@Body Request body);

    /**
     * 余额记录
     */
    @POST("app/member/balanceRecord")
    Call<ObjModeBean<AchieveBean>> achieveList(@Body Request body);

    /**
     * 红包提醒
     */
    @POST("app/order/redNum")
    Call<ObjModeBean<List<RedNoticeBean>>> red_notice(@Body Request body);

    /**
     * 申请开票
     */
    @POST("app/order/applyTax")
    Call<ObjModeBean<Object>> applyTax(@Body Request body);

    /**
     * 上传交易皮震参数信息
     */
    @POST("app/order/jiaoyiPiZhen")
    Call<ObjModeBean<Object>> uploadTradeData(@Body Request body);

    /**
     * 交易皮震 选中进行中交易支付定金 支付 定金
     */
    @POST("app/order/pay")
    Call<ObjModeBean<OrderResult>> getPayInfo(@Body Request body);

    /**
     * 交易皮震 积分支付
     */
    @POST("app/order/pay")
    Call<ObjModeBean<Object>> getPayInfoByIntegral(@Body Request body);

    /**
     * 交易皮震 选中进行中交易支付全款 支付 全款
     */
    @POST("app/order/lancall")
    Call<ObjModeBean<Object>> payLancall(@Body Request body);

    /**
     * 取消股票交易
     */
    @POST("app/order/jiaoyiCancel")
    Call<ObjModeBean<Object>> cancelSharesTrade(@Body Request body);

    /**
     * 个人中心--取消订单
     */
    @POST("/app/order/cancelOrder")
    Call<ObjModeBean> cancelOrder(@Body Request body);

    /**
     * 个人中心--确认收货
     */
    @POST("/app/order/confirmGoods")
    Call<ObjModeBean> confirmOrderRecive(@Body Request body);

    /**
     * 绑定银行卡
     */
    @POST("app/member/addBankCard")
    Call<ObjModeBean> addBank(@Body Request body);

    /**
     * 解绑银行卡
     */
    @POST("/app/member/delBankCard")
    Call<ObjModeBean> deleteBank(@Body Request body);

    /**
     * 获取银行卡列表
     */
    @POST("app/agent/bankCardList")
    Call<ObjModeBean<List<BackBankCardBean>>> getBank(@Body Request body);

    /**
     * 修改密码
     */
    @POST("merchant/EditPassword")
    Call<ObjModeBean> modifyLoginCode(@Body Request body);

    /**
     * 获取首页数据
     */
    @POST("/app/home/info")
    Call<ObjModeBean<HomeGoodsDataBean>> queryHomeData(@Body Request body);

    /**
     * 获取首页
     */
    @POST("/app/home/homeList")
    Call<ObjModeBean<HomeRecomBean>> queryHomeRecom(@Body Request body);

    /**
     * 获取首页抢购--限时秒杀
     */
    @POST("/app/home/msList")
    Call<ObjModeBean<RushGoodsListBean>> getRushGoodsList(@Body Request body);

    /**************
     * 新版首页
     **************/

    /**
     * new 首页_Banner
     */
    @POST("app/home/banner")
    Call<ObjModeBean<List<BannerBean>>> getBanner(@Body Request requestBody);

    /**
     * new 首页_多个品牌列表 1
     */
    @POST("app/home/brandlist")
    Call<ObjModeBean<WrapList<GoodsCategoryBean>>> getBrandlist(@Body Request requestBody);

    /**
     * new 首页_多个品牌列表 2
     */
    @POST("app/home/cataloglist")
    Call<ObjModeBean<WrapList<GoodsCategoryBean>>> goodsCategory(@Body Request requestBody);

    /**
     * new 首页_拼团列表
     */
    @POST("app/home/ptList")
    Call<ObjModeBean<JoinTeamListBean>> getJoinTeamList(@Body Request requestBody);

    /**
     * new 首页_单个品牌列表
     */
    @POST("app/home/hotList")
    Call<ObjModeBean<HotListBean>> hotList(@Body Request requestBody);

    /**
     * 热卖品详情
     */
    @POST("app/goods/details")
    Call<ObjModeBean<HotGoodsDetails>> getGoodsDetails(@Body Request body);

    /**
     * 热卖品列表
     */
    @POST("app/goods/list")
    Call<ObjModeBean<HotListBean>> getGoodsList(@Body Request body);

    /**
     * 添加购物车
     */
    @POST("app/goods/bucket")
    Call<ObjModeBean<AddShopCarBean>> operBucket(@Body Request body);

    /**
     * 删除购物车
     */
    @POST("app/goods/delBucket")
    Call<ObjModeBean> delBucket(@Body Request body);

    /**
     * 删除购物车
     */
    @POST("app/goods/delBucket")
    Call<ObjModeBean> delBucketN(@Body Request body);

    /**
     * 购物车选择商品
     */
    @POST("app/goods/chooseGoods")
    Call<ObjModeBean> chooseGoods(@Body Request body);

    /**
     * 购物车全选商品
     */
    @POST("app/goods/chooseAllGoods")
    Call<ObjModeBean> chooseAllGoods(@Body Request body);

    /**
     * 添加收货地址
     */
    @POST("app/member/address/save")
    Call<ObjModeBean> add_address(@Body Request body);

    /**
     * 修改收货地址
     */
    @POST("app/usr/edtAddress")
    Call<ObjModeBean> edt_address(@Body Request body);


    /**
     * 收藏
     */
    @POST("app/member/collect")
    Call<ObjModeBean<HotGoodsDetails>> doCollect(@Body Request body);

    /**
     * 删除收藏
     */
    @POST("app/member/collect/del")
    Call<ObjModeBean> delCollect(@Body Request body);

    /**
     * 创建订单
     */
    @POST("app/order/create")
    Call<ObjModeBean<ResponseCreateOrderBean>> createOrder(@Body Request body);

    /**
     * 获取支付二维码
     */
    @POST("merchant/PayQRCode")
    Call<ObjModeBean<QrInfo>> getQr(@Body Request body);

    /**
     * 获取支付二维码
     */
    @POST("merchant/PayQRCode")
    Observable<ObjModeBean<QrInfo>> getOrder(@Body Request body);

    /**
     * 推荐列表
     */
    @POST("app/goods/search")
    Call<ObjModeBean<SearchBean>> getRecommendList(@Body Request body);

    /**
     * 搜索
     */
    @POST("app/goods/search")
    Call<ObjModeBean<SearchBean>> search(@Body Request body);

    /**
     * 推荐热卖品列表
     */
    @POST("/app/goods/threeone")
    Call<ObjModeBean<List<GoodsListBean>>> queryHomeDataThree(@Body Request body);

    /**
     * 获取新闻 分类列表
     */
    @POST("/app/news/category")
    Call<ObjModeBean<List<NewsCategoryListBean>>> queryNewsCategory(@Body Request body);

    /**
     * 获取新闻列表
     */
    @POST("/app/news/list")
    Call<ObjModeBean<List<NewsListBean>>> queryNewsList(@Body Request body);

    /**
     * 获取新闻内容
     */
    @POST("/app/news/content")
    Call<ObjModeBean<NewsContentBean>> queryNewsContent(@Body Request body);

    /**
     * 获取新闻 标题
     */
    @POST("/app/info/title")
    Call<ObjModeBean<List<HomeTitle>>> queryHomePageTitle(@Body Request body);

    /**
     * 我的收藏
     */
    @POST("app/member/collect/list")
    Call<ObjModeBean<List<GoodsListBean>>> mycollect(@Body Request body);

    /**
     * 我的关注
     */
    @POST("app/member/care/list")
    Call<ObjModeBean<List<BrandBean>>> getFollowShopList(@Body Request body);

    /**
     * 收货地址
     */
    @POST("app/member/address/list")
    Call<ObjModeBean<List<AddressBean>>> addresslist(@Body Request body);

    /**
     * 更新购物车
     */
    @POST("goods/updatebucket")
    Call<ObjModeBean> getGoodsType(@Body Request body);


    /**
     * 忘记密码
     */
    @POST("app/member/forgetPsw")
    Call<ObjModeBean> forget(@Body Request body);

    /**
     * 删除地址
     */
    @POST("app/member/address/del")
    Call<ObjModeBean<Object>> addressDel(@Body Request body);

    //城市列表
    @POST("goods/cities")
    Call<ObjModeBean<List<CityBean>>> getCityList(@Body Request body);

    //购物车列表
    @POST("app/goods/bucketList")
    Call<ObjModeBean<List<ShoppingCartBean>>> getBucketList(@Body Request body);

    /**
     * 获取APP的引导视频
     */
    @POST("app/info/video")
    Call<ObjModeBean<GuideVideo>> getAPPGuideVideo(@Body Request body);

    /**
     * 获取APP的引导图
     */
    @POST("app/info/guideImage")
    Call<ObjModeBean<GuideIamgeBean>> getAPPGuideImage(@Body Request body);

    /**
     * 新增发票
     */
    @POST("app/member/invoice/save")
    Call<ObjModeBean<Object>> invoiceSave(@Body Request body);

    /**
     * 删除发票
     */
    @POST("app/member/invoice/del")
    Call<ObjModeBean<Object>> invoiceDel(@Body Request body);

    /**
     * 发票列表
     */
    @POST("app/member/invoice/list")
    Call<ObjModeBean<List<InvoiceBean>>> getInvoiceList(@Body Request body);

    /**
     * 发票详情
     */
    @POST("app/member/invoice/info")
    Call<ObjModeBean<InvoiceBean>> getInvoiceInfo(@Body Request body);

    /**
     * 根据订单获取发票信息
     */
    @POST("app/member/invoice/ordinfo")
    Call<ObjModeBean<InvoiceBean>> getInvoiceOrdInfo(@Body Request body);

    /**
     * 根据订单获取发票列表
     */
    @POST("app/member/invoice/ordlist")
    Call<ObjModeBean<List<InvoiceBean>>> getInvoiceOrdList(@Body Request body);

    /**
     * 查询物流信息
     */
    @POST("app/order/queryLogisInfo")
    Call<ObjModeBean<ExpressageBean>> getExpressage(@Body Request body);

    //获取验证码
    @POST("app/common/sendcode")
    Call<ObjModeBean<CodeBean>> getAuthCode(@Body Request body);

    //注册
    @POST("app/member/regist")
    Call<ObjModeBean<SignInfo>> regis(@Body Request body);

    //登录接口
    @POST("app/member/login")
    Call<ObjModeBean<SignInfo>> login(@Body Request body);

    //设置支付密码
    @POST("app/member/setPayPwd")
    Call<ObjModeBean> setPwTx(@Body Request body);

    //获取网页内容
    @POST("/app/news/get_web_content")
    Call<ObjModeBean<WebContentBean>> get_web_content(@Body Request body);

    //交易记录
    @POST("/app/news/trade_record")
    Call<ObjModeBean<TradeRecordBean>> trade_record(@Body Request body);

    //申请退款
    @POST("/app/order/refundApply")
    Call<ObjModeBean<Object>> refundApply(@Body Request body);

    //退款信息
    @POST("/app/order/refundInfo")
    Call<ObjModeBean<RefundInfo>> refundInfo(@Body Request body);

    //退款记录
    @POST("app/order/refundRecordList")
    Call<ObjModeBean<WrapList<RefundRecordList>>> getRefundRecordList(@Body Request body);

    //帮助内容
    @POST("app/usr/helpContent")
    Call<ObjModeBean<HelpResponseBean>> helpContent(@Body Request body);

    //订单列表
    @POST("/app/order/myList")
    Call<ObjModeBean<WrapList<OrderBean>>> queryOrderList(@Body Request body);

    //订单详情
    @POST("/app/order/myDetail")
    Call<ObjModeBean<OrderDetailBean>> queryOrderDetail(@Body Request body);

    //待支付订单详情
    @POST("/app/order/myNoPayDetail")
    Call<ObjModeBean<OrderDetailBean>> queryOrderDetailByWaitPay(@Body Request body);

    /**
     * Posts to merchant/details and parses the payload as a StoreDetailBean. Like getQr, getOrder
     * and modifyLoginCode, it uses the merchant/ prefix instead of app/. Because the path has no
     * leading slash, it is appended to whatever path the base URL carries.
     */
    @POST("merchant/details")
    Call<ObjModeBean<StoreDetailBean>> getDetails(@Body Request body);

    /**
     * Posts to app/usr/searchBank and parses the payload as a list of BankModel, a different type
     * from the BackBankCardBean list that getBank returns, so results from the two calls can't be
     * used in place of each other.
     */
    @POST("app/usr/searchBank")
    Call<ObjModeBean<List<BankModel>>> getZhList(@Body Request body);
}
