/*
 * Shows a list of strings as selectable rows, marking the row whose text equals selectedName with
 * a check icon. The caller assigns the public fields dataList, selectedName and listener directly,
 * and dataList and selectedName must be set before the RecyclerView binds any row.
 * onCreateViewHolder inflates item_language and caches its two views in the holder.
 * onBindViewHolder fills them for the given position and hands row clicks to an
 * AdapterItemClickListener built from this adapter and the position.
 */
package com.ls.audio2text.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.List;

import unnamed.AdapterItemClickListener;

public class TransItemAdapter extends RecyclerView.Adapter<TransItemAdapter.ViewHolder> {
    /**
     * A raw list: each element is cast to String in onBindViewHolder, so a non-String element
     * throws ClassCastException when its row is bound.
     */
    public List dataList;

    public onItemClickListener listener;//接口

    /**
     * A plain field, so changing it does not redraw anything; rows only show the new check once
     * they are bound again.
     */
    public String selectedName;

    // 得到见面的接口
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    // 建立视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    // 创建Itemview布局
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // 把Itemview布局的View传进Holder里，好塞数据
        View itemView = inflater.inflate(R.layout.item_language, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.titleText = itemView.findViewById(R.id.tv_item);
        holder.checkIcon = itemView.findViewById(R.id.iv_check);
        return holder;
    }

    // Onboard数据绑定
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        String item = (String) dataList.get(position);
        holder.titleText.setText(item);

        SPUtils.getInstance();
        SPUtils.preferences.getString("recog_model_name", "中文通用");
        // The match is exact and case-sensitive. Both branches set visibility, so a recycled
        // holder never keeps a check icon from an earlier row.
        if (selectedName.equals(item)) {
            UtilsKt.visible(holder.checkIcon);
        } else {
            UtilsKt.gone(holder.checkIcon);
        }

        // A new listener is made on every bind, and it captures the position as it was at bind
        // time.
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 4));
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

}
