/*
 * Runs the audio joining screen. initView builds a prepared Mp3Player, a progress dialog, a list
 * of AudioEntity rows backed by items, and a horizontal strip backed by selectedPaths, and hands
 * this activity to each listener object. Each resume starts a background thread running
 * AudioScanRunnable, and showState switches the page between loading, empty and list views.
 * onPause pauses playback and clears the playing flag in the list, and onDestroy releases the
 * player.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.databinding.ActJointAudioBinding;
import com.ls.audio2text.ui.home.adapter.AudioEntityViewBinder;
import com.ls.audio2text.ui.home.adapter.SelectAudioItemAdapter;
import com.ls.audio2text.utils.Mp3Player;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.LeftDecoration;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.ls.audio2text.view.multitype.MultiTypeAdapter;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityBackKeyListener;
import unnamed.AudioScanRunnable;

/**
 * 拼接音频
 */
public class JointAudioAct extends BaseActivity<ActJointAudioBinding> {

    public Mp3Player player;

    /**
     * 音频数据源
     */
    public final ArrayList items = new ArrayList<>();

    public MultiTypeAdapter adapter;

    /**
     * 正在播放的音频实体
     */
    public AudioEntity playingEntity = null;
    public long totalDurationMs = 0;

    public long lastBackPressTime;

    public boolean joining = false;

    /**
     * 已选音频路径集合
     */
    public ArrayList<String> selectedPaths;

    /**
     * 已选音频adapter
     */
    public SelectAudioItemAdapter selectAdapter;

    public ProgressDialog progressDialog;


    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("音频拼接", null);

        progressDialog = Utils.createProgressDialog(this, "拼接音频中，请稍后...");
        progressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 4));

        player = new Mp3Player();
        player.prepare();
        // The callback listener is attached once, right after prepare, and player callbacks reach
        // this activity through it.
        player.callBackListener = new JointAudioPlayerListener(this);


        binding.recyclerView.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        // 注册音频条目
        AudioEntityViewBinder audioEntityViewBinder = new AudioEntityViewBinder();
        audioEntityViewBinder.listener = new JointAudioItemListener(this);
        adapter.register(AudioEntity.class, audioEntityViewBinder);
        // The adapter is given items here, so code that changes items must notify the adapter, as
        // onPause does with notifyDataSetChanged.
        adapter.setItems(items);
        RecyclerViewNoBugGridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);


        selectedPaths = new ArrayList<>();
        selectAdapter = new SelectAudioItemAdapter();
        // The strip's adapter holds the same selectedPaths list object, so adding or removing a
        // path changes what the strip shows once that adapter is notified.
        selectAdapter.items = selectedPaths;
        selectAdapter.listener = new JointAudioRemoveListener(this);
        binding.rvSelect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvSelect.addItemDecoration(new LeftDecoration());
        binding.rvSelect.setAdapter(selectAdapter);

        //发起拼接
        binding.tvJoint.setOnClickListener(new ExtractJointClickListener(this, 1));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The player is not recreated after release, so nothing may use it once the activity
            // is destroyed.
            player.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The outer try stops any failure from escaping onPause. The inner try means a failed
        // pause still goes on to clear the playing flags.
        try {
            if (player != null) {
                //停止
                try {
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List tempList = items;
            for (Object item : tempList) {
                if (item instanceof AudioEntity) {
                    // Entries match by file path, so every entry that shares the playing path is
                    // reset, not just the object held in playingEntity.
                    if (((AudioEntity) item).getFilePath().equals(playingEntity.getFilePath())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new thread starts on every resume, so each return to this screen runs the runnable
        // again.
        Thread thread = new Thread(new AudioScanRunnable(this, 0));
        thread.start();
    }


    /**
     * State 0 shows only the progress bar, 1 only the empty-data layout, and 2 only the list. Any
     * other value leaves visibility unchanged.
     */
    public final void showState(int state) {
        switch (state) {
            case 0:
                UtilsKt.gone(binding.llNoData);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.progressBar);
                break;
            case 1:
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.gone(binding.progressBar);
                UtilsKt.visible(binding.llNoData);
                break;
            case 2:
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.recyclerView);
                break;
        }
    }


}
