/*
 * Shows recognition model names and marks the one stored under "recog_model_name". On each bind it
 * reads the preference again and compares it with the row text. The check icon is shown on an
 * exact match and set to gone otherwise. Taps go through OnClickDispatcher with mode 1 and the
 * item string.
 */
package com.ls.audio2text.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.ui.home.act.SelectRecogTypeAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.List;

import unnamed.OnClickDispatcher;

public class LanguageItemAdapter extends RecyclerView.Adapter<LanguageItemAdapter.ViewHolder> {
    /**
     * Holds String elements, which are cast on bind.
     */
    public List items;
    public onItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View v = inflater.inflate(R.layout.item_language, recyclerView, false);
        ViewHolder holder = new ViewHolder(v);
        holder.nameText = v.findViewById(R.id.tv_item);
        holder.checkIcon = v.findViewById(R.id.iv_check);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String item = (String) items.get(i);
        viewHolder.nameText.setText(item);

        SPUtils.getInstance();
        // With nothing stored, the row whose text is exactly "中文通用" gets the check. Any other
        // stored value must equal a row string exactly, or no row is checked.
        String modelName = SPUtils.preferences.getString("recog_model_name", "中文通用");
        boolean eq = modelName.equals(item);
        if (eq) {
            UtilsKt.visible(viewHolder.checkIcon);
        } else {
            // gone, not invisible, so an unchecked row takes no space for the icon.
            UtilsKt.gone(viewHolder.checkIcon);
        }

        // The item string itself is passed, not the position, so listener.onItemClick(String) gets
        // the model name.
        viewHolder.itemView.setOnClickListener(new OnClickDispatcher(1, this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface onItemClickListener {
        void onItemClick(String recognizeType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
