/*
 * Writes the gender picked in a dialog into ReviseInfoAct's gender field; only the label text
 * changes, and nothing is saved here.
 */
package com.ls.audio2text.ui.my.act;

import android.content.DialogInterface;

import com.ls.audio2text.R;

class GenderSelectListener
implements DialogInterface.OnClickListener {
    public final ReviseInfoAct activity;

    public GenderSelectListener(ReviseInfoAct reviseInfoAct) {
        this.activity = reviseInfoAct;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReviseInfoAct reviseInfoAct = this.activity;
        // which 0 gives the male label and 1 the female label; any other index leaves the text as
        // it was.
        if (which != 0) {
            if (which == 1) {
                reviseInfoAct.binding.tvEditGender.setText(reviseInfoAct.getString(R.string.sex_women));
            }
        } else {
            reviseInfoAct.binding.tvEditGender.setText(reviseInfoAct.getString(R.string.sex_man));
        }
    }
}
