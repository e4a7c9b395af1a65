/*
 * Binds help entries into RecyclerView rows, each with a description and an image block whose
 * background is picked by position for the first six rows. The image block is tagged with its
 * position and routed through onClick to the item listener. The whole row has its own listener,
 * which swaps in a line_radius background. getDataBeans exposes the same list that the adapter
 * reads and that updateData appends to.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.HelpResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 列表集合
     */
    private List<HelpResponse.DataBean> dataBeans;
    private Activity activity;
    /**
     * Returns the live list rather than a copy, so changes made through it appear on the next
     * refresh.
     */
    public List<HelpResponse.DataBean> getDataBeans() {
        return dataBeans;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.help_list_item, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        HelpResponse.DataBean bean = dataBeans.get(i);
        // Positions 0 to 5 each get a fixed image; from position 6 on, the image block keeps
        // whatever background its view already had.
        if(i == 0){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.ytydxgsm_);
        }
        if(i == 1){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.xjdrxgsm_);
        }
        if(i == 2){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.gxzxgsm_);
        }
        if(i == 3){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.rwjxxgsm_);
        }
        if(i == 4){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.dzxmxgsm_);
        }
        if(i == 5){
            viewHolder.imgLayout.setBackgroundResource(R.mipmap.xsrwxgsm_);
        }
        viewHolder.titleView.setText(bean.getDescription());
        // 绑定信息
        viewHolder.imgLayout.setTag(i);
        // Setting this adapter as the listener sends image taps through onClick, which reads back
        // the tag set just above.
        viewHolder.imgLayout.setOnClickListener(this);

        // A new listener is created on every bind and replaces the previous one; it changes only
        // this row's background and does not notify the item listener.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.line_radius);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the title, image block and row container views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout imgLayout;
        private RelativeLayout itemLayout;
        public ViewHolder(View view) {
            super(view);

           titleView = view.findViewById(R.id.titleView);
           imgLayout = view.findViewById(R.id.img_layout);
           itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    @Override
    public void onClick(View view) {
        // Throttled taps are dropped before the listener is checked.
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
     * Keeps the caller's list by reference; updateData adds to it, so it must support add.
     */
    public HelpListAdapter(List<HelpResponse.DataBean> dataBeans, Activity activity) {
        this.dataBeans = dataBeans;
        this.activity = activity;
    }

    /**
     * Appends one entry and redraws all rows.
     */
    public void updateData(HelpResponse.DataBean bean) {
        dataBeans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Adds the entries in order and refreshes once at the end.
     */
    public void updateData(List<HelpResponse.DataBean> beans) {
        for (HelpResponse.DataBean bean : beans) {
            dataBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * ITEM点击接口
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback that receives the tapped image block and its tag position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Replaces any earlier listener; with null, image taps are ignored.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
