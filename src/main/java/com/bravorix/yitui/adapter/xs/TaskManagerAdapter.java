/*
 * Lists the tasks a user has published. Each record gets its title, project and type tags, price,
 * total and remaining count, a status badge, and a pending-review counter. The record list comes
 * from the caller and grows through updateItem, which appends records and rebinds all rows. Taps
 * on the row layout or the see button carry the row position in the view tag to onClick. onClick
 * forwards it to a MyPublishXsAdapter.OnItemClickListener set through setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.PublishManagerResponse;
import com.bravorix.yitui.constant.TaskStatusConstant;

import java.util.List;

/** 任务管理
 **/
public class TaskManagerAdapter extends RecyclerView.Adapter<TaskManagerAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Public and shared with the caller. updateItem appends to this same list.
     */
    public List<PublishManagerResponse.DataBean.RecordsBean> recordsBeans;

    private Activity activity;

    /**
     * Null until setmOnItemClickListener is called. Taps do nothing before that.
     */
    private MyPublishXsAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView passView;//图片状态
        private TextView titleView;//标题
        private TextView tag1View;//项目名称
        private TextView tag2View;//任务类型
        private TextView moneyView;//金额
        private TextView taskNumberView;//任务数量
        private Button goSeeBtn;//查看按钮
        private RelativeLayout itemLayout;

        private TextView noVertifyNumView;//待审核数量

        private RelativeLayout no_vertify_num_view_layout;//待审核数量wrap

        public ViewHolder(View itemView) {
            super(itemView);
            passView = itemView.findViewById(R.id.pass_view);
            titleView = itemView.findViewById(R.id.title_view);
            tag1View = itemView.findViewById(R.id.tag1);
            tag2View = itemView.findViewById(R.id.tag2);
            moneyView = itemView.findViewById(R.id.money_view);
            taskNumberView = itemView.findViewById(R.id.task_number);
            goSeeBtn = itemView.findViewById(R.id.go_see_btn);
            itemLayout = itemView.findViewById(R.id.item_layout);
            noVertifyNumView = itemView.findViewById(R.id.no_vertify_num_view);
            no_vertify_num_view_layout = itemView.findViewById(R.id.no_vertify_num_view_layout);
        }
    }

    @NonNull
    @Override
    public TaskManagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_publish_xs_item, parent, false);
        return new TaskManagerAdapter.ViewHolder(view);
    }

    /**
     * Appends each record after the existing ones, as when a further page arrives, then rebinds
     * every row so the position tags stay correct.
     */
    public void updateItem(List<PublishManagerResponse.DataBean.RecordsBean> data){
        for(PublishManagerResponse.DataBean.RecordsBean bean:data){
            recordsBeans.add(bean);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TaskManagerAdapter.ViewHolder holder, int position) {
        PublishManagerResponse.DataBean.RecordsBean bean = recordsBeans.get(position);

        holder.titleView.setText(bean.getListTitle());
        holder.tag1View.setText(bean.getListProjectName());//项目名称
        holder.tag2View.setText(bean.getListTypeName());//任务类型
        holder.moneyView.setText("+"+bean.getListPrice());
        // The remaining count is computed here as total minus taken. For example, a listNum of 10
        // and a takingNum of 3 show "全部10   剩余7".
        int shenyu = bean.getListNum() - bean.getTakingNum();
        String number = "全部" + bean.getListNum() + "   剩余" + shenyu;
        holder.taskNumberView.setText(number);
        holder.goSeeBtn.setTag(position);
        holder.goSeeBtn.setOnClickListener(this);
        // The button is reset to visible before the status checks because holders are recycled.
        // Without this, a row that last showed a NO_PASS record would keep the button hidden.
        holder.goSeeBtn.setVisibility(View.VISIBLE);

        // Each status constant picks one badge image. The checks are separate ifs, so only the
        // matching status loads a drawable.
        if(bean.getPublishStatus() == TaskStatusConstant.IN_DOING){
            Glide.with(activity).load(R.mipmap.in_doing).into(holder.passView);
        }

        if(bean.getPublishStatus() == TaskStatusConstant.WAIT_VERTIFY){
            Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.passView);
        }

        // A rejected record hides the see button, leaving only the row itself tappable.
        if(bean.getPublishStatus() == TaskStatusConstant.NO_PASS){
            holder.goSeeBtn.setVisibility(View.GONE);
            Glide.with(activity).load(R.mipmap.no_pass_).into(holder.passView);
        }

        if(bean.getPublishStatus() == TaskStatusConstant.PAUSE){
            Glide.with(activity).load(R.mipmap.pause).into(holder.passView);
        }

        if(bean.getPublishStatus() == TaskStatusConstant.CANCEL){
            Glide.with(activity).load(R.mipmap.cancel).into(holder.passView);
        }

        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        // Zero pending reviews hides the counter badge. Any other value is shown as text, so 4
        // becomes "4".
        if(bean.getWaitVerifyNum() == 0){
            holder.no_vertify_num_view_layout.setVisibility(View.GONE);
        }else{
            holder.no_vertify_num_view_layout.setVisibility(View.VISIBLE);
            holder.noVertifyNumView.setText(bean.getWaitVerifyNum()+"");
        }

    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position stored at bind time on either the button or the row layout.
            // Both views report through onItemClick, so the listener tells them apart by the view
            // passed in.
            int pos = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, pos);
        }
    }

    public TaskManagerAdapter(List<PublishManagerResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    public void setmOnItemClickListener(MyPublishXsAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
