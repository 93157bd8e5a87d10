/*
 * Renders a footer row for a VipFootBean without reading any of the bean's fields.
 * onCreateViewHolder caches the agreement TextView on the holder. Each bind underlines that text
 * and attaches a VipAgreementClickListener, which opens the agreement page.
 */
package com.ls.audio2text.ui.my.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.VipFootBean;
import com.ls.audio2text.view.multitype.ItemViewBinder;

public class VipFootViewBinder extends ItemViewBinder<VipFootBean, VipFootViewBinder.ViewHolder> {

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipFootBean item) {
        // A new listener is created on every bind and holds this holder, so the page is opened
        // with the current row's context.
        holder.agreementText.setOnClickListener(new VipAgreementClickListener(holder));
        // setFlags replaces the whole flag set with underline alone, which turns anti-aliasing
        // off. The next line switches it back on.
        holder.agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.agreementText.getPaint().setAntiAlias(true);
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.layout_vip_pay_footer, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.agreementText = (TextView) root.findViewById(R.id.tv_agreement);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView agreementText;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
