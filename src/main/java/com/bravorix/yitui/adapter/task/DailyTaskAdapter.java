/*
 * Binds daily task entries into RecyclerView rows that show the task title and one of two action
 * buttons, chosen by whether the task is finished. Each bind first hides both buttons, then
 * reveals one and gives it the row position as a tag and this adapter as its click listener. After
 * the ClickUtil throttle check, onClick turns a tap on either button into an onItemClick call with
 * that position. The list passed to the constructor is kept by reference and grown by updateData.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.DailyTaskItem;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class DailyTaskAdapter extends RecyclerView.Adapter<DailyTaskAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 列表集合
     */
    private List<DailyTaskItem> recordsBeans;
    private Activity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.daily_task_item, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Both buttons are reset to gone first because row views are recycled; without this a row
        // could still show a button from an earlier bind.
        viewHolder.btnBgGo.setVisibility(View.GONE);
        viewHolder.btnBg.setVisibility(View.GONE);

        // Only the first two positions get a colour here; rows from position 2 on keep the
        // background their view already has.
        if(i == 0) {
            viewHolder.itemBg.setBackgroundColor(activity.getResources().getColor(R.color.daily_task_1));
        }
        if(i == 1) {
            viewHolder.itemBg.setBackgroundColor(activity.getResources().getColor(R.color.daily_task_2));
        }

        DailyTaskItem bean = recordsBeans.get(i);

        viewHolder.title.setText(bean.getTitle());

        // Finished tasks show btnBg and the finish icon; unfinished tasks show btnBgGo instead.
        if(bean.isFinish()){
            viewHolder.btnBg.setVisibility(View.VISIBLE);
            viewHolder.finishIcon.setVisibility(View.VISIBLE);
            // 绑定信息
            viewHolder.btnBg.setTag(i);
            // The tag is the adapter position at bind time, and onClick reads it back to identify
            // the row.
            viewHolder.btnBg.setOnClickListener(this);
        }else{
            viewHolder.btnBgGo.setVisibility(View.VISIBLE);
            // 绑定信息
            viewHolder.btnBgGo.setTag(i);
            viewHolder.btnBgGo.setOnClickListener(this);
        }

    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    /**
     * Holds the row's child views, which are looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView finishIcon;
        private TextView title;
        private RelativeLayout btnBg;
        private TextView btnTitle;
        private RelativeLayout itemBg;
        private RelativeLayout btnBgGo;

        public ViewHolder(View view) {
            super(view);

           finishIcon = view.findViewById(R.id.finish_icon);
           title = view.findViewById(R.id.title);
           btnBg = view.findViewById(R.id.btn_bg);
           btnTitle = view.findViewById(R.id.btn_title);
           itemBg = view.findViewById(R.id.item_bg);
           btnBgGo = view.findViewById(R.id.btn_bg_go);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps rejected by the throttle are dropped before they reach the listener.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        //RecyclerView的点击事件
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Keeps the caller's list by reference; updateData adds to that same list, so the list must
     * support add.
     */
    public DailyTaskAdapter(List<DailyTaskItem> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    /**
     * Appends one task and refreshes all rows.
     */
    public void updateData(DailyTaskItem bean) {
        recordsBeans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Adds each task in order, then issues a single full refresh at the end.
     */
    public void updateData(List<DailyTaskItem> beans) {
        for (DailyTaskItem bean : beans) {
            recordsBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * ITEM点击接口
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * The listener may be set after the adapter is attached because onClick reads the field at tap
     * time; with null, taps are ignored.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
