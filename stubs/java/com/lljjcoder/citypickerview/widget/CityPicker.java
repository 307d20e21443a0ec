// Stand-in for the com.lljjcoder citypickerview library (not available from any reachable
// registry). Keeps only the members the app calls: the Builder options it chains, build(),
// show() and setOnCityItemClickListener. The picker is a dialog with three Spinners fed from the
// small data file citypicker/cities.json on the class path.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    /** Receives the choice: province, city, district (district left out in province-and-city mode). */
    public abstract static class OnCityItemClickListener {
        public abstract void onSelected(String... citySelected);

        public void onCancel() {
        }
    }

    private final Builder b;
    private final JSONArray data;
    private OnCityItemClickListener listener;
    private Spinner provinceSp, citySp, districtSp;

    private CityPicker(Builder b) {
        this.b = b;
        this.data = load();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The choice is made here in an AlertDialog of three Spinners, whereas the library shows
     * scrolling wheels in a popup window.
     */
    public void show() {
        Context ctx = b.context;
        provinceSp = new Spinner(ctx);
        citySp = new Spinner(ctx);
        districtSp = new Spinner(ctx);
        LinearLayout box = new LinearLayout(ctx);
        box.setOrientation(LinearLayout.HORIZONTAL);
        for (Spinner s : new Spinner[] {provinceSp, citySp, districtSp}) {
            box.addView(s, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (b.onlyProvinceAndCity) {
            districtSp.setVisibility(View.GONE);
        }
        provinceSp.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                fillCities();
            }
        });
        citySp.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                fillDistricts();
            }
        });
        List<String> provinces = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            provinces.add(data.optJSONObject(i).optString("name"));
        }
        fill(provinceSp, provinces, b.province);
        fillCities();

        TextView title = new TextView(ctx);
        title.setText(b.title);
        title.setTextSize(b.textSize + 2);
        title.setTextColor(b.textColor);
        title.setPadding(32, 24, 32, 24);
        title.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setCustomTitle(title)
                .setView(box)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener == null) {
                            return;
                        }
                        String province = (String) provinceSp.getSelectedItem();
                        String city = (String) citySp.getSelectedItem();
                        if (b.onlyProvinceAndCity) {
                            listener.onSelected(province, city);
                        } else {
                            listener.onSelected(province, city, (String) districtSp.getSelectedItem());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.cancel(); // runs the cancel listener below, as Back does
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(b.confirmTextColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(b.cancelTextColor));
    }

    private void fillCities() {
        JSONArray cities = child(data, provinceSp, "city");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < cities.length(); i++) {
            names.add(cities.optJSONObject(i).optString("name"));
        }
        fill(citySp, names, b.city);
        fillDistricts();
    }

    private void fillDistricts() {
        JSONArray areas = child(child(data, provinceSp, "city"), citySp, "area");
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < areas.length(); i++) {
            names.add(areas.optString(i));
        }
        fill(districtSp, names, b.district);
    }

    /** The array under key of the entry the spinner has selected (empty if none). */
    private static JSONArray child(JSONArray list, Spinner sp, String key) {
        JSONObject o = list.optJSONObject(Math.max(sp.getSelectedItemPosition(), 0));
        JSONArray a = o == null ? null : o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** Replaces the items, keeping the current choice if it is still listed, else the default. */
    private void fill(Spinner sp, List<String> items, String fallback) {
        Object current = sp.getAdapter() == null ? fallback : sp.getSelectedItem();
        sp.setAdapter(new ArrayAdapter<String>(b.context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return style(super.getView(position, convertView, parent));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return style(super.getDropDownView(position, convertView, parent));
            }
        });
        sp.setSelection(Math.max(items.indexOf(current), 0));
    }

    private View style(View v) {
        TextView t = (TextView) v;
        t.setTextSize(b.textSize);
        t.setTextColor(b.textColor);
        t.setPadding(b.itemPadding, b.itemPadding, b.itemPadding, b.itemPadding);
        return t;
    }

    private static JSONArray load() {
        try {
            InputStream in = CityPicker.class.getResourceAsStream("/citypicker/cities.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("citypicker/cities.json not readable", e);
        }
    }

    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    public static class Builder {
        final Context context;
        String title = "";
        String titleBackgroundColor = "#FFFFFF";
        String confirmTextColor = "#000000";
        String cancelTextColor = "#000000";
        String province, city, district;
        int textSize = 14;
        int textColor = Color.BLACK;
        int itemPadding;
        boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String name) {
            province = name;
            return this;
        }

        public Builder city(String name) {
            city = name;
            return this;
        }

        public Builder district(String name) {
            district = name;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        /** Accepted for compatibility; Spinners do not wrap around. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        /** Accepted for compatibility; Spinners do not wrap around. */
        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        /** Accepted for compatibility; Spinners do not wrap around. */
        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** Accepted for compatibility; a Spinner's drop-down sizes itself. */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int px) {
            itemPadding = px;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
