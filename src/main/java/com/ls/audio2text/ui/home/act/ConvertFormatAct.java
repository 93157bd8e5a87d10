/*
 * Lists audio files for format conversion and plays them for preview. initView hands the entities
 * list to a single-binder adapter, creates the preview player with its callback listener and hooks
 * up the source radio group. Each onResume then starts a background loader thread that reads
 * either the media store or local files, depending on useMediaStore. setViewState switches the
 * screen between loading, empty and list views. onPause pauses playback and clears the playing
 * flag on the selected item.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.databinding.ActConvertFormatBinding;
import com.ls.audio2text.ui.home.adapter.AudioEntityViewBinder;
import com.ls.audio2text.utils.Mp3Player;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.ls.audio2text.view.multitype.MultiTypeAdapter;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.ArrayList;

import unnamed.ActivityBackKeyListener;

/**
 * 格式转换
 */
public class ConvertFormatAct extends BaseActivity<ActConvertFormatBinding> {
    /**
     * Mode 0 is the loading state, in which only the progress bar is visible.
     */
    public static final int MODE_NONE = 0;

    /**
     * 是否转换中
     */
    public boolean converting = false;

    // 1.创建复用List
    public final ArrayList entities = new ArrayList<>();
    /**
     * Displays the entities list, which is set as its item source in initView.
     */
    public MultiTypeAdapter adapter;
    //转换进度框
    public ProgressDialog progressDialog;
    public Mp3Player mp3Player;
    /**
     * Item that onPause matches by file path, not by object identity, when clearing the playing
     * flag.
     */
    public AudioEntity selectedEntity = null;
    /**
     * Chooses which loader onResume starts: the media store loader when true, the local file
     * loader when false.
     */
    public boolean useMediaStore = true;
    public ArrayList mediaStoreFiles;
    public ArrayList localFiles;
    public ArrayList knownPaths;
    public long lastBackPressTime;


    @Override
    public final void initView() {
        MyApp.instance.addActivity(this);
        setLightStatusBar();
        setTitleBar("格式转换",null);

        localFiles = new ArrayList<>();
        knownPaths = new ArrayList<>();
        mediaStoreFiles = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        progressDialog = Utils.createProgressDialog(this, getString(R.string.text_convert_format));
        // Back key presses while the conversion dialog is up go to a listener that holds this
        // activity.
        progressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 3));
        mp3Player = new Mp3Player();
        mp3Player.prepare();
        mp3Player.callBackListener = new ConvertFormatPlayerListener(this);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so changes
        // to the items do not force a relayout of the view itself.
        binding.recyclerView.setHasFixedSize(true);
        // 2.注册一个绑定器，单布局
        AudioEntityViewBinder audioEntityLoader = new AudioEntityViewBinder();
        // Item events go to a listener that holds a reference to this activity.
        audioEntityLoader.listener = new ConvertFormatItemListener(this);
        //第三步：关联
        adapter.register(AudioEntity.class, audioEntityLoader);
        //第四步：设置数据源
        adapter.setItems(entities);

        RecyclerViewNoBugGridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Changes to the source radio button go to a listener that holds this activity.
        binding.rgType.setOnCheckedChangeListener(new ConvertFormatSourceListener(this));
    }

    /**
     * @param mode
     * 设置不同的显示页面
     * 初始化默认加载中，要改变显示，要传入值
     */
    public final void setViewState(int mode){
        // Modes 0, 1 and 2 each leave exactly one of the progress bar, the empty view and the list
        // visible. Any other value leaves all views unchanged.
        switch (mode) {
            case MODE_NONE:
                UtilsKt.gone(binding.llNoData);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.progressBar);
                break;
            case 1:
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.llNoData);
                break;
            case 2:
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.recyclerView);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the player.
        if (null != mp3Player){
            mp3Player.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Playback is only paused here; the player is released in onDestroy.
            if (null != mp3Player){
                try {
                    MediaPlayer mediaPlayer = mp3Player.mediaPlayer;
                    if (mediaPlayer != null){
                        mediaPlayer.pause();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Every entry whose path equals the selected item's path is marked not playing, then
            // the whole list is redrawn. Any exception in this block is caught and logged.
            for (Object obj : entities){
                if (obj instanceof AudioEntity){
                    AudioEntity entity = (AudioEntity) obj;
                    if (entity.getFilePath().equals(selectedEntity.getFilePath())){
                        entity.setPlaying(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new loader thread starts on every resume, so the list is reloaded each time the screen
        // returns to the foreground.
        if (useMediaStore){
            new Thread(new ConvertFormatMediaLoader(this)).start();
        }else{
            new Thread(new ConvertFormatLocalLoader(this)).start();
        }
    }

}
