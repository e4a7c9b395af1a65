/*
 * Shows a list of image Uris as thumbnails, each with a preview icon and a delete icon, and
 * reports taps to an optional OnItemClickListener. The adapter keeps the caller's own list, so
 * updateData and clearData change that same list and then rebind every row. Each bind writes the
 * row position into both icon tags, and onClick reads it back to tell the listener which item was
 * tapped.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

/**
 * 任务详情步骤图片
 **/
public class TaskDetailStepListAdapter extends RecyclerView.Adapter<TaskDetailStepListAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Backing list shared with the caller. Adds and clears made here change the caller's list
     * directly.
     */
    private List<Uri> imgLists;

    private Activity activity;

    /**
     * May stay null. Taps that pass the click check are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView seeImg;

        private ImageView deleteImg;

        public ViewHolder(View itemView) {
            super(itemView);
            seeImg = itemView.findViewById(R.id.see_img);
            deleteImg = itemView.findViewById(R.id.delete_img);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_step_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Uri uri = imgLists.get(position);
        Glide.with(activity).load(uri).into(holder.seeImg);
        // The tags hold the bound position as an Integer so onClick can recover it. Every data
        // change calls notifyDataSetChanged, so all rows rebind and the tags stay in step with the
        // list.
        holder.deleteImg.setTag(position);
        holder.seeImg.setTag(position);
        holder.deleteImg.setOnClickListener(this);
        holder.seeImg.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return imgLists.size();
    }

    @Override
    public void onClick(View v) {

        // The listener runs only when ClickUtil.isClickAllowed() returns true; otherwise the tap is
        // dropped.
        if(!ClickUtil.isClickAllowed()){
            return;
        }

        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer tag set in onBindViewHolder.
            int pos = (int)v.getTag();
            switch (v.getId()){
                case R.id.see_img:
                    mOnItemClickListener.onItemLongClick(v,pos);
                    // falls through: see_img also triggers onItemClick
                case R.id.delete_img:
                    // A delete tap reaches only onItemClick, so the listener must check the view
                    // id to tell a delete from a preview.
                    mOnItemClickListener.onItemClick(v, pos);
                    break;
            }

        }
    }

    public TaskDetailStepListAdapter(List<Uri> imgLists, Activity activity) {
        this.imgLists = imgLists;
        this.activity = activity;
    }

    /**
     * Appends to the end, so the new image takes position size-1.
     */
    public void updateData(Uri uri){
        imgLists.add(uri);
        this.notifyDataSetChanged();
    }

    public void clearData(){
        imgLists.clear();
        this.notifyDataSetChanged();
    }

}
