/*
 * Binds submitted-task records to rows that use one of two layouts, chosen per record by its
 * taking type. A "one" record fills the single-take frame with avatar, phone, submit time and a
 * status image. While that record waits for verification and its deadline is still ahead, the row
 * also shows a live countdown. Its row click reaches the registered OnItemClickListener through
 * onClick, with the position stored as the view's tag. Any other record fills the multi-take frame
 * with counters and a nested, collapsible list of committed entries whose clicks open
 * VertifyTaskActivity, and updateData appends to the constructor's list before notifying
 * RecyclerView.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bravorix.yitui.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener, so single-take row clicks all go through the one onClick
 * below.
 */
public class SubmitTaskAdapter extends RecyclerView.Adapter<SubmitTaskAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Backing list held by reference: getItemCount and onBindViewHolder read it and both
     * updateData methods append to it, so it must be non-null and is shared with whoever passed it
     * in.
     */
    public List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> recordsBeans;
    private Activity activity;
    //声明接口
    private OnItemClickListener mOnItemClickListener;
    /**
     * Parses verifyEffectTime strings in the device's default time zone; a value it cannot parse
     * raises ParseException inside onBindViewHolder.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.see_submit_task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestOrderTakingSubmitListResponse.DataBean.RecordsBean recordsBean = recordsBeans.get(position);
        // A recycled holder's countdown belongs to the row it showed before.
        if (holder.timer != null) holder.timer.cancel();

        // Only the exact string "one" picks the single-take frame; every other value falls to the
        // multi-take branch, and the unused frame is set GONE so a reused holder never shows both.
        if (recordsBean.getTakingType().equals("one")) {//单接
            holder.oneFrame.setVisibility(View.VISIBLE);
            holder.manyFrame.setVisibility(View.GONE);

            // Glide swaps in default_header_1 when the avatar load fails.
            Glide.with(activity).load(recordsBean.getHeadPicImg()).error(R.mipmap.default_header_1).into(holder.headerView);

            holder.time2.setText(recordsBean.getSubmitTime());
            holder.phoneView.setText(recordsBean.getPhoneNo());

            // Each of the four known statuses loads its own badge; a status matching none of them
            // leaves statusImg with whatever image the holder already had.
            int status = recordsBean.getTakingStatus();
            if (status == TakingTaskStatusConstant.IN_DOING) {
                Glide.with(activity).load(R.mipmap.in_doing).into(holder.statusImg);
            }
            if (status == TakingTaskStatusConstant.NO_PASS) {
                Glide.with(activity).load(R.mipmap.no_pass_).into(holder.statusImg);
            }
            if (status == TakingTaskStatusConstant.WAIT_VERTIFY) {
                Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.statusImg);
            }
            if (status == TakingTaskStatusConstant.PASS) {
                Glide.with(activity).load(R.mipmap.pass_).into(holder.statusImg);
            }

            // The countdown shows only when the record waits for verification, has a deadline and
            // that deadline is still ahead; every other path hides time1.
            if (status == TakingTaskStatusConstant.WAIT_VERTIFY) {
                String endTime = recordsBean.getVerifyEffectTime();
                //判断有无超时时间
                if (endTime != null) {
                    Date date = null;
                    try {
                        date = format.parse(endTime);
                        Date now = new Date();
                        // Whole seconds left, truncated toward zero: a deadline 299.5 s away gives
                        // 299, and one 0.4 s away gives 0, which counts as expired and hides
                        // time1.
                        long more = (date.getTime() - now.getTime()) / 1000;
                        if (more > 0) {
                            holder.time1.setVisibility(View.VISIBLE);
                            // Runs for the whole seconds left, ticking every second, and is stored
                            // in holder.timer so the next bind of this holder cancels it; onFinish
                            // does nothing, so time1 keeps the last tick's text.
                            holder.timer = new CountDownTimer(more * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division drops the fraction, e.g. 299500 ms shows
                                    // as 299 seconds.
                                    int more = (int) (millisUntilFinished / 1000);
                                    String chTimes = TimeUtil.secToChTime(more);//获取到固定格式的倒计时
                                    holder.time1.setText("(" + chTimes + "后超时自动审核)");

                                }

                                @Override
                                public void onFinish() {

                                }
                            }.start();
                        } else {
                            holder.time1.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        // On a deadline that will not parse, the error is only printed and time1
                        // keeps the visibility it had before this bind.
                        e.printStackTrace();
                    }
                } else {
                    holder.time1.setVisibility(View.GONE);
                }
            } else {
                holder.time1.setVisibility(View.GONE);
            }

            // The position tag is what onClick reads to report the clicked row; it is set on every
            // bind because holders are reused across positions.
            holder.oneItemLayout.setTag(position);
            // The method reference wraps this adapter's onClick, so a row click must pass the
            // ClickUtil check before reaching mOnItemClickListener.
            holder.oneItemLayout.setOnClickListener(this::onClick);

        } else {//多接任务
            holder.manyFrame.setVisibility(View.VISIBLE);
            holder.oneFrame.setVisibility(View.GONE);
            /**
             * 多接列表
             */
            holder.timeView.setText(recordsBean.getSubmitTime());

            Glide.with(activity).load(recordsBean.getHeadPicImg()).error(R.mipmap.default_header_1).into(holder.headerView1);
            holder.phoneView1.setText(recordsBean.getPhoneNo());

            holder.timeView.setText(recordsBean.getSubmitTime());
            // Each counter is shown after a fixed label through string concatenation, taken as-is
            // from the record.
            holder.totalOrder.setText("总接单:" + recordsBean.getTakingNum());
            holder.handerOrder.setText("已交单:" + recordsBean.getCommittedNum());
            holder.passOrder.setText("已通过:" + recordsBean.getPassedNum());
            holder.noPassOrder.setText("未通过:" + recordsBean.getNotPassedNum());
            holder.cancelOrder.setText("已取消:" + recordsBean.getCancledNum());
            holder.timeOutOrder.setText("已超时:" + recordsBean.getOverTimedNum());


            // A new nested adapter is built on every bind from this record's committed list, so
            // the inner list always matches the record now bound to the holder.
            CommittedListAdapter committedListAdapter = new CommittedListAdapter(recordsBean.getCommittedList(), activity);
            committedListAdapter.setmOnItemClickListener(new CommittedListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position here is within the nested list, so the entry is read from the
                    // nested adapter's own list, not from recordsBeans.
                    RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean committedListBean = committedListAdapter.recordsBeans.get(position);

                    // An entry waiting for verification opens VertifyTaskActivity in editable mode
                    // with request code TO_GO_VERTIFY, so the hosting activity gets a result back. Passed or
                    // failed entries open it read-only, with no result. Any other status does
                    // nothing.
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
            // A fresh layout manager is set with the adapter on each bind, since the inner
            // RecyclerView needs one to lay out its rows.
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(committedListAdapter);


            // Toggles the nested list and swaps the arrow icon by reading its current visibility;
            // bind never resets that visibility, so a reused holder keeps the expanded or
            // collapsed state it last had.
            holder.manyItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                        holder.recyclerView.setVisibility(View.GONE);
                        holder.itemImg.setImageResource(R.mipmap.open__);
                    } else {
                        holder.recyclerView.setVisibility(View.VISIBLE);
                        holder.itemImg.setImageResource(R.mipmap.close__);
                    }
                }
            });


        }


    }

    @Override
    public int getItemCount() {
        // Count follows recordsBeans directly, so appends made through updateData show up once
        // RecyclerView is notified.
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // The click is dropped when ClickUtil.isClickAllowed() returns false.
        if (!ClickUtil.isClickAllowed()) return;
        // The switch has only a default branch, so every view routed here is handled the same way.
        switch (view.getId()) {
            default:
                // With no listener registered, the click is ignored; the tag read below must be an
                // Integer, and in this adapter only oneItemLayout gets one, set to its row
                // position during bind.
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    int position = (int) view.getTag();
                    mOnItemClickListener.onItemClick(view, position);
                }
                break;
        }
    }

    /**
     * Appends one record to the shared list and redraws everything, so every visible row is
     * rebound.
     */
    public void updateData(RequestOrderTakingSubmitListResponse.DataBean.RecordsBean recordsBean) {
        this.recordsBeans.add(recordsBean);
        this.notifyDataSetChanged();
    }

    /**
     * Appends records one at a time, notifying each insertion at the new last index: with 10 rows
     * and 3 new records it reports inserts at 10, 11 and 12; an empty list adds and notifies
     * nothing.
     */
    public void updateData(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> records) {
        RequestOrderTakingSubmitListResponse.DataBean.RecordsBean record = null;
        for (int i = 0; i < records.size(); i++) {
            record = records.get(i);
            this.recordsBeans.add(record);
            this.notifyItemInserted(this.recordsBeans.size() - 1);
        }

    }

    /**
     * Holds the views of both frames so one holder can show either layout; which frame is visible
     * is decided on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView headerView;//单接加载框
        private TextView phoneView, time1, time2;
        private ImageView vipView;
        private ImageView statusImg;//任务状态图片
        private RelativeLayout oneItemLayout;
        private FrameLayout oneFrame;


        //-----多接加载框
        private FrameLayout manyFrame;
        private RelativeLayout manyItemLayout;
        private ImageView headerView1;
        private TextView phoneView1;
        private TextView timeOutOrder, totalOrder, handerOrder, passOrder,
                noPassOrder, cancelOrder;
        private RecyclerView recyclerView;
        private LinearLayout openLayout;
        private TextView timeView;
        private ImageView itemImg;
        /**
         * The countdown currently driving time1, kept so the next bind of this holder can cancel
         * it; null until a countdown starts.
         */
        private CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header_view);
            vipView = itemView.findViewById(R.id.vip_view);
            time1 = itemView.findViewById(R.id.time1_view);
            time2 = itemView.findViewById(R.id.time2_view);
            phoneView = itemView.findViewById(R.id.phone_view);
            statusImg = itemView.findViewById(R.id.status_img);
            oneItemLayout = itemView.findViewById(R.id.one_item_layout);
            oneFrame = itemView.findViewById(R.id.one_frame);

            headerView1 = itemView.findViewById(R.id.header_layout_1);
            phoneView1 = itemView.findViewById(R.id.phone_view_1);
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

            manyFrame = itemView.findViewById(R.id.many_frame);
            manyItemLayout = itemView.findViewById(R.id.many_item_layout);

        }
    }


    /**
     * Registers the callback that onClick calls with the clicked row's position; passing null
     * turns row clicks off.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //创建一个点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Keeps the given list itself, not a copy, so the caller's list and this adapter change
     * together.
     */
    public SubmitTaskAdapter(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
}
