/*
 * Renders the user's taken tasks and passes button and row taps to a registered listener. Each
 * row's badge, buttons, amount and countdown depend on its taking type and status.
 * onBindViewHolder first cancels the holder's old countdown, tags every clickable view with the
 * row index, hides the optional views, and then turns on only the ones the current record needs.
 * Timers live on the ViewHolder, so a recycled row keeps at most one running countdown. updateData
 * appends pages to the shared list and removeItem deletes one row, and both are followed by a full
 * redraw.
 */
package com.bravorix.yitui.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.MyTaskResponse;
import com.bravorix.yitui.constant.AppealConstant;
import com.bravorix.yitui.constant.TakingTaskStatusConstant;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.TimeUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.ViewHolder>
        implements View.OnClickListener{
    /**
     * Shared by reference with the caller; updateData and removeItem change it in place.
     */
    public List<MyTaskResponse.DataBean.RecordsBean> recordsBeans;
    private Activity activity;
    ItemClickLister itemClickLister;
    /**
     * Parses the record's deadline strings. No time zone is set, so a deadline is read in the
     * device's default zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Always prints two decimals, so 12.5 shows as +12.50 and 3 as +3.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public MyTaskAdapter(List<MyTaskResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_task_item, parent, false);
        return new MyTaskAdapter.ViewHolder(itemView);
    }

    /**
     * Appends a page after the existing records and rebinds every row. This cancels each visible
     * row's countdown and starts it again from the current time.
     */
    public void updateData(List<MyTaskResponse.DataBean.RecordsBean> srcData){
        for (MyTaskResponse.DataBean.RecordsBean bean:srcData){
            recordsBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyTaskAdapter.ViewHolder holder, final int position) {
        // A recycled holder's countdown belongs to the row it showed before.
        if (holder.timer!=null){
            holder.timer.cancel();
        }
        //列表子项点击事件
        holder.appealBtn.setTag(position);
        // The row index stored as a tag on every clickable view is what onClick forwards. The
        // listener gets the view itself, which tells it which action was hit.
        holder.reasonBtn.setTag(position);
        holder.reSubmitBtn.setTag(position);
        holder.appealBtn.setOnClickListener(this);
        holder.reasonBtn.setOnClickListener(this);
        holder.reSubmitBtn.setOnClickListener(this);

        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);

        holder.upload.setTag(position);
        holder.upload.setOnClickListener(this);

        holder.cancel.setTag(position);
        holder.cancel.setOnClickListener(this);

        holder.applealResultFail.setTag(position);
        holder.applealResultFail.setOnClickListener(this);

        holder.appealResultSuccess.setTag(position);
        holder.appealResultSuccess.setOnClickListener(this);

        MyTaskResponse.DataBean.RecordsBean bean = recordsBeans.get(position);
        holder.titleView.setText(bean.getListTitle());
        holder.tag1View.setText(bean.getListProjectName());
        holder.tag2View.setText(bean.getListTypeName());
        holder.seeSubmitList.setTag(position);
        holder.seeSubmitList.setOnClickListener(this);
        // The status is compared against TakingTaskStatusConstant below. Which of those checks can
        // run also depends on takingType.
        int takingStatus = bean.getTakingStatus();
        //先将所有控件置为不可见
        holder.allAmonut.setVisibility(View.GONE);
        // Holders are reused, so without this reset a row could keep the buttons or countdown text
        // of the record it showed before.
        holder.lineView.setVisibility(View.GONE);
        holder.uploadLayout.setVisibility(View.GONE);
        holder.btnLayout.setVisibility(View.GONE);
        holder.seeSubmitList.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.uploadTimeView.setVisibility(View.GONE);
        holder.appealResultSuccess.setVisibility(View.GONE);
        holder.applealResultFail.setVisibility(View.GONE);
        holder.appealIngText.setVisibility(View.GONE);

        //多单正式逻辑
        holder.moneyViewOne.setVisibility(View.INVISIBLE);
        // Each mode has its own amount view: many-type rows use moneyViewLayout and one-type rows
        // use moneyViewOne. INVISIBLE rather than GONE keeps their space in the layout.
        holder.moneyViewLayout.setVisibility(View.INVISIBLE);

        // A takingType other than many or one matches neither branch, so the views hidden above
        // stay hidden.
        if (bean.getTakingType().equals("many")){
            holder.moneyViewLayout.setVisibility(View.VISIBLE);
            holder.moneyView.setText("+"+decimalFormat.format(bean.getTotalIncome()));

            holder.allAmonut.setVisibility(View.VISIBLE);


            holder.lineView.setVisibility(View.VISIBLE);
            holder.uploadLayout.setVisibility(View.GONE);
            holder.btnLayout.setVisibility(View.GONE);
            holder.seeSubmitList.setVisibility(View.VISIBLE);

            holder.seeSubmitList.setText("总接"+bean.getTakingNum()+"单，查看接单列表");
            holder.seeSubmitList.setTag(position);
            holder.seeSubmitList.setOnClickListener(this);
            holder.passViewImg.setVisibility(View.VISIBLE);

            // In many-type rows only NO_PASS and PASS have their own badge, and every other status
            // gets the same default image. No countdown starts in this mode, so the timer canceled
            // above stays stopped.
            if (takingStatus == TakingTaskStatusConstant.NO_PASS){
                Glide.with(activity).load(R.mipmap.no_pass_).into(holder.passViewImg);
            }else if (takingStatus == TakingTaskStatusConstant.PASS){
                Glide.with(activity).load(R.mipmap.pass_).into(holder.passViewImg);
            }else {
                Glide.with(activity).load(R.mipmap.take_mony_bg).into(holder.passViewImg);
            }
            holder.timeView.setVisibility(View.GONE);
            holder.uploadTimeView.setVisibility(View.GONE);

        }

        //单单正式逻辑
        if (bean.getTakingType().equals("one")){
            // Each status block below that starts a countdown stores it in holder.timer, and the
            // next bind cancels it.
            holder.moneyViewOne.setVisibility(View.VISIBLE);
            holder.moneyViewOne.setText("+"+decimalFormat.format(bean.getTotalIncome()));
            //进行中
            if (takingStatus ==TakingTaskStatusConstant.IN_DOING){
                holder.uploadLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // Shows the upload area and counts down to effectTime in uploadTimeView. A
                // deadline that has passed or is less than one second away gives seconds of zero
                // or below, and the countdown stays hidden.
                Glide.with(activity).load(R.mipmap.in_doing).into(holder.passViewImg);
                // effectTime is the upload deadline. Remaining time is counted in whole seconds.
                // For example, a deadline 90.9 s away gives 90 s, and the timer runs 90 000 ms,
                // ticking each second.
                String effectTime = bean.getEffectTime();
                if (effectTime!=null){
                    Date endDate = null;
                    try {
                        // A string that cannot be parsed throws ParseException, which is only
                        // logged, so the row shows no countdown.
                        endDate = format.parse(effectTime);
                        Date now = new Date();
                        long seconds = (endDate.getTime() - now.getTime())/1000;
                        if (seconds>0){
                            holder.uploadTimeView.setVisibility(View.VISIBLE);
                            // Runs for the whole seconds left, ticking each second. onFinish does
                            // nothing, so the last remaining time written by onTick stays on
                            // screen.
                            holder.timer = new CountDownTimer(seconds * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // millisUntilFinished is cut to whole seconds, so 89 400 ms
                                    // passes 89 to TimeUtil.secToChTime, and its result goes
                                    // inside the timeout label.
                                    String timeStr = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                    // The timer writes to this holder's view, so it has to be
                                    // canceled when the holder is rebound for another record,
                                    // which the top of this method does.
                                    holder.uploadTimeView.setText("("+timeStr+"后超时)");
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            holder.timer.start();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


            }
            //待审核
            if (takingStatus ==TakingTaskStatusConstant.WAIT_VERTIFY){
                // Same countdown pattern as the in-progress case, but it counts toward
                // verifyEffectTime and shows in timeView with the review-time label.
                Glide.with(activity).load(R.mipmap.wait_vertify).into(holder.passViewImg);
                String verifyEffectTime = bean.getVerifyEffectTime();
                if (verifyEffectTime!=null){
                    Date endDate = null;
                    try {
                        endDate = format.parse(verifyEffectTime);
                        Date now = new Date();
                        long seconds = (endDate.getTime() - now.getTime())/1000;
                        if (seconds>0){
                            holder.timeView.setVisibility(View.VISIBLE);
                            holder.timer = new CountDownTimer(seconds * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeStr = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                    holder.timeView.setText("(预计"+timeStr+"内完成审核)");
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            holder.timer.start();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            //未通过
            if (takingStatus ==TakingTaskStatusConstant.NO_PASS){
                Glide.with(activity).load(R.mipmap.no_pass_).into(holder.passViewImg);
                // A failed record first shows the button row with appeal and resubmit; canAppeal
                // and appealStatus then decide which of them stay.
                holder.btnLayout.setVisibility(View.VISIBLE);
                holder.appealBtn.setVisibility(View.VISIBLE);
                holder.reSubmitBtn.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                //可以申述
                if (bean.getCanAppeal()==1){
                    //申述中
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_ING){
                        // While an appeal is pending only the in-progress text shows, and the
                        // early return skips the appeal-deadline countdown.
                        holder.appealIngText.setVisibility(View.VISIBLE);
                        holder.appealBtn.setVisibility(View.GONE);
                        holder.reSubmitBtn.setVisibility(View.GONE);
                        return;
                    }
                    //申述成功
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_SUCCESS){
                        // A finished appeal replaces both buttons with its result button. Unlike
                        // the pending case, the appeal-window countdown below still runs if its
                        // deadline is ahead.
                        holder.appealBtn.setVisibility(View.GONE);
                        holder.reSubmitBtn.setVisibility(View.GONE);
                        holder.appealResultSuccess.setVisibility(View.VISIBLE);
                    }
                    //申述失败
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_FAIL){
                        holder.appealBtn.setVisibility(View.GONE);
                        holder.reSubmitBtn.setVisibility(View.GONE);
                        holder.applealResultFail.setVisibility(View.VISIBLE);
                    }
                    // Counts down to appealEffecTime in timeView with the same rounding as the
                    // other deadlines, so a 3 600.5 s gap runs the timer for 3 600 000 ms.
                    String appealEffecTime = bean.getAppealEffecTime();
                    if (appealEffecTime!=null){
                        Date endDate = null;
                        try {
                            endDate = format.parse(appealEffecTime);
                            Date now = new Date();
                            long seconds = (endDate.getTime() - now.getTime())/1000;
                            if (seconds>0){
                                holder.timeView.setVisibility(View.VISIBLE);
                                holder.timer = new CountDownTimer(seconds * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String timeStr = TimeUtil.secToChTime((int) (millisUntilFinished / 1000));
                                        holder.timeView.setText("("+timeStr+"后申诉入口关闭)");
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                holder.timer.start();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    //不可以申述 隐藏申述和重新提交按钮
                    holder.appealBtn.setVisibility(View.GONE);
                    holder.reSubmitBtn.setVisibility(View.GONE);
                    // The appeal status still picks which result marker, if any, is shown, and no
                    // countdown starts while appeals are closed.
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_SUCCESS){
                        holder.appealResultSuccess.setVisibility(View.VISIBLE);
                    }
                    //申述失败
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_FAIL){
                        holder.applealResultFail.setVisibility(View.VISIBLE);
                    }
                    if (bean.getAppealStatus()==AppealConstant.APPEAL_ING){
                        holder.appealIngText.setVisibility(View.VISIBLE);
                    }
                }
            }
            //通过
            if (takingStatus ==TakingTaskStatusConstant.PASS){
                // Passed and timed-out records only change the badge and keep the reset state,
                // with no buttons or countdown.
                Glide.with(activity).load(R.mipmap.pass_).into(holder.passViewImg);
            }
            //上传超时
            if (takingStatus ==TakingTaskStatusConstant.TIME_OUT){
                Glide.with(activity).load(R.mipmap.time_out).into(holder.passViewImg);
            }
        }

    }

    /**
     * Deletes the record and redraws all rows, so later rows get their new indices as tags when
     * they are rebound.
     */
    public void removeItem(int position){
        recordsBeans.remove(position);
        notifyDataSetChanged();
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
                // The tag holds the position from the last bind. After updateData or removeItem,
                // the full redraw rebinds the rows so the tags match the list again.
                int index = (int) v.getTag();
                itemClickLister.onItemClick(v,index);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView tag1View;
        private TextView tag2View;
        private TextView moneyView;
        private Button appealBtn;
        private Button reasonBtn;
        private Button reSubmitBtn;
        private ImageView passViewImg;
        private LinearLayout btnLayout;
        private TextView seeSubmitList;
        private RelativeLayout itemLayout;
        private RelativeLayout uploadLayout;
        private Button upload;
        private Button cancel;
        private TextView timeView;
        private View lineView;
        private TextView uploadTimeView;
        private TextView allAmonut;
        private Button appealResultSuccess;
        private Button applealResultFail;
        private TextView moneyViewOne;
        private LinearLayout moneyViewLayout;
        private TextView appealIngText;
        /**
         * The one countdown owned by this row; it is replaced whenever a new one starts and
         * canceled at the start of each bind.
         */
        private CountDownTimer timer;

        public ViewHolder(@NonNull View view){
            super(view);
            titleView = view.findViewById(R.id.title_view);
            tag1View = view.findViewById(R.id.tag1);
            tag2View = view.findViewById(R.id.tag2);
            moneyView = view.findViewById(R.id.money_view);
            appealBtn = view.findViewById(R.id.appeal);
            reasonBtn = view.findViewById(R.id.reason_btn);
            reSubmitBtn = view.findViewById(R.id.re_submit_btn);
            passViewImg = view.findViewById(R.id.pass_view);
            btnLayout = view.findViewById(R.id.btn_layout);
            seeSubmitList = view.findViewById(R.id.see_submit_list);
            itemLayout = view.findViewById(R.id.item_layout);
            uploadLayout = view.findViewById(R.id.upload_layout);
            upload = view.findViewById(R.id.upload);
            cancel = view.findViewById(R.id.cancel);
            timeView = view.findViewById(R.id.time_view);
            lineView = view.findViewById(R.id.line_view);
            uploadTimeView = view.findViewById(R.id.upload_time_view);
            allAmonut = view.findViewById(R.id.all_amount);
            appealResultSuccess = view.findViewById(R.id.appealResultSuccess);
            applealResultFail = view.findViewById(R.id.appealResultFail);
            moneyViewOne = view.findViewById(R.id.one_money_view);
            moneyViewLayout = view.findViewById(R.id.moneyViewLayout);
            appealIngText = view.findViewById(R.id.appealIngText);

        }
    }

    /**
     * Receives the tapped view and the row index from its tag; the view tells the listener which
     * of the row's buttons, or the row itself, was hit.
     */
    public interface ItemClickLister{
        public void onItemClick(View view, int position);
    }
}
