// Stand-in for Android-PickerView (com.bigkoo.pickerview): only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with a title bar ("取消" and "确定") over a single-choice list of the options
 * (ListView id android.R.id.list; the first option starts picked). "确定" reports the picked
 * position to the listener and closes the sheet; "取消" only closes it.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final ListView listView;
    private final int contentTextSize;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int titleBgColor,
                             int submitColor, int cancelColor, int subCalSize, int titleSize,
                             int contentTextSize) {
        this.contentTextSize = contentTextSize;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消", cancelColor, subCalSize, padding);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定", submitColor, subCalSize, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        // A single-choice ListView stands in for the library's scrolling wheel views, and only one
        // level of options is kept.
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (220 * context.getResources().getDisplayMetrics().density)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            // The library always reports its wheels' current positions on confirm; here nothing is
            // reported when no row is checked, as after setPicker with an empty list.
            if (position != ListView.INVALID_POSITION) {
                listener.onOptionsSelect(position, 0, 0, v);
            }
            dialog.dismiss();
        });
    }

    /** The options, shown by their toString(). */
    public void setPicker(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            // Each item shows its String.valueOf text, while the library first uses
            // getPickerViewText for items that implement its IPickerViewData.
            texts.add(String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
                android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                return view;
            }
        });
        if (!texts.isEmpty()) {
            listView.setItemChecked(0, true);
        }
    }

    public void show() {
        dialog.show();
    }

    private static TextView button(Context context, String text, int color, int size, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
