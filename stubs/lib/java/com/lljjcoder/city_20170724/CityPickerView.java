/* A small stand-in for the library citypickerview 2.x (com.lljjcoder.city_20170724), written from the app's calls. */
package com.lljjcoder.city_20170724;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with a title bar (取消 / title / 确定) and three wheels: province, city and
 * district, read from city.json on the class path. 确定 reports the shown beans to
 * onSelected; 取消, back or a tap outside report onCancel.
 */
public class CityPickerView {

    /** One entry of the data: a name and its children (cities of a province, districts of a city). */
    private static final class Node {
        final String name;
        final List<Node> children = new ArrayList<>();

        Node(String name) {
            this.name = name;
        }
    }

    private static List<Node> data;

    private final Builder builder;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<Node> provinces = loadData();
        if (provinces.isEmpty()) return;
        if (dialog != null && dialog.isShowing()) return;
        dialog = createDialog(provinces);
        dialog.show();
    }

    private Dialog createDialog(final List<Node> provinces) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Title bar.
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(parse(builder.titleBackgroundColor, Color.WHITE));
        int barHeight = (int) (44 * density);
        int pad = (int) (15 * density);
        TextView cancel = barText(context, "取消", parse(builder.cancelTextColor, Color.parseColor("#2089FE")), pad);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lpCancel);
        TextView title = barText(context, builder.title == null ? "" : builder.title,
                parse(builder.titleTextColor, Color.BLACK), pad);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lpTitle);
        TextView confirm = barText(context, "确定", parse(builder.confirmTextColor, Color.parseColor("#2089FE")), pad);
        RelativeLayout.LayoutParams lpConfirm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        lpConfirm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(confirm, lpConfirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        // Wheels.
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int itemPadding = (int) (builder.itemPadding * density);
        wheels.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        provincePicker = newPicker(context);
        cityPicker = newPicker(context);
        districtPicker = newPicker(context);
        LinearLayout.LayoutParams lpWheel = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provincePicker, lpWheel);
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(lpWheel));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(lpWheel));
        if (builder.onlyShowProvinceAndCity) districtPicker.setVisibility(View.GONE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Start at the builder's province / city / district (the first entry when not found).
        int p = indexOf(provinces, builder.province);
        fill(provincePicker, provinces, p, builder.provinceCyclic);
        List<Node> cities = provinces.get(p).children;
        int c = indexOf(cities, builder.city);
        fill(cityPicker, cities, c, builder.cityCyclic);
        List<Node> districts = cities.isEmpty() ? new ArrayList<Node>() : cities.get(c).children;
        fill(districtPicker, districts, indexOf(districts, builder.district), builder.districtCyclic);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Node> cs = provinces.get(newVal).children;
                fill(cityPicker, cs, 0, builder.cityCyclic);
                fill(districtPicker, cs.isEmpty() ? new ArrayList<Node>() : cs.get(0).children, 0, builder.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Node> cs = provinces.get(provincePicker.getValue()).children;
                fill(districtPicker, cs.get(newVal).children, 0, builder.districtCyclic);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Node province = provinces.get(provincePicker.getValue());
                Node city = province.children.isEmpty() ? null : province.children.get(cityPicker.getValue());
                Node district = city == null || city.children.isEmpty() || builder.onlyShowProvinceAndCity
                        ? null : city.children.get(districtPicker.getValue());
                d.setOnCancelListener(null);
                d.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(province.name),
                            new CityBean(city == null ? "" : city.name),
                            new DistrictBean(district == null ? "" : district.name));
                }
            }
        });
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) listener.onCancel();
            }
        });
        d.setCanceledOnTouchOutside(true);
        d.setContentView(root);

        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // backgroundPop is the colour over the rest of the screen; its alpha becomes the dim.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(((builder.backgroundPop >>> 24) & 0xff) / 255f);
        }
        return d;
    }

    private NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Builder text colour and size reach the wheels only on API 29 and later, where
        // NumberPicker has these setters; the library's own wheels apply them on every version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(builder.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<Node> nodes, int value, boolean cyclic) {
        String[] names = new String[Math.max(1, nodes.size())];
        if (nodes.isEmpty()) names[0] = "";
        for (int i = 0; i < nodes.size(); i++) names[i] = nodes.get(i).name;
        // The displayed values must be cleared before the range shrinks, or NumberPicker throws.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(value, names.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<Node> nodes, String name) {
        if (TextUtils.isEmpty(name)) return 0;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).name.equals(name)) return i;
        }
        return 0;
    }

    private TextView barText(Context context, String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static int parse(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Reads city.json once: [{"name":province, "city":[{"name":city, "area":[district, …]}]}].
     */
    private static synchronized List<Node> loadData() {
        if (data != null) return data;
        List<Node> provinces = new ArrayList<>();
        try (InputStream in = CityPickerView.class.getClassLoader().getResourceAsStream("city.json")) {
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                JSONArray ps = new JSONArray(new String(out.toByteArray(), "UTF-8"));
                for (int i = 0; i < ps.length(); i++) {
                    JSONObject po = ps.getJSONObject(i);
                    Node province = new Node(po.getString("name"));
                    JSONArray cs = po.optJSONArray("city");
                    for (int j = 0; cs != null && j < cs.length(); j++) {
                        JSONObject co = cs.getJSONObject(j);
                        Node city = new Node(co.getString("name"));
                        JSONArray as = co.optJSONArray("area");
                        for (int k = 0; as != null && k < as.length(); k++) {
                            city.children.add(new Node(as.getString(k)));
                        }
                        province.children.add(city);
                    }
                    provinces.add(province);
                }
            }
        } catch (Exception e) {
            provinces.clear();
        }
        data = provinces;
        return data;
    }

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    /**
     * Collects the picker's settings; build() makes the picker.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title;
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor;
        private String titleTextColor;
        private String confirmTextColor;
        private String cancelTextColor;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * Never read in this stub: the wheels show NumberPicker's own number of rows, while the
         * library sets this many visible items on each wheel.
         */
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
