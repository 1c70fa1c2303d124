/*
 * Shows the shipment tracking for one order. startInstance passes the order id, tracking number
 * and carrier name as intent extras. onCreate shows a header from those extras, sets up an empty
 * list, shows a loading dialog and asks ExpressagePresenter to load data for the order id. The
 * view callbacks showData and loadDataFailureWithCode both dismiss that dialog. showData also
 * refreshes the header from the response and appends the tracking entries to the list that the
 * adapter shares.
 */
package com.belvavik.gs.user.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.ExpressagePresenter;
import com.belvavik.gs.user.adapter.ExpressAdapter;
import com.belvavik.gs.bean.ExpressageBean;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpressageActivity extends TranSlucentActivity implements IObjModeView {

    @BindView(R.id.recyclerview)
    SuperRecyclerView recyclerview;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.post_no_tv)
    TextView postNoTv;
    @BindView(R.id.post_name_tv)
    TextView postNameTv;
    @BindView(R.id.post_title)
    RelativeLayout postTitleLl;

    private ExpressAdapter adapter;
    /**
     * The adapter is built on this same list, so showData adds to it in place and notifies the
     * adapter instead of replacing the list.
     */
    private List<ExpressageBean.ExpressInfo> expressInfos = new ArrayList<>();
    private ExpressagePresenter presenter;

    /**
     * The extra keys used here must match the ones onCreate reads. The transition animation is
     * applied right after startActivity.
     */
    public static void startInstance(Activity activity, String orderId, String postNo, String postName) {
        Intent intent = new Intent(activity, ExpressageActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("postNo", postNo);
        intent.putExtra("postName", postName);
        activity.startActivity(intent);
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expressage);
        // Binding has to come first, because the annotated fields stay null until it runs.
        ButterKnife.bind(this);

        commonTitleText.setText("物流详情");
        String orderId = getIntent().getStringExtra("orderId");
        String postNo = getIntent().getStringExtra("postNo");
        String postName = getIntent().getStringExtra("postName");
        // The header from the extras shows at once; showData may later replace it with values from
        // the response.
        showExpressHeader(postName, postNo);

        initRecyclerView();

        //加载物流信息
        DialogUtil.getInstance().showDialog(this);
        presenter = new ExpressagePresenter(this);
        presenter.loadExpressage(orderId);
    }


    private void initRecyclerView() {
        LinearLayoutManager manger = new LinearLayoutManager(this);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manger);
        // Refresh and load-more are off, so entries come only from showData.
        recyclerview.setRefreshEnabled(false);
        recyclerview.setLoadMoreEnabled(false);
        adapter = new ExpressAdapter(this, expressInfos);
        recyclerview.setAdapter(adapter);
    }

    //展示物流头部
    private void showExpressHeader(String postName, String postNo) {
        // The header is hidden only when both values are empty. If either one has text, both
        // labels are shown.
        if (TextUtils.isEmpty(postName) && TextUtils.isEmpty(postNo)) {
            postTitleLl.setVisibility(View.GONE);
        } else {
            postNoTv.setText("运单号:" + postNo);
            postNameTv.setText("快递公司:" + postName);
            postTitleLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * V层显示数据
     */
    @Override
    public void showData(ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        if (obj != null && obj.getData() != null) {
            // The cast assumes the payload is an ExpressageBean; any other type throws
            // ClassCastException.
            ExpressageBean expressageBean = (ExpressageBean) obj.getData();
            if (expressageBean == null) {
                return;
            }
            String postName = expressageBean.getDeliveryCompany();
            String postNo = expressageBean.getDeliverySn();
            showExpressHeader(postName, postNo);
            List<ExpressageBean.ExpressInfo> infoList = expressageBean.getInfo();
            // Entries are appended to the list, not swapped in. A null or empty list leaves it
            // unchanged, yet the adapter is notified either way.
            if (infoList != null && infoList.size() > 0) {
                expressInfos.addAll(infoList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String message) {
        // The code is not consulted; only the message is shown as a toast.
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this, message);
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {

    }

    /**
     * Bound to back_img through the view binder's debounced listener.
     */
    @OnClick(R.id.back_img)
    public void onClick() {
        onBackPressed();
    }
}
