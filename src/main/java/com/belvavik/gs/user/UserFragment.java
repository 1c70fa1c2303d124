/*
 * Shows the signed-in user's profile header, order badges and entry points, and routes their taps.
 * On setup, views are bound, the presenter is created, the fragment registers on the event bus and
 * banners are requested. Each resume either asks the presenter for sign info and order notices or,
 * with no user, shows the logged-out state; results come back through showData and
 * loadDataOKWithCode, which update the cached SignInfo and the badges. Taps go through
 * onViewClicked, which sends a logged-out user to login and otherwise opens the screen for the
 * tapped id. The presenter and bus registration are released in onDestroyView and onDetach.
 */
package com.belvavik.gs.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.UserFragmentPresenter;
import com.belvavik.gs.bean.BannerBean;
import com.belvavik.gs.bean.HomeGoodsDataBean;
import com.belvavik.gs.bean.RedNoticeBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.BannderEvent;
import com.belvavik.gs.util.event.InfoEvent;
import com.belvavik.gs.util.event.ReflashEvent;
import com.belvavik.gs.widget.HorizScroll.MyHorizontalScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class UserFragment extends BaseFragment implements IObjModeView {
    /**
     * Every id listed here must exist in the fragment_user layout, since the binder uses required
     * lookups and throws at bind time otherwise.
     */
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_leve)
    TextView tvLeve;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_order_wait_pay)
    TextView tvOrderWaitPay;
    @BindView(R.id.tv_unpay)
    TextView tvUnpay;
    @BindView(R.id.tv_order_wait_send)
    TextView tvOrderWaitSend;
    @BindView(R.id.tv_undelivery)
    TextView tvUndelivery;
    @BindView(R.id.tv_order_receive)
    TextView tvOrderReceive;
    @BindView(R.id.tv_unrecive)
    TextView tvUnrecive;
    @BindView(R.id.tv_unapprsise)
    TextView tvUnApprsise;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.lin_order)
    LinearLayout linOrder;
    @BindView(R.id.tv_tui)
    TextView tvTui;
    @BindView(R.id.tv_mywallet)
    TextView tvMywallet;
    @BindView(R.id.tv_mywallet_num)
    TextView tvMywalletNum;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.sdv_adv)
    SimpleDraweeView sdvAdv;
    @BindView(R.id.hsc)
    MyHorizontalScrollView hsc;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_coll_num)
    TextView tvCollNum;
    @BindView(R.id.tv_store_num)
    TextView tvStoreNum;
    @BindView(R.id.tv_score_num)
    TextView tvScoreNum;
    @BindView(R.id.tv_history_num)
    TextView tvHistoryNum;

    /**
     * Created in initData, detached in onDestroyView, and detached and nulled in onDetach.
     * onResume calls it without a null check, so initData must have run first.
     */
    private UserFragmentPresenter presenter;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new UserFragmentPresenter(this);
        EventBus.getDefault().register(this);
        hsc.setVisibility(View.GONE);
        presenter.loadBanners();
    }

    /**
     * Re-renders only from the cached user; it sends no request.
     */
    public void refreshUi() {
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            setScreamColor("#F95F5E");
    }

    @Override
    public void onResume() {
        super.onResume();
        SignInfo user = Util.getCurrentUser();
        if (user != null) {
            presenter.loadSignInfo(user);
            presenter.loadRedNotice(user);
        } else
            refreshUi();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @OnClick({R.id.img_set, R.id.sdv_pic, R.id.tv_username, R.id.tv_order_wait_pay, R.id.tv_order_wait_send
            , R.id.tv_undelivery, R.id.tv_order_receive, R.id.tv_unrecive, R.id.tv_all_order, R.id.lin_order, R.id.tv_tui
            , R.id.tv_mywallet, R.id.tv_mywallet_num, R.id.tv_team, R.id.tv_quan, R.id.tv_help
            , R.id.tv_addr, R.id.tv_bank, R.id.tv_coll_num, R.id.tv_store_num, R.id.tv_score_num, R.id.tv_order_apprsise, R.id.tv_score, R.id.tv_coll, R.id.tv_store
            , R.id.tv_share, R.id.tv_customer_service, R.id.tv_order_aftersale})
    void onViewClicked(View view) {
        // Login gate for every bound tap: with no cached user, login opens and no case below runs.
        SignInfo info = Util.getCurrentUser();
        if (info == null) {
            gotoLogin();
            return;
        }

        // Ids with no case here (tv_undelivery, tv_unrecive, lin_order, tv_mywallet,
        // tv_mywallet_num) do nothing beyond the login check.
        switch (view.getId()) {
            case R.id.img_set:
                SetActivity.startActivity(getActivity());
                Util.changeViewInAnim(getActivity());
                break;

            case R.id.sdv_pic:
            case R.id.tv_username:
                if (Util.getCurrentUser() == null) {
                    LoginActivity.startActivity(getActivity());
                    return;
                }
                UserInfoActivity.startActivity(getActivity());
                Util.changeViewInAnim(getActivity());
                break;

            // The order list takes a tab index: 0 through 3 for the four status entries and -1 for
            // the whole list. The badge values 0 to 3 in showData use the same numbers for the
            // matching badges.
            case R.id.tv_order_wait_pay:
                OrderListActivity.startInstance(getActivity(), 0);
                break;

            case R.id.tv_order_wait_send:
                OrderListActivity.startInstance(getActivity(), 1);
                break;

            case R.id.tv_order_receive:
                OrderListActivity.startInstance(getActivity(), 2);
                break;

            case R.id.tv_order_apprsise:
                OrderListActivity.startInstance(getActivity(), 3);
                break;

            case R.id.tv_all_order:
                OrderListActivity.startInstance(getActivity(), -1);
                break;

            case R.id.tv_tui:
            case R.id.tv_order_aftersale:
                RefundRecordListActivity.startInstance(getActivity());
                break;

            case R.id.tv_team:
                MyAchieveActivity.startActivity(getActivity());
                break;

            case R.id.tv_quan:
                MyInvoiceActivity.startInstance(getActivity(), 111, false);
                break;

            case R.id.tv_help:
                HelpCenterActivity.startActivity(getActivity());
                Util.changeViewInAnim(getActivity());
                break;

            case R.id.tv_addr:
                AddressListActivity.startInstance(getActivity(), -1, false, 0);
                Util.changeViewInAnim(getActivity());
                break;

            case R.id.tv_bank:
                CardMangerActivity.startInstance(getActivity(), 0);
                Util.changeViewInAnim(getActivity());
                break;

            case R.id.tv_coll_num:
            case R.id.tv_coll:
                CollectionActivity.startActivity(getActivity(), 100);
                break;

            case R.id.tv_store_num:
            case R.id.tv_store:
                FollowShopListActivity.startInstance(getActivity());
                break;

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            case R.id.tv_customer_service:
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:010-12345678"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.tv_score:
            case R.id.tv_score_num:
                MyIntegralActivity.startActivity(getActivity());
                break;

            // The tap only shows a long toast.
            case R.id.tv_share:
                Toast.makeText(getActivity(), "应用正式上架之后才能分享APP", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Opens login with the same transition animation used for the other screens opened here.
     */
    private void gotoLogin() {
        LoginActivity.startActivity(getActivity());
        Util.changeViewInAnim(getActivity());
    }

    /**
     * The payload is cast to a list of RedNoticeBean without a check, and a failure inside the
     * loop is caught and printed, leaving earlier badges updated. Each bean picks a badge by
     * getVal() 0 to 4; other values are ignored. For example, val 1 with count 3 shows "3" on
     * tvUndelivery, while count 0 hides that badge.
     */
    @Override
    public void showData(ObjModeBean data) {
        if (data != null && data.getData() != null) {
            try {
                List<RedNoticeBean> list = (List<RedNoticeBean>) data.getData();
                for (RedNoticeBean bean : list) {
                    if (bean.getVal() == 0)
                        showCount(tvUnpay, bean.getCount());
                    else if (bean.getVal() == 1)
                        showCount(tvUndelivery, bean.getCount());
                    else if (bean.getVal() == 2)
                        showCount(tvUnrecive, bean.getCount());
                    else if (bean.getVal() == 3)
                        showCount(tvUnApprsise, bean.getCount());
                    else if (bean.getVal() == 4)
                        showCount(tvRefund, bean.getCount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift. Text is
     * written only for a positive count, so a hidden badge keeps its old text.
     */
    private void showCount(TextView tv, int count) {
        tv.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        if (count > 0)
            tv.setText(String.valueOf(count));
    }

    /**
     * Index 1 carries sign info, index 2 carries banners, and other indexes are ignored. Sign info
     * applies only with code "0": fields are copied onto the cached SignInfo, with nickname and ID
     * card trimmed. Birthday is written only when non-empty, so an empty reply keeps the stored
     * one. The user is then saved and the screen redrawn.
     */
    @Override
    public void loadDataOKWithCode(int index, ObjModeBean data) {
        if (index == 1) {
            if (data != null && data.getCode().equals("0")) {
                SignInfo retinfo = (SignInfo) data.getData();
                SignInfo info = Util.getCurrentUser();
                info.setNickname(retinfo.getNickname() == null ? null : retinfo.getNickname().trim());
                info.setIdCard(retinfo.getIdCard() == null ? null : retinfo.getIdCard().trim());
                if (!TextUtils.isEmpty(retinfo.getBirthday()))
                    info.setBirthday(retinfo.getBirthday().trim());
                info.setMobile(retinfo.getMobile());
                info.setHeadpic(retinfo.getHeadpic());
                info.setGender(retinfo.getGender());
                info.setInviteCode(retinfo.getInviteCode());
                info.setUid(retinfo.getUid());
                info.setHasTradeCode(retinfo.getHasTradeCode());
                info.setDpCount(retinfo.getDpCount());
                info.setLlCount(retinfo.getLlCount());
                info.setJfCount(retinfo.getJfCount());
                info.setScCount(retinfo.getScCount());
                info.setMemType(retinfo.getMemType());
                info.setAdCode(retinfo.getAdCode());
                info.setShareAdUrl(retinfo.getShareAdUrl());
                info.save();
                refreshUi();
            }
        } else if (index == 2) {
            try {
                // Here data is used without a null check, and any resulting exception, like a
                // failed cast, is caught and printed. Only the first banner's logo is shown.
                List<BannerBean> list = (List<BannerBean>) data.getData();
                if (list != null && list.size() > 0)
                    showAdvImage(list.get(0).getLogo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failure closes the shared loading dialog and shows the message as a toast.
     */
    @Override
    public void loadDataFailureWithCode(int errorCode, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(getActivity(), msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(ReflashEvent loginEvent) {

    }

    /**
     * Runs on the main thread, so it may touch the views directly; it re-renders from the cached
     * user without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(InfoEvent loginEvent) {
        refreshUserInfo();
    }

    /**
     * Same outcome as the banner branch of loadDataOKWithCode: the first banner's logo, if there
     * is one, goes to sdvAdv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannderEvent event) {
        List<HomeGoodsDataBean.BannerBean> data = event.getData();
        if (data != null && data.size() > 0)
            showAdvImage(data.get(0).getLogo());
    }

    /**
     * Passes 800 and 200 as the size for the image request. Each call replaces sdvAdv's click
     * listener.
     */
    private void showAdvImage(String url) {
        FrescoUtil.setImageUrl(sdvAdv, url, 800, 200);
        sdvAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * With a user, the avatar is requested at 80 dp converted to pixels, the name falls back to
     * the mobile number when the nickname is empty, and the four counters are filled. Without one,
     * the counters read 0, tvInfo is hidden and every order badge is hidden through showCount.
     */
    public void refreshUserInfo() {
        SignInfo info = Util.getCurrentUser();
        if (info != null) {
            //头像
            FrescoUtil.setImageUrl(sdvPic, info.getHeadpic(),
                    DisplayUtil.getInstance().dip2px(getActivity(), 80),
                    DisplayUtil.getInstance().dip2px(getActivity(), 80));
            //昵称
            if (TextUtils.isEmpty(info.getNickname()))
                tvUsername.setText(info.getMobile());
            else
                tvUsername.setText(info.getNickname());
            // Concatenating with an empty string turns the int counts into text; an int passed
            // straight to setText would be read as a resource id.
            tvCollNum.setText("" + info.getScCount());
            tvStoreNum.setText("" + info.getDpCount());
            tvScoreNum.setText("" + info.getJfCount());
            tvHistoryNum.setText("" + info.getLlCount());
        } else {
            tvUsername.setText("去登录");
            tvInfo.setVisibility(View.GONE);
            tvCollNum.setText("0");
            tvStoreNum.setText("0");
            tvScoreNum.setText("0");
            tvHistoryNum.setText("0");
            FrescoUtil.setImageUrl(sdvPic, "dddd"
                    , DisplayUtil.getInstance().dip2px(getActivity(), 80)
                    , DisplayUtil.getInstance().dip2px(getActivity(), 80));
            showCount(tvUnpay, 0);
            showCount(tvUndelivery, 0);
            showCount(tvUnrecive, 0);
            showCount(tvUnApprsise, 0);
            showCount(tvRefund, 0);
        }
    }

    /**
     * Detaches the presenter but keeps the reference, which onDetach later nulls. Unregistering
     * here balances the register call in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null)
            presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds again on whatever view the base class returns, in addition to the bind in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
