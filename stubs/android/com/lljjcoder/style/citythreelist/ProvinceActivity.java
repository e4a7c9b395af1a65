// Stand-in for CityPicker (com.lljjcoder): only what this app calls.
package com.lljjcoder.style.citythreelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the provinces, then the cities of the tapped province, then its areas (one ListView,
 * id android.R.id.list). Tapping an area returns RESULT_OK with CityBean extras "province",
 * "city" and "area". Back goes up one level, and from the provinces closes with RESULT_CANCELED.
 */
public class ProvinceActivity extends Activity {

    private TextView titleView;
    private ListView listView;
    private String province;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        root.addView(titleView);
        listView = new ListView(this);
        listView.setId(android.R.id.list);
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // This one activity walks all three levels, where the library opens a separate screen for
        // each level.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String name = (String) parent.getItemAtPosition(position);
            if (province == null) {
                province = name;
                showList();
            } else if (city == null) {
                city = name;
                showList();
            } else {
                Intent data = new Intent();
                data.putExtra("province", new CityBean(province));
                data.putExtra("city", new CityBean(city));
                data.putExtra("area", new CityBean(name));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        showList();
    }

    @Override
    public void onBackPressed() {
        if (city != null) {
            city = null;
            showList();
        } else if (province != null) {
            province = null;
            showList();
        } else {
            super.onBackPressed();
        }
    }

    private void showList() {
        Map<String, Map<String, List<String>>> data = CityListLoader.getInstance().getProData();
        List<String> names;
        if (province == null) {
            titleView.setText("选择省份");
            names = new ArrayList<>(data.keySet());
        } else if (city == null) {
            titleView.setText(province);
            names = new ArrayList<>(data.get(province).keySet());
        } else {
            titleView.setText(province + city);
            names = data.get(province).get(city);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
