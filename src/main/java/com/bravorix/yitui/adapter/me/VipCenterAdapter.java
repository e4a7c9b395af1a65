/*
 * Binds VIP rights entries into RecyclerView rows, each showing the entry's rights text over a
 * card image picked from the adapter's type and the row position. The type is fixed at
 * construction and compared against BLACK, BLUE and GOLD on every bind; any other value sets only
 * the text. The backing list is the caller's own list, and updateData appends to it before
 * redrawing all rows. onClick reads a position from the clicked view's Integer tag and passes it
 * to the listener set by setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.me;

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
import com.bravorix.yitui.bean.response.VipListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class VipCenterAdapter extends RecyclerView.Adapter<VipCenterAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 列表集合
     */
    private List<VipListResponse.DataBean.RightsListBean> recordsBeans;
    /**
     * Used both as the owner of each Glide request and to resolve colour resources.
     */
    private Activity activity;
    /**
     * Style selector compared with BLACK, BLUE and GOLD in onBindViewHolder; only the constructor
     * assigns it.
     */
    private int type;
    /**
     * Style codes to pass as the constructor's type argument.
     */
    public static int BLACK = 1;
    public static int BLUE = 2;
    public static int GOLD = 3;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_list_item, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        VipListResponse.DataBean.RightsListBean bean = recordsBeans.get(i);

        // Only the black style recolours the title text; blue and gold rows keep the layout's
        // colour.
        if(type == BLACK){
            viewHolder.titleView.setTextColor(activity.getResources().getColor(R.color.black_card_item_text));
            // Cycles three images by position: row 0 gives index 1 (black_card_2_), row 1 gives 2
            // (black_card_3_), row 2 gives 0 (black_card_1_), and row 3 starts over.
            int index = (i + 1) % 3;
            if(index == 0){
                Glide.with(activity).load(R.mipmap.black_card_1_).into(viewHolder.imgView);
            }
            if(index == 1){
                Glide.with(activity).load(R.mipmap.black_card_2_).into(viewHolder.imgView);
            }

            if(index == 2){
                Glide.with(activity).load(R.mipmap.black_card_3_).into(viewHolder.imgView);
            }
        }
        if(type == BLUE){
            // Same three-step cycle as black: positions 0, 1 and 2 map to blue_card_2_,
            // blue_card_3_ and blue_card_1_.
            int index = (i + 1) % 3;
            if(index == 0){
                Glide.with(activity).load(R.mipmap.blue_card_1_).into(viewHolder.imgView);
            }
            if(index == 1){
                Glide.with(activity).load(R.mipmap.blue_card_2_).into(viewHolder.imgView);
            }

            if(index == 2){
                Glide.with(activity).load(R.mipmap.blue_card_3_).into(viewHolder.imgView);
            }
        }
        if(type == GOLD){
            // Gold alternates two images: even positions give index 1 (gold_card_2_), odd
            // positions give 0 (gold_card_1_).
            int index = (i + 1) % 2;
            if(index == 0){
                Glide.with(activity).load(R.mipmap.gold_card_1_).into(viewHolder.imgView);
            }
            if(index == 1){
                Glide.with(activity).load(R.mipmap.gold_card_2_).into(viewHolder.imgView);
            }

        }

        // The text is set for every style, including a type that matches none of the three.
        viewHolder.titleView.setText(bean.getVipRights());

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw as soon as RecyclerView asks for
        // the count.
        return recordsBeans.size();
    }

    /**
     * Looks up the two child views once per inflated row, so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imgView;
        public ViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.title_view);
            imgView = view.findViewById(R.id.img_view);
        }
    }

    /**
     * The cast unboxes the view's tag, so the view must carry an Integer tag; a missing tag throws
     * NullPointerException.
     */
    @Override
    public void onClick(View view) {
        // The listener is reached only when ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        //RecyclerView的点击事件
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Keeps the given list by reference, so updateData also changes the caller's list; that list
     * must support add.
     */
    public VipCenterAdapter(List<VipListResponse.DataBean.RightsListBean> recordsBeans, Activity activity, int type) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
        this.type = type;
    }

    /**
     * Appends one entry and redraws every row, not just the new one.
     */
    public void updateData(VipListResponse.DataBean.RightsListBean bean) {
        recordsBeans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Appends the entries in iteration order, then issues one full refresh after the loop instead
     * of one per item.
     */
    public void updateData(List<VipListResponse.DataBean.RightsListBean> beans) {
        for (VipListResponse.DataBean.RightsListBean bean : beans) {
            recordsBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * ITEM点击接口
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for row taps that receives the tapped view and its tag position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Replaces any earlier listener; with null, onClick ignores taps.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
