/*
 * Screen for creating or editing a delivery address. onCreate binds the views, prepares the city
 * picker and reads an optional AddressBean extra. Without a bean the screen is in add mode; with
 * one, the form is prefilled, its id goes into addressId and the delete control appears. Both the
 * picker and the edited bean pass through showRegion, which stores the region names and ids that
 * submitAddress validates and sends through AddAddressPresenter. The presenter answers through the
 * IObjModeView callbacks, which dismiss the progress dialog and, on success, finish with RESULT_OK
 * for the caller of startInstance.
 */
package com.belvavik.gs.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.AddressBean;
import com.belvavik.gs.bean.SignInfo;
import com.belvavik.gs.presenter.AddAddressPresenter;
import com.belvavik.gs.util.DialogUtil;
import com.belvavik.gs.util.TranSlucentActivity;
import com.belvavik.gs.util.Util;
import com.belvavik.gs.util.bean.IObjModeView;
import com.belvavik.gs.util.bean.ObjModeBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends TranSlucentActivity implements IObjModeView {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.common_title_text)
    TextView commonTitleText;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_usrname)
    TextView edt_usrname;
    @BindView(R.id.edt_phone)
    TextView edt_phone;
    @BindView(R.id.edt_address)
    TextView edt_address;
    @BindView(R.id.txt_add)
    TextView txt_add;
    @BindView(R.id.cb_default_box)
    CheckBox cb_default_box;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.tv_del)
    TextView tvDelAddress;


    /**
     * Created once in onCreate and reused, so each showCityPicker call only replaces its config
     * and listener.
     */
    private CityPickerView cityPicker;


    /**
     * The region names and ids are written together, only by showRegion. submitAddress requires
     * all three ids and also sends the names.
     */
    private String province;
    private String city;
    private String region;
    private String provinceId;
    private String cityId;
    private String regionId;
    private AddAddressPresenter presenter;
    /**
     * The value -1 means add mode. Any other value is the edited address's id, which selects the
     * success toast, adds "id" to the submit params and is what delete removes.
     */
    private int addressId = -1;

    /**
     * The address may be null when adding. The caller receives RESULT_OK for this requestCode once
     * a save or delete succeeds.
     */
    public static void startInstance(Activity from, AddressBean address, int requestCode) {
        Intent intent = new Intent(from, AddAddressActivity.class);
        intent.putExtra("bean",address);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before initData, which writes into the bound views.
        ButterKnife.bind(this);
        cityPicker = new CityPickerView();
        // The picker is initialised with this activity before showCityPicker can display it.
        cityPicker.init(this,1);
        initData();

    }

    private void initData() {
        presenter = new AddAddressPresenter(this);
        Intent intent = getIntent();
        AddressBean bean = (AddressBean)intent.getSerializableExtra("bean");
        // A missing extra leaves the add-mode layout in place. Only a present bean changes the
        // title and button text, reveals delete and prefills the fields.
        if (bean == null){
            commonTitleText.setText("添加收货地址");
        } else{
            commonTitleText.setText("编辑收货地址");
            txt_add.setText("保存");
            tvDelAddress.setVisibility(View.VISIBLE);
            edt_usrname.setText(bean.getName());
            addressId = bean.getId();
            edt_phone.setText(bean.getMobile());
            edt_address.setText(bean.getAddress());
            showRegion(bean.getProvince(), bean.getCity(), bean.getRegion(), bean.getProvinceId(), bean.getCityId(), bean.getRegionId());
            // Only isDefault equal to 1 checks the box; every other value leaves it unchecked.
            if (bean.getIsDefault() == 1) {
                cb_default_box.setChecked(true);
            }else {
                cb_default_box.setChecked(false);
            }
        }

    }

    private void showRegion(String province, String city, String region,String provinceId, String cityId, String regionId) {
        AddAddressActivity.this.province = province;
        AddAddressActivity.this.city = city;
        AddAddressActivity.this.region = region;
        AddAddressActivity.this.provinceId = provinceId;
        AddAddressActivity.this.cityId = cityId;
        AddAddressActivity.this.regionId = regionId;

        // When the district name equals this fixed label, the label is omitted from the display,
        // so province P and city C show as "PC". Otherwise all three names are joined without
        // separators. The stored region field keeps the name in both cases.
        if ("市辖区".equals(region)) {
            txtCity.setText(province + city);
        } else {
            txtCity.setText(province + city + region);
        }

    }

    @Override
    public void showData(ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        // Code "0" counts as success. Any other code shows the server message and keeps the form
        // open.
        if (obj.getCode().equals("0")) {
            Util.showToast(this, addressId == -1 ? "添加成功!" : "编辑成功!");
            finishWithResult();
        }else {
            Util.showToast(this,obj.getMsg());
        }
    }

    @Override
    public void loadDataOKWithCode(int code, ObjModeBean obj) {
        DialogUtil.getInstance().dismissDialog();
        // Only code 1 is treated as a completed delete; other codes just dismiss the dialog.
        if (code == 1) {
            Util.showToast(this,"删除成功");
            finishWithResult();
        }
    }

    private void finishWithResult(){
        // The result is set before onBackPressed so that it is delivered when the activity
        // finishes.
        this.setResult(Activity.RESULT_OK);
        this.onBackPressed();
        // The exit animation follows onBackPressed, the same order the back button uses.
        Util.changeViewOutAnim(this);
    }


    @Override
    public void loadDataFailureWithCode(int code, String msg) {
        DialogUtil.getInstance().dismissDialog();
        Util.showToast(this,msg);
    }






    /**
     * All four clickable views arrive here through the debounced listeners set up by the view
     * binder.
     */
    @OnClick({R.id.back_img, R.id.tv_del, R.id.txt_add,  R.id.txt_city })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.onBackPressed();
                Util.changeViewOutAnim(this);
                break;
            case R.id.tv_del:
                // The presenter deletes only after the confirm button is pressed; cancelling does
                // nothing.
                DialogUtil.showPublicDialog(this, "温馨提示", "取消", "确定", "确定要删除该地址？",false, new DialogUtil.DialogBack() {
                    @Override
                    public void clickOK() {
                        presenter.deleteAddress(addressId);
                    }

                    @Override
                    public void clickNO() {

                    }
                });
                break;
            case R.id.txt_add:
                submitAddress();
                break;
            case R.id.txt_city:
                // The keyboard is closed first so it does not sit over the picker.
                Util.closeInput(this);
                showCityPicker();
                break;
        }
    }

    private void submitAddress() {
        // With no signed-in user, the app opens login instead of submitting, because memId comes
        // from the user's uid.
        SignInfo se = Util.getCurrentUser();
        if(se == null){
            LoginActivity.startActivity(this);
            return;
        }

        // Checks run in field order and stop at the first failure with one toast, so each tap
        // reports a single problem.
        String username = edt_usrname.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            Util.showToast(this, "请输入名字");
            return;
        }
        String phone = edt_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            Util.showToast(this, "请输入联系电话");
            return;
        }
        // Region checks look at the ids, which only showRegion sets, so the address is saved only
        // after the user picks a region or an edited bean supplies one.
        if (TextUtils.isEmpty(provinceId)) {
            Util.showToast(this, "请选择省");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            Util.showToast(this, "请选择市");
            return;
        }
        if (TextUtils.isEmpty(regionId)) {
            Util.showToast(this, "请选择区");
            return;
        }
        String address = edt_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            Util.showToast(this, "请输入详细地址");
            return;
        }
        // The progress dialog appears only after validation passes; each presenter callback
        // dismisses it.
        DialogUtil.getInstance().showDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("memId",se.getUid());
        params.put("name", username);
        params.put("mobile",phone);
        params.put("address",address);
        params.put("province",province);
        params.put("provinceId",provinceId);
        params.put("city",city);
        params.put("cityId",cityId);
        params.put("region",region);
        params.put("regionId",regionId);
        if (cb_default_box.isChecked()){
            params.put("isDefault", 1);
        }else {
            params.put("isDefault",0);
        }
        // Edit mode adds "id" and passes true to the presenter; add mode omits the id and passes
        // false.
        if (addressId != -1){
            params.put("id",addressId);
            presenter.addAddress(true,params);
        }else {
            presenter.addAddress(false,params);
        }

    }



    private void showCityPicker() {

        // The picker preselects the stored province, city and region, so reopening it starts at
        // the last choice. PRO_CITY_DIS gives three wheels, matching the three ids that
        // submitAddress requires.
        CityConfig cityConfig = new CityConfig.Builder().title("选择区域")
                .titleTextSize(18)
                .titleTextColor("#ffffff")
                .titleBackgroundColor("#ffd41f")
                .confirTextColor("#ffffff")
                .confirmTextSize(16)
                .cancelTextColor("#ffffff")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province(province)
                .city(city)
                .district(region)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#ffd41f")
                .setLineHeigh(1)
                .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection overwrites all six region fields and the label at once.
                showRegion(province.getName(), city.getName(), district.getName(), province.getId(), city.getId(), district.getId());
            }

        });

    }

}
