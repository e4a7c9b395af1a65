/*
 * Feeds paged task records into a RecyclerView and draws each one as a card with an avatar,
 * publisher name, prices, title, project and type tags, and a total/remaining count.
 * PagedListAdapter hands items to onBindViewHolder through getItem. DIFF_CALLBACK decides which
 * rows changed between submitted lists by matching list ids first and then comparing with equals.
 * Each card's button opens TaskDetailActivity with that record's listId, but only after the shared
 * click check passes.
 */
package com.bravorix.yitui.adapter.xs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.task.TaskDetailActivity;
import com.bravorix.yitui.bean.response.TaskListResponse;
import com.bravorix.yitui.util.ClickUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 任务列表
 **/
public class TaskListAdapter extends PagedListAdapter<TaskListResponse.DataBean.RecordsBean, TaskListAdapter.CustomViewHolder> implements View.OnClickListener {


    private Activity activity;

    /**
     * Static and shared by every adapter instance. It holds no state of its own.
     */
    private static DiffUtil.ItemCallback<TaskListResponse.DataBean.RecordsBean> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<TaskListResponse.DataBean.RecordsBean>() {
                @Override
                public boolean areItemsTheSame(@NonNull TaskListResponse.DataBean.RecordsBean oldItem, @NonNull TaskListResponse.DataBean.RecordsBean newItem) {
                    // A matching list id marks the same row, so a changed record with that id is
                    // updated in place instead of being removed and re-added.
                    return oldItem.getListId() == newItem.getListId();
                }

                @SuppressLint("DiffUtilEquals")
                @Override
                public boolean areContentsTheSame(@NonNull TaskListResponse.DataBean.RecordsBean oldItem, @NonNull TaskListResponse.DataBean.RecordsBean newItem) {
                    // Runs only after areItemsTheSame returns true. A false result rebinds the row
                    // with the new bean.
                    return oldItem.equals(newItem);
                }
            };

    @Override
    public void onClick(View v) {

    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headerView;//头像

        private TextView nameView;//名称

        private TextView numberView;//次数

        private TextView vipMoney;//会员价格

        private TextView moneyView;//价格

        private TextView banbenView;//版本标题

        private TextView tag1View;//项目名

        private TextView tag2View;//任务类型

        private TextView allView; //任务个数

        private TextView shenyuView;//剩余多少

        private Button taskToGo;//点击进入详情


        private View view;

        /**
         * The bean last bound to this holder. It is replaced on each bindTo call.
         */
        private TaskListResponse.DataBean.RecordsBean recordsBean;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        /**
         * Looks up the child views again on every bind and fills them from bean, so a recycled
         * holder shows the newest record.
         */
        void bindTo(TaskListResponse.DataBean.RecordsBean bean) {
            this.recordsBean = bean;
            headerView = view.findViewById(R.id.xs_task_img);
            nameView = view.findViewById(R.id.xs_task_name);
            numberView = view.findViewById(R.id.xs_task_number);
            moneyView = view.findViewById(R.id.xs_task_money);
            vipMoney = view.findViewById(R.id.xs_task_vip_money);
            banbenView = view.findViewById(R.id.xs_task_banben);
            tag1View = view.findViewById(R.id.xs_task_tag1);
            tag2View = view.findViewById(R.id.xs_task_tag2);
            allView = view.findViewById(R.id.xs_task_all);
            taskToGo = view.findViewById(R.id.task_list_togo);

            Glide.with(activity)
                    .load(bean.getHeadPicImg())
                    .into(headerView);

            nameView.setText(bean.getNikeName());

            // For example, a notVipPrice of 5 shows "+5". The member price goes into the separate
            // vipMoney line.
            String listText = "+" + bean.getNotVipPrice();
            moneyView.setText(listText);

            String vipText = "会员佣金:" + bean.getListPrice();
            vipMoney.setText(vipText);


            banbenView.setText(bean.getListTitle());
            tag1View.setText(bean.getListProjectName());
            tag2View.setText(bean.getListType());
            // For example, a listNum of 20 and a shenyuNum of 8 give "全部20 剩余8".
            String all = "全部" + bean.getListNum() + " 剩余" + bean.getShenyuNum();
            allView.setText(all);

            taskToGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continues only when ClickUtil.isClickAllowed() returns true.
                    if(!ClickUtil.isClickAllowed()){
                        return;
                    }
                    Intent taskDetail = new Intent(activity, TaskDetailActivity.class);
                    // The detail screen receives the record through the "listId" extra. The
                    // listener captures bean, so each button opens the record it was bound with.
                    taskDetail.putExtra("listId",bean.getListId());
                    activity.startActivity(taskDetail);
                }
            });
        }
    }

    public TaskListAdapter(Activity activity) {
        // Passes DIFF_CALLBACK to PagedListAdapter, which diffs each submitted list against the
        // previous one.
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xs_task_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // The item comes from the current PagedList, and reading it through getItem may also start
        // loading nearby pages.
        TaskListResponse.DataBean.RecordsBean bean = getItem(position);
        holder.bindTo(bean);
    }

}
