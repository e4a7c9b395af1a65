/*
 * Renders a list of XsTaskBean rows with an avatar, name, money, two tags, version text and a
 * total count, using the same card layout as the paged task list. The list and the activity come
 * in through the constructor. Each card's button opens TaskDetailActivity once the shared click
 * check passes.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.bean.response.XsTaskBean;
import com.bravorix.yitui.util.ClickUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/** 悬赏任务列表
 **/
public class XsTaskRecyclerViewAdapter extends RecyclerView.Adapter<XsTaskRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference. The adapter itself never adds or removes entries.
     */
    private List<XsTaskBean> xsTaskBeanList;

    private Activity activity;



    static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headerView;//头像
        private TextView nameView;//名称
        private TextView numberView;
        private TextView moneyView;
        private TextView banbenView;
        private TextView tag1View;
        private TextView tag2View;
        private TextView allView;
        private TextView shenyuView;
        private Button taskToGo;


        /**
         * Finds every child view once per holder, so binding only has to set content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.xs_task_img);
            nameView = itemView.findViewById(R.id.xs_task_name);
            numberView = itemView.findViewById(R.id.xs_task_number);
            moneyView = itemView.findViewById(R.id.xs_task_money);
            banbenView = itemView.findViewById(R.id.xs_task_banben);
            tag1View = itemView.findViewById(R.id.xs_task_tag1);
            tag2View = itemView.findViewById(R.id.xs_task_tag2);
            allView = itemView.findViewById(R.id.xs_task_all);
            taskToGo = itemView.findViewById(R.id.task_list_togo);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xs_task_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        XsTaskBean bean = xsTaskBeanList.get(position);

        // Passing the activity to Glide ties the image request to that activity's lifecycle.
        Glide.with(activity).load(bean.getHeader()).into(holder.headerView);
        holder.nameView.setText(bean.getName());

        // Concatenating with "" produces a String, so setText shows the value itself instead of
        // reading a number as a resource id.
        holder.moneyView.setText(bean.getMoney()+"");
        holder.tag1View.setText(bean.getTaskName());
        holder.tag2View.setText(bean.getTaskName1());
        holder.banbenView.setText(bean.getBanben());
        // Shows the total as plain digits, so 12 becomes "12", without the 全部/剩余 wording used by
        // the paged list.
        holder.allView.setText(bean.getAll()+"");

        // A new listener is set on every bind. It captures nothing from the bean.
        holder.taskToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtil.isClickAllowed() returns true.
                if(!ClickUtil.isClickAllowed()){
                    return;
                }
                Intent taskDetail = new Intent(activity, TaskDetailActivity.class);
                // The intent carries no extras.
                activity.startActivity(taskDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return xsTaskBeanList.size();
    }

    public XsTaskRecyclerViewAdapter(List<XsTaskBean> xsTaskBeanList,Activity activity) {
        this.xsTaskBeanList = xsTaskBeanList;
        this.activity = activity;
    }


}
