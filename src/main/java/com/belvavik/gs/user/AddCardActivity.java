/*
 * Screen for adding a bank card: it collects the holder name, bank, branch, card number, card type
 * and province and city, checks them, and sends them to AddCardPresenter.addBank2. onCreate binds
 * the views, reads the current user and prepares the city picker, then initListeners wires the
 * widgets and creates the presenter and the Bank source. Results return through the IObjModeView
 * callbacks: showData handles the add result, and loadDataOKWithCode with code 1 stores branch
 * entries in allBanks. Typing in the branch field filters allBanks into branchResults, which the
 * list shows. Tapping a row fills the field and sets branchPicked, so the resulting text change
 * skips a new search.
 */
package com.belvavik.gs.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.presenter.AddCardPresenter;
import com.belvavik.gs.uiadpter.BranchSearchAdapter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.PublicUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bank.Bank;
import com.belvavik.gs.util.bank.BankModel;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.belvavik.gs.util.event.ReflashEvent;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dalrorel.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡
 */
public class AddCardActivity extends TranSlucentActivity implements TextWatcher, View.OnTouchListener, AdapterView.OnItemClickListener, IObjModeView {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_head)
    RelativeLayout titleHead;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_bankcard)
    EditText et_bankcard;
    @BindView(R.id.tv_cityname)
    TextView tv_cityname;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.et_branch)
    EditText et_branch;
    @BindView(R.id.hot_list)
    ListView hotList;
    @BindView(R.id.tv_emp)
    TextView tvEmp;
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin_4)
    LinearLayout lin4;
    @BindView(R.id.et_userName)
    EditText et_userName;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private CityPickerView cityPicker;

    private SignInfo signInfo;
    /**
     * bankCode is set from the bank dialog and sent with the card; branchCode is set when a branch
     * row is tapped.
     */
    private String bankCode, branchCode;
    /**
     * Both stay null until a city is picked, and the submit step refuses to send while cityId is
     * empty.
     */
    private String provinceId, cityId;
    private AddCardPresenter presenter;
    private BranchSearchAdapter branchAdapter;
    /**
     * 0 while rb_1 is checked and 1 for rb_2; sent as cardType.
     */
    private int cardType = 0;
    /**
     * Set by onItemClick so the next afterTextChanged, fired by setText on the branch field, hides
     * the list instead of searching; that call resets it to false.
     */
    private boolean branchPicked = false;
    /**
     * These defaults preselect the picker wheels. They are sent as province and city unless a pick
     * replaces them.
     */
    private String province = "北京市", city = "北京";
    /**
     * branchResults is the list passed to branchAdapter and holds the current filter of allBanks,
     * which holds every branch the presenter returned.
     */
    private List<BankModel> branchResults = new ArrayList<>();
    private List<BankModel> allBanks = new ArrayList<>();
    private String keyword = "";
    private Bank bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        // signInfo supplies memberId when the card is submitted.
        signInfo = Util.getCurrentUser();

        cityPicker = new CityPickerView();
        cityPicker.init(this, 1);

        // initListeners runs after ButterKnife.bind because it uses the bound views.
        initListeners();
    }

    private void initListeners() {
        // hotList sits inside scrollView. While a finger is down on the list, the ScrollView is
        // told not to intercept, so the list scrolls itself; ACTION_UP hands scrolling back.
        // Returning false leaves the event to the list as usual.
        hotList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);    // 松手后恢复父ScrollView拦截
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);     // 触摸列表时禁止父ScrollView拦截
                }
                return false;
            }
        });

        commonTitleText.setText("添加银行卡");
        presenter = new AddCardPresenter(this);

        // bank is the source of getBankModels for the bank selection dialog.
        bank = new Bank();
        bank.getBank(this);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; that button gets white text and the
                // other black, and cardType follows the choice.
                if (i == R.id.rb_1) {
                    rb1.setTextColor(getResources().getColor(R.color.white));
                    rb2.setTextColor(getResources().getColor(R.color.black));
                    cardType = 0;
                } else if (i == R.id.rb_2) {
                    rb1.setTextColor(getResources().getColor(R.color.black));
                    rb2.setTextColor(getResources().getColor(R.color.white));
                    cardType = 1;
                }
            }
        });

        hotList.setOnItemClickListener(this);
        et_branch.addTextChangedListener(this);
        // The adapter is built on branchResults, the list that afterTextChanged refills before
        // calling notifyDataSetChanged.
        branchAdapter = new BranchSearchAdapter(this, branchResults);
        hotList.setAdapter(branchAdapter);

        et_bankcard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().endsWith(" ")) {
                    PublicUtil.showBankCardNumber(et_bankcard, s.toString().trim());
                }
            }
        });
    }

    @Override
    public void showData(ObjModeBean data) {
        // The loading dialog opened at submit is closed whatever the outcome.
        DialogUtil.getInstance().dismissDialog();
        // Code "0" means success: a ReflashEvent(1) is posted on the default EventBus, then the
        // screen closes with the exit animation. Any other code shows the server message and keeps
        // the form.
        if (data.getCode().equals("0")) {
            Util.showToast(AddCardActivity.this, "添加成功！");
            EventBus.getDefault().post(new ReflashEvent(1));
            onBackPressed();
            Util.changeViewOutAnim(this);
        } else Util.showToast(AddCardActivity.this, data.getMsg());
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean data) {
        DialogUtil.getInstance().dismissDialog();
        // Only request code 1 with result "0" is handled, and its data is cast to a list of
        // BankModel. A non-empty list replaces allBanks and shows the list; a null or empty one
        // clears allBanks and shows tvEmp instead.
        if (code == 1 && data.getCode().equals("0")) {
            List<BankModel> branches = (List<BankModel>) data.getData();
            if (branches != null && branches.size() > 0) {
                tvEmp.setVisibility(View.GONE);
                hotList.setVisibility(View.VISIBLE);

                allBanks.clear();
                allBanks.addAll(branches);
                branchAdapter.notifyDataSetChanged();
            } else {
                allBanks.clear();
                branchAdapter.notifyDataSetChanged();
                tvEmp.setVisibility(View.VISIBLE);
                hotList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadDataFailureWithCode(int code, String error) {
        // A failure only closes the loading dialog, and no message is shown.
        DialogUtil.getInstance().dismissDialog();
    }

    @OnClick({R.id.back_img, R.id.tv_cityname, R.id.tv_bankname, R.id.txt_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_cityname:
                showCityPicker();
                break;
            case R.id.tv_bankname:
                // Picking a bank shows its name and keeps its code for the request; dismissing the
                // dialog leaves both unchanged.
                DialogUtil.getInstance().showSelectBankDialog(bank.getBankModels(), this, 0, new DialogUtil.OnBankSelectListener() {
                    @Override
                    public void onSelected(int pos, BankModel item) {
                        tv_bankname.setText(item.getName());
                        bankCode = item.getCode();
                    }

                    @Override
                    public void onDialogDisMiss() {
                    }
                });
                break;
            case R.id.txt_add:           // 添加
                String cardNumber = et_bankcard.getText().toString().trim();
                String userName = et_userName.getText().toString().trim();
                String cityAddr = tv_cityname.getText().toString().trim();
                // Spaces are removed after reading, so "1234 5678 1234 5678" becomes 16 digits for
                // the length check and is sent without spaces.
                cardNumber = cardNumber.replace(" ", "");

                // Checks follow this order: name, bank, branch, number, length, then city. Each
                // check stops at the first failure and shows one toast.
                if (TextUtils.isEmpty(userName)) {
                    Util.showToast(AddCardActivity.this, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(tv_bankname.getText().toString().trim())) {
                    Util.showToast(AddCardActivity.this, R.string.hit_card_open);
                    return;
                }
                if (TextUtils.isEmpty(et_branch.getText().toString().trim())) {
                    Util.showToast(AddCardActivity.this, R.string.hit_card_branch);
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    Util.showToast(AddCardActivity.this, R.string.hit_card_num);
                    return;
                }
                // Only a minimum is enforced: 15 digits fail, while 16 or 19 pass.
                if (cardNumber.length() < 16) {
                    Util.showToast(AddCardActivity.this, "银行卡格式错误");
                    return;
                }
                // cityId is set only by the city picker callback, so the default province and city
                // alone do not pass.
                if (TextUtils.isEmpty(cityId)) {
                    Util.showToast(AddCardActivity.this, R.string.hit_bank_city);
                    return;
                }

                // The dialog stays up until showData or loadDataFailureWithCode closes it.
                DialogUtil.getInstance().showDialog(AddCardActivity.this);
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", signInfo.getUid());
                map.put("ownBank", tv_bankname.getText().toString().trim());    // 开户行
                map.put("bankCode", bankCode);
                map.put("braunchName", et_branch.getText().toString().trim());  // 支行
                map.put("cardNo", cardNumber);
                map.put("cardHolder", userName);                                // 持卡人姓名
                map.put("cardType", cardType);
                map.put("cardAddress", cityAddr);                               // 卡信息地址
                // type and isDefault are fixed at 0, so every card added here is sent as
                // non-default.
                map.put("type", 0);
                map.put("province", province);
                map.put("provinceId", provinceId);
                map.put("city", city);
                map.put("cityId", cityId);
                map.put("isDefault", 0);    // 0非默认
                // The server's answer arrives in showData.
                presenter.addBank2(map);    // 添加
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The flag is set before setText, because setText fires afterTextChanged right away and
        // that call must hide the list rather than filter again.
        branchPicked = true;
        hotList.setVisibility(View.GONE);
        // The row index refers to branchResults, the list the adapter displays.
        BankModel bank = branchResults.get(i);
        et_branch.setText(bank.getBankName());
        branchCode = bank.getBankCode();
    }

    private void showCityPicker() {
        // The soft keyboard is closed before the picker is built and shown.
        Util.closeInput(this);
        // PRO_CITY wheels choose only a province and a city. The current province and city
        // preselect them, so reopening the picker starts at the last choice.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#ffffff")
                .titleBackgroundColor("#0e8d3b")
                .confirTextColor("#ffffff")
                .confirmTextSize(16)
                .cancelTextColor("#ffffff")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .showBackground(true)
                .visibleItemsCount(5)
                .province(province)
                .city(city)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#0e8d3b")
                .setLineHeigh(1)
                .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();

        // A selection updates the values sent at submit and shows province and city joined with no
        // separator: the defaults would read "北京市北京".
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                AddCardActivity.this.province = province.getName();
                provinceId = province.getId();
                AddCardActivity.this.city = city.getName();
                cityId = city.getId();
                tv_cityname.setText(AddCardActivity.this.province + AddCardActivity.this.city);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // With empty text, the results are cleared but the list's visibility is unchanged;
        // whitespace-only text hides the list.
        if (editable.length() > 0) {
            String result = editable.toString().trim();
            LogUtil.getInstance().e("keyword=" + result);
            if (result.length() > 0) {
                // Text produced by tapping a row hides the list and resets the flag without
                // filtering, so the next keystroke searches again.
                if (branchPicked) {         // 选完后不需要再搜索
                    hotList.setVisibility(View.GONE);
                    branchPicked = false;
                } else {
                    branchResults.clear();
                    // Matching is a case-sensitive substring test on each bank name against the
                    // trimmed text. Typing "abc" keeps only the entries whose name contains "abc".
                    for (BankModel model : allBanks) {
                        String branchName = model.getBankName();
                        if (branchName.contains(result)) {
                            branchResults.add(model);
                        }
                    }
                    branchAdapter.notifyDataSetChanged();
                    keyword = result;
                    hotList.setVisibility(View.VISIBLE);
                }
            } else hotList.setVisibility(View.GONE);
        } else {
            branchResults.clear();
            branchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is acted on. From scrollView it lets the ScrollView intercept again, and
        // from hot_list it keeps interception off. Other views and actions change nothing, and
        // returning false leaves the event to the view.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.scrollView) {
                Log.d("onTouch", "R.id.scrollView)");
                scrollView.requestDisallowInterceptTouchEvent(false);    // 允许父ScrollView拦截
            } else if (view.getId() == R.id.hot_list) {
                Log.d("onTouch", "R.id.hot_list)");
                scrollView.requestDisallowInterceptTouchEvent(true);     // 禁止父ScrollView拦截
            }
        }
        return false;
    }

    /**
     * Starts the screen with no extras, since every value it sends comes from the current user and
     * the form.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddCardActivity.class));
    }
}
