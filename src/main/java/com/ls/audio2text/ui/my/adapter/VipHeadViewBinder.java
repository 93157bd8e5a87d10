/*
 * Renders the header row from the current user's profile, which it reads from SharedPreferences
 * through SPUtils. The VipHeadBean item itself is never read. The nickname falls back to a
 * generated name when it is missing, the phone number goes in the hint line, and the avatar URL is
 * loaded with Glide.
 */
package com.ls.audio2text.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ls.audio2text.R;
import com.ls.audio2text.bean.VipHeadBean;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.CircleImageView;
import com.ls.audio2text.view.multitype.ItemViewBinder;

public class VipHeadViewBinder extends ItemViewBinder<VipHeadBean, VipHeadViewBinder.ViewHolder> {

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipHeadBean item) {
        Context context = holder.itemView.getContext();
        // getInstance is called before each read of the static SPUtils.preferences field, and its
        // return value is discarded. All four keys default to an empty string when they are
        // absent.
        SPUtils.getInstance();
        String avator = SPUtils.preferences.getString("userUrl", "");
        SPUtils.getInstance();
        String nick = SPUtils.preferences.getString("userName", "");
        SPUtils.getInstance();
        String phone = SPUtils.preferences.getString("userPhone", "");
        SPUtils.getInstance();
        String code = SPUtils.preferences.getString("userCode", "");
        // A nickname that is empty or the literal text "null" gets a built name instead. For
        // example, user code "42" gives the app name followed by "10042".
        if (TextUtils.isEmpty(nick) || "null".equals(nick)) {
            holder.nickName.setText(context.getString(R.string.app_name) + "100" + code);
        } else {
            holder.nickName.setText(nick);
        }
        // The phone number read above, which may be empty, is what this hint field shows.
        holder.vipHint.setText(phone);
        // Any exception thrown while building or starting the Glide request is printed, and the
        // avatar is left as it was.
        try {
            // The image is center-cropped. The default avatar is shown if the load fails, and both
            // source and transformed images are cached on disk.
            RequestOptions options = new RequestOptions().transform(new CenterCrop()) // 裁剪效果
                    .error(R.mipmap.icon_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL); // 磁盘缓存策略
            Glide.with(context).load(avator).apply(options).into(holder.avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.avatar = (CircleImageView) root.findViewById(R.id.iv_avatar);
        viewHolder.nickName = (TextView) root.findViewById(R.id.tv_nick);
        viewHolder.vipHint = (TextView) root.findViewById(R.id.tv_vip_hint);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nickName;
        public TextView vipHint;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
