/*
 * Shows the user's addresses in a paged, pull-to-refresh list. The list serves two modes: managing
 * the addresses, or, when opened for selection, picking one and returning it to the caller.
 * onCreate reads the intent extras, creates the presenter and sets up the list, and setting up the
 * list requests page 1 behind a loading dialog. The presenter answers through loadDataOKWithCode
 * or loadDataFailureWithCode. Interface code 1 fills or extends addressList, the same list object
 * the adapter draws. In selection mode the chosen address is the item whose isDefault is 1, and
 * the commit button returns it as the "address" extra with RESULT_OK.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.presenter.AddressListPresenter;
import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.uiadpter.AddressListAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.DisplayUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */

public class AddressListActivity extends TranSlucentActivity implements IObjModeView,
        SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * True shows the commit button and makes a row tap mark a selection instead of opening the
     * editor.
     */
    private boolean isChooseAddress;
    /**
     * Id of the address to preselect in selection mode; -1 when the caller passed none.
     */
    private int addressId;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressListAdapter adapter;
    private AddressListPresenter presenter;

    /**
     * Page asked for by the next request. onRefresh sets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int pageNum = 1;
    private int pageSize = 50;
    /**
     * Request code whose OK result triggers a reload in onActivityResult. The literal 1 passed to
     * AddAddressActivity.startInstance matches it.
     */
    public final static int REQUEST_CODE = 1;

    /**
     * Opens the screen for a result under requestCode. An addressId of -1 is left out of the
     * intent, and onCreate's fallback of -1 then means no preselection.
     */
    public static void startInstance(Activity activity, int addressId, boolean isChooseAddress, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        if (addressId != -1) {
            intent.putExtra("addressId", addressId);
        }
        intent.putExtra("isChooseAddress", isChooseAddress);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        // Missing extras fall back to -1 for addressId and false, which means management mode.
        if (getIntent() != null) {
            addressId = getIntent().getIntExtra("addressId", -1);
            isChooseAddress = getIntent().getBooleanExtra("isChooseAddress", false);
        }
        commonTitleText.setText("收货地址");
        tvRight.setText("添加地址");
        tvRight.setVisibility(View.VISIBLE);
        // The presenter must exist before setupRecyclerView runs, because that method ends by
        // calling loadAddresses.
        presenter = new AddressListPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The commit button is shown only in selection mode.
        if (isChooseAddress) {
            btn_commit.setVisibility(View.VISIBLE);
        } else {
            btn_commit.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(linearLayoutManager);
        mRcyView.setRefreshEnabled(true);
        mRcyView.setLoadMoreEnabled(true);
        mRcyView.setLoadingListener(this);
        mRcyView.setRefreshProgressStyle(23);
        mRcyView.setLoadingMoreProgressStyle(17);
        // A 1 dp gap between items, converted to pixels for the screen density.
        mRcyView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.getInstance().dip2px(this, 1f)));

        // The adapter gets addressList itself plus the mode flag.
        adapter = new AddressListAdapter(this, addressList, isChooseAddress);
        mRcyView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadAddresses();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        if (isChooseAddress) {
            //选择收货地址
            for (AddressBean bean : addressList) {
                bean.setIsDefault(0);
            }
            addressList.get(position).setIsDefault(1);
            adapter.notifyDataSetChanged();
        } else {
            //管理收获地址
            AddAddressActivity.startInstance(this, addressList.get(position), 1);
            Util.changeViewInAnim(this);
        }
    }

    /**
     * Every request shows the shared loading dialog, and both presenter callbacks dismiss it.
     */
    private void loadAddresses() {
        DialogUtil.getInstance().showDialog(this);
        presenter.loadAddresses(pageNum, pageSize);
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

    @OnClick({R.id.tv_right, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // A null address opens an empty add form. Request code 1 makes its OK result
                // reload the list.
                AddAddressActivity.startInstance(this, null, 1);
                Util.changeViewInAnim(this);
                break;
            case R.id.btn_commit:
                // The selection is the first item with isDefault 1. If there is none, a toast asks
                // the user to pick one and the screen stays open.
                AddressBean bean = null;
                for (AddressBean item : addressList) {
                    if (item.getIsDefault() == 1) {
                        bean = item;
                        break;
                    }
                }
                if (bean == null) {
                    Util.showToast(this, "请选择地址");
                    return;
                }

                Intent intent = new Intent();
                // The chosen AddressBean travels back to the caller as the "address" extra.
                intent.putExtra("address", bean);
                setResult(RESULT_OK, intent);
                Util.changeViewOutAnim(this);
                finish();
                break;
        }
    }

    @Override
    public void showData(ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
    }

    @Override
    public void loadDataOKWithCode(int interfaceCode, ObjModeBean bean) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }

        // Code 1 is the address list response; other codes only end the indicators above.
        if (interfaceCode == 1) {
            List<AddressBean> resultList = (List<AddressBean>) bean.getData();
            if (resultList != null && resultList.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                mRcyView.setVisibility(View.VISIBLE);
                // A first-page result replaces the list instead of appending to it. A first page
                // shorter than pageSize means nothing follows; for example, 3 addresses with
                // pageSize 50 turns off load more.
                if (pageNum == 1) {
                    addressList.clear();
                    if (resultList.size() < pageSize) {
                        mRcyView.setNoMore(true);
                    }
                }
                addressList.addAll(resultList);

                // Marks the preselected address. With two or more items, only the item whose id
                // equals addressId gets 1, so no item is marked when addressId is -1 or not in the
                // list. A single item is marked whatever its id.
                if (isChooseAddress) {
                    if (addressList.size() > 1) {
                        for (AddressBean item : addressList) {
                            item.setIsDefault(item.getId() == addressId ? 1 : 0);
                        }
                    } else if (addressList.size() == 1) {
                        //只有一个地址时候，默认选中
                        addressList.get(0).setIsDefault(1);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page 1 clears the list and shows the empty view; an empty later page
                // only stops load more.
                if (pageNum == 1) {
                    addressList.clear();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after AddAddressActivity reports success for request code 1.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void loadDataFailureWithCode(int interfaceCode, String message) {
        DialogUtil.getInstance().dismissDialog();
        if (mRcyView != null) {
            mRcyView.completeRefresh();
            mRcyView.completeLoadMore();
        }
        Util.showToast(this ,message);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the list rather than extend it.
        pageNum = 1;
        loadAddresses();
    }

    @Override
    public void onLoadMore() {
        // Increments before requesting, so the page after the last one asked for is fetched.
        pageNum++;
        loadAddresses();
    }
}
