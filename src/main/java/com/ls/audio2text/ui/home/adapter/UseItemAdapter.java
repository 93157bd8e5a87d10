/*
 * Binds LatelyUseBean records to item_use rows. Each row shows the file name, update time, audio
 * length, a result label, the file size and a check icon. The check icon appears only while the
 * record is in editing mode, and its image shows whether the record is selected. Taps on the check
 * icon and on the whole row go to UseItemClickListener objects, with codes 0 and 1. The share and
 * more buttons go to UseItemActionListener objects, also with codes 0 and 1.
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
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.List;

import unnamed.UseItemActionListener;
import unnamed.UseItemClickListener;

public class UseItemAdapter extends RecyclerView.Adapter<UseItemAdapter.ViewHolder> {
    public final List dataList;

    public onItemClickListener listener;//接口

    // 得到见面的接口
    public interface onItemClickListener {
        void onItemClick(LatelyUseBean item, int position);

        void onShare(LatelyUseBean item);

        void onEdit(LatelyUseBean item);

        void onMore(LatelyUseBean item);
    }

    // 建立视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView timeText;
        public TextView typeText;
        public TextView durationText;
        public TextView resultText;
        public ImageView shareButton;
        public ImageView moreButton;
        public ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    // 构造函数
    public UseItemAdapter(List list) {
        // Keeps the caller's list reference rather than a copy, so the caller's later changes to
        // that list are what the adapter shows after a notify call.
        dataList = list;
    }

    // 创建Itemview布局
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // 把Itemview布局的View传进Holder里，好塞数据
        View itemView = inflater.inflate(R.layout.item_use, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.nameText = itemView.findViewById(R.id.tv_name);
        holder.timeText = itemView.findViewById(R.id.tv_time);
        holder.durationText = itemView.findViewById(R.id.tv_duration);
        holder.typeText = itemView.findViewById(R.id.tv_type);
        holder.resultText = itemView.findViewById(R.id.tv_is_text);

        holder.shareButton = itemView.findViewById(R.id.iv_share);
        holder.moreButton = itemView.findViewById(R.id.iv_more);

        holder.checkIcon = itemView.findViewById(R.id.ck);
        return holder;
    }

    // Onboard数据绑定
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        LatelyUseBean item = (LatelyUseBean) dataList.get(position);
        String audioFilePath = item.getFilePath();

        // Only the last path segment is shown, e.g. "/sdcard/rec/a.mp3" displays "a.mp3".
        File audioFile = new File(audioFilePath);
        holder.nameText.setText(audioFile.getName());
        //时间
        holder.timeText.setText(item.getUpdateTime());

        // Integer division drops the remainder, e.g. 61999 becomes 61.
        long duration = Utils.getAudioDuration(audioFilePath) / 1000;
        // Values of 3600 or more use formatSeconds and smaller ones use formatMinutesSeconds, e.g.
        // 3600 takes the first branch and 3599 the second.
        if (duration >= 60 * 60) {
            holder.durationText.setText(TimeUtils.formatSeconds(duration));
        } else {
            holder.durationText.setText(TimeUtils.formatMinutesSeconds(duration));
        }
        // Calling equals on the literal cannot throw on a null type. Any other value, null
        // included, shows the 已转写 label.
        if ("audio".equals(item.getResultType())) {
            holder.resultText.setText("音频");
        } else {
            holder.resultText.setText("已转写");
        }

        // The size text comes from the same File object used for the name, so both describe the
        // path stored in the record.
        String size = FileUtils.getFileSize(audioFile);
        holder.typeText.setText(size);

        // Visibility and image are decided separately. The image is set even while the icon is
        // hidden, so it is already correct when editing mode is turned on and the row is rebound.
        if (item.isEditing()) {
            UtilsKt.visible(holder.checkIcon);
        } else {
            UtilsKt.gone(holder.checkIcon);
        }
        if (item.isSelected()) {
            holder.checkIcon.setImageResource(R.drawable.ic_home_check_fill);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_home_check);
        }

        // The check icon and the row both receive the item and the bind-time position and differ
        // only by the code passed. Both listeners are replaced on every bind, so a recycled holder
        // never points at a previous record.
        holder.checkIcon.setOnClickListener(new UseItemClickListener(this, item, position, 0));
        holder.itemView.setOnClickListener(new UseItemClickListener(this, item, position, 1));

        // The share and more listeners get the item but no position.
        holder.shareButton.setOnClickListener(new UseItemActionListener(this, item, 0));
        holder.moreButton.setOnClickListener(new UseItemActionListener(this, item, 1));


    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

}
