/*
 * Shows the user's submissions. Each row has a running number, a submit time, a status image, and
 * the action buttons and countdown that suit its status. onBindViewHolder first cancels the
 * holder's old timer and hides every optional section; the status checks then reveal what that
 * status needs. In-progress, not-passed and waiting rows can start a CountDownTimer that is kept
 * on the holder. Every button and the row itself share one onClick, which passes the view and its
 * tagged position to the listener, so the caller tells buttons apart by view id. removeItem and
 * the updateData overloads change the caller's list and redraw all rows.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.OrderTakingManyListResponse;
import com.bravorix.yitui.constant.AppealConstant;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySubmitListAdapter extends RecyclerView.Adapter<MySubmitListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Public and shared with the caller. getRecordsBeans returns this same reference, not a copy.
     */
    public List<OrderTakingManyListResponse.DataBean> recordsBeans;

    /**
     * Parses the three deadline fields: effect time, appeal effect time and verify effect time.
     * Text is read in the default time zone, and text that does not match throws ParseException,
     * which each branch catches.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public List<OrderTakingManyListResponse.DataBean> getRecordsBeans() {
        return recordsBeans;
    }

    private Activity activity;

    public MySubmitListAdapter(List<OrderTakingManyListResponse.DataBean> data, Activity activity){
        this.recordsBeans = data;
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.submit_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The position must lie in 0..size-1. The full redraw re-tags every row, so later rows report
     * their new, lower positions.
     */
    public void removeItem(int position) {
        recordsBeans.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderTakingManyListResponse.DataBean recordsBean = recordsBeans.get(position);
        // A recycled holder's countdown belongs to the row it showed before.
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        // Numbering starts at 1, so position 0 shows "1".
        holder.number1.setText(position + 1 + "");
        holder.time2.setText(recordsBean.getSubmitTime());

        // Every clickable view gets the same position tag, so onClick can report the row no matter
        // which button was pressed.
        holder.upload.setTag(position);
        holder.upload.setOnClickListener(this);
        holder.cancel.setTag(position);
        holder.cancel.setOnClickListener(this);
        holder.appeal.setTag(position);
        holder.appeal.setOnClickListener(this);
        holder.reason_btn.setTag(position);
        holder.reason_btn.setOnClickListener(this);
        holder.re_submit_btn.setTag(position);
        holder.re_submit_btn.setOnClickListener(this);
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);

        holder.applealResultFail.setTag(position);
        holder.applealResultFail.setOnClickListener(this);
        holder.appealResultSuccess.setTag(position);
        holder.appealResultSuccess.setOnClickListener(this);

        // These sections are hidden first so a recycled holder shows nothing left from its
        // previous row. The status branches below turn back on only what their status needs.
        holder.linearLayout2.setVisibility(View.GONE);
        holder.linearLayout1.setVisibility(View.GONE);

        holder.time1.setVisibility(View.GONE);
        holder.time1_2.setVisibility(View.GONE);
        holder.time1_3.setVisibility(View.GONE);

        holder.timeLayout.setVisibility(View.GONE);

        holder.appealResultSuccess.setVisibility(View.GONE);
        holder.applealResultFail.setVisibility(View.GONE);

        holder.appealIngText.setVisibility(View.GONE);

        int status = recordsBean.getStatus();

        // In progress: the image is set, linearLayout2 is shown, and time1 counts down to the
        // entry's effect time.
        if(status == TakingTaskStatusConstant.IN_DOING){
            Glide.with(activity).load(R.mipmap.in_doing).into(holder.imgView);
            holder.linearLayout2.setVisibility(View.VISIBLE);

            Date parse = null;
            try {
                parse = format.parse(recordsBean.getEffectTime());
                Date now = new Date();
                long ms = parse.getTime() - now.getTime();
                // Whole seconds only. For example, 999 ms left gives 0, so an entry with less than
                // a second remaining shows no countdown.
                long seconds = ms/1000;
                if(seconds <= 0){

                }else {
                    holder.time1.setVisibility(View.VISIBLE);
                    // Runs for seconds × 1000 ms and ticks once a second. It is stored on the
                    // holder so the next bind cancels it.
                    holder.timer = new CountDownTimer(1000*seconds, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // For example, 125 000 ms remaining passes 125 seconds to
                            // TimeUtil.secToChTime for the label.
                            String times = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                            // 剩余时间
                            holder.time1.setText("("+times+"后超时)");

                        }
                        // onFinish does nothing, so time1 keeps the text from the last tick.
                        @Override public void onFinish() {

                        }
                    }.start();
                }

            } catch (ParseException e) {
                // If parsing fails, the stack trace is printed, no timer starts and time1 stays
                // hidden.
                e.printStackTrace();
            }

        }
        // Not passed: the time layout, linearLayout1, the appeal button and the re-submit button
        // are shown. What happens next depends on canAppeal and appealStatus.
        if(status == TakingTaskStatusConstant.NO_PASS){

            holder.timeLayout.setVisibility(View.VISIBLE);


            holder.linearLayout1.setVisibility(View.VISIBLE);
            holder.appeal.setVisibility(View.VISIBLE);
            holder.re_submit_btn.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.mipmap.no_pass_).into(holder.imgView);

            // With canAppeal other than 1, both buttons are hidden and only the matching appeal
            // result or the in-progress text appears. The method returns before the appeal
            // countdown, so time1_2 stays hidden.
            if(recordsBean.getCanAppeal() != 1){
                holder.appeal.setVisibility(View.GONE);
                holder.re_submit_btn.setVisibility(View.GONE);


                if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_SUCCESS){
                    holder.appealResultSuccess.setVisibility(View.VISIBLE);
                }
                if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_FAIL){
                    holder.applealResultFail.setVisibility(View.VISIBLE);
                }
                if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_ING){
                    holder.appealIngText.setVisibility(View.VISIBLE);
                }
                // Ending the bind here is harmless for the later checks, because status holds one
                // value and those checks are for other statuses.
                return;
            }

            // An appeal under way shows only its text. Returning skips the appeal-deadline
            // countdown.
            if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_ING){

                holder.appealIngText.setVisibility(View.VISIBLE);
                holder.appeal.setVisibility(View.GONE);
                holder.re_submit_btn.setVisibility(View.GONE);
                return;
            }

            // A finished appeal hides both buttons and shows its result. Unlike the in-progress
            // case, this does not return, so the countdown below can still run.
            if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_SUCCESS){

                holder.appeal.setVisibility(View.GONE);
                holder.re_submit_btn.setVisibility(View.GONE);
                holder.appealResultSuccess.setVisibility(View.VISIBLE);
            }
            if(recordsBean.getAppealStatus() == AppealConstant.APPEAL_FAIL){
                holder.appeal.setVisibility(View.GONE);
                holder.re_submit_btn.setVisibility(View.GONE);
                holder.applealResultFail.setVisibility(View.VISIBLE);
            }

            Date parse = null;
            try {
                // A null appeal deadline skips the countdown entirely, and time1_2 stays hidden.
                if(recordsBean.getAppealEffecTime() != null){

                    parse = format.parse(recordsBean.getAppealEffecTime());
                    Date now = new Date();
                    long ms = parse.getTime() - now.getTime();
                    long seconds = ms/1000;
                    if(seconds <= 0){

                    }else {
                        holder.time1_2.setVisibility(View.VISIBLE);
                        // Counts down, in time1_2, to when the appeal entry closes. It replaces
                        // the holder's timer field, which binding cancelled at the start.
                        holder.timer = new CountDownTimer(1000*seconds, 1000) {

                            @Override public void onTick(long millisUntilFinished) {

                                String times = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                // 剩余时间
                                holder.time1_2.setText("("+times+"后申诉入口关闭)");

                            }
                            @Override public void onFinish() {

                            }
                        }.start();
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Passed: the time layout and the pass image are shown, with no countdown.
        if(status == TakingTaskStatusConstant.PASS){
            holder.timeLayout.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.mipmap.pass_).into(holder.imgView);
        }
        // Timed out: only the image changes.
        if(status == TakingTaskStatusConstant.TIME_OUT){
            Glide.with(activity).load(R.mipmap.time_out).into(holder.imgView);
        }
        // Waiting on review: time1_3 counts down to verifyEffectTime, using the same whole-second
        // cut as above.
        if(status == TakingTaskStatusConstant.WAIT_VERTIFY){
            Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.imgView);

            Date parse = null;
            try {
                parse = format.parse(recordsBean.getVerifyEffectTime());
                Date now = new Date();
                long ms = parse.getTime() - now.getTime();
                long seconds = ms/1000;
                if(seconds <= 0){

                }else {
                    holder.time1_3.setVisibility(View.VISIBLE);
                    holder.timer = new CountDownTimer(1000*seconds, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            String times = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                            // 剩余时间
                            holder.time1_3.setText("(预计"+times+"内完成审核)");

                        }
                        @Override public void onFinish() {

                        }
                    }.start();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if(status == TakingTaskStatusConstant.CANCEL){
            // Cancelled: only the image changes.
            Glide.with(activity).load(R.mipmap.cancel).into(holder.imgView);
        }
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // Unlike the other adapters, there is no isClickAllowed check here, so every click is
        // forwarded to the listener.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int)view.getTag();

            // All row buttons and the row layout arrive here, so the listener tells them apart
            // with view.getId().
            mOnItemClickListener.onItemClick(view, position);

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView number1, time1, time2, time1_2, time1_3;
        private LinearLayout linearLayout2, linearLayout1, timeLayout;

        private Button upload, cancel, appeal, reason_btn, re_submit_btn, appealResultSuccess, applealResultFail;
        private ImageView imgView;
        private RelativeLayout itemLayout;

        private TextView appealIngText;
        /**
         * Holds at most one running countdown. Each status branch that starts a timer writes it
         * here, after binding has cancelled the previous one.
         */
        private CountDownTimer timer;

        public ViewHolder(View itemView) {
            super(itemView);


            number1 = itemView.findViewById(R.id.number1);
            time1 = itemView.findViewById(R.id.time1);
            time2 = itemView.findViewById(R.id.time2);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            linearLayout1 = itemView.findViewById(R.id.linearLayout1);
            upload = itemView.findViewById(R.id.upload);
            cancel = itemView.findViewById(R.id.cancel);
            appeal = itemView.findViewById(R.id.appeal);
            reason_btn = itemView.findViewById(R.id.reason_btn);
            re_submit_btn = itemView.findViewById(R.id.re_submit_btn);
            imgView = itemView.findViewById(R.id.img_view);
            itemLayout = itemView.findViewById(R.id.item_layout);

            timeLayout = itemView.findViewById(R.id.time_layout);
            time1_2 = itemView.findViewById(R.id.time1_2);
            time1_3 = itemView.findViewById(R.id.time1_3);

            appealResultSuccess = itemView.findViewById(R.id.appealResultSuccess);
            applealResultFail = itemView.findViewById(R.id.appealResultFail);

            appealIngText = itemView.findViewById(R.id.appealIngText);
        }
    }

    public void updateData(OrderTakingManyListResponse.DataBean data) {
        recordsBeans.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends each entry in order, then triggers one full redraw. An empty list still redraws.
     */
    public void updateData(List<OrderTakingManyListResponse.DataBean> data) {
        for(OrderTakingManyListResponse.DataBean d : data){
            recordsBeans.add(d);
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setmOnItemClickListener is called. While it is null, onClick does nothing.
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
