/*
 * Shows a paged ranking list in which each row has an avatar, a rank number, a display name, an
 * income amount and a VIP badge, all read from one IncomeListBean. Paging hands the adapter
 * successive lists, and the shared DIFF_CALLBACK decides which rows moved or changed so only those
 * are rebound. Each bind goes through CustomViewHolder.bindTo, which loads the avatar through
 * Glide tied to the activity passed to the constructor.
 */
package com.bravorix.yitui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.PhbBeanRequest;

import de.hdodenhof.circleimageview.CircleImageView;

public class PhbListAdapter extends PagedListAdapter<PhbBeanRequest.IncomeListBean, PhbListAdapter.CustomViewHolder> implements View.OnClickListener {
    private Activity activity;

    /**
     * Static and built once, so every adapter instance compares items the same way: rows are
     * matched by id, then checked for changes with the bean's own equals.
     */
    private static DiffUtil.ItemCallback<PhbBeanRequest.IncomeListBean> DIFF_CALLBACK
            =new DiffUtil.ItemCallback<PhbBeanRequest.IncomeListBean>() {
        @Override
        public boolean areItemsTheSame(@NonNull PhbBeanRequest.IncomeListBean oldItem, @NonNull PhbBeanRequest.IncomeListBean newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull PhbBeanRequest.IncomeListBean oldItem, @NonNull PhbBeanRequest.IncomeListBean newItem) {
            return oldItem.equals(newItem);
        }
    };

    public PhbListAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phb_list_item, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        // getItem comes from PagedListAdapter and reads from the current paged list, not from a
        // field of this class.
        holder.bindTo(getItem(position));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private PhbBeanRequest.IncomeListBean phbBean;
        private View view;
        CircleImageView header;
        TextView number;
        TextView name;
        TextView money;
        ImageView vipImg;

        public CustomViewHolder(@NonNull View itemView) {

            super(itemView);
            this.view = itemView;
        }

        /**
         * Child views are looked up again on every bind rather than once in the constructor, and
         * the bound bean is kept in phbBean.
         */
        void bindTo(PhbBeanRequest.IncomeListBean phbBean) {
            this.phbBean = phbBean;
            header = view.findViewById(R.id.phb_list_header);
            number = view.findViewById(R.id.phb_list_number);
            name = view.findViewById(R.id.phb_list_name);
            money = view.findViewById(R.id.phb_list_money);
            vipImg = view.findViewById(R.id.phb_list_vip);

            Glide.with(activity).load(phbBean.getHeadImg()).into(header);
            // Appending an empty string turns the rank value into text for the TextView.
            number.setText(phbBean.getSort() + "");
            money.setText(phbBean.getIncomeAmount() + "元");
            name.setText(phbBean.getNikeName());
            // Only a value of exactly 1 shows the badge; the else branch hides it explicitly
            // because a recycled row may still be VISIBLE from an earlier VIP row.
            if (phbBean.getIsVip() == 1) {
                vipImg.setVisibility(View.VISIBLE);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
