/*
 * Shows the user's bank cards in a paged, pull-to-refresh list, either to manage them or, with
 * type 1, to pick one. onResume reloads page 1 each time the screen comes to the front. The
 * presenter reports back through loadDataOKWithCode. Code 1 delivers a page of cards, code 2 posts
 * a ChangeCardEvent and then closes or reloads, and code 3 reloads quietly. In picking mode a
 * tapped card is posted on the default EventBus and the screen closes, so the caller receives it
 * as an event rather than an activity result. deleteCard asks for confirmation before it tells the
 * presenter to delete.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.BankCardPresenter;
import com.belvavik.gs.bean.BackBankCardBean;
import com.belvavik.gs.uiadpter.CardManagerAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ChangeCardEvent;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CardMangerActivity extends TranSlucentActivity implements View.OnClickListener, IObjModeView ,
        SuperBaseAdapter.OnItemClickListener ,
        SuperRecyclerView.LoadingListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;

    /**
     * Created in onCreate and dropped in onDestroy after detaching.
     */
    private BankCardPresenter presenter;
    /**
     * The adapter holds this same list, so it is changed in place.
     */
    private List<BackBankCardBean> cards = new ArrayList<>();
    private CardManagerAdapter adapter;
    /**
     * onResume, onRefresh and the code 2 and 3 reloads set it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    private int type = 0; // 0--管理 1--选择银行卡

    /**
     * Starts the screen without expecting a result; a picked card comes back through EventBus.
     */
    public static void startInstance(Activity activity, int type) {
        Intent intent = new Intent(activity, CardMangerActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardmanger);
        ButterKnife.bind(this);

        // A missing extra means management mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            commonTitleText.setText("银行卡管理");
        } else {
            commonTitleText.setText("选择银行卡");
        }
        presenter = new BankCardPresenter(this);

        setupRecyclerView();
    }

    /**
     * Runs after onCreate too, so the first load happens here, and cards added elsewhere appear
     * once the screen is back in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        loadCards(true);
    }

    private void setupRecyclerView() {
        tvRight.setText("添加银行卡");
        tvRight.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1f)));

        adapter = new CardManagerAdapter(this, cards);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Shows the empty view at first, because cards is still empty before the first response.
        updateEmptyState();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // Only picking mode reacts. The card object itself is the event, so a subscriber receives
        // a BackBankCardBean.
        if (type == 1) {
            EventBus.getDefault().post(cards.get(position));
            finish();
        }
    }

    private void updateEmptyState() {
        // adapter is null only before setupRecyclerView creates it.
        if (adapter != null && adapter.mData.size() > 0) {
            mRcyView.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRcyView.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_right, R.id.back_img})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the keyboard, goes back, then applies the exit animation.
            case R.id.back_img:
                Util.closeInput(this);
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_right:
                //添加银行卡
                AddCardActivity.startActivity(this);
                Util.changeViewInAnim(this);
                break;
        }
    }

    /**
     * Shows a confirm dialog; only clickOK calls the presenter, whose answer comes back through
     * the callbacks.
     */
    public void deleteCard(final int bankId) {
        DialogUtil.showPublicDialog(this, "温馨提示", "取消", "确定", "确定要删除该银行卡？", false,
                new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        presenter.deleteBank2(bankId);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
    }

    /**
     * Only user-triggered loads show the dialog. Load more and the reloads after codes 2 and 3
     * pass false.
     */
    private void loadCards(boolean showLoading) {
        if (showLoading) {
            DialogUtil.getInstance().showDialog(this);
        }
        presenter.loadBankCards(pageNum, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void showData(ObjModeBean bean) {

    }

    @Override
    public void loadDataOKWithCode(int interfaceCode, ObjModeBean bean) {
        // Both list indicators are ended whichever one started the request.
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        if (interfaceCode == 1) {
            // Only a response code of "0" is handled; any other leaves the list unchanged.
            if (bean.getCode().equals("0")) {
                List<BackBankCardBean> list = (List<BackBankCardBean>) bean.getData();
                if (list != null && list.size() > 0) {
                    mRlEmpty.setVisibility(View.GONE);
                    mRcyView.setVisibility(View.VISIBLE);

                    // Page 1 replaces the list. A short first page, for example 4 cards with
                    // pageSize 50, turns off load more.
                    if (pageNum == 1) {
                        cards.clear();
                        if (list.size() < pageSize) {
                            mRcyView.setNoMore(true);
                        }
                    }
                    // The page number advances here on each non-empty response, so onLoadMore
                    // requests the next page.
                    pageNum++;
                    cards.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 means there are no cards at all; an empty later page only
                    // stops load more.
                    if (pageNum == 1) {
                        cards.clear();
                        adapter.notifyDataSetChanged();
                        mRlEmpty.setVisibility(View.VISIBLE);
                        mRcyView.setVisibility(View.GONE);
                    } else {
                        mRcyView.setNoMore(true);
                    }
                }
            }
        } else if (interfaceCode == 2) {
            // Broadcast before leaving, so listeners learn of the change whether the screen then
            // closes or reloads.
            EventBus.getDefault().post(new ChangeCardEvent());
            if (type == 1) {
                finish();
            } else {
                pageNum = 1;
                loadCards(false);
            }
        } else if (interfaceCode == 3) {
            // Quiet reload from page 1 without the dialog.
            pageNum = 1;
            loadCards(false);
        }
    }

    @Override
    public void loadDataFailureWithCode(int interfaceCode, String message) {
        // Ends the indicators and shows the message, leaving the list as it was.
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        Util.showToast(this, message);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the list.
        pageNum = 1;
        loadCards(true);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page pageNum already holds, without the dialog.
        loadCards(false);
    }
}
