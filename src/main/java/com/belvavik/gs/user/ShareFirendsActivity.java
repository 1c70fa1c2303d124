/*
 * Share-friends screen that shows a horizontal pager of cards. onCreate binds the views and sets
 * up the RecyclerViewPager with three empty PingBean items. A scroll listener shrinks each card as
 * it moves away from the centred slot. showData reads a list from a code "0" result and shows a
 * toast when it is empty; the save button and the other callbacks do nothing.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.PingBean;
import com.belvavik.gs.user.adapter.ShareFriendsAdapter;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.widget.viewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/** 分享好友 */

public class ShareFirendsActivity extends TranSlucentActivity implements IObjModeView {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.rcy_pager)
    RecyclerViewPager mRecyclerView;
    /**
     * The smallest scale a card reaches, at one full card width or more from the centred slot.
     */
    private final float minScale = 0.96f;

    public static void startInstance(Activity activity) {
        Intent intent = new Intent(activity, ShareFirendsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_firends);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        commonTitleText.setText("分享好友");
        // The layout is horizontal and not reversed, so child left edges increase from left to
        // right, which the scaling math below relies on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        // Each fling moves at most one page, which keeps one card centred at a time.
        mRecyclerView.setSinglePageFling(true);
        // Three empty beans give the adapter three pages to show.
        List<PingBean> list = new ArrayList<>();
        list.add(new PingBean());
        list.add(new PingBean());
        list.add(new PingBean());
        ShareFriendsAdapter adapter = new ShareFriendsAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = mRecyclerView.getChildCount();
                // Uses the first child's width for every card. padding is the left edge of a
                // centred card; for example, a 1000 px pager with 800 px cards gives a padding of
                // 100.
                int width = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    // Cards at or left of the centred slot shrink as they move left. rate is how
                    // far the left edge has moved past padding, as a fraction of card width,
                    // capped at 1. With padding 100 and width 800, a left edge of -300 gives rate
                    // 0.5 and scale 1 - 0.04*0.5 = 0.98, while a left edge of 100 gives scale 1.
                    if (v.getLeft() <= padding) {
                        float rate;
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();        //宽度比
                        } else {
                            rate = 1;
                        }
                        float scale = 1 - (1 - minScale) * rate;
                        v.setScaleY(scale); //高度在当前基础上缩放
                        v.setScaleX(scale); //宽度在当前基础上缩放
                    } else {
                        float rate;
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 0;
                        }
                        float scale = minScale + (1 - minScale) * rate;
                        v.setScaleY(scale);
                        v.setScaleX(scale);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_save})
    void onViewClick(View view) {
        switch (view.getId()) {
            // A tap on save takes no action in this branch.
            case R.id.btn_save:
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(ObjModeBean data) {
        // data.getData() is read as a List of PingBean. A null or empty list shows a toast asking
        // the user to add a bank card, and codes other than "0" show nothing.
        if (data.getCode().equals("0")) {
            List<PingBean> backCards = (List<PingBean>) data.getData();
            if (backCards == null || backCards.size() == 0) {
                Toast.makeText(ShareFirendsActivity.this, "请先添加银行卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {

    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
