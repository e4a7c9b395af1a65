/*
 * Shows project beans in a RecyclerView, one row per bean with its subject name and an image
 * loaded by Glide. The list passed to the constructor is held by reference, so updateData appends
 * to the caller's own list and then redraws everything. Each bind stores the row position as the
 * item view's tag and registers the adapter itself as click handler. onClick reads that tag back
 * and forwards it to the listener set through setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.ProjectListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class MainProjectAdapter extends RecyclerView.Adapter<MainProjectAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives a row tap with the tapped view and the position stored in that view's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    /**
     * Caller-owned list, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must be non-null before the list is shown.
     */
    private List<ProjectListResponse.ProjectListBean> recordsBeans;

    public List<ProjectListResponse.ProjectListBean> getRecordsBeans() {
        return recordsBeans;
    }

    /**
     * Used as the Glide context, which ties image requests to this activity's lifecycle.
     */
    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemView;
        private TextView titleView;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.titleView);
            imageView = view.findViewById(R.id.imgView);
            itemView = view.findViewById(R.id.itemView);
        }
    }


    @Override
    public MainProjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row gets proper layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_project_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainProjectAdapter.ViewHolder holder, int position) {
        //被绑定对象
        ProjectListResponse.ProjectListBean bean = recordsBeans.get(position);
        holder.titleView.setText(bean.getSubjectName());
        Glide.with(activity).load(bean.getSubjectImg()).into(holder.imageView);

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
        // One adapter instance listens to every row; only the tag set just above tells the rows
        // apart.
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // When isClickAllowed returns false, the click is dropped before the listener sees it.
        if(!ClickUtil.isClickAllowed()){
            return;
        }
        if(mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = (Integer) view.getTag();
            // The position is the one recorded when the row was last bound, e.g. a row bound at
            // index 3 reports 3. A view without an Integer tag would fail at the cast or unboxing.
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    public MainProjectAdapter(List<ProjectListResponse.ProjectListBean> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
    /**
     * Appends one bean at the end and redraws the whole list, since notifyDataSetChanged does not
     * say which row changed.
     */
    public void updateData (ProjectListResponse.ProjectListBean bean) {
        // 更新数据
        recordsBeans.add(bean);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    /**
     * Adds the beans in their given order and refreshes once for the batch; an empty list still
     * triggers a refresh, a null list throws.
     */
    public void updateData (List<ProjectListResponse.ProjectListBean> beans) {
        for (ProjectListResponse.ProjectListBean bean : beans) {
            recordsBeans.add(bean);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(MainProjectAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
