/*
 * Groups cities into sections by firstchar for a sectioned list, with a header per letter and a
 * clickable row per city. setData rebuilds the map and the key list together; every lookup then
 * turns a section index into a key through sectionKeys and a key into its cities through
 * citiesByLetter. getSection and getSections expose the keys for jumping to a letter.
 */
package com.belvavik.gs.uiadpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.interheart.meiwy.R;
import com.belvavik.gs.bean.CityBean;
import com.belvavik.gs.widget.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CityListAdapter extends SectionedBaseAdapter {
    /**
     * Keys stay in first-seen order, not alphabetical: firstchars B, A, B give sections B then A,
     * with two cities under B.
     */
    private LinkedHashMap<String, List<CityBean>> citiesByLetter;
    private List<String> sectionKeys;
    private OnCityClickListener listener;
    private Context context;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CityBean> cities) {
        // Null or empty input returns early and keeps the data set before.
        if (cities == null || cities.isEmpty()) {
            return;
        }

        if (citiesByLetter == null) {
            citiesByLetter = new LinkedHashMap<>();
        } else {
            citiesByLetter.clear();
        }

        for (CityBean city : cities) {
            final String key = city.firstchar;
            addCity(key, city);
        }

        // Rebuilt from the map after each fill, so section indexes and keys stay aligned.
        sectionKeys = new ArrayList<>(citiesByLetter.keySet());

        notifyDataSetChanged();
    }

    public int getSection(String letter) {
        // -1 both before any data is set and for a letter with no section.
        return sectionKeys != null ? sectionKeys.indexOf(letter) : -1;
    }

    public String[] getSections() {
        if (sectionKeys != null) {
            return sectionKeys.toArray(new String[sectionKeys.size()]);
        }
        return null;
    }

    private void addCity(String key, CityBean city) {
        if (citiesByLetter.containsKey(key)) {
            List<CityBean> cityList = citiesByLetter.get(key);
            if (cityList == null) {
                cityList = new ArrayList<>();
                cityList.add(city);
                citiesByLetter.put(key, cityList);
            } else {
                cityList.add(city);
            }
        } else {
            List<CityBean> cityList = new ArrayList<>();
            cityList.add(city);
            citiesByLetter.put(key, cityList);
        }
    }

    @Override
    public CityBean getItem(int section, int position) {
        String key = sectionKeys.get(section);
        return citiesByLetter.get(key).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        // 0 before setData, which keeps the list empty until data arrives.
        return citiesByLetter != null ? citiesByLetter.keySet().size() : 0;
    }

    @Override
    public int getCountForSection(int section) {
        String key = sectionKeys.get(section);
        return citiesByLetter.get(key) != null ? citiesByLetter.get(key).size() : 0;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each row gets a
        // listener bound to its own city.
        View itemView = LayoutInflater.from(context).inflate(R.layout.city_list_item, parent, false);
        final CityBean city = getItem(section, position);
        ((TextView)itemView.findViewById(R.id.name_tv)).setText(city.cityname);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(city);
                }
            }
        });
        return itemView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        TextView headerView;
        // Reuse assumes convertView is a TextView from city_head_list_item.
        if (convertView == null) {
            headerView = (TextView)LayoutInflater.from(context).inflate(R.layout.city_head_list_item, parent, false);
        } else {
            headerView = (TextView)convertView;
        }
        headerView.setText(sectionKeys.get(section));
        return headerView;
    }

    // click listener
    public interface OnCityClickListener {
        void onCityClick(CityBean city);
    }
}
