/*
 * Shows a variant of the points screen with a transparent title bar, two summary values above the
 * list, and buy and sell buttons. Pages come from SharesPointPresenter as on the list screen. A
 * refresh resets pageNum to 1 and a load-more raises it. The result callbacks dismiss the progress
 * dialog, end both list indicators, and either replace or append entries. Each successful page
 * with data also rewrites the total points and the ratio.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class MyPointsActivity_2 extends TranSlucentActivity implements IObjModeView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.rcy_view)
    SuperRecyclerView mRcyView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_integral_all_value)
    TextView tvIntegralAllValue;
    @BindView(R.id.tv_integral_use_value)
    TextView tvIntegralUseValue;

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

    /**
     * Starts this screen from any context with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyPointsActivity_2.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses its own layout, which must be bound before the title and head views are used.
        setContentView(R.layout.activity_mypoints_2);
        ButterKnife.bind(this);
        commonTitleText.setText(getString(R.string.my_jifen));

        // Clears the title bar's background so that whatever lies behind it in the layout shows
        // through.
        titleHead.setBackgroundColor(Color.TRANSPARENT);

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

        GridSpacingDecoration sm = new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1.0F));
        mRcyView.addItemDecoration(sm);

        adapter = new SharesPointDetailAdapter(this, items);
        mRcyView.setAdapter(adapter);

        // Sends the first request, so the presenter must already exist; onCreate creates it just
        // before calling initRecyclerView.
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
        // The dialog may still be showing if a request is running at close. Detaching and nulling
        // the presenter ends its link to this view.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }


    @OnClick({R.id.tv_buy, R.id.tv_sell})
    public void onViewClicked(View view) {
        // Both branches show the same short toast with the up_tip string; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_buy:
                //购买
                Toast.makeText(MyPointsActivity_2.this, getResources().getString(R.string.up_tip), Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_sell:
                //出售
                Toast.makeText(MyPointsActivity_2.this, getResources().getString(R.string.up_tip), Toast.LENGTH_SHORT).show();
                break;
        }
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
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean objModeBean) {
        //关闭进度条
        DialogUtil.getInstance().dismissDialog();
        // Both indicators are ended because the callback cannot tell whether a refresh or a
        // load-more started the request.
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        if (code == 1) {
            SharesPoint data = (SharesPoint) objModeBean.getData();

            // Without data the callback stops here, after the indicators end, and leaves the
            // summary values and the list as they were.
            if (data == null) {
                return;
            }

            // These values are rewritten on every successful page, not only the first. The ratio
            // is shown as its value followed by a percent sign, so 12 becomes 12%.
            tvIntegralAllValue.setText(String.valueOf(data.getTotalJiFen()));
            tvIntegralUseValue.setText(data.getFenHongRatio() + "%");

            List<SharesPoint.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                if (pageNum == 1) {
                    items.clear();
                    // A short first page turns load-more off: with pageSize 50 and 30 entries,
                    // nothing more is asked for. Later pages are not checked, so only an empty
                    // later page ends the list.
                    if (list.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                items.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the list and shows the empty view instead; an empty
                // later page only marks the end.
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
            // 2, so the next load-more asks for page 3 again. A failed refresh stays at 1.
            pageNum--;
        }
        Util.showToast(this, msg);
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success replace the list instead of appending to it.
        pageNum = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request and lowered again on failure.
        pageNum++;
        requestData();
    }
}
