// Stand-in for the com.lljjcoder city picker view, which no registry here serves: a dialog with
// province, city and district lists read from citypicker/region.json on the class path. It starts
// on the configured names where the file has them (else on the first entry of each list); confirm
// reports the three picked beans, cancel reports onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class CityPickerView {
    private Context context;
    private List<ProvinceBean> provinces;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener = new OnCityItemClickListener() {
    };
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private ListView provinceView;
    private ListView cityView;
    private ListView districtView;

    /** Keeps the context for the dialog and reads the region data. */
    public void init(Context context) {
        this.context = context;
        provinces = loadRegions();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker on the configured province, city and district. */
    public void showCityPicker() {
        provinceIndex = indexOf(provinces, config.getProvince());
        cityIndex = indexOf(currentCities(), config.getCity());
        districtIndex = indexOf(currentDistricts(), config.getDistrict());

        // This stub lays the province, city and district lists out as ListViews in a Dialog, while
        // the library's picker shows them as scrolling wheels in a popup window.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button cancel = new Button(context);
        cancel.setText(config.getCancelText());
        TextView title = new TextView(context);
        title.setText(config.getTitle());
        title.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText(config.getConfirmText());
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        provinceView = new ListView(context);
        cityView = new ListView(context);
        districtView = new ListView(context);
        int listHeight = (int) (220 * context.getResources().getDisplayMetrics().density);
        LinearLayout lists = new LinearLayout(context);
        lists.addView(provinceView, new LinearLayout.LayoutParams(0, listHeight, 1));
        lists.addView(cityView, new LinearLayout.LayoutParams(0, listHeight, 1));
        lists.addView(districtView, new LinearLayout.LayoutParams(0, listHeight, 1));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(lists);
        dialog.setContentView(root);

        fill(provinceView, provinces, provinceIndex);
        fill(cityView, currentCities(), cityIndex);
        fill(districtView, currentDistricts(), districtIndex);
        provinceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                districtIndex = 0;
                fill(cityView, currentCities(), cityIndex);
                fill(districtView, currentDistricts(), districtIndex);
            }
        });
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                districtIndex = 0;
                fill(districtView, currentDistricts(), districtIndex);
            }
        });
        districtView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtIndex = position;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelected(provinces.get(provinceIndex), currentCities().get(cityIndex),
                        currentDistricts().get(districtIndex));
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private List<CityBean> currentCities() {
        return provinces.get(provinceIndex).getCityList();
    }

    private List<DistrictBean> currentDistricts() {
        return currentCities().get(cityIndex).getDistrictList();
    }

    /** Shows items in a single-choice list with the given row checked. */
    private <T> void fill(ListView listView, List<T> items, int checked) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_single_choice, items));
        listView.setItemChecked(checked, true);
    }

    /** The position of the item whose toString is name, or 0 when there is none. */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private List<ProvinceBean> loadRegions() {
        InputStream in = getClass().getClassLoader().getResourceAsStream("citypicker/region.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray provinceArr = new JSONArray(out.toString("UTF-8"));
            List<ProvinceBean> result = new ArrayList<>();
            for (int i = 0; i < provinceArr.length(); i++) {
                JSONObject province = provinceArr.getJSONObject(i);
                JSONArray cityArr = province.getJSONArray("city");
                List<CityBean> cities = new ArrayList<>();
                for (int j = 0; j < cityArr.length(); j++) {
                    JSONObject city = cityArr.getJSONObject(j);
                    JSONArray districtArr = city.getJSONArray("district");
                    List<DistrictBean> districts = new ArrayList<>();
                    for (int k = 0; k < districtArr.length(); k++) {
                        districts.add(new DistrictBean(districtArr.getString(k)));
                    }
                    cities.add(new CityBean(city.getString("name"), districts));
                }
                result.add(new ProvinceBean(province.getString("name"), cities));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new RuntimeException("citypicker/region.json could not be read", e);
        }
    }
}
