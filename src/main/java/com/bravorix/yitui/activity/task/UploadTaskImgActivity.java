/*
 * Shows a task the user has taken, lets them attach screenshots to each of their pending takings,
 * and submits those takings. initView reads listId, position and toBeSubmittedTakIdList from the
 * intent and fetches the task detail. Its callback fills the header, shows the example images of
 * the type-2 step, asks for the taking counts, and builds a FinishTaskStepAdapter with one row per
 * pending taking id. A picked image arrives in onActivityResult, which treats the request code as
 * the row index, uploads the file and appends the returned path to that row. The next button sends
 * only rows that hold pictures; on code 200 it returns position with RESULT_OK and closes.
 */
package com.bravorix.yitui.activity.task;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.adapter.FinishTaskStepAdapter;
import com.bravorix.yitui.bean.request.SubmitTaskRequest;
import com.bravorix.yitui.bean.response.CommonResult;
import com.bravorix.yitui.bean.response.FileUploadResponse;
import com.bravorix.yitui.bean.response.TaskDetailResponse;
import com.bravorix.yitui.bean.response.UserIsTakingResponse;
import com.bravorix.yitui.http.UploadRequest;
import com.bravorix.yitui.http.XsRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UploadTaskImgActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.money_view)
    TextView moneyView;
    @BindView(R.id.title_view_text)
    TextView titleViewText;
    @BindView(R.id.step_number_view)
    TextView stepNumberView;

    @BindView(R.id.step_img_1)
    ImageView stepImg1;
    @BindView(R.id.step_img_2)
    ImageView stepImg2;
    @BindView(R.id.step_img_3)
    ImageView stepImg3;

    @BindView(R.id.order_number_view)
    TextView orderNumberView;
    @BindView(R.id.order_number_view_1)
    TextView orderNumberView1;
    @BindView(R.id.order_number_view_2)
    TextView orderNumberView2;

    @BindView(R.id.last_btn)
    Button lastBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.add_step_recyclerView)
    RecyclerView addStepRecyclerView;

    @BindView(R.id.add_img_one)
    ImageView addImgOne;

    @BindView(R.id.order_num_layout)
    LinearLayout orderNumLayout;


    /**
     * Both services are created once in initView from the shared RetrofitUtil instance. The upload
     * service is used by the delete buttons, while next_btn and onActivityResult build their own
     * local services.
     */
    XsRequest xsRequest;
    UploadRequest uploadRequest;
    /**
     * Id of the task from the "listId" extra, sent with both the detail request and the taking
     * request.
     */
    String listId;

    Retrofit retrofit;
    /**
     * Task detail, which stays null until the first detail response with data arrives.
     */
    TaskDetailResponse.DataBean data;
    /**
     * Example image URLs of the type-2 step, split on commas. The field stays null until the
     * detail arrives, which is why onClick checks it before copying it for the viewer.
     */
    String[] imgs;

    /**
     * Created only inside the detail callback, so it is null before that reply. Its rows carry the
     * picture lists that onItemClick, onActivityResult and next_btn all read and change.
     */
    FinishTaskStepAdapter adapter;

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * List position handed in by the caller, 0 when absent. It is sent back unchanged in the
     * result intent after a successful submit.
     */
    private int  position = 0;

    /**
     * Taking ids passed in by the caller. Each id becomes one adapter row, so the row order
     * follows this list.
     */
    List<String> toBeSubmittedTakIdList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_upload_task_img);
        // Binding must follow setContentView, because the views only exist after that. It must
        // come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        // The storage permission request runs alongside the network calls that initView started;
        // nothing here waits for its answer.
        checkPermission();
    }
    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, so every callback below
     * writes to views directly. The work is chained: detail first, then the taking counts and the
     * adapter from inside that reply.
     */
    private void initView() {
        retrofit= RetrofitUtil.getInstance();
        xsRequest=retrofit.create(XsRequest.class);
        uploadRequest=retrofit.create(UploadRequest.class);
        titleView.setText("上传截图");
        // listId is read from the extras bundle with no default. position falls back to 0 when the
        // extra is missing.
        listId=getIntent().getExtras().getString("listId");
        position = getIntent().getIntExtra("position",0);
        toBeSubmittedTakIdList = getIntent().getExtras().getStringArrayList("toBeSubmittedTakIdList");
        xsRequest.taskDetail(StoreUtil.getToken(this),listId).enqueue(new Callback<TaskDetailResponse>() {
            @Override
            public void onResponse(Call<TaskDetailResponse> call, Response<TaskDetailResponse> response) {
                TaskDetailResponse taskDetailResponse= response.body();
                // An error reply, such as an expired session, carries no task.
                if(taskDetailResponse==null||taskDetailResponse.getData()==null){
                    return;
                }
                data= taskDetailResponse.getData();
                // The price gets a plus sign in front and 元 after it, so a price of 5 shows as
                // +5元.
                moneyView.setText("+"+data.getListPrice()+"元");
                titleViewText.setText(data.getListTitle());

                List<TaskDetailResponse.DataBean.StepListBean> stepListBeans = data.getStepList();

                TaskDetailResponse.DataBean.StepListBean stepListBean = null;
                // The loop does not stop at the first match, so when several steps have type 2 the
                // last one wins.
                for(TaskDetailResponse.DataBean.StepListBean s:stepListBeans){
                    if(s.getStepType()==2){
                        stepListBean = s;
                    }
                }

                // A task without a type-2 step shows no example step.
                if(stepListBean!=null){
                    // A step with sort 3 and description X is shown as 步骤3（X）.
                    stepNumberView.setText("步骤"+stepListBean.getStepSort()+"（"+stepListBean.getStepDesc()+"）");
                }
                // This request is nested so that it starts only after a detail with data has
                // arrived. The rest of this callback carries on without waiting for it, so the
                // counts may appear after the adapter.
                xsRequest.userIsTaking(StoreUtil.getToken(UploadTaskImgActivity.this),listId).enqueue(new Callback<UserIsTakingResponse>() {
                    @Override
                    public void onResponse(Call<UserIsTakingResponse> call, Response<UserIsTakingResponse> response) {
                        UserIsTakingResponse userIsTakingResponse = response.body();
                        if(userIsTakingResponse==null){
                            return;
                        }
                        UserIsTakingResponse.DataBean dataBean = userIsTakingResponse.getData();

                        // The count layout is made visible only when takingType is "many";
                        // otherwise it keeps whatever visibility the layout gives it. The three
                        // counts are written either way.
                        if(dataBean.getTakingType().equals("many")){
                            orderNumLayout.setVisibility(View.VISIBLE);
                        }
                        // Concatenating with an empty string turns the count into a String, so
                        // setText never treats the number as a resource id.
                        orderNumberView.setText(""+dataBean.getTakingNum());
                        orderNumberView1.setText(""+dataBean.getCommittedNum());
                        orderNumberView2.setText(""+dataBean.getToBeSubmittedNum());
                    }

                    @Override
                    public void onFailure(Call<UserIsTakingResponse> call, Throwable t) {

                    }
                });

                // With no type-2 step the array is empty and all three example slots stay hidden.
                // A value such as "a,b,c" gives three URLs, one per slot, and any URL past the
                // third is not shown.
                imgs=stepListBean==null?new String[0]:stepListBean.getStepImg().split(",");
                if(imgs.length>=1){
                    stepImg1.setVisibility(View.VISIBLE);
                    Glide.with(UploadTaskImgActivity.this).load(imgs[0]).into(stepImg1);
                }
                if(imgs.length>=2){
                    stepImg2.setVisibility(View.VISIBLE);
                    Glide.with(UploadTaskImgActivity.this).load(imgs[1]).into(stepImg2);
                }
                if(imgs.length>=3){
                    stepImg3.setVisibility(View.VISIBLE);
                    Glide.with(UploadTaskImgActivity.this).load(imgs[2]).into(stepImg3);
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(UploadTaskImgActivity.this);

                // Each bean starts with only its takId set. Pictures are added to it later by
                // onActivityResult.
                List<SubmitTaskRequest.SubmitTakingListBean> submitTakingListBeans = new ArrayList<>();
                for(String s: toBeSubmittedTakIdList){
                    SubmitTaskRequest.SubmitTakingListBean submitTakingListBean = new SubmitTaskRequest.SubmitTakingListBean();
                    submitTakingListBean.setTakId(s);
                    submitTakingListBeans.add(submitTakingListBean);
                }
                adapter = new FinishTaskStepAdapter(submitTakingListBeans, UploadTaskImgActivity.this);
                // The listener receives the tapped child view and the row it belongs to. Image
                // taps open that row's pictures in the viewer, and delete taps remove a file on
                // the server before changing the row.
                adapter.setItemClickLister(new FinishTaskStepAdapter.ItemClickLister() {
                    @Override
                    public void onItemClick(View view, int itemPosition) {
                        // itemPosition is the adapter position of the tapped item. Its picture list
                        // feeds the viewer and the deletes.
                        List<String> picUrls = adapter.getSubmitTakingListBeans().get(itemPosition).getPicUrlList();
                        switch (view.getId()){
                            case R.id.step_img_1:
                                // The selection index matches the tapped slot: 0 for the first
                                // image, 1 for the second and 2 for the third.
                                ImageViewer.load(picUrls)
                                        .selection(0)
                                        .indicator(true)
                                        .imageLoader(new GlideImageLoader())
                                        .theme(R.style.ImageViewerTheme)
                                        .orientation(1)
                                        .start(UploadTaskImgActivity.this, view);
                                break;
                            case R.id.step_img_2:
                                ImageViewer.load(picUrls)
                                        .selection(1)
                                        .indicator(true)
                                        .imageLoader(new GlideImageLoader())
                                        .theme(R.style.ImageViewerTheme)
                                        .orientation(1)
                                        .start(UploadTaskImgActivity.this, view);
                                break;
                            case R.id.step_img_3:
                                ImageViewer.load(picUrls)
                                        .selection(2)
                                        .indicator(true)
                                        .imageLoader(new GlideImageLoader())
                                        .theme(R.style.ImageViewerTheme)
                                        .orientation(1)
                                        .start(UploadTaskImgActivity.this, view);
                                break;
                            case R.id.delete_img_1:
                                // Asks the server to delete the row's first picture URL. The local
                                // list changes only when the reply has code 200, so a refused
                                // delete keeps the picture and shows the server's message in a
                                // dialog.
                                Call<FileUploadResponse> deleteFileCall1 = uploadRequest.deleteFile(StoreUtil.getToken(UploadTaskImgActivity.this),picUrls.get(0));
                                deleteFileCall1.enqueue(new Callback<FileUploadResponse>() {
                                    @Override
                                    public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                        FileUploadResponse fileUploadResponse = response.body();
                                        if(fileUploadResponse==null){
                                            return;
                                        }
                                        if(fileUploadResponse.getCode()==200){
                                            // Removing index 0 shifts the later URLs down, so the
                                            // second picture becomes the first. notifyItemChanged
                                            // redraws only this row.
                                            adapter.submitTakingListBeans.get(itemPosition).getPicUrlList().remove(0);
                                            adapter.notifyItemChanged(itemPosition);
                                        }else{
                                            new QMUIDialog.MessageDialogBuilder(UploadTaskImgActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(fileUploadResponse.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    // A network failure leaves the row unchanged and shows no
                                    // message.
                                    @Override
                                    public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                                    }
                                });

                                break;
                            case R.id.delete_img_2:

                                // Works like the first delete but on index 1. After removal the
                                // third picture, if any, moves into the second slot.
                                Call<FileUploadResponse> deleteFileCall2 = uploadRequest.deleteFile(StoreUtil.getToken(UploadTaskImgActivity.this),picUrls.get(1));
                                deleteFileCall2.enqueue(new Callback<FileUploadResponse>() {
                                    @Override
                                    public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                        FileUploadResponse fileUploadResponse = response.body();
                                        if(fileUploadResponse==null){
                                            return;
                                        }
                                        if(fileUploadResponse.getCode()==200){
                                            adapter.submitTakingListBeans.get(itemPosition).getPicUrlList().remove(1);
                                            adapter.notifyItemChanged(itemPosition);
                                        }else{
                                            new QMUIDialog.MessageDialogBuilder(UploadTaskImgActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(fileUploadResponse.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                                    }
                                });
                                break;
                            case R.id.delete_img_3:
                                // Works like the first delete but on index 2, the last of the
                                // three slots.
                                Call<FileUploadResponse> deleteFileCall3 = uploadRequest.deleteFile(StoreUtil.getToken(UploadTaskImgActivity.this),picUrls.get(2));
                                deleteFileCall3.enqueue(new Callback<FileUploadResponse>() {
                                    @Override
                                    public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                        FileUploadResponse fileUploadResponse = response.body();
                                        if(fileUploadResponse==null){
                                            return;
                                        }
                                        if(fileUploadResponse.getCode()==200){
                                            adapter.submitTakingListBeans.get(itemPosition).getPicUrlList().remove(2);
                                            adapter.notifyItemChanged(itemPosition);
                                        }else{
                                            new QMUIDialog.MessageDialogBuilder(UploadTaskImgActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(fileUploadResponse.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                                    }
                                });
                                break;
                        }

                    }
                });
                // The list gets its layout manager and adapter only after a detail with data
                // arrives. Until then the list is empty and next_btn submits an empty list.
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<TaskDetailResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Runtime permission checks exist from API 23 on, so the check runs only when both the device
     * and the app's target SDK are at least 23. If the package lookup fails, the target stays 0
     * and no request is made.
     */
    public void checkPermission() {
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        int targetSdkVersion = 0;

        try {
            targetSdkVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= 23 && targetSdkVersion >= 23) {
            boolean allGranted = this.checkPermissionAllGranted(permissions);
            if (!allGranted) {
                // Request code 1 is what onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this, permissions, 1);
            }

        }
    }

    /**
     * For an empty array the loop never runs and the method returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // One missing permission makes the whole set count as not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }



    /**
     * The result only leads to a log line when every permission is granted. A denial changes
     * nothing, and an empty grantResults array leaves allGranted true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean allGranted = true;

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                Log.e("err","权限都授权了");
            }
        }
    }




    /**
     * ButterKnife routes taps on all listed ids to this method.
     */
    @OnClick({R.id.back_img, R.id.last_btn, R.id.next_btn,R.id.step_img_1, R.id.step_img_2, R.id.step_img_3, R.id.add_img_one})
    public void onClick(View view) {
        // Clicks that isClickAllowed rejects are dropped, so one tap cannot send the submit request
        // twice.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The example URLs are copied into a list for the viewer. Before the detail arrives imgs
        // is null and the list stays empty.
        List<String> stepImgs = new ArrayList<>();
        if (imgs != null) {
            for(String s:imgs){
                stepImgs.add(s);
            }
        }
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Both back_img and last_btn close the screen without setResult, so the caller
            // receives RESULT_CANCELED.
            case R.id.last_btn:
                finish();
                break;
            case R.id.next_btn:
                XsRequest xsRequest1= RetrofitUtil.getInstance().create(XsRequest.class);
                SubmitTaskRequest submitTaskRequest = new SubmitTaskRequest();
                // Before the task detail arrives there is no adapter, so nothing has a picture.
                List<SubmitTaskRequest.SubmitTakingListBean> submitTakingListBeans = adapter==null?new ArrayList<>():adapter.getSubmitTakingListBeans();


                // With three rows where only the second holds pictures, the request carries just
                // that second row. Rows whose list is null or empty are dropped.
                List<SubmitTaskRequest.SubmitTakingListBean> beansWithPictures = new ArrayList<>();
                //过滤掉截图为空条目
                for(SubmitTaskRequest.SubmitTakingListBean submitTakingListBean:submitTakingListBeans){
                    if(submitTakingListBean.getPicUrlList()!=null&&submitTakingListBean.getPicUrlList().size()>0){
                        beansWithPictures.add(submitTakingListBean);
                    }
                }
                submitTaskRequest.setSubmitTakingList(beansWithPictures);
                xsRequest1.submitTask(StoreUtil.getToken(this),submitTaskRequest).enqueue(new Callback<CommonResult>() {
                    @Override
                    public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                        // The server message is shown in a dialog whatever the code is. Only code
                        // 200 also sets the result and closes the screen right after showing it.
                        if(response.body()!=null){
                            new QMUIDialog.MessageDialogBuilder(UploadTaskImgActivity.this)
                                    .setTitle(null)
                                    .setMessage(response.body().getMsg())
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            if(response.body().getCode()==200){
                                //提交任务成功 返回列表刷新
                                Intent returnIntent = new Intent();
                                // The caller gets back the position it passed in, along with
                                // RESULT_OK.
                                returnIntent.putExtra("position",position);
                                setResult(RESULT_OK,returnIntent);
                                finish();
                            }
                        }

                    }

                    // A network failure shows nothing, and the screen stays open.
                    @Override
                    public void onFailure(Call<CommonResult> call, Throwable t) {

                    }
                });
                break;
            case R.id.step_img_1:
                ImageViewer.load(stepImgs)
                        .selection(0)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start(this, view);
                break;
            case R.id.step_img_2:
                ImageViewer.load(stepImgs)
                        .selection(1)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start(this, view);
                break;
            case R.id.step_img_3:
                ImageViewer.load(stepImgs)
                        .selection(2)
                        .indicator(true)
                        .imageLoader(new GlideImageLoader())
                        .theme(R.style.ImageViewerTheme)
                        .orientation(1)
                        .start(this, view);
                break;

        }
    }

    /**
     * A cancelled pick or a reply without data is ignored. Otherwise the URI is queried through
     * the content resolver for its MediaStore DATA path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        Uri uri = data.getData();

        UploadRequest uploadRequest= RetrofitUtil.getInstance().create(UploadRequest.class);
        Cursor cursor = getContentResolver().query(uri,null,null, null, null);
        String realPath = null;
        // When the cursor is null or has no rows, realPath stays null and nothing is uploaded.
        if (cursor!=null&&cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            realPath = cursor.getString(columnIndex);
        }
        if (realPath!=null){
            // The single picked file goes into a one-element array stored under the key "files".
            // RetrofitUtil.getRequestBodyMap turns that map into the request bodies sent with the
            // upload.
            List<File> file_list=new ArrayList<>();
            file_list.add(new File(realPath));
            File filesA[]=new File[file_list.size()];
            for (int s=0;s<file_list.size();s++){
                filesA[s]=file_list.get(s);
            }

            Map<String,Object> filesMap=new HashMap<>();
            filesMap.put("files", filesA);

            // The loading dialog is shown before the upload starts. Both callbacks dismiss it, so
            // it closes on any reply and on any failure.
            LoadingView loadingView = new LoadingView(this,R.style.CustomDialog,"上传中");
            loadingView.show();

            Map<String, RequestBody> files=RetrofitUtil.getRequestBodyMap(filesMap);
            Call<FileUploadResponse> fileUploadResponseCall= uploadRequest.fileUpload(StoreUtil.getToken(UploadTaskImgActivity.this),2,files);
            fileUploadResponseCall.enqueue(new Callback<FileUploadResponse>() {
                @Override
                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                    loadingView.dismiss();
                    FileUploadResponse fileUploadResponse = response.body();
                    if(fileUploadResponse==null){
                        ToastUtil.toastTip(UploadTaskImgActivity.this,"上传请求失败");
                        return;
                    }
                    if(fileUploadResponse.getCode()!=200){
                        new QMUIDialog.MessageDialogBuilder(UploadTaskImgActivity.this)
                                .setTitle(null)
                                .setMessage(fileUploadResponse.getMsg())
                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        return;
                    }
                    // The returned path is appended at the end, so a row's pictures keep their
                    // upload order. A row that has no list yet gets a new one.
                    String filePath = fileUploadResponse.getFilePath();
                    // the request code is the adapter position of the item the picture belongs to
                    List<String> picUrls = adapter.submitTakingListBeans.get(requestCode).getPicUrlList();
                    if(picUrls==null){
                        picUrls = new ArrayList<>();
                    }
                    picUrls.add(filePath);
                    adapter.submitTakingListBeans.get(requestCode).setPicUrlList(picUrls);
                    // notifyDataSetChanged redraws every row, not just the one that received the
                    // picture.
                    adapter.notifyDataSetChanged();
                    // addImgOne is one view for the whole screen, hidden as soon as any row
                    // reaches three pictures. For example, a row's third upload makes the size 3
                    // and the button GONE, and nothing in this class shows it again.
                    if(picUrls.size()>=3){
                        addImgOne.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                    // On a network failure the row is left unchanged and the user sees a short
                    // upload-failed toast.
                    loadingView.dismiss();
                    ToastUtil.toastTip(UploadTaskImgActivity.this,"上传请求失败");
                }
            });
        }
    }
}
