/*
 * Shows the order screen: after the content layout is set, ButterKnife fills the annotated view
 * fields and attaches click listeners that forward each tap to onClick. onCreate makes the status
 * bar translucent, inflates the layout, binds it and sets the title text. onClick either finishes
 * the activity for the back image or restyles the five tab headers. In that restyle, the pressed
 * tab shows the selected color and its underline, and the others show the unselected color with
 * their underlines removed. No tab index is kept in a field, so the selected tab exists only in
 * how the views currently look.
 */
package com.bravorix.yitui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

public class MyOrderActivity extends AppCompatActivity {

    /**
     * Every field below is written by MyOrderActivity_ViewBinding from the view with the matching
     * R.id. They are null before ButterKnife.bind and again after the binding's unbind, so reading
     * them outside that window gives null.
     */
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    /**
     * Project rows come in triples of image, label and enclosing LinearLayout. Only the
     * LinearLayout has a click listener, so a tap on the row reaches onClick with the row's id.
     */
    @BindView(R.id.project_img1)
    ImageView projectImg1;
    @BindView(R.id.project_text1)
    TextView projectText1;
    @BindView(R.id.project1)
    LinearLayout project1;
    @BindView(R.id.project_img2)
    ImageView projectImg2;
    @BindView(R.id.project_text2)
    TextView projectText2;
    @BindView(R.id.project2)
    LinearLayout project2;
    @BindView(R.id.project_img3)
    ImageView projectImg3;
    @BindView(R.id.project_text3)
    TextView projectText3;
    @BindView(R.id.project3)
    LinearLayout project3;
    @BindView(R.id.project_img4)
    ImageView projectImg4;
    @BindView(R.id.project_text4)
    TextView projectText4;
    @BindView(R.id.project4)
    LinearLayout project4;
    @BindView(R.id.project_img5)
    ImageView projectImg5;
    @BindView(R.id.project_text5)
    TextView projectText5;
    @BindView(R.id.project5)
    LinearLayout project5;
    @BindView(R.id.project_img6)
    ImageView projectImg6;
    @BindView(R.id.project_text6)
    TextView projectText6;
    @BindView(R.id.project6)
    LinearLayout project6;
    @BindView(R.id.project_img7)
    ImageView projectImg7;
    @BindView(R.id.project_text7)
    TextView projectText7;
    @BindView(R.id.project7)
    LinearLayout project7;
    @BindView(R.id.project_img8)
    ImageView projectImg8;
    @BindView(R.id.project_text8)
    TextView projectText8;
    @BindView(R.id.project8)
    LinearLayout project8;
    @BindView(R.id.project_img9)
    ImageView projectImg9;
    @BindView(R.id.project_text9)
    TextView projectText9;
    @BindView(R.id.project9)
    LinearLayout project9;
    @BindView(R.id.project_img10)
    ImageView projectImg10;
    @BindView(R.id.project_text10)
    TextView projectText10;
    @BindView(R.id.project10)
    LinearLayout project10;
    /**
     * Bound like the others but given no click listener.
     */
    @BindView(R.id.main_ru_layout)
    RelativeLayout mainRuLayout;
    /**
     * Each tab is a text header plus a line view under it. onClick switches them as a pair: text
     * color marks selection and the line's visibility acts as the underline.
     */
    @BindView(R.id.tab1_text)
    TextView tab1Text;
    @BindView(R.id.tab1_line)
    View tab1Line;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    @BindView(R.id.tab2_line)
    View tab2Line;
    @BindView(R.id.tab3_text)
    TextView tab3Text;
    @BindView(R.id.tab3_line)
    View tab3Line;
    @BindView(R.id.tab4_text)
    TextView tab4Text;
    @BindView(R.id.tab4_line)
    View tab4Line;
    @BindView(R.id.tab5_text)
    TextView tab5Text;
    @BindView(R.id.tab5_line)
    View tab5Line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the window flags are in place when the layout is first
        // laid out.
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_my_order);
        // Must follow setContentView because the binding looks up every required id under the
        // window's decor view. Called earlier, the first lookup fails with an
        // IllegalStateException.
        ButterKnife.bind(this);

        // Runs after bind, so titleView is already non-null here.
        initData();
    }

    private void initData() {
        // Fixed title text shown in the bound title view.
        titleView.setText("我的订单");

    }

    /**
     * Each listed id is wired by MyOrderActivity_ViewBinding to a listener that passes the tapped
     * view itself, so view.getId() here is one of these ids.
     */
    @OnClick({R.id.back_img, R.id.project1, R.id.project2, R.id.project3, R.id.project4, R.id.project5,
            R.id.project6, R.id.project7, R.id.project8, R.id.project9, R.id.project10,
            R.id.tab1_text, R.id.tab2_text, R.id.tab3_text, R.id.tab4_text, R.id.tab5_text})
    public void onClick(View view) {
        // Handling goes on only when ClickUtil.isClickAllowed() returns true; otherwise the click is
        // dropped before any view changes. The listeners installed by the binding are
        // DebouncingOnClickListener, so clicks pass two gates before reaching this switch.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_img:
                // Removes this activity so the screen beneath it in the task returns.
                finish();
                break;
            // Each tab case writes all five tabs, not just the old and the new one, so the result
            // never depends on which tab was selected before. For example, tapping tab3 while tab1
            // is selected leaves tab3 in myorder_select with its line VISIBLE, and tabs 1, 2, 4
            // and 5 in myorder_not_select with lines GONE.
            case R.id.tab1_text:
                tab1Text.setTextColor(getResources().getColor(R.color.myorder_select));
                // GONE rather than INVISIBLE, so a hidden line takes no space in the layout.
                tab1Line.setVisibility(View.VISIBLE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab2Line.setVisibility(View.GONE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab3Line.setVisibility(View.GONE);
                tab4Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab4Line.setVisibility(View.GONE);
                tab5Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab5Line.setVisibility(View.GONE);
                break;
            // Selects tab2 and clears the other four in the same way.
            case R.id.tab2_text:
                tab1Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_select));
                tab2Line.setVisibility(View.VISIBLE);
                tab3Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab3Line.setVisibility(View.GONE);
                tab4Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab4Line.setVisibility(View.GONE);
                tab5Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab5Line.setVisibility(View.GONE);
                break;
            // Selects tab3; the other four get the unselected color and a GONE line.
            case R.id.tab3_text:
                tab1Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.myorder_select));
                tab3Line.setVisibility(View.VISIBLE);
                tab4Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab4Line.setVisibility(View.GONE);
                tab5Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab5Line.setVisibility(View.GONE);
                break;
            // Selects tab4; the other four get the unselected color and a GONE line.
            case R.id.tab4_text:
                tab1Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab3Line.setVisibility(View.GONE);
                tab4Text.setTextColor(getResources().getColor(R.color.myorder_select));
                tab4Line.setVisibility(View.VISIBLE);
                tab5Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab5Line.setVisibility(View.GONE);
                break;
            // Selects tab5; the other four get the unselected color and a GONE line.
            case R.id.tab5_text:
                tab1Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab1Line.setVisibility(View.GONE);
                tab2Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab2Line.setVisibility(View.GONE);
                tab3Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab3Line.setVisibility(View.GONE);
                tab4Text.setTextColor(getResources().getColor(R.color.myorder_not_select));
                tab4Line.setVisibility(View.GONE);
                tab5Text.setTextColor(getResources().getColor(R.color.myorder_select));
                tab5Line.setVisibility(View.VISIBLE);
                break;
        }
    }
}
