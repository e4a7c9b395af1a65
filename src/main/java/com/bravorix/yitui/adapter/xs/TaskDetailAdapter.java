/*
 * Shows a task's steps as rows of sort number, description and up to three images, which come from
 * a comma-separated stepImg string. A connector line sits under every row except the last. Each
 * shown image carries its row position as a tag and sends clicks to onClick, which drops clicks
 * ClickUtil does not allow and passes the view and position to the registered listener.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.TaskDetailResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter<TaskDetailAdapter.ViewHolder> implements View.OnClickListener {


    public List<TaskDetailResponse.DataBean.StepListBean> stepListBeans;
    private Activity activity;
    //声明接口
    private OnItemClickListener mOnItemClickListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_step_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskDetailResponse.DataBean.StepListBean stepListBean = stepListBeans.get(position);

        // For example, a stepSort of 2 shows as "2. ".
        holder.stepSortView.setText(stepListBean.getStepSort() + ". ");
        holder.stepTitleView.setText(stepListBean.getStepDesc());

        // stepImg must be non-null; splitting "a.jpg,b.jpg" gives two parts, so images 1 and 2
        // load and image 3 stays hidden.
        String[] split = stepListBean.getStepImg().split(",");
        // Images 2 and 3 are hidden before the checks so a reused holder that showed more images
        // does not keep them; only the parts present are shown again below.
        holder.stepImgView2.setVisibility(View.GONE);
        holder.stepImgView3.setVisibility(View.GONE);
        if (split.length >= 1) {
            Glide.with(activity).load(split[0]).into(holder.stepImgView1);
            holder.stepImgView1.setVisibility(View.VISIBLE);
            // All three images get the same row position, so the listener tells them apart by the
            // view it receives, not by the position.
            holder.stepImgView1.setTag(position);
            holder.stepImgView1.setOnClickListener(this::onClick);
        }

        if (split.length >= 2) {
            Glide.with(activity).load(split[1]).into(holder.stepImgView2);
            holder.stepImgView2.setVisibility(View.VISIBLE);
            holder.stepImgView2.setTag(position);
            holder.stepImgView2.setOnClickListener(this::onClick);
        }

        if (split.length >= 3) {
            Glide.with(activity).load(split[2]).into(holder.stepImgView3);
            holder.stepImgView3.setVisibility(View.VISIBLE);
            holder.stepImgView3.setTag(position);
            holder.stepImgView3.setOnClickListener(this::onClick);
        }


        // Only the last row drops its connector line; the else branch restores it on a reused
        // holder.
        if (position == stepListBeans.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return stepListBeans.size();
    }


    /**
     * Three fixed image slots cap how many step images a row shows; parts of stepImg past the
     * third are ignored.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView stepImgView1;//步骤图片1
        private ImageView stepImgView2;//步骤图片2
        private ImageView stepImgView3;//步骤图片3
        private TextView stepSortView, stepTitleView;
        private View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            stepImgView1 = itemView.findViewById(R.id.step_img_1);
            stepImgView2 = itemView.findViewById(R.id.step_img_2);
            stepImgView3 = itemView.findViewById(R.id.step_img_3);

            stepSortView = itemView.findViewById(R.id.step_sort);
            stepTitleView = itemView.findViewById(R.id.step_title);
            lineView = itemView.findViewById(R.id.step_line);
        }
    }


    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //创建一个点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Holds the caller's list itself; it must be non-null because getItemCount and bind read it
     * directly.
     */
    public TaskDetailAdapter(List<TaskDetailResponse.DataBean.StepListBean> stepListBeans, Activity activity) {
        this.stepListBeans = stepListBeans;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickUtil.isClickAllowed() returns false.
        if (!ClickUtil.isClickAllowed()) return;
        switch (view.getId()) {
            default:
                // With no listener the click is ignored; the tag set in bind gives the step's row
                // position.
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    int position = (int) view.getTag();
                    mOnItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }
}
