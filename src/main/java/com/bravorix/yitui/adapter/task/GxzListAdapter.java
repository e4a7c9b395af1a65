/*
 * Binds detail records into RecyclerView rows showing the item text, the time and a signed amount,
 * with row backgrounds cycling through three colours. The sign comes from each record's budget
 * type, and the colour comes from the position alone. updateData appends to the caller's list and
 * redraws every row. onClick forwards a tap on a position-tagged view to the listener set by
 * setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class GxzListAdapter extends RecyclerView.Adapter<GxzListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 列表集合
     */
    private List<DetailListResponse.DataBean.RecordsBean> recordsBeans;
    private Activity activity;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gxz_item, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        DetailListResponse.DataBean.RecordsBean bean = recordsBeans.get(i);
        viewHolder.titleView.setText(bean.getDetailItem());
        viewHolder.timeView.setText(bean.getDetailTime());

        // Type 1 prefixes "+" and type 2 prefixes "-"; any other value sets no text here, so the
        // number view keeps what it last showed.
        if(bean.getBudgetType() == 1){//收入
            viewHolder.numberView.setText("+" + bean.getDetailAmount());
        }
        if(bean.getBudgetType() == 2){
            viewHolder.numberView.setText("-" + bean.getDetailAmount());
        }

        // Position modulo 3 picks the background: rows 0 and 3 get hyd_item_1, rows 1 and 4 get
        // hyd_item_2, rows 2 and 5 get hyd_item_3. Every remainder is covered, so each bind
        // overwrites the recycled colour.
        int color = i % 3;

        if(color == 0){
            viewHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.hyd_item_1));
        }
        if(color == 1){
            viewHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.hyd_item_2));
        }
        if(color == 2){
            viewHolder.itemLayout.setBackgroundColor(activity.getResources().getColor(R.color.hyd_item_3));
        }

    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    /**
     * Looks up the four bound views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView numberView;
        private RelativeLayout itemLayout;

        public ViewHolder(View view) {
            super(view);

           titleView = view.findViewById(R.id.title_view);
           timeView = view.findViewById(R.id.time_view);
           numberView = view.findViewById(R.id.number_view);
           itemLayout = view.findViewById(R.id.item_layout);
        }
    }

    /**
     * The position comes from the tapped view's Integer tag. The listener is reached only when
     * ClickUtil.isClickAllowed() returns true.
     */
    @Override
    public void onClick(View view) {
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
     * Keeps the list by reference; it must support add for updateData to work.
     */
    public GxzListAdapter(List<DetailListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    /**
     * Appends one record and redraws all rows.
     */
    public void updateData(DetailListResponse.DataBean.RecordsBean bean) {
        recordsBeans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Adds every record in order, then refreshes once.
     */
    public void updateData(List<DetailListResponse.DataBean.RecordsBean> beans) {
        for (DetailListResponse.DataBean.RecordsBean bean : beans) {
            recordsBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * ITEM点击接口
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback that receives the tapped view and the position read from its tag.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Replaces any earlier listener; with null, taps do nothing.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
