/*
 * Handles taps on ZhuBoBean rows. A plain tap selects the entry and pauses any preview. Play
 * streams the entry's reserve through the shared player, and use stores the entry's id, name,
 * intro and image URL in preferences and closes the screen. Playback itself starts in
 * PeiYinZhuBoPreparedListener once preparation ends.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.bean.ZhuBoBean;
import com.ls.audio2text.ui.home.adapter.ZhuBoItemAdapter;
import com.ls.audio2text.utils.SPUtils;

import java.util.Objects;

class PeiYinZhuBoItemListener implements ZhuBoItemAdapter.onItemClickListener {
    public final PeiYinZhuBoAct activity;

    public PeiYinZhuBoItemListener(PeiYinZhuBoAct peiYinZhuBoAct) {
        activity = peiYinZhuBoAct;
    }

    @Override
    public final void onItemClick(ZhuBoBean item) {
        activity.selectedBean = item;
        activity.adapter.notifyDataSetChanged();
        MediaPlayer player = activity.player;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void onPlay(ZhuBoBean item) {
        // Clears the playing flag on every entry whose reserve differs from the tapped one.
        // selectedBean is set to the tapped item on each pass.
        for (Object o : activity.zhuboList) {
            ZhuBoBean zhuBoBean = (ZhuBoBean) o;
            activity.selectedBean = item;
            if (!zhuBoBean.getReserve().equals(activity.selectedBean.getReserve())) {
                zhuBoBean.setPlaying(false);
            }
        }
        activity.adapter.notifyDataSetChanged();

        try {
            // reset must come first, because setDataSource is rejected by a player that already
            // has a source. prepareAsync returns at once, and the prepared listener starts
            // playback.
            activity.player.reset();
            activity.player.setDataSource(item.getReserve());
            activity.player.prepareAsync();
            activity.player.setLooping(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUse(ZhuBoBean item) {
        Objects.toString(item);
        SPUtils.putInt("selectZhuBoId", item.getId());
        SPUtils.putString("selectZhuBoName", item.getZhuboName());
        SPUtils.putString("selectZhuBoDesc", item.getZhuboIntro());
        SPUtils.putString("selectZhuBoUrl", item.getZhuboImageUrl());
        // The choice goes back through preferences only, not through an activity result.
        activity.finish();
    }
}
