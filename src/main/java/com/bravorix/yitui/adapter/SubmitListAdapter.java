/*
 * Lists submitted orders as numbered rows showing a submission time and a status icon chosen from
 * the order's status code. The adapter is itself the click listener for every row, and it hands a
 * tap on to the ItemClickLister registered through setItemClickLister. The constructor stores the
 * given list directly in a public field, and updateData appends into it, so the caller and the
 * adapter share one list.
 */
package com.bravorix.yitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.OrderTakingManyListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class SubmitListAdapter extends RecyclerView.Adapter<SubmitListAdapter.ViewHolder> implements View.OnClickListener{
    private Activity activity;
    public List<OrderTakingManyListResponse.DataBean> dataBeans;

    /**
     * Receives only the clicked row view, not its position or bean, so the receiver must work out
     * which order was tapped from the view itself.
     */
    public interface ItemClickLister {
        void onItemClick(View v);
    }

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    ItemClickLister itemClickLister;

    @NonNull
    @Override
    public SubmitListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_list_item,parent,false);
        return new SubmitListAdapter.ViewHolder(view);
    }

    /**
     * All beans are appended first and a single full refresh follows, so the adapter sees the new
     * size once.
     */
    public void updateData( List<OrderTakingManyListResponse.DataBean> dataBeans){
        for (OrderTakingManyListResponse.DataBean dataBean : dataBeans) {
            this.dataBeans.add(dataBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitListAdapter.ViewHolder holder, int position) {
        OrderTakingManyListResponse.DataBean dataBean =dataBeans.get(position);
        // Numbers rows from 1 by display position, so the first row shows "1"; the number follows
        // position, not any field of the bean.
        holder.number1.setText(position+1 +"");
        holder.time1.setText(dataBean.getSubmitTime());
        holder.itemView.setOnClickListener(this);
        int status = dataBean.getStatus();
        // Codes 0 to 4 each load their own icon; a value outside that range matches no case and no
        // image is loaded for the row.
        switch (status){
            case 0:
                Glide.with(activity).load(R.mipmap.in_doing).into(holder.imgView);
                break;
            case 1:
                Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.imgView);
                break;
            case 2:
                Glide.with(activity).load(R.mipmap.no_pass_).into(holder.imgView);
                break;
            case 3:
                Glide.with(activity).load(R.mipmap.pass_).into(holder.imgView);
                break;
            case 4:
                Glide.with(activity).load(R.mipmap.time_out).into(holder.imgView);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View v) {
        // The click is forwarded only when ClickUtil.isClickAllowed() returns true and a listener has
        // been set.
        if(ClickUtil.isClickAllowed()){
            if(itemClickLister !=null){
                itemClickLister.onItemClick(v);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView number1;
        private TextView time1;
        private TextView time2;
        private ImageView imgView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            number1 = itemView.findViewById(R.id.number1);
            time1 = itemView.findViewById(R.id.time1);
            time2 =itemView.findViewById(R.id.time2);
            imgView = itemView.findViewById(R.id.img_view);
        }
    }

    public SubmitListAdapter(List<OrderTakingManyListResponse.DataBean> dataBeans, Activity activity){
        this.dataBeans =dataBeans;
        this.activity=activity;
    }
}
