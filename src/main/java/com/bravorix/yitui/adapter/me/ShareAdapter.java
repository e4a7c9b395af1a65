/*
 * Shows share cards in a RecyclerView, each a background image loaded by Glide from a URL with one
 * shared QR bitmap laid over it. The QR code is encoded once from shareLink in the constructor and
 * reused for every row, so all cards carry the same code. Each card's layout holds its position as
 * a tag and sends taps through this adapter to the listener. The URL list belongs to the caller
 * and is changed in place by updateData and deleteData.
 */
package com.bravorix.yitui.adapter.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravorix.yitui.R;
import com.bravorix.yitui.util.ClickUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view,int position);
        void onItemLongClick(View view,int position);
    }

    private List<String> recordsBeans;

    public List<String> getRecordsBeans() {
        return recordsBeans;
    }

    private Activity activity;
    /**
     * shareLink is the text encoded into qr; shareCode is stored as given.
     */
    private String shareLink,shareCode;
    /**
     * Built once in the constructor; no setter is shown, so a different link needs a new adapter.
     */
    private Bitmap qr;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private ImageView bgImg,erweiCode;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            bgImg = view.findViewById(R.id.bg_img);
            erweiCode = view.findViewById(R.id.erweiCode);
        }
    }


    @Override
    public ShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_layout, parent, false);

        return new ShareAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareAdapter.ViewHolder holder, int position) {
        //被绑定对象
        String url = recordsBeans.get(position);
        Glide.with(activity).load(url).into(holder.bgImg);
        // The same Bitmap object is set on every row's ImageView.
        holder.erweiCode.setImageBitmap(qr);
        // The tag goes on the card layout, so a tap anywhere on that layout reports this row's
        // position.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);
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

    public ShareAdapter(List<String> recordsBeans, Activity activity, String shareLink, String shareCode) {
        this.recordsBeans = recordsBeans;
        this.activity = activity;
        this.shareLink = shareLink;
        this.shareCode = shareCode;
        // Encodes shareLink into a 70 by 70 pixel bitmap, with null passed for the last argument;
        // this runs once, on the constructing thread.
        qr = CodeUtils.createImage(shareLink, 70, 70, null);
    }
    public void updateData (String url) {
        // 更新数据
        recordsBeans.add(url);
        // 刷新界面
        this.notifyDataSetChanged();
    }

    public void updateData (List<String> urls) {
        for (String url : urls) {
            recordsBeans.add(url);
        }
        // 刷新界面
        this.notifyDataSetChanged();
    }
    /**
     * Index must be between 0 and size minus 1 or List.remove throws; the full refresh then
     * rebinds rows so their tags match their new positions.
     */
    public void deleteData(int position){
        recordsBeans.remove(position);
        this.notifyDataSetChanged();
    }

    public void setmOnItemClickListener(ShareAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
