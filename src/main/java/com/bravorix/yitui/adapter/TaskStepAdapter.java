/*
 * Manages the editable list of task steps for a publish request, showing each step's number with a
 * cancel button and a view button. Each button carries its row position as a tag. onClick reads
 * that tag and passes the view and position to the listener set through setmOnItemClickListener,
 * whose type is declared in AddXsStepAdapter. Steps can be added one at a time or in bulk and
 * removed by position, and the list given to the constructor is shared with the caller.
 */
package com.bravorix.yitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.adapter.xs.AddXsStepAdapter;
import com.bravorix.yitui.bean.request.PublishXsRequest;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class TaskStepAdapter extends RecyclerView.Adapter<TaskStepAdapter.ViewHolder> implements View.OnClickListener{


    public List<PublishXsRequest.StepListBean> taskSteps;
    private Activity activity;
    private AddXsStepAdapter.OnItemClickListener mOnItemClickListener;
    @NonNull
    @Override
    public TaskStepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_step, parent, false);
        return new TaskStepAdapter.ViewHolder(view);
    }

    /**
     * After removal the remaining steps are renumbered from 1 in list order; removing index 1 from
     * three steps leaves two steps with stepSort 1 and 2. An index outside the list makes remove
     * throw before any renumbering happens.
     */
    public void removePosition(int position) {
        taskSteps.remove(position);
        for (int i =0;i<taskSteps.size();i++) {
            taskSteps.get(i).setStepSort(i + 1);
        }
        notifyDataSetChanged();
    }

    public void addItem(PublishXsRequest.StepListBean stepListBean){
        taskSteps.add(stepListBean);
        notifyDataSetChanged();
    }

    public void addItem(List<PublishXsRequest.StepListBean> stepListBean){
        for (PublishXsRequest.StepListBean step:stepListBean) {
            taskSteps.add(step);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskStepAdapter.ViewHolder holder, int position) {
        PublishXsRequest.StepListBean bean =taskSteps.get(position);
        // The displayed number comes from the position, not from the bean's stepSort.
        holder.stepNum.setText("" + (position + 1));
        // Tags are rewritten on every bind, so after the full refresh in removePosition the
        // buttons report current positions, not ones from before the removal.
        holder.task_step_cancel.setTag(position);
        holder.task_step_see.setTag(position);
        holder.task_step_cancel.setOnClickListener(this);
        holder.task_step_see.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return taskSteps.size();
    }

    @Override
    public void onClick(View v) {
        // The click is forwarded only when isClickAllowed() returns true and a listener has been set.
        if (ClickUtil.isClickAllowed()) {
            if (mOnItemClickListener != null) {
                // The tag is the Integer boxed in onBindViewHolder and unboxed here; both buttons
                // go through this same path, so the listener tells them apart by the view it
                // receives.
                int position = (int) v.getTag();
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView stepNum;
        private ImageView task_step_cancel;
        private ImageView task_step_see;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stepNum = itemView.findViewById(R.id.task_step_stepnum);
            task_step_cancel = itemView.findViewById(R.id.task_step_cancel);
            task_step_see = itemView.findViewById(R.id.task_step_see);
        }
    }

    public TaskStepAdapter(List<PublishXsRequest.StepListBean> taskSteps, Activity activity) {
        this.taskSteps = taskSteps;
        this.activity = activity;
    }

    //自定义item点击事件
    public interface OnItemClickListener {
        //单击事件
        void onItemClick(View view, int position);

        //长按事件
        void onItemLongClick(View view, int position);
    }

    public void setmOnItemClickListener(AddXsStepAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
