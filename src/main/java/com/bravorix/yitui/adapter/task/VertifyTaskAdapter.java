/*
 * Shows one image per string in the list given to the constructor, each loaded into a RecyclerView
 * cell by Glide. Tapping an image sends it and its position to a registered OnItemClickListener,
 * provided ClickUtil allows the click. The updateData overloads append to that same list and
 * redraw every cell.
 */
package com.bravorix.yitui.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class VertifyTaskAdapter extends RecyclerView.Adapter<VertifyTaskAdapter.ViewHolder> implements View.OnClickListener{
    private List<String> recordsBeans;
    private Activity activity;

    public List<String> getRecordsBeans() {
        return recordsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertify_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each string is handed to Glide as the image source; the position tag set next is what
        // onClick reads back.
        Glide.with(activity).load(recordsBeans.get(position)).into(holder.imgView);
        holder.imgView.setTag(position);
        holder.imgView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imgView;
        public ViewHolder(View view){
            super(view);
            imgView = view.findViewById(R.id.img_view);
        }
    }

    public void setmOnItemClickListener(VertifyTaskAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private VertifyTaskAdapter.OnItemClickListener mOnItemClickListener;




    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped unless ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        // The position comes from the tag set in onBindViewHolder, so it is the index the image
        // had when it was last bound.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    public VertifyTaskAdapter(List<String> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }

    /**
     * Adds to the list passed into the constructor, so the caller's list grows too, then refreshes
     * every cell.
     */
    public void updateData(String recordsBean){
        recordsBeans.add(recordsBean);
        notifyDataSetChanged();
    }

    /**
     * Copies each string into the adapter's list without keeping the argument list, then refreshes
     * once after all are added.
     */
    public void updateData(List<String> recordsBeans){
        for (String recordsBean:recordsBeans){
            this.recordsBeans.add(recordsBean);
        }
        notifyDataSetChanged();
    }
}
