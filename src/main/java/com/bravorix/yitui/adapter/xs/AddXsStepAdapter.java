/*
 * Shows a list of image sources as rows, each loading its image through Glide into a preview view
 * with a delete icon beside it. The list passed to the constructor is kept by reference, and
 * removeItem, addItem, updateData and clearData change that same list in place, then redraw every
 * row. Binding tags both views with the row position, and the shared onClick reads that tag back
 * to tell the listener which row was touched. Until a listener is set, clicks report nothing.
 */
package com.bravorix.yitui.adapter.xs;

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

public class AddXsStepAdapter extends RecyclerView.Adapter<AddXsStepAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Public and shared with the caller, so a change made to it from outside appears only after a
     * notify call on this adapter.
     */
    public List<String> imgLists;
    private Activity activity;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_step_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String img = imgLists.get(position);

        // Glide.with(activity) ties the image request to that activity's lifecycle, so the load
        // stops when the activity is destroyed.
        Glide.with(activity).load(img).into(holder.seeImg);


        // onClick reads this tag back as the row position. The value stays correct because every
        // list change here calls notifyDataSetChanged, which rebinds all rows with fresh
        // positions.
        holder.deleteImg.setTag(position);
        holder.seeImg.setTag(position);

        holder.deleteImg.setOnClickListener(this);
        holder.seeImg.setOnClickListener(this);
    }

    /**
     * The position must lie in 0..size-1, as List.remove requires. Every remaining row is then
     * rebound, so rows after the removed one get new, lower position tags.
     */
    public void removeItem(int position) {
        imgLists.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(String img) {
        imgLists.add(img);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imgLists.size();
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickUtil.isClickAllowed() returns true; otherwise it is
        // dropped.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (mOnItemClickListener != null) {
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.see_img:
                    mOnItemClickListener.onItemLongClick(v, position);
                case R.id.delete_img:
                    mOnItemClickListener.onItemClick(v, position);
                default:
                    break;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView seeImg, deleteImg;

        public ViewHolder(View itemView) {
            super(itemView);

            seeImg = itemView.findViewById(R.id.see_img);
            deleteImg = itemView.findViewById(R.id.delete_img);
        }
    }


    public AddXsStepAdapter(List<String> data, Activity activity){
        this.imgLists = data;
        this.activity = activity;
    }


    /**
     * Does the same as addItem: it appends to the end and redraws all rows.
     */
    public void updateData(String data) {
        imgLists.add(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        imgLists.clear();
        notifyDataSetChanged();
    }



    /**
     * Stays null until setmOnItemClickListener is called, and while it is null onClick does
     * nothing.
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
