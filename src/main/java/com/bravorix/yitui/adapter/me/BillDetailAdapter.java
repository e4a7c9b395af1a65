/*
 * Shows bill detail records in a RecyclerView: each row gets an item title, a time and an amount
 * whose sign comes from the record's budget type. Records live in a list kept by reference, to
 * which updateData appends before redrawing the whole view. The class also carries ClickUtil-gated
 * onClick code that reads a position from a view's tag and hands it to the listener set through
 * setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.DetailListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    /**
     * Caller's list, not copied; it must be non-null since getItemCount reads its size.
     */
    private List<DetailListResponse.DataBean.RecordsBean> recordsBeans;

    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView,timeView,moneyView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_view);
            timeView = view.findViewById(R.id.time_view);
            moneyView = view.findViewById(R.id.money_view);
        }
    }


    @Override
    public BillDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_item, parent, false);

        return new BillDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillDetailAdapter.ViewHolder holder, int position) {
        //被绑定对象
        DetailListResponse.DataBean.RecordsBean bean = recordsBeans.get(position);
        holder.titleView.setText(bean.getDetailItem());
        holder.timeView.setText(bean.getDetailTime());
        // Type 1 gets a plus sign and every other value a minus: an amount printed as 12.5 shows
        // "+12.5" with type 1 and "-12.5" with type 2.
        if(bean.getBudgetType() == 1){
            holder.moneyView.setText("+" + bean.getDetailAmount());
        }else {
            holder.moneyView.setText("-" + bean.getDetailAmount());
        }
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // When isClickAllowed returns false, the click is dropped.
        if(!ClickUtil.isClickAllowed()){
            return;
        }
        if(mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = (Integer) view.getTag();
            // The listener receives the view itself and the Integer read from its tag.
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    /**
     * Holds the list by reference; the activity is stored alongside it.
     */
    public BillDetailAdapter(List<DetailListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
    /**
     * Appends one record at the end and redraws every row.
     */
    public void updateData (DetailListResponse.DataBean.RecordsBean bean) {
        // 更新数据
        recordsBeans.add(bean);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    /**
     * Appends records in order, then refreshes once for the batch; a null list throws.
     */
    public void updateData (List<DetailListResponse.DataBean.RecordsBean> beans) {
        for (DetailListResponse.DataBean.RecordsBean bean : beans) {
            recordsBeans.add(bean);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(BillDetailAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
