/*
 * Shows the user's points entries in a vertical list with pull-to-refresh and load-more, filled by
 * SharesPointPresenter through the IObjModeView callbacks. A refresh resets pageNum to 1 and a
 * load-more raises it. Every request shows a progress dialog and asks for pageNum with pageSize
 * entries. The result callbacks dismiss the dialog, end both list indicators, then replace the
 * entries on page 1 or append them on later pages. A failure steps pageNum back so that the same
 * page is asked for again.
 */
package com.belvavik.gs.user;

import android.content.Context;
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
import com.belvavik.gs.presenter.SharesPointPresenter;
import com.belvavik.gs.bean.SharesPoint;
import com.belvavik.gs.uiadpter.SharesPointDetailAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {


    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Handed to the adapter when it is built; the callbacks only clear and extend this list in
     * place, then call notifyDataSetChanged.
     */
    private List<SharesPoint.ListBean> items = new ArrayList<>();

    private SharesPointDetailAdapter adapter;

    //分页初始页
    private int pageNum = 1;

    //分页每页的条数
    private int pageSize = 50;

    //分红请求文件
    private SharesPointPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The layout must be set and bound before the title text is touched, because the bound
        // fields stay null until ButterKnife.bind runs.
        setContentView(R.layout.activity_mypoints);
        ButterKnife.bind(this);
        commonTitleText.setText(getString(R.string.my_jifen));
        //请求文件
        presenter = new SharesPointPresenter(this);
        //数据初始化
        initRecyclerView();

    }

    //数据初始化
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRcyView.setLayoutManager(layoutManager);

        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);

        mRcyView.setLoadingListener(this);

        //设置刷新动画
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);

        // One dp of spacing between rows, converted to pixels for the current screen density.
        GridSpacingDecoration sm = new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1.0F));
        mRcyView.addItemDecoration(sm);

        adapter = new SharesPointDetailAdapter(this, items);
        mRcyView.setAdapter(adapter);

        // The first request goes out here, so the presenter must already exist; onCreate creates
        // it just before calling initRecyclerView.
        requestData();
    }

    //请求网络
    private void requestData() {
        // Each result callback dismisses this dialog again.
        DialogUtil.getInstance().showDialog(this);
        //获取积分数据
        presenter.loadPoints(pageNum, pageSize);
    }

    //释放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing if a request is running when the screen closes.
        // Detaching and nulling the presenter ends its link to this view.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    //点击事件控制
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * 获取数据接口数据
     *
     * @param objModeBean
     */
    @Override
    public void showData(ObjModeBean objModeBean) {
        //关闭进度条
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            // Both indicators are ended because the callback cannot tell whether a refresh or a
            // load-more started the request.
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {
        //关闭进度条
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        // Only code 1 changes the list; any other code just stops the indicators.
        if (code == 1) {
            SharesPoint data=(SharesPoint)objModeBean.getData();
            List<SharesPoint.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    items.clear();
                    // A short first page means nothing more exists: with pageSize 50 and 30
                    // entries returned, load-more is turned off. Later pages get no such check, so
                    // 120 entries arrive as 50, 50 and 20, and only the empty fourth page turns it
                    // off.
                    if (list.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                items.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the list and shows the empty view in its place; an
                // empty later page only marks the end.
                if (pageNum == 1) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRcyView.setVisibility(View.GONE);
                } else {
                    mRcyView.setNoMore(true);
                }
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {

        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        // Failures leave items as they were and step pageNum back from a failed later page.
        if (pageNum > 1) {
            // For example, a load-more moves pageNum from 2 to 3. If page 3 fails, it returns to
            // 2, and the next load-more asks for page 3 again. A failed refresh keeps it at 1.
            pageNum--;
        }
        Util.showToast(this, msg);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPointsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageNum = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request goes out and lowered again on failure.
        pageNum++;
        requestData();
    }

}
