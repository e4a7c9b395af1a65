/*
 * Lists exchangeable ticket offers, each row showing a struck-through real price, an exchange
 * price, a name and an exchange button. A tap on the button passes the row position, stored as the
 * button's tag at bind time, to the listener set through setmOnItemClickListener once ClickUtil
 * allows the click. The list given to the constructor is kept by reference and grown in place by
 * updateData, which redraws the whole view.
 */
package com.bravorix.yitui.adapter.me;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.AuthTicketPlatterListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class AuthTicketPlatterAdapter extends RecyclerView.Adapter<AuthTicketPlatterAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * 单击和长按事件监听
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }


    private List<AuthTicketPlatterListResponse.Data> recordsBeans;

    public List<AuthTicketPlatterListResponse.Data> getRecordsBeans() {
        return recordsBeans;
    }

    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView realPrice, exchangePrice, ticketNum;
        private Button exchangeBtn;
        public ViewHolder(View view) {
            super(view);
            // The strike-through flag below is set once per holder, in this constructor, and stays
            // on the realPrice paint through every rebind of the holder.
            realPrice = view.findViewById(R.id.realPrice);
            exchangePrice = view.findViewById(R.id.exchangePrice);
            ticketNum = view.findViewById(R.id.ticketNum);
            exchangeBtn = view.findViewById(R.id.exchangeBtn);
            //给原价打个删除线
            realPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    @Override
    public AuthTicketPlatterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cert_select_item, parent, false);

        return new AuthTicketPlatterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthTicketPlatterAdapter.ViewHolder holder, int position) {
        //被绑定对象
        AuthTicketPlatterListResponse.Data data = recordsBeans.get(position);
        // Appending "" turns each value into a string, so setText takes the text overload; for an
        // int this avoids setText(int), which would look up a resource id.
        holder.realPrice.setText(data.getRealPrice()+"");
        holder.exchangePrice.setText(data.getExchangePrice()+"");
        // Because of the string concatenation, a null name appears as the text "null".
        holder.ticketNum.setText(data.getName()+"");
        // Only the button gets a tag and listener; taps elsewhere in the row reach no callback
        // here.
        holder.exchangeBtn.setTag(position);
        holder.exchangeBtn.setOnClickListener(this);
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
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    /**
     * The list is stored, not copied, so later updateData calls also change the caller's list.
     */
    public AuthTicketPlatterAdapter(List<AuthTicketPlatterListResponse.Data> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
    /**
     * Appends one offer and redraws every row.
     */
    public void updateData (AuthTicketPlatterListResponse.Data bean) {
        // 更新数据
        recordsBeans.add(bean);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    /**
     * Appends in the given order and refreshes once; an empty list still refreshes, a null list
     * throws.
     */
    public void updateData (List<AuthTicketPlatterListResponse.Data> beans) {
        for (AuthTicketPlatterListResponse.Data bean : beans) {
            recordsBeans.add(bean);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(AuthTicketPlatterAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
