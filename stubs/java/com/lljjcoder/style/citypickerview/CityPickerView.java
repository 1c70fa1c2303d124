/*
 * Small working replacement of the lljjcoder city picker (citypickerview 4.x, com.lljjcoder) written for
 * this project from its callers: user/AddAddressActivity, user/AddCardActivity.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with a title bar (cancel, title, confirm) over one to three number pickers:
 * province, city, district. The place names come from assets/china_city_data.json: an array of
 * provinces {id, name, cityList}, each city {id, name, cityList} listing its districts {id, name}.
 */
public class CityPickerView {
    private Context context;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private CityConfig config;
    private OnCityItemClickListener listener;

    /**
     * Reads the place names. The int selects the library's data source; this replacement ships
     * one data set, so it is not consulted.
     */
    public void init(Context context, int type) {
        this.context = context;
        provinces.clear();
        try {
            InputStream in = context.getAssets().open("china_city_data.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                JSONArray cityArray = p.getJSONArray("cityList");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                    JSONArray districtArray = c.getJSONArray("cityList");
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject d = districtArray.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read assets/china_city_data.json", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    /** Read when the user confirms or cancels, so it may be set after {@link #showCityPicker()}. */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final CityConfig cfg = config != null ? config : new CityConfig.Builder().build();
        final CityConfig.WheelType wheelType = cfg.getWheelType();
        final Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(cfg.getTitleBackgroundColor()));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(cfg.getCancelTextColor()));
        cancel.setTextSize(cfg.getCancelTextSize());
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(cfg.getTitle());
        title.setTextColor(Color.parseColor(cfg.getTitleTextColor()));
        title.setTextSize(cfg.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(cfg.getConfirmTextColor()));
        confirm.setTextSize(cfg.getConfirmTextSize());
        confirm.setPadding(padding, padding, padding, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor(cfg.getLineColor()));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cfg.getLineHeigh()));

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provincePicker = newPicker(wheels);
        final NumberPicker cityPicker = newPicker(wheels);
        final NumberPicker districtPicker = newPicker(wheels);
        cityPicker.setVisibility(wheelType == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        districtPicker.setVisibility(wheelType == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Start at the configured names, falling back to the first entry of each list.
        int p = indexOf(names(provinces), cfg.getDefaultProvinceName());
        fill(provincePicker, names(provinces), p, cfg.isProvinceCyclic());
        List<CityBean> cities = provinces.get(p).getCityList();
        int c = indexOf(names(cities), cfg.getDefaultCityName());
        fill(cityPicker, names(cities), c, cfg.isCityCyclic());
        List<DistrictBean> districts = cities.get(c).getCityList();
        fill(districtPicker, names(districts), indexOf(names(districts), cfg.getDefaultDistrict()), cfg.isDistrictCyclic());

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = provinces.get(newVal).getCityList();
                fill(cityPicker, names(cities), 0, cfg.isCityCyclic());
                fill(districtPicker, names(cities.get(0).getCityList()), 0, cfg.isDistrictCyclic());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = provinces.get(provincePicker.getValue()).getCityList();
                fill(districtPicker, names(cities.get(newVal).getCityList()), 0, cfg.isDistrictCyclic());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = provinces.get(provincePicker.getValue());
                CityBean city = null;
                DistrictBean district = null;
                if (wheelType != CityConfig.WheelType.PRO) {
                    city = province.getCityList().get(cityPicker.getValue());
                    if (wheelType == CityConfig.WheelType.PRO_CITY_DIS) {
                        district = city.getCityList().get(districtPicker.getValue());
                    }
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!cfg.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<String> names, int selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            if (bean instanceof ProvinceBean) {
                names.add(((ProvinceBean) bean).getName());
            } else if (bean instanceof CityBean) {
                names.add(((CityBean) bean).getName());
            } else {
                names.add(((DistrictBean) bean).getName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        int index = name == null ? -1 : names.indexOf(name);
        return Math.max(index, 0);
    }
}
