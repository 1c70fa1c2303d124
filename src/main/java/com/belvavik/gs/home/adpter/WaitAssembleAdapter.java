/*
 * Lists open group-buy teams for one product in WaitAssembleListActivity. Each row shows the team
 * starter's picture and nickname, and the number of people still needed. Its join button is active
 * only while that number is above zero. Goods logo, name and info are shared by all rows and come
 * from setGoodsInfo, which must be called before binding or those views get null. Each bind starts
 * a countdown on tv_time. The countdown is kept in the view's tag, so a rebind can stop it, and in
 * a list, so cancelTimers can stop every countdown.
 */
package com.belvavik.gs.home.adpter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PtingBean;
import com.belvavik.gs.home.WaitAssembleListActivity;
import com.belvavik.gs.util.DateUtil;
import com.belvavik.gs.util.FrescoUtil;
import com.belvavik.gs.util.MyCountDownTimer;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaitAssembleAdapter extends SuperBaseAdapter {
    private WaitAssembleListActivity activity;
    /**
     * These three values are the same for every row; only setGoodsInfo sets them.
     */
    private String goodsLogo;
    private String goodsName;
    private String goodsInfo;

    /**
     * Every bound row adds a timer here. A rebind of the same view cancels and removes its earlier
     * timer.
     */
    private List<MyCountDownTimer> timers = new ArrayList<>();

    public WaitAssembleAdapter(WaitAssembleListActivity activity, List<PtingBean> datas) {
        super(activity, datas);
        this.activity = activity;
    }

    public void setGoodsInfo(String logo, String name, String info) {
        this.goodsLogo = logo;
        this.goodsName = name;
        this.goodsInfo = info;
    }

    /**
     * Intended for when the list goes away, so countdowns no longer update views.
     */
    public void cancelTimers(){
        for (MyCountDownTimer timer: timers) {
            timer.cancel();
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout whatever its data.
        return getLayoutId(position, (PtingBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder helper, Object item, int position) {
        // A payload-only rebind goes to bindExtra, which does nothing, so the row keeps its
        // current content and timer.
        bindExtra(helper, (PtingBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder helper, Object item, int position) {
        bindAssembleItem(helper, (PtingBean) item, position);
    }

    protected int getLayoutId(int position, PtingBean item) {
        return R.layout.assem_wait_item;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder helper, PtingBean item, int position) {

    }

    protected void bindAssembleItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder helper, PtingBean ptingBean, int position) {
        PtingBean item = ptingBean;

        SimpleDraweeView pic = (SimpleDraweeView) helper.getView(R.id.sdv_pic);
        FrescoUtil.setImageUrl(pic, item.getHeadPic(), 40, 40);
        helper.setText(R.id.tv_user_info, (CharSequence) (item.getNickName()+"  正在拼团"));
        helper.setText(R.id.tv_time_status, (CharSequence) ("还差" + item.getLeftNeedNumber() + "人成团"));
        // With 0 still needed, the button shows "已成团" on gray and gets no click listener. With,
        // say, 2 still needed, the status reads "还差2人成团" and the button shows "去拼团" on red with a
        // child-click listener.
        if (item.getLeftNeedNumber() == 0)  {
            helper.setText(R.id.tv_join_team, (CharSequence) "已成团");
            helper.setBackgroundRes(R.id.tv_join_team, R.drawable.bg_gray);
        } else {
            helper.setText(R.id.tv_join_team, (CharSequence) "去拼团");
            helper.setOnClickListener(R.id.tv_join_team, new SuperBaseAdapter.OnItemChildClickListener());
            helper.setBackgroundRes(R.id.tv_join_team, R.drawable.bg_red);
        }
        //商品详情
        SimpleDraweeView productPic = (SimpleDraweeView) helper.getView(R.id.sdv_logo_goods);
        FrescoUtil.setImageUrl(productPic, goodsLogo, 60, 60);
        helper.setText(R.id.txt_name, (CharSequence) goodsName);
        helper.setText(R.id.txt_info, (CharSequence) goodsInfo);
        // May be null, so every later use of timeView is guarded.
        final TextView timeView = (TextView) helper.getView(R.id.tv_time);
        // The tag, keyed by the tv_time id, holds the timer from this view's previous bind; it is
        // stopped and dropped before a new one starts.
        Object oldTimer = timeView == null ? null : timeView.getTag(R.id.tv_time);
        if (oldTimer instanceof MyCountDownTimer) {
            ((MyCountDownTimer) oldTimer).cancel();
            timers.remove(oldTimer);
        }
        // Built from this row's remaining time with 1000 as the second argument. The anonymous
        // subclass captures timeView, not the row data.
        MyCountDownTimer timer = new MyCountDownTimer(item.getRemainTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (timeView == null) {
                        cancel();
                        return;
                    }
                    // The remaining time is formatted by DateUtil and trimmed before being
                    // appended to the fixed prefix.
                    String str = DateUtil.getFromatTime(millisUntilFinished);
                    timeView.setText(", 剩余时间：" + str.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                cancel();
            }
        };
        timer.start();
        // Tracking the timer in both the list and the view's tag is what lets cancelTimers and the
        // next rebind find it.
        timers.add(timer);
        if (timeView != null) {
            timeView.setTag(R.id.tv_time, timer);
        }
    }
}
