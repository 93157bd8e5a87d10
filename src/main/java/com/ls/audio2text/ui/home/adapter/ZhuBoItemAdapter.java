/*
 * Binds ZhuBoBean entries to item_zhubo rows. Each row shows an image, a name, an intro, a
 * play/stop icon and a use button. The use button reads "正在使用" in grey with black text only when
 * the entry's id, name and intro all match the values saved through SPUtils; otherwise it reads
 * "立即使用" in the default style with white text. Taps on the play icon and the use button go to
 * ZhuBoItemClickListener objects built with the item and the codes 0 and 1. The caller assigns
 * dataList and listener directly.
 */
package com.ls.audio2text.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ls.audio2text.R;
import com.ls.audio2text.bean.ZhuBoBean;
import com.ls.audio2text.utils.SPUtils;

import java.util.List;

import unnamed.ZhuBoItemClickListener;

public class ZhuBoItemAdapter extends RecyclerView.Adapter<ZhuBoItemAdapter.ViewHolder> {
    /**
     * Raw list whose elements are cast to ZhuBoBean; it must be assigned before the RecyclerView
     * asks for getItemCount.
     */
    public List dataList;

    public onItemClickListener listener;//接口

    // 得到见面的接口
    public interface onItemClickListener {
        void onItemClick(ZhuBoBean item);

        void onPlay(ZhuBoBean item);

        void onUse(ZhuBoBean item);
    }

    // 建立视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextView nameText;
        public TextView descText;
        public Button useButton;
        public ImageView playIcon;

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
        View itemView = inflater.inflate(R.layout.item_zhubo, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.iconImage = itemView.findViewById(R.id.iv_icon);
        holder.nameText = itemView.findViewById(R.id.tv_name);
        holder.descText = itemView.findViewById(R.id.tv_desc);
        holder.playIcon = itemView.findViewById(R.id.iv_play);

        holder.useButton = itemView.findViewById(R.id.btn_use);
        return holder;
    }

    // Onboard数据绑定
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ZhuBoBean item = (ZhuBoBean) dataList.get(position);

        // The default image is shown while the picture loads and stays if the load fails.
        Glide.with(holder.itemView.getContext())
                .load(item.getZhuboImageUrl())
                .placeholder(R.mipmap.icon_default_peiyin)
                .error(R.mipmap.icon_default_peiyin)
                .into(holder.iconImage);
        holder.nameText.setText(item.getZhuboName());
        holder.descText.setText(item.getZhuboIntro());

        // The icon reflects isPlaying only at bind time, so after the playing state changes the
        // row has to be rebound to switch icons.
        if (!item.isPlaying()) {
            holder.playIcon.setImageResource(R.drawable.ic_start_play);
        } else {
            holder.playIcon.setImageResource(R.drawable.ic_stop_play);
        }

        holder.playIcon.setOnClickListener(new ZhuBoItemClickListener(this, item, 0));

        // The saved selection is read again on every bind, so rebinding after the preferences
        // change is enough to move the "in use" styling. Missing keys fall back to -1 and empty
        // strings.
        SPUtils.getInstance();
        int selectedZhuboId = SPUtils.preferences.getInt("selectZhuBoId", -1);
        SPUtils.getInstance();
        String selectedZhuboName = SPUtils.preferences.getString("selectZhuBoName", "");
        SPUtils.getInstance();
        String selectedZhuboDesc = SPUtils.preferences.getString("selectZhuBoDesc", "");

        // An id match alone is not enough: an entry with the saved id but a different name or
        // intro still shows the "立即使用" state. TextUtils.equals treats two nulls as equal and does
        // not throw on null.
        if ((item.getId() == selectedZhuboId)&&(TextUtils.equals(item.getZhuboName(), selectedZhuboName)&&TextUtils.equals(item.getZhuboIntro(), selectedZhuboDesc))) {
            // Both branches set text, background and text colour, so a recycled row never keeps
            // the other state's styling.
            holder.useButton.setText("正在使用");
            holder.useButton.setBackgroundResource(R.drawable.bg_btn_grey);
            holder.useButton.setTextColor(Color.BLACK);
        } else {
            holder.useButton.setText("立即使用");
            holder.useButton.setBackgroundResource(R.drawable.bg_btn_default);
            holder.useButton.setTextColor(Color.WHITE);
        }

        // Like the play icon listener, this one is rebuilt on every bind and holds the item, not a
        // position.
        holder.useButton.setOnClickListener(new ZhuBoItemClickListener(this, item, 1));

    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

}
