/*
 * Lists open group-buy teams, each with the starter's avatar and nickname, the number of people
 * still needed and a live countdown. Every bind starts a MyCountDownTimer that writes the
 * remaining time into tv_time. The timer is kept both in the timers list and as a tag on that
 * view. The tag lets a later bind of the recycled view cancel and drop the old timer, while
 * cancelTimers stops every timer still in the list.
 */
package com.belvavik.gs.goods.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PtingBean;
import com.belvavik.gs.util.DateUtil;
import com.belvavik.gs.util.MyCountDownTimer;
import com.belvavik.gs.util.MyLogUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinTeamAdapter extends SuperBaseAdapter {
    private Activity activity;
    private final String tag = "GoodsJoinTeamAdapter";
    /**
     * Holds each timer started by bindItem until a rebind of its view removes it. cancelTimers
     * walks this list.
     */
    private List<MyCountDownTimer> timers = new ArrayList<>();

    public JoinTeamAdapter(Activity context, List<PtingBean> list) {
        super(context, list);
        this.activity = context;
    }

    public void cancelTimers(){
        for(MyCountDownTimer timer : timers){
            timer.cancel();
        }
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getLayoutId(viewType, (PtingBean) item);
    }

    @Override
    protected void convertPayloads(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindExtra(holder, (PtingBean) item, position);
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (PtingBean) item, position);
    }

    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PtingBean item, int position) {
        holder.setImageURI(R.id.sdv_pic,item.getHeadPic());
        holder.setText(R.id.tv_user_info,(CharSequence) (item.getNickName() + "  正在拼团"));
        // When zero people are needed the team is formed, and the button turns gray with no
        // listener set in this branch. Otherwise the button is red and its clicks go to
        // SuperBaseAdapter's child-click handling.
        if(item.getLeftNeedNumber() == 0){
            holder.setText(R.id.tv_join_team,(CharSequence) "已成团");
            holder.setBackgroundRes(R.id.tv_join_team,R.drawable.bg_gray);
        }else{
            holder.setText(R.id.tv_join_team,(CharSequence) "去拼团");
            holder.setOnClickListener(R.id.tv_join_team, new SuperBaseAdapter.OnItemChildClickListener());
            holder.setBackgroundRes(R.id.tv_join_team,R.drawable.bg_red);
        }
        // For example, 2 people still needed gives "还差2人成团".
        holder.setText(R.id.tv_time_status,(CharSequence) ("还差" + item.getLeftNeedNumber() + "人成团"));

        final TextView timeView = (TextView) holder.getView(R.id.tv_time);
        // The old timer is stored on the view under the R.id.tv_time tag key. A null view has no
        // old timer.
        Object oldTimer = timeView == null ? null : timeView.getTag(R.id.tv_time);
        if(oldTimer instanceof MyCountDownTimer){
            ((MyCountDownTimer) oldTimer).cancel();
            timers.remove(oldTimer);
        }
        // The timer counts down the item's remaining time and ticks every 1000 ms. Each bind
        // stops the timer previously attached to the same view before starting a new one.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(item.getRemainTime(),1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                try{
                    MyLogUtil.e(tag,"onTick_" + (timeView == null));
                    // Without a view, the timer stops at its first tick.
                    if(timeView == null){
                        cancel();
                        return;
                    }
                    // DateUtil formats the remaining milliseconds, and the result is trimmed
                    // before the prefix is added.
                    String tt = DateUtil.getFromatTime(millisUntilFinished);
                    tt = tt.trim();
                    timeView.setText(", 剩余时间：" + tt);
                }catch (Exception e){
                    // Any failure while formatting or setting the text cancels the timer, so it
                    // does not fail again every second.
                    e.printStackTrace();
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                cancel();
                MyLogUtil.e(tag,"onFinish");
            }
        };
        countDownTimer.start();
        // After the timer starts, it is added to the list and tagged on the view, so both
        // cancelTimers and the next bind of this view can reach it.
        timers.add(countDownTimer);
        if(timeView != null){
            timeView.setTag(R.id.tv_time, countDownTimer);
        }
    }

    protected int getLayoutId(int viewType, PtingBean item) {
        return R.layout.item_goods_pting;
    }

    protected void bindExtra(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, PtingBean item, int position) {

    }

}
