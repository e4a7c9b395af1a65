/*
 * Binds each submitted-task record to a multi-take summary row showing avatar, phone, submit time,
 * six counters, and a nested list of committed entries built from the record. The nested list
 * expands or collapses when openLayout is tapped, once the tap passes the ClickUtil check. A
 * nested entry click opens VertifyTaskActivity, editable or read-only depending on the entry's
 * status. The record list is held by reference, and both updateData methods append to it and then
 * call notifyDataSetChanged.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.activity.task.VertifyTaskActivity;
import com.bravorix.yitui.bean.response.RequestOrderTakingSubmitListResponse;
import com.bravorix.yitui.constant.ActivityRequestCode;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.util.ClickUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class SubmitTaskMonyAdapter extends RecyclerView.Adapter<SubmitTaskMonyAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Backing list read by getItemCount and onBindViewHolder and appended to by updateData; it
     * must be non-null.
     */
    public List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> recordsBeans;
    private Activity activity;
    //声明接口
    private SubmitTaskMonyAdapter.OnItemClickListener mOnItemClickListener;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.submit_list_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestOrderTakingSubmitListResponse.DataBean.RecordsBean recordsBean = recordsBeans.get(position);

        holder.timeView.setText(recordsBean.getSubmitTime());

        // The avatar falls back to default_header_1 if Glide's load fails.
        Glide.with(activity).load(recordsBean.getHeadPicImg()).error(R.mipmap.default_header_1).into(holder.headerView);
        holder.phoneView.setText(recordsBean.getPhoneNo());

        holder.timeView.setText(recordsBean.getSubmitTime());
        // Each counter is shown after a fixed label through string concatenation, taken as-is from
        // the record.
        holder.totalOrder.setText("总接单:" + recordsBean.getTakingNum());
        holder.handerOrder.setText("已交单:" + recordsBean.getCommittedNum());
        holder.passOrder.setText("已通过:" + recordsBean.getPassedNum());
        holder.noPassOrder.setText("未通过:" + recordsBean.getNotPassedNum());
        holder.cancelOrder.setText("已取消:" + recordsBean.getCancledNum());
        holder.timeOutOrder.setText("已超时:" + recordsBean.getOverTimedNum());


        // A nested adapter is created on each bind from the bound record's committed list, so a
        // reused holder never shows the previous record's entries.
        CommittedListAdapter committedListAdapter = new CommittedListAdapter(recordsBean.getCommittedList(), activity);
        committedListAdapter.setmOnItemClickListener(new CommittedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is within the nested list, so the entry comes from the nested adapter's
                // list rather than recordsBeans.
                RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean committedListBean = committedListAdapter.recordsBeans.get(position);

                // An entry waiting for verification opens VertifyTaskActivity in editable mode
                // with request code TO_GO_VERTIFY, so the hosting activity receives the result. Passed or
                // failed entries open read-only, with no result. Other statuses are ignored.
                if (committedListBean.getStatus() == TakingTaskStatusConstant.WAIT_VERTIFY) {
                    Intent intent = new Intent(activity, VertifyTaskActivity.class);
                    intent.putExtra("takId", committedListBean.getTakId());
                    intent.putExtra("submitImgJson", committedListBean.getSubmitImgJson());
                    intent.putExtra("onlySee", false);
                    intent.putExtra("listId", committedListBean.getListId());
                    activity.startActivityForResult(intent, ActivityRequestCode.TO_GO_VERTIFY);
                }

                if (committedListBean.getStatus() == TakingTaskStatusConstant.PASS || committedListBean.getStatus() == TakingTaskStatusConstant.NO_PASS) {
                    Intent intent = new Intent(activity, VertifyTaskActivity.class);
                    intent.putExtra("takId", committedListBean.getTakId());
                    intent.putExtra("submitImgJson", committedListBean.getSubmitImgJson());
                    intent.putExtra("onlySee", true);
                    intent.putExtra("listId", committedListBean.getListId());
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Each bind also installs a new layout manager on the inner RecyclerView, alongside the
        // new adapter.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(committedListAdapter);

        //展开收起
        holder.openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快速点击过滤
                if (!ClickUtil.isClickAllowed()) return;
                // The toggle keys off the inner list's current visibility and swaps the icon to
                // match; bind never resets it, so a reused holder keeps its last expanded or
                // collapsed state.
                if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.itemImg.setImageResource(R.mipmap.zhankai);
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.itemImg.setImageResource(R.mipmap.shouqi);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the shared list; appends show up once RecyclerView is notified.
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickUtil.isClickAllowed() returns false.
        if (!ClickUtil.isClickAllowed()) return;
        // Only a default branch exists, so every view routed here is handled alike.
        switch (view.getId()) {
            default:
                // With no listener set, the click is dropped; otherwise the view's tag must hold
                // an Integer position, since it is cast and unboxed below.
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    int position = (int) view.getTag();
                    mOnItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }

    /**
     * Appends one record to the shared list and rebinds all rows.
     */
    public void updateData(RequestOrderTakingSubmitListResponse.DataBean.RecordsBean recordsBean) {
        this.recordsBeans.add(recordsBean);
        this.notifyDataSetChanged();
    }

    /**
     * Appends every given record, then notifies once with notifyDataSetChanged, so all rows are
     * rebound rather than only the new ones; an empty list still triggers a full refresh.
     */
    public void updateData(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> records) {
        RequestOrderTakingSubmitListResponse.DataBean.RecordsBean record = null;
        for (int i = 0; i < records.size(); i++) {
            record = records.get(i);
            this.recordsBeans.add(record);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Views of one summary row, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView headerView;
        private TextView phoneView;
        private TextView timeOutOrder, totalOrder, handerOrder, passOrder,
                noPassOrder, cancelOrder;
        private RecyclerView recyclerView;
        private LinearLayout openLayout;
        private TextView timeView;
        private ImageView itemImg;

        public ViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header_layout);
            phoneView = itemView.findViewById(R.id.phone_view);
            timeView = itemView.findViewById(R.id.time_view);
            totalOrder = itemView.findViewById(R.id.total_order);
            handerOrder = itemView.findViewById(R.id.hander_order);
            passOrder = itemView.findViewById(R.id.pass_order);
            noPassOrder = itemView.findViewById(R.id.no_pass_order);
            cancelOrder = itemView.findViewById(R.id.cancel_order);
            timeOutOrder = itemView.findViewById(R.id.time_out_order);

            openLayout = itemView.findViewById(R.id.open_layout);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            itemImg = itemView.findViewById(R.id.item_img);
        }
    }


    /**
     * Stores the callback that onClick invokes with the tagged position; null turns those clicks
     * off.
     */
    public void setmOnItemClickListener(SubmitTaskMonyAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //创建一个点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Keeps the caller's list object itself, so appends through updateData also change the
     * caller's list.
     */
    public SubmitTaskMonyAdapter(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
}
