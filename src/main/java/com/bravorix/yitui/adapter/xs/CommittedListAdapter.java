/*
 * Lists submitted entries, each row with a running number, a submit time and a status image.
 * Entries waiting on review also show a live countdown to the automatic review deadline. Each
 * holder keeps its own CountDownTimer: binding cancels the old one first and starts a new one only
 * when the entry is waiting and its deadline still lies ahead. Row clicks go through the shared
 * onClick, which reads the position tag set during binding and hands it to the listener. The two
 * updateData overloads append to the caller's list and redraw every row.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.RequestOrderTakingSubmitListResponse;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommittedListAdapter extends RecyclerView.Adapter<CommittedListAdapter.ViewHolder> implements View.OnClickListener {

    public List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean> recordsBeans;

    /**
     * One parser is shared by all rows. A deadline string must match this pattern or parse throws
     * ParseException, and the text is read in the device's default time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Activity activity;

    public CommittedListAdapter(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean> data, Activity activity){
        this.recordsBeans = data;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_list_item_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommittedListAdapter.ViewHolder holder, int position) {

        RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean recordsBean = recordsBeans.get(position);
        // A recycled holder's countdown belongs to the row it showed before.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // Displayed numbers start at 1, so position 0 shows "1" and position 4 shows "5".
        holder.numberView.setText(position + 1 + "");
        holder.timeView.setText(recordsBean.getSubmitTime());

        // Each status constant selects one image. TIME_OUT reuses the no-pass image rather than an
        // image of its own.
        int status = recordsBean.getStatus();
        if(status == TakingTaskStatusConstant.IN_DOING){
            Glide.with(activity).load(R.mipmap.in_doing).into(holder.statusImg);
        }
        if(status == TakingTaskStatusConstant.WAIT_VERTIFY){
            Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.statusImg);
        }
        if(status == TakingTaskStatusConstant.NO_PASS){
            Glide.with(activity).load(R.mipmap.no_pass_).into(holder.statusImg);
        }
        if(status == TakingTaskStatusConstant.PASS){
            Glide.with(activity).load(R.mipmap.pass_).into(holder.statusImg);
        }
        if(status == TakingTaskStatusConstant.TIME_OUT){
            Glide.with(activity).load(R.mipmap.no_pass_).into(holder.statusImg);
        }


        // onClick casts this tag back to int to tell the listener which row was clicked.
        holder.itemLayout.setTag(position);

        holder.itemLayout.setOnClickListener(this);

        // Only entries waiting on review get a countdown; every other status hides the countdown
        // text.
        if(status == TakingTaskStatusConstant.WAIT_VERTIFY){
            String verifyEffectTime = recordsBean.getVerifyEffectTime();
            if(verifyEffectTime != null){
                Date parse = null;
                try {
                    parse = format.parse(verifyEffectTime);
                    Date now = new Date();
                    // This value is negative once the deadline has passed, which the seconds check
                    // below treats as expired.
                    long ms = parse.getTime() - now.getTime();
                    // The remaining time is cut to whole seconds. For example, a deadline 90.7 s
                    // away gives 90 seconds and a 90 000 ms timer that ticks every 1000 ms.
                    long seconds = ms/1000;
                    // Less than one whole second left also counts as expired. For example, 800 ms
                    // gives 0 seconds, so the text is hidden and no timer starts.
                    if(seconds <= 0){
                        holder.time2View.setVisibility(View.GONE);
                    }else {
                        holder.time2View.setVisibility(View.VISIBLE);
                        // The new timer is stored on the holder so the next bind of this holder
                        // can cancel it before reuse.
                        holder.timer = new CountDownTimer(1000*seconds, 1000) {

                            @Override public void onTick(long millisUntilFinished) {

                                // Whole seconds are left. For example, 3 725 400 ms remaining
                                // gives 3725 seconds, which TimeUtil.secToChTime turns into the
                                // displayed text.
                                String times = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                // 剩余时间
                                holder.time2View.setText("("+times+"后超时自动审核)");

                            }
                            // onFinish does nothing, so the text from the last tick stays on
                            // screen after the countdown ends.
                            @Override public void onFinish() {

                            }
                        }.start();
                    }

                } catch (ParseException e) {
                    // A deadline that fails to parse only prints the stack trace. time2View keeps
                    // whatever visibility it already had, and no timer starts.
                    e.printStackTrace();
                }

            }else{
                holder.time2View.setVisibility(View.GONE);
            }
        }else{
            holder.time2View.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View v) {
        // A click goes through only when ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (mOnItemClickListener != null) {
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView numberView, timeView, time2View;
        private ImageView statusImg;
        private RelativeLayout itemLayout;
        /**
         * Holds the countdown started by the most recent bind of this holder. It is null if no
         * bind has started one.
         */
        private CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.number_view);
            timeView = itemView.findViewById(R.id.time_view);
            time2View = itemView.findViewById(R.id.time_2_view);
            statusImg = itemView.findViewById(R.id.status_img);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public void updateData(RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean data) {
        recordsBeans.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends each entry in order, then triggers one full redraw. An empty list changes nothing
     * but still redraws.
     */
    public void updateData(List<RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean> data) {
        for(RequestOrderTakingSubmitListResponse.DataBean.RecordsBean.CommittedListBean d : data){
            recordsBeans.add(d);
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setmOnItemClickListener is called. Until then, row clicks that pass the click
     * check are ignored.
     */
    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
