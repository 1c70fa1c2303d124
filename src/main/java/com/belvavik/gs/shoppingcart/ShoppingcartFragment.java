/*
 * Shows the signed-in user's shopping cart as a list, keeps the total price and points for the
 * chosen items up to date, and starts checkout. Cart data comes from ShoppingCartPresenter:
 * loadCart requests the list, showData replaces carList, and loadDataOKWithCode handles coded
 * replies. Flag 1 removes the pending deleted item, and flags 2 to 4 reload the cart. carList is
 * shared with ShoppingCartAdapter, so every change is followed by notifyDataSetChanged and
 * updateTotal. The cart reloads whenever the fragment resumes or is shown again.
 */
package com.belvavik.gs.shoppingcart;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.MainActivity;
import com.belvavik.gs.presenter.ShoppingCartPresenter;
import com.belvavik.gs.bean.ShoppingCartBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.bean.order.SaleType;
import com.belvavik.gs.goods.GoodsHotDetailsActivity;
import com.belvavik.gs.shoppingcart.adapter.ShoppingCartAdapter;
import com.belvavik.gs.util.BaseFragment;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.dalrorel.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingcartFragment extends BaseFragment implements ShoppingCartAdapter.OnCartItemListener, IObjModeView, SuperBaseAdapter.OnItemClickListener {

    @BindView(R.id.rcy_view)
    SuperRecyclerView rcyView;

    @BindView(R.id.lin_bt)
    LinearLayout linBt;

    @BindView(R.id.tip_pic)
    ImageView tipPic;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.txt_buy)
    TextView txtBuy;
    @BindView(R.id.tv_title_money)
    TextView tv_title_money;
    @BindView(R.id.txt_count)
    TextView txt_count;

    private ShoppingCartPresenter presenter;
    private ShoppingCartAdapter adapter;
    /**
     * This same instance is handed to the adapter, so it is changed in place (clear, addAll,
     * remove) and never reassigned; reassigning it would leave the adapter showing the old list.
     */
    private List<ShoppingCartBean> carList = new ArrayList<>();
    /**
     * True when every item is chosen. setIsAllCheck recomputes it, clicks on tv_title_money toggle
     * it, and updateSelectAllIcon draws it.
     */
    private boolean isAllCheck;
    private SignInfo currentUser;
    /**
     * The item whose delete reply is pending. A successful flag 1 reply removes it from carList,
     * and a second delete sent before that reply overwrites it.
     */
    private ShoppingCartBean deleteInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    public static ShoppingcartFragment newInstance() {
        return new ShoppingcartFragment();
    }

    @Override
    protected void initView(View v) {
        // Views are bound here because initData and all later callbacks read the bound fields.
        ButterKnife.bind(this, v);
        presenter = new ShoppingCartPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyView.setLayoutManager(layoutManager);
        rcyView.setRefreshEnabled(false);
        rcyView.setLoadMoreEnabled(false);

        // The adapter gets this fragment and the shared carList; item button events come back
        // through the OnCartItemListener methods below.
        adapter = new ShoppingCartAdapter(this, carList);
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        rcyView.setAdapter(adapter);
    }

    @Override
    public void onDelete(int type, ShoppingCartBean delete) {
        // Stored before the request so the flag 1 reply knows which item to remove.
        this.deleteInfo = delete;
        presenter.deleteBucket(delete.getCartId());
    }

    @Override
    public void onAdd(int type, ShoppingCartBean add) {
        //操作购物车
        presenter.operateBucket(add.getGoodsId(), 1, add.getAttrId(), add.getCartId());
    }

    @Override
    public void onReduce(int type, ShoppingCartBean reduce) {
        // Reducing an item whose quantity is 1 deletes the cart line instead of sending a -1
        // change, so this path never leaves a quantity of 0.
        if (reduce.getBuyGoodsNumber() == 1) {
            deleteInfo = reduce;
            presenter.deleteBucket(reduce.getCartId());
        } else {
            presenter.operateBucket(reduce.getGoodsId(), -1, reduce.getAttrId(), reduce.getCartId());
        }
    }

    @Override
    public void onCheck(int type, ShoppingCartBean check) {
        //选择商品
        if (check.getIsChoose() == 1) {
            // The choice is toggled locally and the total is refreshed right away; only this one
            // item is then sent to the presenter.
            check.setIsChoose(0);
        } else {
            check.setIsChoose(1);
        }
        adapter.notifyDataSetChanged();
        updateTotal();
        setIsAllCheck();

        List<ShoppingCartBean> info = new ArrayList<>();
        info.add(check);
        presenter.chooseGoods2(info);
    }

    private void setIsAllCheck() {
        // Starts true and turns false at the first unchosen item, so an empty cart counts as all
        // checked.
        isAllCheck = true;
        for (int i = 0; i < carList.size(); i++) {
            if (carList.get(i).getIsChoose() == 0) {
                isAllCheck = false;
                break;
            }
        }
        updateSelectAllIcon();
    }

    private void loadCart() {
        // With no signed-in user the empty view is shown and no request is made. A null presenter
        // means initView has not run yet, and the call does nothing. The dialog shown here is
        // dismissed by showData or by either load callback.
        currentUser = Util.getCurrentUser();
        if (presenter != null) {
            if (currentUser != null)
            {
                DialogUtil.getInstance().showDialog(getContext());
                presenter.loadBucketList(currentUser);
            }
            else
            {
                rcyView.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showData(ObjModeBean iO) {
        DialogUtil.getInstance().dismissDialog();
        // Unchecked cast: the presenter's data for this view is taken to be a list of
        // ShoppingCartBean.
        List<ShoppingCartBean> tempBeans = (List<ShoppingCartBean>) iO.getData();
        // Cleared before the check, so a null or empty reply leaves the list empty and shows the
        // empty view.
        carList.clear();
        if (tempBeans != null && tempBeans.size() > 0) {
            rcyView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            linBt.setVisibility(View.VISIBLE);
            carList.addAll(tempBeans);
        } else {
            linBt.setVisibility(View.GONE);
            rcyView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        updateTotal();
        setIsAllCheck();
    }

    @Override
    public void loadDataOKWithCode(int flag, ObjModeBean iO) {
        DialogUtil.getInstance().dismissDialog();
        if (flag == 1) {
            // A code of "0" counts as success; any other code keeps the list unchanged and shows
            // the server message or a default text.
            if (iO.getCode().equals("0")) {
                // Removal uses equals; if deleteInfo is not in the list, nothing is removed, but
                // the totals are still recomputed.
                carList.remove(deleteInfo);
                if (carList.size() == 0) {
                    linBt.setVisibility(View.GONE);
                    rcyView.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    linBt.setVisibility(View.VISIBLE);
                    rcyView.setVisibility(View.VISIBLE);
                    rlEmpty.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                updateTotal();
            } else {
                Util.showToast(getActivity(), TextUtils.isEmpty(iO.getMsg()) ? "删除失败！" : iO.getMsg());
            }
        } else if (flag == 2) {
            if (iO.getCode().equals("0")) {
                loadCart();
            } else {
                Util.showToast(getActivity(), "操作失败！");
            }
        }
        else if (flag == 3) {
            if (iO.getCode().equals("0")) {
                updateSelectAllIcon();
                loadCart();
            } else {
                Util.showToast(getActivity(), "操作失败！");
            }
        }
        else if (flag == 4) {
            if (iO.getCode().equals("0")) {
                updateSelectAllIcon();
                loadCart();
            } else {
                Util.showToast(getActivity(), "操作失败！");
            }
        }

    }

    @Override
    public void loadDataFailureWithCode(int flag, String errMsg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(getContext(), errMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.detachView();
    }

    /**
     * count is the number of cart lines, not units, and is sent to MainActivity's badge. total and
     * integral cover only chosen lines: chosen lines at 12.5 x 2 and 3 x 1, with points 5 and 0
     * each, give 28.0 and 10. Zero points selects the plain rmb string. The cast assumes the host
     * activity is MainActivity.
     */
    public void updateTotal() {
        int count = carList.size();

        double total = 0;
        ShoppingCartBean temp = null;
        int integral = 0;
        for (int i = 0; i < carList.size(); i++) {
            temp = carList.get(i);
            if (temp.getIsChoose() == 1) {
                total += ((double) temp.getPrice() * temp.getBuyGoodsNumber());
                integral +=temp.getGiveJifen() * temp.getBuyGoodsNumber();
            }
        }
        if (integral == 0)
            txt_count.setText(getString(R.string.rmb, String.valueOf(total + 0f)));
        else
            txt_count.setText(getString(R.string.rmb_integral_give, String.valueOf(total + 0f), integral));
        ((MainActivity) getActivity()).setShopCarRed(count);
    }

    @OnClick({R.id.rl_empty, R.id.txt_buy, R.id.tv_title_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_empty:
                loadCart();
                break;
            case R.id.tv_title_money:
                // Flips the select-all state, applies it to every line, and sends the whole list
                // to the presenter in one call.
                isAllCheck = !isAllCheck;
                for (int i = 0; i < carList.size(); i++) {
                    if (isAllCheck) {
                        carList.get(i).setIsChoose(1);
                    } else {
                        carList.get(i).setIsChoose(0);
                    }
                }
                adapter.notifyDataSetChanged();

                presenter.chooseGoods2(carList);

                updateTotal();
                updateSelectAllIcon();

                break;
            case R.id.txt_buy:
                // Only chosen lines go to checkout; with none chosen a toast is shown and nothing
                // starts.
                ArrayList<ShoppingCartBean> choose = new ArrayList<>();
                for (int i = 0; i < carList.size(); i++) {
                    ShoppingCartBean temp = carList.get(i);
                    if (temp.getIsChoose() == 1) {
                        choose.add(temp);
                    }
                }
                if (choose.size() == 0) {
                    Util.showToast(getContext(), "请选择商品！");
                    return;
                }

                Bundle bundle = new Bundle();
                // Checkout is opened with the NORMAL sale type in the bundle, together with the
                // chosen lines.
                bundle.putInt("sale_type", SaleType.NORMAL.getValue());
                PrePayActivity.startInstance(getActivity(), choose, bundle);
                break;
        }
    }


    public void updateSelectAllIcon() {
        Drawable drawable;
        if (isAllCheck) {
            drawable = getResources().getDrawable(R.drawable.square_choose_h);
        } else {
            drawable = getResources().getDrawable(R.drawable.square_choose);
        }
        // setCompoundDrawables does not size the drawable, so without bounds the icon would not
        // show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_title_money.setCompoundDrawables(drawable, null, null, null);
    }


    @Override
    public void onItemClick(View view, Object itemContent, int position) {
        // position is used directly as an index into carList.
        GoodsHotDetailsActivity.startInstance(getActivity(), "" + carList.get(position).getGoodsId());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.getInstance().e("onResume   car");
        // Reloads every time the fragment resumes, so the dialog and request run again each time.
        loadCart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the cart is also reloaded here when
        // it becomes visible.
        if (!hidden) {
            LogUtil.getInstance().e("onHiddenChanged   car");
            loadCart();

            setScreamColor("#ffffff");
        }
    }
}
