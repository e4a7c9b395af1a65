/*
 * Collects the first page of a task-publishing form and hands the filled request to
 * PublishXsActivity. onCreate binds views and calls initView. initView wires click handlers,
 * starts the type-list request, builds the pickers and fills the form from the "taskData" extra,
 * or from a "taskDetail" extra when re-publishing. Pickers only change label text. On submit,
 * onClick runs valid(), then converts the visible labels back into the numeric fields of the
 * shared publishXsRequest and passes it on with the rePublish flag. The hour labels used in the
 * pickers, the initView switches and the onClick comparisons must stay identical for values to
 * survive the round trip.
 */
package com.bravorix.yitui.activity.xs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.response.TaskDetailResponse;
import com.bravorix.yitui.bean.response.XsTypeResponse;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishXsFirst extends AppCompatActivity implements View.OnClickListener {
    /**
     * These annotated fields are assigned by ButterKnife.bind in onCreate through the generated
     * binding class in the same package, so they must stay non-private.
     */
    @BindView(R.id.list_project_name)
    EditText projectName;
    @BindView( R.id.task_title_view )
    EditText taskTitleView;
    @BindView( R.id.task_desc )
    EditText taskDesc;
    @BindView( R.id.order_taking_condition )
    EditText takingCondition;
    @BindView(R.id.support_device)
    TextView supportDevice;
    @BindView ( R.id.support_device_layout )
    RelativeLayout supportDeviceLayout;
    /**
     * The unannotated views are looked up with findViewById in initView, after setContentView has
     * run.
     */
    private TextView titleView;
    private ImageView backImg;
    TextView taskType;
    TextView taskTime;
    TextView shenheTime;
    private Button publishXsFirstBtn;
    /**
     * The draft shared across the publish steps. initView replaces this instance with the
     * "taskData" extra, and onClick writes the form values into it before forwarding it.
     */
    private PublishXsRequest publishXsRequest = new PublishXsRequest();
    RelativeLayout typeLayout;
    RelativeLayout taskTimeLayout;
    RelativeLayout shenheTimeLayout;
    /**
     * pvOptions stays null until the type-list call returns code 200; the other three pickers are
     * built synchronously in setSelectList.
     */
    OptionsPickerView pvOptions;
    OptionsPickerView taskTimeOptions;
    OptionsPickerView shenheTimeOptions;
    OptionsPickerView supportDeviceOptions;
    /**
     * When true, the stored support-device value is shown instead of the Android-only default, and
     * the flag is forwarded to the next step.
     */
    private boolean rePublish = false;
    private TaskDetailResponse taskDetailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        // The layout must be set before ButterKnife.bind and initView, since both look up views in
        // it; initView also uses supportDeviceLayout, which bind assigns.
        setContentView(R.layout.activity_publish_xs_first);
        // 绑定ButterKnife
        ButterKnife.bind(this);
        initView();
    }
    //隐藏软键盘
    public void hideKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Attaches this activity as click listener to the back icon, submit button and four picker
     * rows, then loads the draft and turns its numeric fields into display labels.
     */
    private void initView() {
        titleView = findViewById(R.id.title_view);
        titleView.setText("发布");
        backImg = findViewById(R.id.back_img);
        backImg.setOnClickListener(this);
        taskType = findViewById(R.id.project_type);
        taskTime = findViewById(R.id.task_time);
        shenheTime = findViewById(R.id.shenhe_time);
        publishXsFirstBtn = findViewById(R.id.publish_xs_firtbtn);
        publishXsFirstBtn.setOnClickListener(this);
        // Starts the asynchronous type request and builds the time and device pickers; only
        // pvOptions depends on the network result.
        setSelectList();
        typeLayout = findViewById(R.id.select_type_name);
        typeLayout.setOnClickListener(this);
        taskTimeLayout = findViewById(R.id.task_time_layout);
        taskTimeLayout.setOnClickListener(this);
        shenheTimeLayout = findViewById(R.id.shenhe_time_layout);
        shenheTimeLayout.setOnClickListener(this);
        supportDeviceLayout.setOnClickListener( this );

        // getExtras() is dereferenced directly, so the caller is expected to always pass extras
        // containing "rePublish" and "taskData".
        rePublish = getIntent().getExtras ().getBoolean ( "rePublish" );
        if(rePublish) {
            taskDetailResponse = (TaskDetailResponse)getIntent().getExtras().get("taskDetail");
        }
        // The draft comes from the previous screen; if no "taskData" extra is present this is null
        // and the lines below fail.
        publishXsRequest = (PublishXsRequest)getIntent().getExtras().get("taskData");
        // For a re-publish, every listed field of the draft is overwritten with the server's task
        // detail, so earlier draft values for these fields are discarded.
        if(taskDetailResponse != null) {
            rePublish = true;
            TaskDetailResponse.DataBean data = taskDetailResponse.getData();
            publishXsRequest.setListId( data.getListId() );
            publishXsRequest.setListNum( data.getListNum() );
            publishXsRequest.setListPrice( data.getListPrice() );
            publishXsRequest.setVerifyTimeLimiit( data.getVerifyTimeLimiit() );
            publishXsRequest.setTimeLimiit( data.getTimeLimiit() );
            publishXsRequest.setOrderTakingCondition( data.getOrderTakingCondition() );
            publishXsRequest.setListDesc( data.getListDesc() );
            publishXsRequest.setListTitle( data.getListTitle() );
            publishXsRequest.setListTypeName( data.getListTypeName() );
            publishXsRequest.setListProjectName( data.getListProjectName() );
            publishXsRequest.setSupportDevice( data.getSupportDevice() );
            // Steps are copied field by field into the request's own step type, keeping their sort
            // order, description, image and type.
            List<PublishXsRequest.StepListBean> stepList = new ArrayList<>();
            for (TaskDetailResponse.DataBean.StepListBean stepListBean : taskDetailResponse.getData().getStepList()) {
                PublishXsRequest.StepListBean requestStep = new PublishXsRequest.StepListBean();
                requestStep.setStepSort( stepListBean.getStepSort() );
                requestStep.setStepDesc( stepListBean.getStepDesc() );
                requestStep.setStepImg( stepListBean.getStepImg() );
                requestStep.setStepType( stepListBean.getStepType() );
                stepList.add( requestStep );
            }
            publishXsRequest.setStepList( stepList );
        }
        projectName.setText( publishXsRequest.getListProjectName() );
        // An empty or null type name is replaced by the placeholder "请选择", which valid() treats as
        // "no type chosen".
        if(publishXsRequest.getListTypeName()==null||publishXsRequest.getListTypeName().equals( "" )){
            publishXsRequest.setListTypeName("请选择");
        }
        taskType.setText( publishXsRequest.getListTypeName() );
        taskTitleView.setText( publishXsRequest.getListTitle() );
        taskDesc.setText(publishXsRequest.getListDesc() );
        takingCondition.setText(publishXsRequest.getOrderTakingCondition() );
        // Converts the stored hour count into a picker label: up to 8 and 12 show as hours,
        // multiples of 24 show as days. For example, 48 becomes "2天". Values with no case leave
        // the layout's own text.
        switch (publishXsRequest.getTimeLimiit()){
            case 1:
                taskTime.setText( "1小时" );
                break;
            case 2:
                taskTime.setText( "2小时" );
                break;
            case 3:
                taskTime.setText( "3小时" );
                break;
            case 4:
                taskTime.setText( "4小时" );
                break;
            case 5:
                taskTime.setText( "5小时" );
                break;
            case 6:
                taskTime.setText( "6小时" );
                break;
            case 7:
                taskTime.setText( "7小时" );
                break;
            case 8:
                taskTime.setText( "8小时" );
                break;
            case 12:
                taskTime.setText( "12小时" );
                break;
            case 24:
                taskTime.setText( "1天" );
                break;
            case 48:
                taskTime.setText( "2天" );
                break;
            case 72:
                taskTime.setText( "3天" );
                break;
            case 96:
                taskTime.setText( "4天" );
                break;
            case 120:
                taskTime.setText( "5天" );
                break;
            case 144:
                taskTime.setText( "6天" );
                break;
            case 168:
                taskTime.setText( "7天" );
                break;
        }
        // Same conversion for the review time limit, always shown in hours, e.g. 24 becomes
        // "24小时"; unmatched values leave the layout text.
        switch (publishXsRequest.getVerifyTimeLimiit()){
            case 2:
                shenheTime.setText( "2小时" );
                break;
            case 4:
                shenheTime.setText( "4小时" );
                break;
            case 6:
                shenheTime.setText( "6小时" );
                break;
            case 8:
                shenheTime.setText( "8小时" );
                break;
            case 12:
                shenheTime.setText( "12小时" );
                break;
            case 24:
                shenheTime.setText( "24小时" );
                break;
            case 48:
                shenheTime.setText( "48小时" );
                break;
            case 72:
                shenheTime.setText( "72小时" );
                break;
        }
        // Device codes map 0 to unrestricted, 1 to Android only and 2 to iOS only; onClick
        // performs the reverse mapping.
        if(publishXsRequest.getSupportDevice() == 0){
            supportDevice.setText( "不限" );
        }
        if(publishXsRequest.getSupportDevice() == 1){
            supportDevice.setText( "仅限安卓" );
        }
        if(publishXsRequest.getSupportDevice() == 2){
            supportDevice.setText( "仅限IOS" );
        }
        // For a first publish the label is forced to Android-only regardless of the draft, so it
        // is submitted as code 1 unless the user picks another option.
        if(!rePublish){
            supportDevice.setText( "仅限安卓" );
        }
    }

    /**
     * Every registered view is dispatched here by id. Picker rows close the keyboard before
     * showing their picker, so an open EditText keyboard does not stay over the wheel.
     */
    @Override
    public void onClick(View v) {
        // A click is handled only when isClickAllowed returns true; otherwise it is dropped before
        // any branch runs.
        if ( !ClickUtil.isClickAllowed () ) {
            return;
        }
        switch (v.getId()){
            case R.id.publish_xs_firtbtn:
                // Nothing is copied into the draft until every required field passes valid().
                if(valid()) {
                    Intent intent = new Intent(this, PublishXsActivity.class);
                    publishXsRequest.setListProjectName( projectName.getText().toString() );
                    publishXsRequest.setListTypeName(taskType.getText().toString());
                    publishXsRequest.setListTitle(taskTitleView.getText().toString());
                    publishXsRequest.setListDesc(taskDesc.getText().toString());
                    publishXsRequest.setOrderTakingCondition(takingCondition.getText().toString());
                    // Turns the visible time label back into hours; for example, "3天" becomes 72.
                    // If the label matches none of these strings, setTimeLimiit is not called and
                    // the draft keeps its previous value.
                    if(taskTime.getText().toString().equals("1小时")){
                        publishXsRequest.setTimeLimiit(1);
                    }
                    if(taskTime.getText().toString().equals("2小时")){
                        publishXsRequest.setTimeLimiit(2);
                    }
                    if(taskTime.getText().toString().equals("3小时")){
                        publishXsRequest.setTimeLimiit(3);
                    }
                    if(taskTime.getText().toString().equals("4小时")){
                        publishXsRequest.setTimeLimiit(4);
                    }
                    if(taskTime.getText().toString().equals("5小时")){
                        publishXsRequest.setTimeLimiit(5);
                    }
                    if(taskTime.getText().toString().equals("6小时")){
                        publishXsRequest.setTimeLimiit(6);
                    }
                    if(taskTime.getText().toString().equals("7小时")){
                        publishXsRequest.setTimeLimiit(7);
                    }
                    if(taskTime.getText().toString().equals("8小时")){
                        publishXsRequest.setTimeLimiit(8);
                    }
                    if(taskTime.getText().toString().equals("12小时")){
                        publishXsRequest.setTimeLimiit(12);
                    }
                    if(taskTime.getText().toString().equals("1天")){
                        publishXsRequest.setTimeLimiit(24);
                    }
                    if(taskTime.getText().toString().equals("2天")){
                        publishXsRequest.setTimeLimiit(48);
                    }
                    if(taskTime.getText().toString().equals("3天")){
                        publishXsRequest.setTimeLimiit(72);
                    }
                    if(taskTime.getText().toString().equals("4天")){
                        publishXsRequest.setTimeLimiit(96);
                    }
                    if(taskTime.getText().toString().equals("5天")){
                        publishXsRequest.setTimeLimiit(120);
                    }
                    if(taskTime.getText().toString().equals("6天")){
                        publishXsRequest.setTimeLimiit(144);
                    }
                    if(taskTime.getText().toString().equals("7天")){
                        publishXsRequest.setTimeLimiit( 168 );
                    }
                    // Reverse of the review-time switch in initView; only these exact labels
                    // update verifyTimeLimiit.
                    if(shenheTime.getText().toString().equals("2小时")){
                        publishXsRequest.setVerifyTimeLimiit( 2 );
                    }
                    if(shenheTime.getText().toString().equals("4小时")){
                        publishXsRequest.setVerifyTimeLimiit( 4 );
                    }
                    if(shenheTime.getText().toString().equals("6小时")){
                        publishXsRequest.setVerifyTimeLimiit( 6 );
                    }
                    if(shenheTime.getText().toString().equals("8小时")){
                        publishXsRequest.setVerifyTimeLimiit( 8 );
                    }
                    if(shenheTime.getText().toString().equals("12小时")){
                        publishXsRequest.setVerifyTimeLimiit( 12 );
                    }
                    if(shenheTime.getText().toString().equals("24小时")){
                        publishXsRequest.setVerifyTimeLimiit( 24 );
                    }
                    if(shenheTime.getText().toString().equals("48小时")){
                        publishXsRequest.setVerifyTimeLimiit( 48 );
                    }
                    if(shenheTime.getText().toString().equals("72小时")){
                        publishXsRequest.setVerifyTimeLimiit( 72 );
                    }
                    // Maps the device label back to its code 0, 1 or 2; any other text leaves the
                    // draft's supportDevice unchanged.
                    String s = supportDevice.getText().toString();
                    if (s.equals("不限")) {
                        publishXsRequest.setSupportDevice(0);
                    }
                    if (s.equals("仅限安卓")) {
                        publishXsRequest.setSupportDevice(1);
                    }
                    if (s.equals("仅限IOS")) {
                        publishXsRequest.setSupportDevice(2);
                    }
                    // The filled draft and the re-publish flag go to PublishXsActivity, and
                    // finish() removes this page from the back stack.
                    intent.putExtra("taskData", publishXsRequest);
                    intent.putExtra( "rePublish",rePublish );
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.select_type_name:
                hideKeyBoard();
                // No picker when the type list did not load.
                if (pvOptions == null) {
                    ToastUtil.toastTip(this, "获取项目类型失败");
                    break;
                }
                pvOptions.show();
                break;
            // The time and device pickers are created synchronously in setSelectList, so unlike
            // pvOptions they are non-null once initView has run.
            case R.id.task_time_layout:
                hideKeyBoard();
                taskTimeOptions.show();
                break;
            case R.id.shenhe_time_layout:
                hideKeyBoard();
                shenheTimeOptions.show();
                break;
            case R.id.support_device_layout:
                hideKeyBoard();
                supportDeviceOptions.show();
                break;

            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Sends the type-list request with the stored token, then builds three pickers from fixed
     * label lists; each picker's select callback writes the chosen label into its TextView and
     * turns the text black.
     */
    private void setSelectList() {
        XsRequest xsRequest = RetrofitUtil.getInstance().create(XsRequest.class);
        Call<XsTypeResponse> call = xsRequest.xsTypeList(StoreUtil.getToken(this));
        call.enqueue(new Callback<XsTypeResponse>() {
            // Holds the type names for the select listener below, which reads from it by the
            // selected index.
            List list;
            @Override
            public void onResponse(Call<XsTypeResponse> call, Response<XsTypeResponse> response) {
                XsTypeResponse resp = response.body();
                // The type picker is built only on code 200. On an empty body, any other code or a
                // network failure, pvOptions is not assigned here.
                if (resp == null) {
                    return;
                }
                if (resp.getCode() == 200) {
                    // A fresh list is built on each 200 response; a null data array yields a
                    // picker with no entries.
                    list = new ArrayList();
                    if(resp.getData() != null) {
                        for (XsTypeResponse.ListBean listBean : resp.getData()) {
                            list.add(listBean.getListTypeName());
                        }
                    }

                    pvOptions = new OptionsPickerBuilder(PublishXsFirst.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String value = (String) list.get(options1);
                            taskType.setText (value);
                            taskType.setTextColor(Color.BLACK);
                        }
                    })
                            .setTitleBgColor(Color.WHITE)
                            .setSubmitColor( 0xFF4A79FF)
                            .setCancelColor( 0xFF4A79FF)
                            .setSubCalSize( 14 )
                            .setTitleSize( 16 )
                            .setContentTextSize( 18 ) //设置滚轮文字大小
                            .build();
                    pvOptions.setPicker(list);
                }
            }

            // A failed request builds nothing, so pvOptions stays null and tapping the type row
            // shows a toast instead.
            @Override
            public void onFailure(Call<XsTypeResponse> call, Throwable t) {
            }
        });
        // 选项1
        List mOptionsItems = new ArrayList();
        mOptionsItems.add("1小时");
        mOptionsItems.add("2小时");
        mOptionsItems.add("3小时");
        mOptionsItems.add("4小时");
        mOptionsItems.add("5小时");
        mOptionsItems.add("6小时");
        mOptionsItems.add("7小时");
        mOptionsItems.add("8小时");
        mOptionsItems.add("12小时");
        mOptionsItems.add("1天");
        mOptionsItems.add("2天");
        mOptionsItems.add("3天");
        mOptionsItems.add("4天");
        mOptionsItems.add("5天");
        mOptionsItems.add("6天");
        mOptionsItems.add("7天");
        // 选项2
        List shenheTimeItems = new ArrayList();
        shenheTimeItems.add("2小时");
        shenheTimeItems.add("4小时");
        shenheTimeItems.add("6小时");
        shenheTimeItems.add("8小时");
        shenheTimeItems.add("12小时");
        shenheTimeItems.add("24小时");
        shenheTimeItems.add("72小时");
        // The listener reads the chosen label from mOptionsItems by index; the lists are local, so
        // the anonymous listeners capture them as effectively final variables.
        taskTimeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String value = (String) mOptionsItems.get(options1);
                taskTime.setText (value);
                taskTime.setTextColor(Color.BLACK);
            }
        })

                .setTitleBgColor(Color.WHITE)
                .setSubmitColor( 0xFF4A79FF)
                .setCancelColor( 0xFF4A79FF)
                .setSubCalSize( 14 )
                .setTitleSize( 16 )
                .setContentTextSize( 18 ) //设置滚轮文字大小
                .build();
        taskTimeOptions.setPicker(mOptionsItems);
        // Items come from shenheTimeItems, which holds only the review labels added above.
        shenheTimeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String value = (String) shenheTimeItems.get(options1);
                shenheTime.setText (value);
                shenheTime.setTextColor(Color.BLACK);
            }
        })

                .setTitleBgColor(Color.WHITE)
                .setSubmitColor( 0xFF4A79FF)
                .setCancelColor( 0xFF4A79FF)
                .setSubCalSize( 14 )
                .setTitleSize( 16 )
                .setContentTextSize( 18 ) //设置滚轮文字大小
                .build();
        shenheTimeOptions.setPicker(shenheTimeItems);

        // 系统限制选项
        List supportDeviceItems = new ArrayList();
        supportDeviceItems.add("不限");
        supportDeviceItems.add("仅限安卓");
        supportDeviceItems.add("仅限IOS");
        supportDeviceOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String value = (String) supportDeviceItems.get(options1);
                supportDevice.setText (value);
                supportDevice.setTextColor(Color.BLACK);
            }
        })

                .setTitleBgColor(Color.WHITE)
                .setSubmitColor( 0xFF4A79FF)
                .setCancelColor( 0xFF4A79FF)
                .setSubCalSize( 14 )
                .setTitleSize( 16 )
                .setContentTextSize( 18 ) //设置滚轮文字大小
                .build();
        supportDeviceOptions.setPicker(supportDeviceItems);
    }

    /**
     * Checks the form fields in a fixed order and shows a toast for the first one that fails. A
     * field fails when it is empty or still shows a placeholder. takingCondition is not checked,
     * so it may be empty.
     */
    private boolean valid() {
        if (taskTitleView.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "任务标题不能为空");
            return false;
        }
        if (taskType.getText().toString().isEmpty() || taskType.getText().toString().equals("请选择")) {
            ToastUtil.toastTip(this, "请选择项目类型");
            return false;
        }
        if (projectName.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "项目名称不能为空");
            return false;
        }
        if (taskDesc.getText().toString().isEmpty()) {
            ToastUtil.toastTip(this, "任务说明不能为空");
            return false;
        }
        if (taskTime.getText().toString().isEmpty() || taskTime.getText().toString().equals("请选择")) {
            ToastUtil.toastTip(this, "请选择任务时限");
            return false;
        }
        // The review time counts as unselected when empty or equal to "请选择/小时".
        if (shenheTime.getText().toString().isEmpty() || shenheTime.getText().toString().equals("请选择/小时")) {
            ToastUtil.toastTip(this, "请选择审核");
            return false;
        }

        if(supportDevice.getText().toString().isEmpty()||supportDevice.getText().toString().equals("请选择")){
            ToastUtil.toastTip(this, "请选择系统限制");
            return false;
        }

        return true;
    }

}
