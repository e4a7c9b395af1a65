/*
 * Turns a list of strings into a column of buttons, one per entry, each labelled with its string.
 * A press runs the shared onClick, which reads the position stored as the button's tag during
 * binding and passes it, with the button, to the listener. Both updateData overloads append to the
 * list handed in at construction and redraw every row.
 */
package com.bravorix.yitui.adapter.xs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> implements View.OnClickListener {

    public List<String> recordsBeans;
    private Activity activity;

    public MenuAdapter(List<String> data, Activity activity){
        this.recordsBeans = data;
        this.activity = activity;
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.ViewHolder holder, int position) {
        String text = recordsBeans.get(position);

        holder.button.setText(text);
        // onClick reads this tag back. Because the list only grows at the end, existing positions
        // stay valid between redraws.
        holder.button.setTag(position);
        holder.button.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only when ClickUtil.isClickAllowed() returns true.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        if (mOnItemClickListener != null) {
            // The cast relies on binding having stored an Integer tag on the button.
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private Button button;

        public ViewHolder(View itemView) {
            super(itemView);

            button = itemView.findViewById(R.id.button);
        }
    }

    public void updateData(String data) {
        recordsBeans.add(data);
        notifyDataSetChanged();
    }

    /**
     * Each string is appended in order, followed by a single notifyDataSetChanged. An empty list
     * still causes a redraw.
     */
    public void updateData(List<String> data) {
        for(String d : data){
            recordsBeans.add(d);
        }
        notifyDataSetChanged();
    }

    /**
     * Null until setmOnItemClickListener is called. Presses are dropped while it is null.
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
