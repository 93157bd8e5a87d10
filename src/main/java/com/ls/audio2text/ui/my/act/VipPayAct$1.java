/*
 * Reacts to a tap on a VIP plan row in VipPayAct by storing the tapped entity as selectedSpec. It
 * then walks the shared specsList, setting the selected flag on each plan whose id equals the
 * tapped one and clearing it on the rest. Header and footer beans in the list fail the type check
 * and are left alone, and the adapter is re-fed the same list and fully redrawn.
 */
package com.ls.audio2text.ui.my.act;

import com.ls.audio2text.bean.VipSpecsEntity;
import com.ls.audio2text.ui.my.adapter.VipSpecViewBinder;

import java.util.ArrayList;
import java.util.Iterator;

class VipPayAct$1 implements VipSpecViewBinder.onItemClickListener {
    public final VipPayAct activity;

    public VipPayAct$1(VipPayAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(VipSpecsEntity entity) {
        VipPayAct activity = this.activity;
        activity.selectedSpec = entity;
        ArrayList specsList = activity.specsList;
        Iterator it = specsList.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof VipSpecsEntity) {
                VipSpecsEntity entity1 = (VipSpecsEntity) obj;
                // Matching is by id, so two plans sharing an id would both end up selected.
                if (entity1.getId() == entity.getId()) {
                    entity1.setSelected(true);
                } else {
                    entity1.setSelected(false);
                }
            }
        }
        activity.adapter.setItems(specsList);
        activity.adapter.notifyDataSetChanged();
    }
}
