/*
 * Binds task records into a RecyclerView list, each row showing avatar, nickname, VIP badge,
 * price, title, two tags, total and remaining counts, the number of people who have earned, and a
 * top marker. The record list given to the constructor is kept by reference, so the updateData
 * overloads append to the caller's own list and getRecordsBeans returns that same live list. Both
 * the row and its action button send taps through onClick to one registered OnItemClickListener,
 * using the position stored in each view's tag.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.TaskListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder>  implements View.OnClickListener{
    private List<TaskListResponse.DataBean.RecordsBean> recordsBeans;
    /**
     * Always two decimals: a price of 3 shows as "3.00" and 1.5 as "1.50".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("0.00");
    private Activity activity;

    public List<TaskListResponse.DataBean.RecordsBean> getRecordsBeans() {
        return recordsBeans;
    }

    public TaskListAdapter(List<TaskListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xs_task_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskListResponse.DataBean.RecordsBean record = recordsBeans.get(position);
        // Glide shows the default avatar if the head image fails to load.
        Glide.with(activity).load(record.getHeadPicImg()).error(R.mipmap.default_header_1).into(holder.headerView);
        // The level defaults to 0 when the record has none; otherwise getVipLevel() must hold a
        // String of digits, so "2" parses to 2.
        int vip=0;
        if(record.getVipLevel()!=null) {
            vip = Integer.valueOf((String) record.getVipLevel());
        }
        // Level 0 hides the badge, and levels 1, 2 and 3 each load their own badge image.
        if(vip==0){
            holder.vipImg.setVisibility(View.GONE);
        }
        if(vip==1) {
            holder.vipImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.mipmap.gold_vip_).error(R.mipmap.default_header_1).into(holder.vipImg);
        }
        if(vip==2) {
            holder.vipImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.mipmap.blue_vip_).error(R.mipmap.default_header_1).into(holder.vipImg);
        }
        if(vip==3) {
            holder.vipImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.mipmap.black_vip_).error(R.mipmap.default_header_1).into(holder.vipImg);
        }
        holder.nameView.setText(record.getNikeName());
        holder.moneyView.setText("+"+decimalFormat.format(record.getListPrice()));
        holder.banbenView.setText(record.getListTitle());
        // Any non-zero level, not only 1 to 3, gets a bold red title, while level 0 gets normal
        // dark grey text; both branches set colour and style so a recycled row does not keep the
        // other look.
        if(vip==0) {
            holder.banbenView.setTextColor(Color.parseColor("#333333"));
            holder.banbenView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            holder.banbenView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.banbenView.setTextColor(Color.parseColor("#fffb3c3c"));
        }
        holder.tag1View.setText(record.getListProjectName());
        holder.tag2View.setText(record.getListType());
        // Shows the total after 全部 (all) and the remaining count after 剩余 (remaining), for example
        // 全部50   剩余12.
        holder.allView.setText("全部"+record.getListNum()+"   剩余"+record.getShenyuNum());
        // The button and the whole row both carry the current position and share this adapter as
        // their listener, so onItemClick receives whichever view was tapped as its view argument.
        holder.taskToGo.setTag(position);
        holder.taskToGo.setOnClickListener(this);
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
        holder.numberView.setText(record.getTakeMoneyNum()+"人已赚钱");
        // Only an isTop value of 1 shows the top marker; every other value hides it.
        if(record.getIsTop()==1){
            holder.topImg.setVisibility(View.VISIBLE);
        }else {
            holder.topImg.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView headerView;
        private TextView nameView;
        private TextView numberView;
        private TextView moneyView;
        private TextView banbenView;
        private TextView tag1View;
        private TextView tag2View;
        private ImageView vipImg;
        private ImageView topImg;
        private TextView allView;
        private TextView shenyuView;
        private Button taskToGo;
        private View view;
        private LinearLayout itemLayout;
        private TaskListResponse.DataBean.RecordsBean recordsBean;
        public ViewHolder(View view){
            super(view);
            headerView = view.findViewById(R.id.xs_task_img);
            nameView = view.findViewById(R.id.xs_task_name);
            numberView = view.findViewById(R.id.xs_task_number);
            moneyView = view.findViewById(R.id.xs_task_money);
            banbenView = view.findViewById(R.id.xs_task_banben);
            tag1View = view.findViewById(R.id.xs_task_tag1);
            tag2View = view.findViewById(R.id.xs_task_tag2);
            allView = view.findViewById(R.id.xs_task_all);
            taskToGo = view.findViewById(R.id.task_list_togo);
            itemLayout=view.findViewById(R.id.item_layout);
            vipImg = view.findViewById(R.id.vip_img);
            topImg = view.findViewById(R.id.top_img);
        }
    }

    public void setmOnItemClickListener(TaskListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private TaskListAdapter.OnItemClickListener mOnItemClickListener;




    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    /**
     * Forwards the tapped view and the position read from its tag; if no listener is registered,
     * taps are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Appends at the end of the shared list, so existing positions and tags stay valid;
     * notifyDataSetChanged then rebinds every row, not just the new one.
     */
    public void updateData(TaskListResponse.DataBean.RecordsBean recordsBean){
        recordsBeans.add(recordsBean);
        notifyDataSetChanged();
    }

    /**
     * Copies each element into this adapter's list and refreshes once at the end; the argument
     * list itself is not kept, and the adapter's list must accept add().
     */
    public void updateData(List<TaskListResponse.DataBean.RecordsBean> recordsBeans){
        for (TaskListResponse.DataBean.RecordsBean recordsBean:recordsBeans){
            this.recordsBeans.add(recordsBean);
        }
        notifyDataSetChanged();
    }
}
