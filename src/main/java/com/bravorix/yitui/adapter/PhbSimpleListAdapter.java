/*
 * Shows the same ranking row layout as the paged variant, but from an ordinary list that the
 * caller supplies. The constructor stores that list directly without copying it. onBindViewHolder
 * reads each bean by position and fills the views cached in ViewHolder, loading the avatar and the
 * VIP badge image through Glide tied to the activity. updateData appends to that same list, so the
 * caller's list grows too.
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
import com.bravorix.yitui.bean.response.PhbBeanRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PhbSimpleListAdapter extends RecyclerView.Adapter<PhbSimpleListAdapter.ViewHolder> implements View.OnClickListener{
    private Activity activity;
    private List<PhbBeanRequest.IncomeListBean> incomeListBeans;

    public PhbSimpleListAdapter(Activity activity, List<PhbBeanRequest.IncomeListBean> incomeListBeans){
        this.activity =activity;
        this.incomeListBeans =incomeListBeans;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phb_list_item,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhbBeanRequest.IncomeListBean bean = incomeListBeans.get(position);
        // If the avatar cannot be loaded, Glide shows default_header_1 in its place.
        Glide.with(activity).load(bean.getHeadImg()).error(R.mipmap.default_header_1).into(holder.header);
        holder.number.setText(bean.getSort()+"");
        holder.money.setText(bean.getIncomeAmount()+"元");
        holder.name.setText(bean.getNikeName());
        // A null level hides the badge; levels 1, 2 and 3 each load their own badge image into the
        // same view.
        if(bean.getVipLevel()!=null){
            holder.vipImg.setVisibility(View.VISIBLE);
            if(bean.getVipLevel()==1){
                Glide.with(activity).load(R.mipmap.gold_vip_).into(holder.vipImg);
            }
            if(bean.getVipLevel()==2){
                Glide.with(activity).load(R.mipmap.blue_vip_).into(holder.vipImg);
            }
            if(bean.getVipLevel()==3){
                Glide.with(activity).load(R.mipmap.black_vip_).into(holder.vipImg);
            }
        }else{
            holder.vipImg.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return incomeListBeans.size();
    }

    /**
     * Each appended bean triggers its own full refresh, so adding three beans redraws the list
     * three times; an empty list adds nothing and sends no refresh.
     */
    public void updateData(List<PhbBeanRequest.IncomeListBean> beans){
        for (PhbBeanRequest.IncomeListBean bean:beans) {
            incomeListBeans.add(bean);
            notifyDataSetChanged();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView header;
        TextView number;
        TextView name;
        TextView money;
        ImageView vipImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder here and reused on every later bind.
            header = itemView.findViewById(R.id.phb_list_header);
            number =itemView.findViewById(R.id.phb_list_number);
            name = itemView.findViewById(R.id.phb_list_name);
            money = itemView.findViewById(R.id.phb_list_money);
            vipImg = itemView.findViewById(R.id.phb_list_vip);

        }
    }

    @Override
    public void onClick(View v) {

    }
}
