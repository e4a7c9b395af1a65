/*
 * Lists address entries in a RecyclerView and routes taps on each row's edit and delete icons to
 * one listener. Binding fills name, phone and one address line made from area plus street, and
 * shows the default badge only when the entry's flag is 1. Both icons carry the row position as
 * their tag and share this adapter as click handler, so the view handed to the listener is what
 * separates the two actions. The constructor's list is held by reference and changed in place by
 * updateData and deleteData.
 */
package com.bravorix.yitui.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.yitui.R;
import com.bravorix.yitui.bean.response.AddressListResponse;
import com.bravorix.yitui.util.ClickUtil;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    /**
     * Caller's list, not a copy; adds and removes here change the caller's list as well.
     */
    private List<AddressListResponse.Data> recordsBeans;

    public List<AddressListResponse.Data> getRecordsBeans() {
        return recordsBeans;
    }

    private Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView,phoneView,addressView;
        private ImageView editAddress;
        private ImageView deleteAddress;
        private RelativeLayout addressDefaultLayout;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_view);
            phoneView = view.findViewById(R.id.phone_view);
            addressDefaultLayout = view.findViewById(R.id.address_default_layout);
            addressView = view.findViewById(R.id.address_view);
            editAddress = view.findViewById(R.id.edit_address);
            deleteAddress = view.findViewById(R.id.delete_address);
        }
    }


    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item, parent, false);

        return new AddressAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressAdapter.ViewHolder holder, int position) {
        //被绑定对象
        AddressListResponse.Data data = recordsBeans.get(position);
        holder.nameView.setText(data.getReciveName());
        holder.phoneView.setText(data.getPhoneNumber());
        // No separator is inserted between the two parts: area "A" and street "B" display as "AB".
        holder.addressView.setText(data.getAddressArea() + data.getAddressStreet());
        // Any value other than 1, such as 0, hides the badge with GONE so it takes no space;
        // setting it in both branches clears what a recycled row showed before.
        if(data.getIsDefault() == 1){
            holder.addressDefaultLayout.setVisibility(View.VISIBLE);
        }else {
            holder.addressDefaultLayout.setVisibility(View.GONE);
        }
        // Edit and delete get the same position tag, so both report the same index for a given
        // row.
        holder.editAddress.setTag(position);
        holder.editAddress.setOnClickListener(this);
        holder.deleteAddress.setTag(position);
        holder.deleteAddress.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return recordsBeans.size();
    }

    @Override
    public void onClick(View view) {
        // When isClickAllowed returns false, the click is dropped.
        if(!ClickUtil.isClickAllowed()){
            return;
        }
        if(mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            int position = (Integer) view.getTag();
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    public AddressAdapter(List<AddressListResponse.Data> recordsBeans, Activity activity) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
    }
    public void updateData (AddressListResponse.Data bean) {
        // 更新数据
        recordsBeans.add(bean);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void updateData (List<AddressListResponse.Data> beans) {
        for (AddressListResponse.Data bean : beans) {
            recordsBeans.add(bean);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }
    /**
     * Removes by index, so position must lie between 0 and size minus 1 or List.remove throws; the
     * full refresh then rebinds every row, rewriting the tags of rows that moved up by one.
     */
    public void deleteData(int position){
        recordsBeans.remove(position);
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(AddressAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
