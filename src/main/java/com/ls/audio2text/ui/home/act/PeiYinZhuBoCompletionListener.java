/*
 * When a preview finishes, clears the playing flag on each zhuboList entry whose reserve equals
 * selectedBean's, then redraws the list.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.bean.ZhuBoBean;

class PeiYinZhuBoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PeiYinZhuBoAct activity;

    public PeiYinZhuBoCompletionListener(PeiYinZhuBoAct peiYinZhuBoAct) {
        activity = peiYinZhuBoAct;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            for (int i = 0; i < activity.zhuboList.size(); i++) {
                ZhuBoBean bean = (ZhuBoBean) activity.zhuboList.get(i);
                // The reserve string, also used as the player's data source, identifies the entry.
                // A null selectedBean or reserve throws, and the exception is only logged.
                if (bean.getReserve().equals(activity.selectedBean.getReserve())) {
                    bean.setPlaying(false);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
