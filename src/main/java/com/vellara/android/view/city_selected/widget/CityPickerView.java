/*
 * Parses the area array once into nested ordered maps, then lets three WheelViews index into them
 * by the names they currently show: the province wheel picks a city map, and the city wheel picks
 * a district map. Scroll-finished listeners keep this chain consistent by refilling every wheel to
 * the right of the one that moved. The confirm button reads all three current items, plus the
 * district's code, from the same maps. The PopupWindow built in the constructor is reused by every
 * show call.
 */
package com.vellara.android.view.city_selected.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.view.wheel.ArrayWheelAdapter;
import com.vellara.android.view.wheel.OnWheelScrollListener;
import com.vellara.android.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / district picker shown at the bottom of the screen: three wheels and a bar
 * with cancel and confirm. Turning a wheel refills the wheels to its right. Confirm hands the
 * listener {province, city, district, district code}. The areas come from R.array.city_picker_areas
 * ("province|city|district|code" per entry).
 */
public class CityPickerView {

    private final Activity activity;
    /** province -> city -> district -> code, in the order of the array. */
    private final Map<String, Map<String, Map<String, String>>> areas =
            new LinkedHashMap<String, Map<String, Map<String, String>>>();
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final PopupWindow popupWindow;
    private OnCityItemClickListener onCityItemClickListener;

    public CityPickerView(Activity activity) {
        this.activity = activity;
        for (String entry : activity.getResources().getStringArray(R.array.city_picker_areas)) {
            // split takes a regex, so the pipe is escaped. Every entry needs at least four fields,
            // or the indexing below throws. Example: "P|C1|D1|k1" and "P|C1|D2|k2" build P -> C1
            // -> {D1: k1, D2: k2}.
            String[] parts = entry.split("\\|");
            Map<String, Map<String, String>> cities = areas.get(parts[0]);
            if (cities == null) {
                cities = new LinkedHashMap<String, Map<String, String>>();
                areas.put(parts[0], cities);
            }
            Map<String, String> districts = cities.get(parts[1]);
            if (districts == null) {
                districts = new LinkedHashMap<String, String>();
                cities.put(parts[1], districts);
            }
            // A repeated province and city reuse the maps made above. A repeated district in the
            // same city keeps its first position but takes the later code.
            districts.put(parts[2], parts[3]);
        }

        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);
        districtWheel = new WheelView(activity);
        // The province list is fixed for the picker's life; only the city and district wheels get
        // new adapters.
        provinceWheel.setAdapter(new ArrayWheelAdapter<String>(areas.keySet().toArray(new String[0])));
        provinceWheel.addScrollingListener(new RefillListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                fillCities();
            }
        });
        cityWheel.addScrollingListener(new RefillListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                fillDistricts();
            }
        });
        // Fills the city and district wheels from the province wheel's current item, so all three
        // wheels show data before any scroll.
        fillCities();

        LinearLayout wheels = new LinearLayout(activity);
        for (WheelView wheel : new WheelView[]{provinceWheel, cityWheel, districtWheel}) {
            // Width 0 with weight 1 gives the three wheels equal shares of the row.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        TextView cancel = barButton("取消");
        TextView confirm = barButton("确定");
        bar.addView(cancel);
        // A zero-width spacer of weight 1 pushes confirm to the right end of the bar, leaving
        // cancel at the left.
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(wheels);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable plus outside-touchable, with a background drawable set, lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports. The selection is read from the wheels as they
                // stand at the tap.
                popupWindow.dismiss();
                if (onCityItemClickListener != null) {
                    onCityItemClickListener.onSelected(selected());
                }
            }
        });
    }

    private TextView barButton(String text) {
        TextView button = new TextView(activity);
        // 12dp converted to pixels, e.g. 24px at density 2.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(Color.parseColor("#3A8BEF"));
        return button;
    }

    /**
     * Changing the province invalidates both wheels to its right, so the districts are refilled
     * after the cities.
     */
    private void fillCities() {
        cityWheel.setAdapter(new ArrayWheelAdapter<String>(cities().keySet().toArray(new String[0])));
        fillDistricts();
    }

    private void fillDistricts() {
        districtWheel.setAdapter(new ArrayWheelAdapter<String>(districts().keySet().toArray(new String[0])));
    }

    private Map<String, Map<String, String>> cities() {
        // Looks the currently shown province name back up in areas; the city and district lookups
        // both depend on this.
        return areas.get(provinceWheel.getAdapter().getItem(provinceWheel.getCurrentItem()));
    }

    private Map<String, String> districts() {
        // Goes through the province's city map, so it only finds the city while the city wheel
        // holds that province's cities, which fillCities keeps true.
        return cities().get(cityWheel.getAdapter().getItem(cityWheel.getCurrentItem()));
    }

    private String[] selected() {
        // The district name is read once and reused as the key for its code, so the fourth element
        // always matches the third.
        String district = districtWheel.getAdapter().getItem(districtWheel.getCurrentItem());
        return new String[]{provinceWheel.getAdapter().getItem(provinceWheel.getCurrentItem()),
                cityWheel.getAdapter().getItem(cityWheel.getCurrentItem()), district, districts().get(district)};
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        onCityItemClickListener = listener;
    }

    public void setTextColor(int color) {
        provinceWheel.setTextColor(color);
        cityWheel.setTextColor(color);
        districtWheel.setTextColor(color);
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float size) {
        provinceWheel.setTextSize(size);
        cityWheel.setTextSize(size);
        districtWheel.setTextSize(size);
    }

    public void setVisibleItems(int count) {
        provinceWheel.setVisibleItems(count);
        cityWheel.setVisibleItems(count);
        districtWheel.setVisibleItems(count);
    }

    public void setIsCyclic(boolean cyclic) {
        provinceWheel.setCyclic(cyclic);
        cityWheel.setCyclic(cyclic);
        districtWheel.setCyclic(cyclic);
    }

    public void show() {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /**
     * Lets the two listeners above override only onScrollingFinished; scroll starts do nothing.
     */
    private abstract static class RefillListener implements OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    }
}
