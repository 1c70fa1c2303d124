/*
 * Shows the help entries as a single pull-to-refresh list and opens the tapped entry in
 * WebContentActivity. onCreate sets up the list, adapter and presenter, shows the shared loading
 * dialog and starts the first request. Pull-to-refresh repeats the same request. The presenter
 * answers through loadDataOKWithCode or loadDataFailureWithCode. Both close the dialog and stop
 * the refresh spinner. On success, loadDataOKWithCode replaces the contents of helps, the list the
 * adapter reads.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.WebContentActivity;
import com.belvavik.gs.bean.HelpBean;
import com.belvavik.gs.presenter.HelpCenterPresenter;
import com.belvavik.gs.uiadpter.HelpCenterAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心：帮助条目列表，点击条目打开该条的帮助内容。
 */
public class HelpCenterActivity extends TranSlucentActivity implements IObjModeView,
        SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {

    private SuperRecyclerView rcyView;
    private RelativeLayout rlEmpty;
    private HelpCenterPresenter presenter;
    private HelpCenterAdapter adapter;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place and never
     * replaced; a new list would leave the adapter showing stale rows.
     */
    private final List<HelpBean> helps = new ArrayList<>();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HelpCenterActivity.class));
        Util.changeViewInAnim(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ((TextView) findViewById(R.id.common_title_text)).setText("帮助中心");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Util.changeViewOutAnim(HelpCenterActivity.this);
            }
        });
        rcyView = (SuperRecyclerView) findViewById(R.id.rcy_view);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);

        rcyView.setLayoutManager(new LinearLayoutManager(this));
        rcyView.setRefreshEnabled(true);
        // Load-more is off because each response carries the whole help list, so onLoadMore stays
        // empty.
        rcyView.setLoadMoreEnabled(false);
        rcyView.setLoadingListener(this);
        adapter = new HelpCenterAdapter(this, helps);
        adapter.setOnItemClickListener(this);
        rcyView.setAdapter(adapter);

        presenter = new HelpCenterPresenter(this);
        DialogUtil.getInstance().showDialog(this);
        presenter.loadHelpCenter();
    }

    @Override
    public void showData(ObjModeBean result) {
        // Only closes the dialog; list data arrives through loadDataOKWithCode.
        DialogUtil.getInstance().dismissDialog();
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean result) {
        DialogUtil.getInstance().dismissDialog();
        // Stopped before any early return, so the spinner ends even when the result is null or
        // carries an error code.
        rcyView.completeRefresh();
        if (result == null) return;
        // Any code other than "0" shows the server message and keeps the current list unchanged.
        if (!"0".equals(result.getCode())) {
            Util.showToast(this, result.getMsg());
            return;
        }
        // Unchecked cast: the presenter must put a List<HelpBean> in data for this request.
        List<HelpBean> list = (List<HelpBean>) result.getData();
        helps.clear();
        if (list != null) helps.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view and the list swap visibility, so an empty response shows only the
        // placeholder.
        rlEmpty.setVisibility(helps.isEmpty() ? View.VISIBLE : View.GONE);
        rcyView.setVisibility(helps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        rcyView.completeRefresh();
        Util.showToast(this, msg);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // position is used directly as an index into helps, and the entry's bjid is passed to
        // WebContentActivity as a string with TYPE_HELP.
        HelpBean help = helps.get(position);
        WebContentActivity.startActivity(this, help.getTitle(), WebContentActivity.TYPE_HELP,
                String.valueOf(help.getBjid()), null);
        Util.changeViewInAnim(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadHelpCenter();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed here too, since a request may still be running when the screen is
        // left.
        DialogUtil.getInstance().dismissDialog();
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
