/*
 * Binds scroll entries into RecyclerView rows showing a name, six labelled stats, a price, an
 * image chosen by scroll id and a background cycling through six drawables. A single canExchange
 * flag, shared by all rows, switches between two row modes. Exchange mode shows the owned and
 * exchangeable counts and a button; the other mode hides them and shows an expiry line. The button
 * carries its row position as a tag, and its taps go through onClick to the item listener. The
 * list is held by reference, exposed by getDataBeans and grown by updateData.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.CanScrollListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class ScrollListAdapter extends RecyclerView.Adapter<ScrollListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 列表集合
     */
    private List<CanScrollListResponse.DataBean> dataBeans;
    private Activity activity;
    /**
     * Defaults to false, so rows use the expiry mode until setCanExchange(true) is called.
     */
    private boolean canExchange = false;

    /**
     * Only stores the flag; rows already on screen keep their old mode until the caller triggers a
     * rebind, for example with notifyDataSetChanged.
     */
    public void setCanExchange(boolean canExchange) {
        this.canExchange = canExchange;
    }

    public ScrollListAdapter(List<CanScrollListResponse.DataBean> dataBeans, Activity activity) {
        this.dataBeans = dataBeans;
        this.activity = activity;
    }
    /**
     * Returns the live backing list, not a copy.
     */
    public List<CanScrollListResponse.DataBean> getDataBeans() {
        return dataBeans;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yichao_item, viewGroup, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        CanScrollListResponse.DataBean bean = dataBeans.get(i);
        viewHolder.titleView.setText(bean.getScrollName());
        // Each stat line is a fixed label with the bean value appended by string concatenation.
        viewHolder.tag1.setText("当前拥有 " + bean.getCurrentHaveNumber());
        viewHolder.tag2.setText("日产量 " + bean.getSingleDayOutput());
        viewHolder.tag3.setText("获得活跃度 " + bean.getScrollCcontributionValue());
        viewHolder.tag4.setText("可兑换数量 " + bean.getCanRentalNumber());
        viewHolder.tag5.setText("总产量 " + bean.getTotalOutput());
        viewHolder.tag6.setText("周期 " + bean.getTotalTime());

        // The price text is the rental price followed by a fixed unit suffix.
        viewHolder.numberView.setText(bean.getRentalPrice() + "蚁蛋");

       // Ids 1 to 9 each load one image; any other id loads nothing, so the image view keeps what
       // it showed before.
       switch (bean.getScrollId()){
           case 1:
               Glide.with(activity).load(R.mipmap.first).into(viewHolder.imageView);
               break;
           case 2:
               Glide.with(activity).load(R.mipmap.two).into(viewHolder.imageView);
               break;
           case 3:
               Glide.with(activity).load(R.mipmap.three).into(viewHolder.imageView);
               break;
           case 4:
               Glide.with(activity).load(R.mipmap.four).into(viewHolder.imageView);
               break;
           case 5:
               Glide.with(activity).load(R.mipmap.five).into(viewHolder.imageView);
               break;
           case 6:
               Glide.with(activity).load(R.mipmap.six).into(viewHolder.imageView);
               break;
           case 7:
               Glide.with(activity).load(R.mipmap.seven).into(viewHolder.imageView);
               break;
           case 8:
               Glide.with(activity).load(R.mipmap.eight).into(viewHolder.imageView);
               break;
           case 9:
               Glide.with(activity).load(R.mipmap.nine).into(viewHolder.imageView);
               break;
       }
        
        // (i + 1) % 6 cycles six backgrounds: position 0 gives 1 and yichaoitem_bg, position 4
        // gives 5 and yichaoitem_bg_4, position 5 gives 0 and yichaoitem_bg_5, and position 6
        // starts over.
        int color = (i + 1) % 6;
        if(color == 1){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg);
        }
        if(color == 2){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg_1);
        }
        if(color == 3){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg_2);
        }
        if(color == 4){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg_3);
        }
        if(color == 5){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg_4);
        }
        if(color == 0){
            viewHolder.itemLayout.setBackgroundResource(R.drawable.yichaoitem_bg_5);
        }

        // 绑定信息
        viewHolder.button.setTag(i);
        // The adapter itself handles the tap, and onClick reads the tag set just above.
        viewHolder.button.setOnClickListener(this);
        // Visibilities are reset to the exchange-mode defaults on every bind because views are
        // recycled; the checks below then hide what this row should not show.
        viewHolder.button.setVisibility(View.VISIBLE);
        viewHolder.tag1.setVisibility(View.VISIBLE);
        viewHolder.tag4.setVisibility(View.VISIBLE);
        viewHolder.outTimeView.setVisibility(View.GONE);
        // Level 0 hides the button even in exchange mode.
        if(bean.getScrollLevel() == 0){
            viewHolder.button.setVisibility(View.GONE);
        }

        // Without exchange, tag1, tag4 and the button are hidden whatever the level, and the
        // expiry time is shown instead.
        if(!canExchange){
            viewHolder.tag1.setVisibility(View.GONE);
            viewHolder.tag4.setVisibility(View.GONE);
            viewHolder.button.setVisibility(View.GONE);
            viewHolder.outTimeView.setVisibility(View.VISIBLE);
            viewHolder.outTimeView.setText("过期时间：" + bean.getExpireTime());
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the twelve child views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView tag1;
        private TextView tag2;
        private TextView tag3;
        private TextView tag4;
        private TextView tag5;
        private TextView tag6;
        private TextView numberView;
        private Button button;
        private ImageView imageView;
        private LinearLayout itemLayout;
        private TextView outTimeView;
        public ViewHolder(View view) {
            super(view);

           titleView = view.findViewById(R.id.title_view);
           tag1 = view.findViewById(R.id.tag1);
           tag2 = view.findViewById(R.id.tag2);
           tag3 = view.findViewById(R.id.tag3);
           tag4 = view.findViewById(R.id.tag4);
           tag5 = view.findViewById(R.id.tag5);
           tag6 = view.findViewById(R.id.tag6);
           numberView = view.findViewById(R.id.number_view);
           button = view.findViewById(R.id.btn_view);
           imageView = view.findViewById(R.id.img_view);
           itemLayout = view.findViewById(R.id.item_layout);
           outTimeView = view.findViewById(R.id.out_time_view);
        }
    }

    @Override
    public void onClick(View view) {
        // Throttled taps return early; otherwise the tag is unboxed to an int, which needs the
        // Integer tag set in onBindViewHolder.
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
     * Appends one entry and redraws all rows.
     */
    public void updateData(CanScrollListResponse.DataBean bean) {
        dataBeans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Adds each entry in order and refreshes once after the loop.
     */
    public void updateData(List<CanScrollListResponse.DataBean> beans) {
        for (CanScrollListResponse.DataBean bean : beans) {
            dataBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * ITEM点击接口
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback that receives the tapped button and its row position.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    /**
     * Replaces any earlier listener; with null, taps that pass the throttle check are ignored.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
