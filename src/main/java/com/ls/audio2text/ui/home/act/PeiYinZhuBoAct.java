/*
 * Lists voice presenters: it shows a loading state, requests the first page of ten with the stored
 * token, and fills a RecyclerView with the parsed result. onProgress decodes the data array with
 * Gson, skips entries whose presenter name already appeared, and switches between the loading,
 * no-data and list views through setViewState. Item clicks go to a listener that receives this
 * activity. One MediaPlayer is created up front; onPause pauses it and clears every bean's playing
 * flag, and onDestroy releases it.
 */
package com.ls.audio2text.ui.home.act;

import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.ZhuBoBean;
import com.ls.audio2text.databinding.ActPeiYinZhuBoBinding;
import com.ls.audio2text.ui.home.adapter.ZhuBoItemAdapter;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配音主播列表
 */
public class PeiYinZhuBoAct extends BaseActivity<ActPeiYinZhuBoBinding> {

    public ZhuBoItemAdapter adapter;
    public SPUtils spUtils;

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place rather
     * than replaced.
     */
    public ArrayList zhuboList;
    /**
     * Holds the names already added during one load and is used only to skip duplicates.
     */
    public final ArrayList zhuboNames = new ArrayList();
    public MediaPlayer player;
    public ZhuBoBean selectedBean;

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("主播列表", null);

        zhuboList = new ArrayList();

        spUtils = SPUtils.getInstance();

        adapter = new ZhuBoItemAdapter();
        // Because the adapter shares this list, notifyDataSetChanged is enough after the list
        // changes.
        adapter.dataList = zhuboList;
        adapter.listener = new PeiYinZhuBoItemListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The loading state stays until the reply arrives.
        setViewState(0);

        // Created once with no data source, and its listeners are attached here so they apply to
        // every later preview.
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new PeiYinZhuBoPreparedListener());
            player.setOnCompletionListener(new PeiYinZhuBoCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestData(4100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // Every bean is marked not playing, so no row is left showing a playing item after the
        // audio is paused.
        for (Object o : zhuboList) {
            ZhuBoBean zhuBoBean = (ZhuBoBean) o;
            zhuBoBean.setPlaying(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public final Object getPayload(int requestId) {
        if (requestId == 4100) {
            SPUtils.getInstance();
            // If no token is stored, an empty string is sent.
            String token = SPUtils.preferences.getString("tokenid", "");
            JSONObject params = new JSONObject();
            try {
                // Only the first page of ten is requested, and this screen never fetches later
                // pages.
                params.put("pageSize", "10");
                params.put("pageNum", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return LhttpUtil.postJson("https://api.peiyin-app.example:8099/peiyin/getAliPeiyinZhuboList", token, params);
        }
        return null;
    }

    @Override
    public final void onProgress(int requestId, Object data) {
        if (data == null) return;
        if (requestId == 4100) {
            try {
                JSONObject res = new JSONObject((String) data);
                int code = res.getInt("code");
                if (code == 200) {
                    JSONArray jsonArray = res.getJSONArray("data");
                    Gson gson = new Gson();
                    Type type = new ZhuBoListTypeToken().getType();
                    List<ZhuBoBean> peiYinAudioBeans = (List<ZhuBoBean>) gson.fromJson(jsonArray.toString(), type);
                    // An empty array shows the no-data view, and any earlier list is hidden but
                    // left in memory.
                    if (peiYinAudioBeans.isEmpty()) {
                        setViewState(1);
                        return;
                    }
                    setViewState(2);
                    zhuboList.clear();
                    zhuboNames.clear();
                    // Entries keep server order and the first entry for each name wins: names A,
                    // B, A give two rows, A then B.
                    for (ZhuBoBean bean : peiYinAudioBeans) {
                        if (!zhuboNames.contains(bean.getZhuboName())) {
                            zhuboList.add(bean);
                            zhuboNames.add(bean.getZhuboName());
                        }
                    }
                    zhuboList.toString();
                    adapter.notifyDataSetChanged();
                } else {
                    setViewState(1);
                    UtilsKt.showToast(res.getString("message"), false);
                }
            } catch (Exception e) {
                // A malformed reply or a failed Gson parse is shown as the no-data view with the
                // network message.
                setViewState(1);
                UtilsKt.showToast(R.string.network_is_not_available);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(int requestId, Object data, int code) {
        // Any completion callback switches to the no-data view and shows the network message.
        setViewState(1);
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    /**
     * @param state
     *            0 处理中
     *          1 加载失败
     *          2 加载成功
     */
    public final void setViewState(int state) {
        // Each state shows exactly one of the progress bar, the no-data layout or the list, and
        // any other value changes nothing.
        switch (state) {
            case 0 :
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.progressBar);
                break;
            case 1 :
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.gone(binding.progressBar);
                UtilsKt.visible(binding.llNoData);
                break;
            case 2 :
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.recyclerView);
                break;
        }
    }
}
