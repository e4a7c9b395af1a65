/*
 * Shows one row per submission entry, each with up to three picked images and an add button, and
 * passes taps back to the hosting screen. Tapping the add button opens the system image picker
 * with the row index as the request code, so the activity's result handler learns which entry to
 * fill. The picked URLs are expected in that entry's picUrlList before the row is rebound. Image
 * and delete taps go through the adapter's own onClick, which reads the row index from the view
 * tag and forwards the view and index to the registered ItemClickLister.
 */
package com.bravorix.yitui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.request.SubmitTaskRequest;
import com.bravorix.yitui.util.ClickUtil;
import com.bravorix.yitui.util.NumberUtil;

import java.util.List;

public class FinishTaskStepAdapter extends RecyclerView.Adapter<FinishTaskStepAdapter.ViewHolder>
        implements View.OnClickListener{
    /**
     * Held by reference, not copied: every bind reads it and removeItem edits it in place, so the
     * caller's list and the adapter stay the same object.
     */
    public List<SubmitTaskRequest.SubmitTakingListBean> submitTakingListBeans;
    /**
     * Serves both as the launcher for startActivityForResult and as the lifecycle owner passed to
     * Glide.
     */
    private Activity activity;
    /**
     * May stay null; onClick then ignores every tap.
     */
    ItemClickLister itemClickLister;

    public void setItemClickLister(ItemClickLister itemClickLister) {
        this.itemClickLister = itemClickLister;
    }

    public FinishTaskStepAdapter(List<SubmitTaskRequest.SubmitTakingListBean> submitTakingListBeans, Activity activity) {
        this.submitTakingListBeans = submitTakingListBeans;
        this.activity = activity;
    }

    public List<SubmitTaskRequest.SubmitTakingListBean> getSubmitTakingListBeans() {
        return submitTakingListBeans;
    }
    @NonNull
    @Override
    public FinishTaskStepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_img_item, parent, false);
        return new FinishTaskStepAdapter.ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(@NonNull FinishTaskStepAdapter.ViewHolder holder, final int position) {
        // Rows are numbered from one: position 0 passes 1 to the converter, and its result goes
        // between the two fixed characters of the title.
        String chineseNum = NumberUtil.int2chineseNum(position+1);
        // Numbering and the point marker only appear with two or more entries; a single entry
        // hides both.
        if (submitTakingListBeans.size()>1){
            holder.stepNum.setText("第"+chineseNum+"单");
        }else {
            holder.stepNum.setVisibility(View.GONE);
            holder.pointLayout.setVisibility(View.GONE);
        }
        // Only the last row drops its connecting line, since no step follows it.
        if (position == submitTakingListBeans.size()-1){
            holder.stepLine.setVisibility(View.GONE);
        }else {
            holder.stepLine.setVisibility(View.VISIBLE);
        }

        // The bound position is captured here, so the picker result returns with this row's index
        // as its request code.
        holder.addImageView.setOnClickListener(v->{
            if (ClickUtil.isClickAllowed()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent,position);
            }
        });

        // The slots are reset to the empty state first because holders are recycled, and a row
        // with fewer images must not show a previous row's pictures.
        SubmitTaskRequest.SubmitTakingListBean bean = submitTakingListBeans.get(position);
        //设置图片
        holder.img1Layout.setVisibility(View.GONE);
        holder.img2Layout.setVisibility(View.GONE);
        holder.img3Layout.setVisibility(View.GONE);
        holder.addImageView.setVisibility(View.VISIBLE);
        // A null list leaves the row in the reset state, with no images and the add button shown,
        // and returns before the image and delete taps are wired.
        if (bean.getPicUrlList()==null){
            return;
        }
        // The three checks are cumulative. With two URLs the first two blocks run, showing slots 1
        // and 2, hiding slot 3 and keeping the add button. A third URL also shows slot 3 and hides
        // the add button, so a row holds at most three images.
        if (bean.getPicUrlList().size()>= 1){
            holder.img1Layout.setVisibility(View.VISIBLE);
            holder.img2Layout.setVisibility(View.GONE);
            holder.img3Layout.setVisibility(View.GONE);
            Glide.with(activity).load(bean.getPicUrlList().get(0)).into(holder.stepImage1);
            holder.addImageView.setVisibility(View.VISIBLE);
        }
        if (bean.getPicUrlList().size()>= 2){
            holder.img2Layout.setVisibility(View.VISIBLE);
            holder.img3Layout.setVisibility(View.GONE);
            Glide.with(activity).load(bean.getPicUrlList().get(1)).into(holder.stepImage2);
            holder.addImageView.setVisibility(View.VISIBLE);
        }
        if (bean.getPicUrlList().size()>= 3){
            holder.img3Layout.setVisibility(View.VISIBLE);
            Glide.with(activity).load(bean.getPicUrlList().get(2)).into(holder.stepImage3);
            holder.addImageView.setVisibility(View.GONE);
        }
        //图片点击事件
        holder.stepImage1.setTag(position);
        // Each image and delete view carries the row index as its tag, and the listener receives
        // the tapped view itself, which tells it which image or delete button was hit.
        holder.stepImage2.setTag(position);
        holder.stepImage3.setTag(position);
        holder.stepImage1.setOnClickListener(this);
        holder.stepImage2.setOnClickListener(this);
        holder.stepImage3.setOnClickListener(this);
        //删除图片点击事件
        holder.deleteImg1.setTag(position);
        holder.deleteImg2.setTag(position);
        holder.deleteImg3.setTag(position);
        holder.deleteImg1.setOnClickListener(this);
        holder.deleteImg2.setOnClickListener(this);
        holder.deleteImg3.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return submitTakingListBeans.size();
    }

    /**
     * A tap is dropped when ClickUtil.isClickAllowed() returns false or when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            if (itemClickLister!=null){
                int index = (int) v.getTag();
                itemClickLister.onItemClick(v,index);
            }
        }
    }

    /**
     * Removes from the backing list without notifying the RecyclerView, so the caller has to
     * signal the change before the rows update.
     */
    public void removeItem(int position){
        submitTakingListBeans.remove(position);
    }

    /**
     * Looks up the row's views once per inflated layout, so binding reuses them without repeated
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView stepNum;
        private View stepLine;
        private LinearLayout pointLayout;
        private ImageView addImageView;
        private ImageView stepImage1;
        private ImageView stepImage2;
        private ImageView stepImage3;
        private RelativeLayout img1Layout;
        private RelativeLayout img2Layout;
        private RelativeLayout img3Layout;
        private ImageView deleteImg1;
        private ImageView deleteImg2;
        private ImageView deleteImg3;

        public ViewHolder(@NonNull View view){
            super(view);
            stepNum = view.findViewById(R.id.step_title);
            stepLine = view.findViewById(R.id.step_line);
            addImageView = view.findViewById(R.id.add_img);
            stepImage1 = view.findViewById(R.id.step_img_1);
            stepImage2 = view.findViewById(R.id.step_img_2);
            stepImage3 = view.findViewById(R.id.step_img_3);
            pointLayout = view.findViewById(R.id.point);
            img1Layout = view.findViewById(R.id.img1_layout);
            img2Layout = view.findViewById(R.id.img2_layout);
            img3Layout = view.findViewById(R.id.img3_layout);
            deleteImg1 = view.findViewById(R.id.delete_img_1);
            deleteImg2 = view.findViewById(R.id.delete_img_2);
            deleteImg3 = view.findViewById(R.id.delete_img_3);
        }
    }

    /**
     * Receives the tapped view and the row index read from that view's tag.
     */
    public interface ItemClickLister{
        public void onItemClick(View view,int position);
    }
}
