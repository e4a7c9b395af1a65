/*
 * Presents the user's published entries as rows, one for each element of the supplied list, and
 * each row has a go-see button. Pressing that button runs onClick through a method reference.
 * onClick checks ClickUtil.isClickAllowed, reads the position tag back and passes it to the
 * listener set by setmOnItemClickListener.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

/**
 * The row count follows the size of imgLists. Binding attaches only the go-see click handler and
 * the row position it reports to each row.
 */
public class MyPublishXsAdapter extends RecyclerView.Adapter<MyPublishXsAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference, so when the caller changes this list it must call a notify method on the
     * adapter before the row count follows.
     */
    private List<String> imgLists;
    private Activity activity;

    public MyPublishXsAdapter(List<String> data, Activity activity){
        this.imgLists = data;
        this.activity = activity;
    }

    @Override
    public MyPublishXsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_xs_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPublishXsAdapter.ViewHolder holder, int position) {



        holder.goSeeBtn.setTag(position);
        // The method reference calls this adapter's onClick, so it behaves the same as passing the
        // adapter itself as the listener.
        holder.goSeeBtn.setOnClickListener(this::onClick);
    }

    @Override
    public int getItemCount() {
        return imgLists.size();
    }

    @Override
    public void onClick(View v) {
        // A click continues only when ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (mOnItemClickListener != null) {
            // The cast unboxes the Integer tag stored on goSeeBtn during binding.
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView, tag1View, tag2View,
                taskNumberView, moneyView;
        private Button goSeeBtn;

        private ImageView passView;

        /**
         * Each view is found once, when the holder is created, and reused on every later bind of
         * this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_view);
            tag1View = itemView.findViewById(R.id.tag1);
            tag2View = itemView.findViewById(R.id.tag2);
            taskNumberView = itemView.findViewById(R.id.task_number);
            moneyView = itemView.findViewById(R.id.money_view);
            goSeeBtn = itemView.findViewById(R.id.go_see_btn);
            passView = itemView.findViewById(R.id.pass_view);
        }
    }

    /**
     * Null until setmOnItemClickListener is called. While it is null, button presses do nothing.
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
