/*
 * Lets the user build a task's work steps (stepType 1) and its info step (stepType 2), each a
 * description plus up to three uploaded image paths stored as one comma-joined string. initView
 * splits the incoming request's step list into two TaskStepAdapter lists and opens a bottom dialog
 * to add or edit a step. Each dialog rebuilds a shared image-adapter field, so the upload result
 * in onActivityResult lands in whichever dialog of that kind was opened last. Picked images are
 * resolved to a file path through MediaStore, uploaded, and the server path is appended to that
 * adapter. Deleting an image or a whole step sends one deleteFile request per image path.
 */
package com.bravorix.yitui.activity.xs;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bravorix.yitui.R;
import com.bravorix.yitui.adapter.TaskStepAdapter;
import com.bravorix.yitui.adapter.xs.AddXsStepAdapter;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.bean.response.FileUploadResponse;
import com.bravorix.yitui.constant.UploadConstant;
import com.bravorix.yitui.http.UploadRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.RetrofitUtil;
import com.bravorix.yitui.util.StoreUtil;
import com.bravorix.yitui.util.ToastUtil;
import com.bravorix.yitui.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second screen of publishing: it edits two step lists and passes the request on. The first list
 * holds stepType 1 steps (stepAdapter). The second holds the info steps (infoAdapter). It reads
 * "taskData" and "rePublish" from the intent. Next forwards both to MoneySetActivity; back returns
 * to PublishXsFirst.
 */
public class PublishXsActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;

    private ImageView logo1;
    private ImageView logo2;

    private RelativeLayout noStepLayout;
    private RelativeLayout noInfoLayout;

    private TextView noStepTip1;
    private TextView noStepTip2;

    /**
     * Sort counters for steps added through the dialogs. They start at 0 for each activity
     * instance and only rise when a dialog adds a new step, so they do not count steps loaded in
     * initView. The Next button renumbers every step before leaving.
     */
    private int stepNumber1 = 0;
    private int stepNumber2 = 0;

    Button addStep;
    Button addStep2;
    TaskStepAdapter stepAdapter;
    TaskStepAdapter infoAdapter;
    Button lastBtn;
    Button nextBtn;
    /**
     * Image adapter of the step dialog opened most recently. It is replaced on every
     * showBottomDialogForStep call, and the upload callback for request code 1 reads this field.
     */
    AddXsStepAdapter stepImgAdapter;
    /**
     * Image adapter of the info dialog opened most recently. It is replaced on every
     * showBottomDialogForInfo call and is fed by the upload callback for request code 2.
     */
    AddXsStepAdapter infoImgAdapter;
    /**
     * The latest step and info dialogs are kept so the upload callbacks can find and hide their
     * add_img button once three images are reached.
     */
    Dialog dialog;
    Dialog infoDialog;

    /**
     * The request received from the previous screen. Its step list is replaced before it is handed
     * on by either Next or Back.
     */
    private PublishXsRequest publishXsRequest;
    private boolean rePublish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_publisj_xs);
        initView();

        // Storage permission is requested on entry because a picked image is later read as a
        // filesystem path from the MediaStore DATA column and uploaded as a File.
        checkPermission();

    }

    private void initView() {
        logo1 = findViewById(R.id.fbrw_logo);
        noStepLayout = findViewById(R.id.no_step_layout);
        noInfoLayout = findViewById(R.id.no_step_layout_1);

        logo2 = findViewById(R.id.fbrw_logo1);
        noStepTip1 = findViewById(R.id.no_step_tip1);
        noStepTip2 = findViewById(R.id.no_step_tip2);
        backView = findViewById(R.id.back_img);
        titleView = findViewById(R.id.title_view);
        titleView.setText("添加步骤");
        backView.setOnClickListener(this);

        nextBtn = findViewById(R.id.publish_xs_firtbtn1);
        lastBtn = findViewById(R.id.publish_xs_firtbtn);

        lastBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        addStep = findViewById(R.id.add_step);
        addStep.setOnClickListener(this);
        addStep2 = findViewById(R.id.add_task_button2);
        addStep2.setOnClickListener(this);


        // getExtras() is not null-checked, so this screen must be started with a "taskData" extra.
        // Only getStepList() being null is handled below.
        publishXsRequest = (PublishXsRequest) getIntent().getExtras().get("taskData");
        Intent intent = getIntent();
        rePublish = intent.getBooleanExtra("rePublish", false);

        //设置做单步骤展示
        List<PublishXsRequest.StepListBean> stepListBeans = new ArrayList<>();
        List<PublishXsRequest.StepListBean> infoStepListBeans = new ArrayList<>();
        // A step with stepType 1 goes to the work list. Every other type, not just 2, goes to the
        // info list.
        if (publishXsRequest.getStepList() != null) {
            for (PublishXsRequest.StepListBean stepListBean : publishXsRequest.getStepList()) {
                if (stepListBean.getStepType() == 1) {
                    stepListBeans.add(stepListBean);
                } else {
                    infoStepListBeans.add(stepListBean);
                }
            }
        }
        // Each list is renumbered from 1 on its own. For example, incoming types [1, 2, 1] give
        // the work steps sorts 1 and 2, and the info step sort 1.
        int k = 0;
        for (PublishXsRequest.StepListBean stepListBean : stepListBeans) {
            k = k + 1;
            stepListBean.setStepSort(k);
        }
        int m = 0;
        for (PublishXsRequest.StepListBean stepListBean : infoStepListBeans) {
            m = m + 1;
            stepListBean.setStepSort(m);
        }

        // The "no step" placeholders start visible and are hidden only when their list has data.
        if (stepListBeans.size() > 0) {
            noStepLayout.setVisibility(View.GONE);
        }
        if (infoStepListBeans.size() > 0) {
            noInfoLayout.setVisibility(View.GONE);
            // The info add button is hidden once an info step exists. It comes back only when the
            // info list is emptied by a delete.
            addStep2.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = findViewById(R.id.task_step_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on stepListBeans, so taskSteps refers to the same step objects
        // whose sort values were just set.
        stepAdapter = new TaskStepAdapter(stepListBeans, this);
        stepAdapter.setmOnItemClickListener(new AddXsStepAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row delete sends one deleteFile request per comma-separated image path, for
                // example two requests for "a,b". The row is removed at once, without waiting for
                // those responses.
                if (view.getId() == R.id.task_step_cancel) {
                    String[] images = stepAdapter.taskSteps.get(position).getStepImg().split(",");
                    for (String img : images) {
                        UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
                        uploadRequest.deleteFile(StoreUtil.getToken(PublishXsActivity.this), img).enqueue(new Callback<FileUploadResponse>() {
                            @Override
                            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                FileUploadResponse fileUploadResponse = response.body();
                                if (fileUploadResponse == null) {
                                    ToastUtil.toastTip(PublishXsActivity.this, "删除文件失败");
                                } else {
                                    if (fileUploadResponse.getCode() != 200) {
                                        // A non-200 code shows the server message in a dialog. A
                                        // 200 needs nothing more because the row is already gone.
                                        // onFailure does nothing, so a network failure shows no
                                        // message.
                                        new QMUIDialog.MessageDialogBuilder(PublishXsActivity.this)
                                                .setTitle(null)
                                                .setMessage(fileUploadResponse.getMsg())
                                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                            }
                        });
                    }
                    stepAdapter.removePosition(position);
                }
                // "See" reopens the step dialog in edit mode with the row's own bean and position,
                // so saving writes back into that row.
                if (view.getId() == R.id.task_step_see) {
                    PublishXsRequest.StepListBean item = stepAdapter.taskSteps.get(position);
                    showBottomDialogForStep(true, item, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(stepAdapter);
        RecyclerView infoRecyclerView = findViewById(R.id.task_step_recyclerView1);
        LinearLayoutManager infoLayoutManager = new LinearLayoutManager(this);
        infoRecyclerView.setLayoutManager(infoLayoutManager);
        infoAdapter = new TaskStepAdapter(infoStepListBeans, this);
        infoAdapter.setmOnItemClickListener(new AddXsStepAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This works like the work-step delete, except that it also shows the info add
                // button again once the list is empty.
                if (view.getId() == R.id.task_step_cancel) {
                    String[] images = infoAdapter.taskSteps.get(position).getStepImg().split(",");
                    for (String img : images) {
                        UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
                        uploadRequest.deleteFile(StoreUtil.getToken(PublishXsActivity.this), img).enqueue(new Callback<FileUploadResponse>() {
                            @Override
                            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                FileUploadResponse fileUploadResponse = response.body();
                                if (fileUploadResponse == null) {
                                    ToastUtil.toastTip(PublishXsActivity.this, "删除文件失败");
                                } else {
                                    if (fileUploadResponse.getCode() != 200) {
                                        new QMUIDialog.MessageDialogBuilder(PublishXsActivity.this)
                                                .setTitle(null)
                                                .setMessage(fileUploadResponse.getMsg())
                                                .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                    @Override
                                                    public void onClick(QMUIDialog dialog, int index) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                            }
                        });
                    }
                    infoAdapter.removePosition(position);
                    if (infoAdapter.taskSteps.size() < 1) {
                        addStep2.setVisibility(View.VISIBLE);
                    }
                }
                if (view.getId() == R.id.task_step_see) {
                    PublishXsRequest.StepListBean item = infoAdapter.taskSteps.get(position);
                    showBottomDialogForInfo(true, item, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        infoRecyclerView.setAdapter(infoAdapter);

    }

    //添加做单步骤
    private void showBottomDialogForStep(boolean canSee, PublishXsRequest.StepListBean data, int position) {

        // The list stays empty for a new step. In edit mode it is replaced by the step's split
        // image paths, and that list becomes the adapter's imgLists.
        List<String> imgs = new ArrayList<>();

        // The dialog field is overwritten on each call. Only the newest dialog is reachable from
        // onActivityResult.
        dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = View.inflate(this, R.layout.add_step, null);
        dialog.setContentView(view);
        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants: the sheet spans the
        // full width and takes only the height its content needs.
        window.setLayout(-1, -2);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.edit_context);

        // Only the edit path reads data. The add path passes null and never uses it.
        if (canSee) {
            String imgStr = data.getStepImg();
            String[] imgPaths = imgStr.split(",");
            imgs = new ArrayList<>();
            for (String s : imgPaths) {
                imgs.add(s);
            }
            editText.setText(data.getStepDesc());
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.add_step_recyclerView);
        // Reassigning stepImgAdapter here is what routes later upload results into this dialog's
        // image row.
        stepImgAdapter = new AddXsStepAdapter(imgs, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stepImgAdapter);
        stepImgAdapter.setmOnItemClickListener(new AddXsStepAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike a row delete, an image is removed locally only after the server answers
                // with code 200. An empty body shows a toast and keeps the image.
                if (view.getId() == R.id.delete_img) {
                    UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
                    uploadRequest.deleteFile(StoreUtil.getToken(PublishXsActivity.this), stepImgAdapter.imgLists.get(position)).enqueue(new Callback<FileUploadResponse>() {
                        @Override
                        public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                            FileUploadResponse fileUploadResponse = response.body();
                            if (fileUploadResponse == null) {
                                ToastUtil.toastTip(PublishXsActivity.this, "删除文件失败");
                            } else {
                                if (fileUploadResponse.getCode() != 200) {
                                    new QMUIDialog.MessageDialogBuilder(PublishXsActivity.this)
                                            .setTitle(null)
                                            .setMessage(fileUploadResponse.getMsg())
                                            .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                @Override
                                                public void onClick(QMUIDialog dialog, int index) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                } else {
                                    noStepLayout.setVisibility(View.GONE);
                                    stepImgAdapter.removeItem(position);
                                    // The server file is gone, so the step being edited drops it now,
                                    // even if the dialog is closed without saving.
                                    if (canSee) {
                                        // TextUtils.join rebuilds the string from the remaining
                                        // paths, for example ["a","c"] gives "a,c", so the bean
                                        // keeps only what is left.
                                        data.setStepImg(TextUtils.join(",", stepImgAdapter.imgLists));
                                    }
                                    // The add button is shown again once fewer than three images
                                    // remain, matching the limit enforced on Finish and in the
                                    // upload callback.
                                    if (stepImgAdapter.imgLists.size() < 3) {
                                        View btn = dialog.getWindow().findViewById(R.id.add_img);
                                        btn.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                        }
                    });
                }
                // Opens the full-screen viewer over the dialog's current image list, starting at
                // the tapped image.
                if (view.getId() == R.id.see_img) {
                    ImageViewer.load(stepImgAdapter.imgLists)
                            .selection(position)
                            .indicator(true)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(PublishXsActivity.this, view);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The checks run in order: empty description, then no image, then more than three images.
        // Each failure shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                if (editText.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(PublishXsActivity.this, "步骤说明不能为空");
                    return;
                }
                if (stepImgAdapter.imgLists.size() == 0) {
                    ToastUtil.toastTip(PublishXsActivity.this, "请添加图片说明");
                    return;
                }

                if (stepImgAdapter.imgLists.size() > 3) {
                    ToastUtil.toastTip(PublishXsActivity.this, "图片描述不能多于3张");
                } else {
                    // The paths are joined with commas and no trailing comma. For example,
                    // ["a","b","c"] gives "a,b,c", which the row delete and edit mode later split
                    // again.
                    List<String> imgs = stepImgAdapter.imgLists;
                    String imgStr = "";
                    for (int i = 0; i < imgs.size(); i++) {
                        if (i == imgs.size() - 1) {
                            imgStr = imgStr + imgs.get(i);
                        } else {
                            imgStr = imgStr + imgs.get(i) + ",";
                        }
                    }
                    // Edit mode overwrites the row at position in place. Otherwise a new type-1
                    // bean is appended with the next stepNumber1 sort.
                    if (canSee) {
                        stepAdapter.taskSteps.get(position).setStepDesc(editText.getText().toString());
                        stepAdapter.taskSteps.get(position).setStepImg(imgStr);
                        stepAdapter.notifyDataSetChanged();
                    } else {
                        PublishXsRequest.StepListBean stepListBean = new PublishXsRequest.StepListBean();
                        stepListBean.setStepType(1);
                        stepListBean.setStepDesc(editText.getText().toString());

                        stepNumber1 = stepNumber1 + 1;
                        stepListBean.setStepSort(stepNumber1);
                        stepListBean.setStepImg(imgStr);
                        stepAdapter.addItem(stepListBean);
                    }
                    // The saved step already holds imgStr as a String, so emptying the adapter's
                    // list afterwards does not change it.
                    stepImgAdapter.clearData();

                    // Hides the work-list empty-state logo and tip after a successful save.
                    logo1.setVisibility(View.GONE);
                    noStepTip1.setVisibility(View.GONE);
                    dialog.dismiss();
                }

            }
        });

        // Request code 1 tells onActivityResult to feed the picked image to stepImgAdapter.
        dialog.findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });
        // In edit mode a step that already has three images opens with the add button hidden.
        if (stepImgAdapter.imgLists.size() >= 3) {
            View btn = dialog.findViewById(R.id.add_img);
            btn.setVisibility(View.GONE);
        }
    }

    //添加收单信息
    private void showBottomDialogForInfo(boolean canSee, PublishXsRequest.StepListBean data, int position) {

        List<String> imgs = new ArrayList<>();
        // This mirrors the step dialog, but it uses the add_step_1 layout and the infoDialog and
        // infoImgAdapter fields, and new steps are given stepType 2.
        infoDialog = new Dialog(this, R.style.dialog_bottom_full);
        View view = View.inflate(this, R.layout.add_step_1, null);

        infoDialog.setContentView(view);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setCancelable(true);
        // This close button has no ClickUtil throttle, unlike the step dialog's close button.
        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                infoDialog.dismiss();
            }
        });


        Window window = infoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setLayout(-1, -2);
        infoDialog.show();
        EditText editText = infoDialog.findViewById(R.id.edit_context);

        if (canSee) {
            String imgStr = data.getStepImg();
            String[] imgPaths = imgStr.split(",");
            imgs = new ArrayList<>();
            for (String s : imgPaths) {
                imgs.add(s);
            }
            editText.setText(data.getStepDesc());
        }

        RecyclerView recyclerView = infoDialog.findViewById(R.id.add_step_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Reassigning infoImgAdapter routes uploads with request code 2 into this dialog.
        infoImgAdapter = new AddXsStepAdapter(imgs, this);
        recyclerView.setAdapter(infoImgAdapter);
        infoImgAdapter.setmOnItemClickListener(new AddXsStepAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Server-first image delete: local removal, the write-back into data in edit mode,
                // and re-showing add_img happen only on code 200.
                if (view.getId() == R.id.delete_img) {
                    UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
                    uploadRequest.deleteFile(StoreUtil.getToken(PublishXsActivity.this),
                            infoImgAdapter.imgLists.get(position))
                            .enqueue(new Callback<FileUploadResponse>() {
                                @Override
                                public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                                    FileUploadResponse fileUploadResponse = response.body();
                                    if (fileUploadResponse == null) {
                                        ToastUtil.toastTip(PublishXsActivity.this, "删除文件失败");
                                    } else {
                                        if (fileUploadResponse.getCode() != 200) {
                                            new QMUIDialog.MessageDialogBuilder(PublishXsActivity.this)
                                                    .setTitle(null)
                                                    .setMessage(fileUploadResponse.getMsg())
                                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                                        @Override
                                                        public void onClick(QMUIDialog dialog, int index) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        } else {
                                            logo1.setVisibility(View.GONE);
                                            infoImgAdapter.removeItem(position);
                                            if (canSee) {
                                                data.setStepImg(TextUtils.join(",", infoImgAdapter.imgLists));
                                            }
                                            if (infoImgAdapter.imgLists.size() < 3) {
                                                View btn = infoDialog.getWindow().findViewById(R.id.add_img);
                                                btn.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<FileUploadResponse> call, Throwable t) {

                                }
                            });
                }
                if (view.getId() == R.id.see_img) {
                    ImageViewer.load(infoImgAdapter.imgLists)
                            .selection(position)
                            .indicator(true)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(PublishXsActivity.this, view);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        infoDialog.findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                // Looks up the same edit_context view again from the dialog.
                EditText editText = infoDialog.findViewById(R.id.edit_context);
                if (editText.getText().toString().isEmpty()) {
                    ToastUtil.toastTip(PublishXsActivity.this, "步骤说明不能为空");
                    return;
                }
                if (infoImgAdapter.imgLists.size() == 0) {
                    ToastUtil.toastTip(PublishXsActivity.this, "请添加图片说明");
                    return;
                }
                if (infoImgAdapter.imgLists.size() > 3) {
                    ToastUtil.toastTip(PublishXsActivity.this, "图片描述不能多于3张");
                } else {
                    // A save is refused only when the info list already holds more than one step.
                    // Because the add button is hidden while the list is non-empty, a new info
                    // step is normally added only to an empty list.
                    if (infoAdapter.taskSteps.size() > 1) {
                        ToastUtil.toastTip(PublishXsActivity.this, "收单信息最多只能有一步步骤");
                    } else {
                        PublishXsRequest.StepListBean stepListBean = new PublishXsRequest.StepListBean();

                        // Builds the same comma-joined path string as the step dialog, for example
                        // ["x","y"] gives "x,y".
                        String imgStr = "";
                        for (int i = 0; i < infoImgAdapter.imgLists.size(); i++) {
                            if (i == infoImgAdapter.imgLists.size() - 1) {
                                imgStr = imgStr + infoImgAdapter.imgLists.get(i);
                            } else {
                                imgStr = imgStr + infoImgAdapter.imgLists.get(i) + ",";
                            }
                        }
                        // Edit mode updates the chosen row. A new bean gets stepType 2, the next
                        // stepNumber2 sort and the joined paths.
                        if (canSee) {
                            infoAdapter.taskSteps.get(position).setStepImg(imgStr);
                            infoAdapter.taskSteps.get(position).setStepDesc(editText.getText().toString());
                            infoAdapter.notifyDataSetChanged();
                        } else {
                            stepListBean.setStepType(2);

                            stepListBean.setStepDesc(editText.getText().toString());

                            stepNumber2 = stepNumber2 + 1;
                            stepListBean.setStepSort(stepNumber2);

                            stepListBean.setStepImg(imgStr);
                            infoAdapter.addItem(stepListBean);
                            // After an add, the list holds at least one step, so the add button is
                            // hidden to keep a single info step.
                            if (infoAdapter.taskSteps.size() > 0) {
                                addStep2.setVisibility(View.GONE);
                            }
                        }
                        noInfoLayout.setVisibility(View.GONE);
                        infoImgAdapter.clearData();
                        infoDialog.dismiss();
                    }

                }
            }
        });


        // Request code 2 tells onActivityResult to feed the picked image to infoImgAdapter.
        infoDialog.findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isClickAllowed()) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            }
        });

        // In edit mode, a step that already has three images opens with add_img hidden.
        if (infoImgAdapter.imgLists.size() >= 3) {
            View btn = infoDialog.findViewById(R.id.add_img);
            btn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

        // Throttles every button handled here through ClickUtil.isClickAllowed.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.add_step:
                // New-step mode: null data and position 0 are passed and never read on that path.
                showBottomDialogForStep(false, null, 0);
                break;
            case R.id.add_task_button2:
                showBottomDialogForInfo(false, null, 0);
                break;
            // The "previous" button and the title-bar back image both leave through lastStep.
            case R.id.publish_xs_firtbtn:
            case R.id.back_img:
                lastStep();
                break;
            case R.id.publish_xs_firtbtn1:
                // Next requires at least one work step and one info step, checked in that order.
                if (stepAdapter.taskSteps.size() == 0) {
                    ToastUtil.toastTip(PublishXsActivity.this, "请添加做单步骤");
                } else {
                    if (infoAdapter.taskSteps.size() == 0) {
                        ToastUtil.toastTip(PublishXsActivity.this, "请添加收单步骤");
                    } else {
                        // The steps are copied into a new list, work steps first and then info
                        // steps, and renumbered across both lists. For example, two work steps and
                        // one info step get sorts 1, 2 and 3.
                        List<PublishXsRequest.StepListBean> stepListBeans = new ArrayList<>();
                        for (PublishXsRequest.StepListBean taskStep : stepAdapter.taskSteps) {
                            stepListBeans.add(taskStep);
                        }
                        for (PublishXsRequest.StepListBean taskStep : infoAdapter.taskSteps) {
                            stepListBeans.add(taskStep);
                        }
                        int k = 0;
                        for (PublishXsRequest.StepListBean stepListBean : stepListBeans) {
                            k = k + 1;
                            stepListBean.setStepSort(k);
                        }
                        publishXsRequest.setStepList(stepListBeans);
                        Intent intent = new Intent(this, MoneySetActivity.class);
                        intent.putExtra("taskData", publishXsRequest);
                        intent.putExtra("rePublish",rePublish);
                        // The rePublish flag is passed along unchanged, and this screen finishes
                        // so it is not left under the money screen.
                        startActivity(intent);
                        finish();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns to PublishXsFirst with the current steps and finishes this screen. The list sent is
     * stepAdapter.taskSteps itself, not a copy, with the info steps appended after the type-1 steps.
     * Sort values stay as they are.
     */
    private void lastStep() {
        Intent intent = new Intent(this, PublishXsFirst.class);
        List<PublishXsRequest.StepListBean> stepListBeans = stepAdapter.taskSteps;

        for (PublishXsRequest.StepListBean taskStep : infoAdapter.taskSteps) {
            stepListBeans.add(taskStep);
        }
        publishXsRequest.setStepList(stepListBeans);
        intent.putExtra("taskData", publishXsRequest);
        intent.putExtra("rePublish", rePublish);
        // A new PublishXsFirst is started rather than returning to an earlier one, and this screen
        // is finished.
        startActivity(intent);
        finish();
    }


    //-------------------------------------------------------------------选择图片---------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the step dialog and feeds stepImgAdapter. Request code 2
        // comes from the info dialog and feeds infoImgAdapter. Both write into whichever
        // adapter the latest dialog created.
        if (data != null && requestCode == 1) {
            // The picker result is a content Uri for the chosen image.
            Uri uri = data.getData();
            UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            // If the query returns null or no row, nothing is uploaded and no message is shown.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column. The resulting
                // path is read as a local file.
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));


                // The single file is wrapped in a one-element File array under the key "files",
                // the form RetrofitUtil.getRequestBodyMap receives.
                List<File> files = new ArrayList<>();
                files.add(new File(filePath));

                File[] filesArray = new File[files.size()];
                for (int i = 0; i < files.size(); i++) {
                    filesArray[i] = files.get(i);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("files", filesArray);
                // The loading view stays up until either onResponse or onFailure dismisses it.
                LoadingView loadingView = new LoadingView(this, R.style.CustomDialog, "上传中");
                loadingView.show();
                Map<String, RequestBody> requestBodyMap = RetrofitUtil.getRequestBodyMap(params);
                uploadRequest.fileUpload(StoreUtil.getToken(PublishXsActivity.this), UploadConstant.PUBLISTH_TASK, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                    @Override
                    public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                        loadingView.dismiss();
                        FileUploadResponse fileUploadResponse = response.body();
                        if (fileUploadResponse == null) {
                            ToastUtil.toastTip(PublishXsActivity.this, "上传文件失败");
                            return;
                        }
                        if (fileUploadResponse.getCode() != 200) {
                            ToastUtil.toastTip(PublishXsActivity.this, fileUploadResponse.getMsg());
                            return;
                        }
                        // The server's returned path is stored, not the local file path. That
                        // value is later joined into stepImg and passed to deleteFile.
                        String filePath = fileUploadResponse.getFilePath();


                        stepImgAdapter.updateData(filePath);
                        // At three images the current step dialog's add button is hidden, so no
                        // fourth pick can be started from it.
                        if (stepImgAdapter.imgLists.size() >= 3) {
                            View btn = dialog.getWindow().findViewById(R.id.add_img);
                            btn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                        loadingView.dismiss();
                        ToastUtil.toastTip(PublishXsActivity.this, "上传请求失败");
                    }
                });

            }
        }
        // Same upload flow as request code 1, but the result goes to infoImgAdapter and the add
        // button of infoDialog.
        if (data != null && requestCode == 2) {
            Uri uri = data.getData();
            UploadRequest uploadRequest = RetrofitUtil.getInstance().create(UploadRequest.class);
            Map<String, Object> params = new HashMap<>();
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));


                List<File> files = new ArrayList<>();
                files.add(new File(filePath));

                File[] filesArray = new File[files.size()];
                for (int i = 0; i < files.size(); i++) {
                    filesArray[i] = files.get(i);
                }
                params.put("files", filesArray);
                LoadingView loadingView = new LoadingView(this, R.style.CustomDialog, "上传中");
                loadingView.show();
                Map<String, RequestBody> requestBodyMap = RetrofitUtil.getRequestBodyMap(params);
                uploadRequest.fileUpload(StoreUtil.getToken(PublishXsActivity.this), UploadConstant.PUBLISTH_TASK, requestBodyMap).enqueue(new Callback<FileUploadResponse>() {
                    @Override
                    public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                        loadingView.dismiss();
                        FileUploadResponse fileUploadResponse = response.body();
                        if (fileUploadResponse == null) {
                            ToastUtil.toastTip(PublishXsActivity.this, "上传文件失败");
                            return;
                        }
                        if (fileUploadResponse.getCode() != 200) {
                            ToastUtil.toastTip(PublishXsActivity.this, fileUploadResponse.getMsg());
                            return;
                        }
                        String filePath = fileUploadResponse.getFilePath();


                        // The uploaded path is appended to the info dialog opened most recently.
                        infoImgAdapter.updateData(filePath);
                        if (infoImgAdapter.imgLists.size() >= 3) {
                            View btn = infoDialog.getWindow().findViewById(R.id.add_img);
                            btn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                        loadingView.dismiss();
                        ToastUtil.toastTip(PublishXsActivity.this, "上传请求失败");
                    }
                });
            }
        }
    }


    /**
     * Permission request code. It shares the value 1 with the step image pick, but it comes back
     * through onRequestPermissionsResult, not onActivityResult.
     */
    private final static int REQUEST_CODE = 1;

    /**
     * 动态权限检查
     */
    public void checkPermission() {
        String[] params = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //android6.0一下不需要进行权限检查
        //获取当前Android 版本
        int version = Build.VERSION.SDK_INT;
        //Android6.0以前不需要处理权限检查
        int targetSdkVersion = 0;
        try {
            // If the package lookup throws, targetSdkVersion stays 0 and the check below returns
            // without asking.
            targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permission prompts apply only when both the device API level and the app's
        // target are 23 or higher.
        if (version < 23 || targetSdkVersion < 23) {
            return;
        }
        //检查所有权限，全允许了，直接返回
        if (checkPermissionAllGranted(params)) {
            return;
        }
        // Asks for both storage permissions together. The result arrives in
        // onRequestPermissionsResult with REQUEST_CODE.
        ActivityCompat.requestPermissions(this, params, REQUEST_CODE);
    }

    /**
     * Returns false at the first permission not granted and true if all are granted. An empty
     * array gives true.
     */
    private boolean checkPermissionAllGranted(String[] params) {
        for (String param : params) {
            if (ContextCompat.checkSelfPermission(this, param) != PackageManager.PERMISSION_GRANTED) {
                //只要有一个权限没有被授予，则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * The system back key also goes through lastStep, so the current steps are carried back
     * instead of the screen just closing.
     */
    @Override
    public void onBackPressed() {
        lastStep();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CODE is handled. The result is only logged, so a denial does not change
        // this screen.
        switch (requestCode) {
            case REQUEST_CODE: {
                boolean isAllGranted = true;
                //判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    //如果所有的权限都授予了

                    Log.e("err", "权限都授权了");
                }
                break;
            }
        }
    }


}
