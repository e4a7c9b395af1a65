/*
 * Shows one cell per sign-in record in a RecyclerView, choosing each cell's background from
 * whether that day is signed and whether its day number is today's. The list given to the
 * constructor is only read by position. A registered OnItemClickListener gets the clicked view and
 * its tagged position through onClick, once ClickUtil allows the click.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.ThisWeekSignResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInAdapter.ViewHolder> implements View.OnClickListener {
    private List<ThisWeekSignResponse.DataBean> signInItems;
    private Activity activity;

    public SignInAdapter(List<ThisWeekSignResponse.DataBean> signInItems, Activity activity) {
        this.signInItems = signInItems;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_in_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The "dd" pattern gives today's day of the month from the device clock, and
        // Integer.valueOf drops the leading zero: on the 7th, "07" becomes 7 and matches an entry
        // whose getDayNumber() is 7. A new formatter is created on every bind.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        int day = Integer.valueOf(sdf.format(new Date()));
        ThisWeekSignResponse.DataBean signInItem = signInItems.get(position);
        // Reset first because holders are reused and only the unsigned-today branch shows this
        // marker; without it a recycled cell could keep the marker.
        holder.notSignInImg.setVisibility(View.GONE);
        // A signed entry always gets the signed background whatever its day; the today highlight
        // applies only to an unsigned entry.
        if(signInItem.isSign()){
            holder.bgLayout.setBackgroundResource(R.mipmap.sign_in);
        }else {
            if(signInItem.getDayNumber()==day) {
                holder.bgLayout.setBackgroundResource(R.mipmap.today_sign_in_);
                holder.notSignInImg.setVisibility(View.VISIBLE);
            }else {
                holder.bgLayout.setBackgroundResource(R.mipmap.no_sign_in_);
            }
        }
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // look it up as a string resource id.
        holder.numberView.setText(""+signInItem.getDayNumber());
    }

    @Override
    public int getItemCount() {
        return signInItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView numberView;
        RelativeLayout bgLayout;
        ImageView notSignInImg;
        public ViewHolder(View view){
            super(view);
            numberView = view.findViewById(R.id.number_view);
            bgLayout = view.findViewById(R.id.bg_layout);
            notSignInImg = view.findViewById(R.id.not_sign_img);
        }
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    /**
     * Passes the clicked view and the position read from its tag to the registered listener; with
     * no listener set, the click does nothing.
     */
    @Override
    public void onClick(View v) {
        // Clicks are dropped unless ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

}
