/*
 * Shows team members in a RecyclerView: each row carries a nickname, a round avatar, a
 * registration time, two counts and two status images chosen from the member's flags. Glide loads
 * both the remote avatar and the local mipmap images, tied to the activity passed in. Records live
 * in the caller's list, which updateData appends to before a full refresh. onClick forwards a
 * tagged view's position to the listener after ClickUtil allows it.
 */
package com.bravorix.yitui.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.GetTeamListResponse;
import com.bravorix.yitui.util.ClickUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetTeamListAdapter extends RecyclerView.Adapter<GetTeamListAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    /**
     * Caller's list, held by reference; it must be non-null since getItemCount reads its size.
     */
    private List<GetTeamListResponse.DataBean.RecordsBean> recordsBeans;

    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView,nickNameView,number1View,number2View;
        private ImageView validImg,statusView;
        /**
         * CircleImageView is an ImageView subclass, so Glide can load into it directly.
         */
        private CircleImageView headerView;

        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.time_view);
            nickNameView = view.findViewById(R.id.nick_name_view);
            number1View = view.findViewById(R.id.number1_view);
            number2View = view.findViewById(R.id.number2_view);
            validImg = view.findViewById(R.id.valid_img);
            statusView = view.findViewById(R.id.status_view);
            headerView = view.findViewById(R.id.header_view);
        }
    }


    @Override
    public GetTeamListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_team_item, parent, false);

        return new GetTeamListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GetTeamListAdapter.ViewHolder holder, int position) {
        //被绑定对象
        GetTeamListResponse.DataBean.RecordsBean bean = recordsBeans.get(position);
        holder.nickNameView.setText(bean.getNikeName());
        // If the avatar request fails, R.mipmap.default_header_1 is displayed in its place.
        Glide.with(activity).load(bean.getHeadPicImg()).error(R.mipmap.default_header_1).into(holder.headerView);
        holder.timeView.setText(bean.getRegistTime());
        // Only 1 selects yrenzhen_; any other value, such as 0, selects weirenzhen_. Both branches
        // load an image, so a recycled row never keeps the previous member's icon.
        if(bean.getIsAuth() == 1){
            Glide.with(activity).load(R.mipmap.yrenzhen_).into(holder.statusView);
        }else {
            Glide.with(activity).load(R.mipmap.weirenzhen_).into(holder.statusView);
        }
        // Appending "" turns the counts into strings so setText does not treat an int as a
        // resource id; a count of 5 shows "5".
        holder.number1View.setText(bean.getRealNameUserNum() + "");
        holder.number2View.setText(bean.getTeamActiveNumber() + "");
        // Unlike the int flag above, this one is a boolean: true selects youxiao, false wuxiao.
        if(bean.isValid()){
            Glide.with(activity).load(R.mipmap.youxiao).into(holder.validImg);
        }else {
            Glide.with(activity).load(R.mipmap.wuxiao).into(holder.validImg);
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
            // The position comes from the view's tag, so it reflects the index recorded for that
            // view.
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    /**
     * Stores the list without copying it, so additions through this adapter reach the caller's
     * list.
     */
    public GetTeamListAdapter(List<GetTeamListResponse.DataBean.RecordsBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
    public void updateData (GetTeamListResponse.DataBean.RecordsBean bean) {
        // 更新数据
        recordsBeans.add(bean);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    /**
     * Adds each record in order and refreshes once; an empty list still causes a refresh.
     */
    public void updateData (List<GetTeamListResponse.DataBean.RecordsBean> beans) {
        for (GetTeamListResponse.DataBean.RecordsBean bean : beans) {
            recordsBeans.add(bean);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(GetTeamListAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
