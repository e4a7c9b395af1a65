/*
 * Lists messages, each row showing a time and a content text, and reports row taps to a registered
 * listener. New pages are added with updateData, which appends to the same list the adapter reads
 * and then redraws every row. A tap goes from the row layout's tag through onClick to
 * ItemClickLister.
 */
package com.bravorix.yitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.MsgListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Shared by reference with the caller; updateData appends into it, so it must be a mutable
     * list.
     */
    public List<MsgListResponse.MsgListBean.RecordsBean> recordsBeans;
    private Activity activity;
    ItemClickLister itemClickLister;

    public List<MsgListResponse.MsgListBean.RecordsBean> getRecordsBeans() {
        return recordsBeans;
    }

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public MsgAdapter(List<MsgListResponse.MsgListBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.msg_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Appends rather than replaces, so passing the same page twice shows its records twice.
     * notifyDataSetChanged then rebinds all rows, not only the new range.
     */
    public void updateData(List<MsgListResponse.MsgListBean.RecordsBean> srcData){
        for (MsgListResponse.MsgListBean.RecordsBean msg:srcData){
            recordsBeans.add(msg);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MsgAdapter.ViewHolder holder, int position) {
        MsgListResponse.MsgListBean.RecordsBean record = recordsBeans.get(position);
        holder.timeText.setText(record.getMsgTime());
        holder.contextText.setText(record.getMsgContent());
        // The tag is the bound position, which onClick reads back to tell the listener which
        // record was tapped.
        holder.contextLayout.setTag(position);
        holder.contextLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    /**
     * A tap is dropped when ClickUtil.isClickAllowed() returns false or when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            if (itemClickLister!=null){
                itemClickLister.onItemClick(v,(int)v.getTag());
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView contextText;
        private TextView timeText;
        private RelativeLayout contextLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            contextText = view.findViewById(R.id.context_text);
            timeText = view.findViewById(R.id.time_text);
            contextLayout = view.findViewById(R.id.context_layout);
        }
    }

    /**
     * Called with the tapped row layout and its index in recordsBeans.
     */
    public interface ItemClickLister{
        public void onItemClick(View view,int position);
    }

}
