/*
 * Renders one membership plan from a VipSpecsEntity. Prices stored in cents are shown in yuan: the
 * plan price, twice the plan price, and either a per-day price or a lifetime label. The row
 * background reflects the entity's isSelected flag. Clicks pass the entity to the listener, so the
 * caller has to change isSelected and rebind for the highlight to move.
 */
package com.ls.audio2text.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.bean.VipSpecsEntity;
import com.ls.audio2text.utils.AmountUtil;
import com.ls.audio2text.view.multitype.ItemViewBinder;

public class VipSpecViewBinder extends ItemViewBinder<VipSpecsEntity, VipSpecViewBinder.ViewHolder> {

    /**
     * Must be assigned before any row is clicked, because the click handler calls it with no null
     * check.
     */
    public onItemClickListener itemClickListener;

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VipSpecsEntity item) {
        final VipSpecsEntity data = item;
        holder.itemView.getContext();

        // Turns cents into yuan. For example, 1990 is read as 1990.0 and divided by 100, giving
        // "19.9".
        String realVal = AmountUtil.centsToYuan(String.valueOf(data.getSpecsMoney()));

        holder.payValue.setText(realVal);
        // Shows double the price. For example, 1990 cents becomes 3980, shown as "39.8".
        String nVal = AmountUtil.centsToYuan(String.valueOf(data.getSpecsMoney() * 2));

        holder.secondaryValue.setText(nVal);
        // Two specific plan names, after trimming, select the lifetime text and show the discount
        // label. getSpecsName must not return null here.
        if ("永久会员".equals(data.getSpecsName().trim()) || "终身会员".equals(data.getSpecsName().trim())) {
            holder.valueDesc.setText("终身永久使用");
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountText.setVisibility(View.GONE);
            // The per-day price is the money divided by the day count, so specsDay must not be
            // zero. For example, 3000 cents over 30 days gives 100, which centsToYuan shows as
            // "1.0".
            String priceHint = "仅需" + AmountUtil.centsToYuan(String.valueOf(data.getSpecsMoney() / data.getSpecsDay())) + "元/天";
            holder.valueDesc.setText(priceHint);
        }
        String payTitle = data.getSpecsName();
        holder.payTitle.setText(payTitle);
        // The highlight is taken from the entity each time the row is bound, so it shows the state
        // at bind time.
        if (data.isSelected) {
            holder.paymentLayout.setBackgroundResource(R.drawable.shape_vip_payment_selected);
        } else {
            holder.paymentLayout.setBackgroundResource(R.drawable.shape_vip_payment);
        }
        // The listener is rebuilt on each bind so that it captures this row's current entity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_vip_spec, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        viewHolder.payValue = (TextView) root.findViewById(R.id.tv_pay_value);
        viewHolder.valueDesc = (TextView) root.findViewById(R.id.tv_value_desc1);
        viewHolder.payTitle = (TextView) root.findViewById(R.id.tv_pay_title);
        viewHolder.secondaryValue = (TextView) root.findViewById(R.id.tv_value_desc2);
        viewHolder.paymentLayout = (ConstraintLayout) root.findViewById(R.id.cs_pay);
        viewHolder.discountText = (TextView) root.findViewById(R.id.tv_discount);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView payValue;
        public TextView valueDesc;
        public TextView secondaryValue;
        public TextView payTitle;
        public TextView discountText;
        public ConstraintLayout paymentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface onItemClickListener {
        void onItemClick(VipSpecsEntity data);
    }
}
