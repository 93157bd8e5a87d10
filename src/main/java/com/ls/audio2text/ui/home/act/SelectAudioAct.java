/*
 * Lists audio files for the user to pick, plays them in place, and imports a file chosen in the
 * system picker. It then opens the cut screen or the audio-to-text screen, depending on the "flac"
 * intent extra. Each resume starts a SelectAudioRunnable on a new thread, and showState switches
 * between the loading, empty and list views. onActivityResult turns the returned URI into a file
 * path along provider-specific routes, then checks the stored tokenid, the file format and the
 * duration before it forwards the path. player, adapter, playingEntity and audioList are shared
 * with SelectAudioItemListener and SelectAudioPlayerListener, which keep the items' playing flags
 * in step with the player.
 */
package com.ls.audio2text.ui.home.act;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.databinding.ActSelectAudioBinding;
import com.ls.audio2text.ui.home.adapter.AudioListItemAdapter;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.GetPathFromUri;
import com.ls.audio2text.utils.Mp3Player;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.SelectAudioClickListener;
import unnamed.SelectAudioRunnable;

public class SelectAudioAct extends BaseActivity<ActSelectAudioBinding> {
    /**
     * Raw list that the adapter also uses as its items; the loops here skip any entry that is not
     * an AudioEntity.
     */
    public final ArrayList audioList = new ArrayList();
    /**
     * The last entity passed to onPlay or onStop; null until one of them runs.
     */
    public AudioEntity playingEntity = null;
    public Mp3Player player;
    public AudioListItemAdapter adapter;
    /**
     * True selects the cut flow, with its own set of supported formats and a minimum of more than
     * two whole seconds; false selects the text flow.
     */
    public boolean cutMode = false;

    @Override
    public final void initView() {
        MyApp.instance.addActivity(this);
        setLightStatusBar();
        cutMode = getIntent().getBooleanExtra("flac", false);
        setTitleBarWithEnd(cutMode ? "音频裁剪" : "导入外部音频", new SelectAudioClickListener(this, 0), "分享导入", new SelectAudioClickListener(this, 1));

        player = new Mp3Player();
        player.prepare();
        player.callBackListener = new SelectAudioPlayerListener(this);

        adapter = new AudioListItemAdapter();
        // The adapter holds this same list, so changes to audioList show after
        // notifyDataSetChanged.
        adapter.items = audioList;
        adapter.listener = new SelectAudioItemListener(this);

        RecyclerViewNoBugGridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.tvFileImport.setOnClickListener(new SelectAudioClickListener(this, 2));
    }

    /**
     * 选择文件后的回调
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must have been started with this request code; any other result is ignored.
        int IMPORT_FILE = 0x1001;
        if (resultCode == RESULT_OK && requestCode == IMPORT_FILE) {
            Uri uri = data.getData();
            if (uri != null) {
                SPUtils.getInstance();
                // Importing needs a stored tokenid; without one the login screen opens and the
                // picked file is dropped.
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(SelectAudioAct.this, LoginMainAct.class);
                    return;
                }

                // Stays null for URIs that are not documents and use neither the content nor the
                // file scheme, or whose path is not found. Such a file is refused below.
                String path = null;
                //先获取路径
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    // A primary-volume id such as "primary:Music/a.mp3" maps to <external
                    // storage>/Music/a.mp3; ids on other volumes go through GetPathFromUri.
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        //外部文档提供机
                        String docId = DocumentsContract.getDocumentId(uri);
                        String[] split = docId.split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type))
                            path = Environment.getExternalStorageDirectory() + "/" + split[1];
                        else path = GetPathFromUri.getDocumentPath(this, uri);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        //下载文档提供机
                        String fileName = GetPathFromUri.queryDisplayName(this, uri);
                        // A download with a display name is taken from /Download when it sits
                        // there; one in a subfolder is looked up by its id.
                        if (fileName != null && new File(Environment.getExternalStorageDirectory() + "/Download/" + fileName).exists())
                            path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        else try {
                            String id = DocumentsContract.getDocumentId(uri);
                            // A "raw:" id carries an absolute path. Any other id must be numeric,
                            // else Long.parseLong throws and the file is refused below.
                            if (id.startsWith("raw:")) {
                                // For example, "raw:/storage/emulated/0/Download/a.mp3" is used as
                                // that absolute path when the file exists.
                                id = id.replaceFirst("raw:", "");
                                File file = new File(id);
                                if (file.exists()) path = id;
                                else {
                                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                                    path = GetPathFromUri.queryDataPath(this, contentUri, null, null);
                                }
                            } else {
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                                path = GetPathFromUri.queryDataPath(this, contentUri, null, null);
                            }
                        } catch (Exception e) {
                            // Neither a path nor a download the id finds: path stays null.
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        //媒体文档提供机
                        try {
                            // A media id such as "audio:1234" has its type pick the table, while
                            // its number is matched against _ID.
                            String docId = DocumentsContract.getDocumentId(uri);
                            String[] split = docId.split(":");
                            String type = split[0];
                            Uri contentUri = null;
                            // Images and audio get their media store URI. For other types
                            // contentUri is still null, queryDataPath throws and the fallback runs.
                            if ("image".equals(type))
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            else if ("audio".equals(type))
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            // _ID is the same column name for images and audio, so one selection
                            // serves both tables.
                            String sel = MediaStore.Images.Media._ID + "=?";
                            String[] selArgs = new String[]{split[1]};
                            // A document the media store does not list also takes the fallback.
                            path = Objects.requireNonNull(GetPathFromUri.queryDataPath(this, contentUri, sel, selArgs));
                        } catch (Exception e) {
                            //查询失败时按文件名在 Download 中查找，不存在则复制到私有目录
                            String fileName = GetPathFromUri.queryDisplayName(this, uri);
                            // Without a display name, path stays null and the file is refused
                            // below.
                            if (fileName != null) {
                                // A file with that name already in Download is used as it is; only
                                // a missing one is copied.
                                path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                                File file = new File(path);
                                if (!file.exists()) {
                                    ContentResolver resolver = getContentResolver();
                                    // The name for the copy comes from the provider's DISPLAY_NAME
                                    // column.
                                    Cursor cursor = resolver.query(uri, new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE}, null, null, null);
                                    int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                                    cursor.moveToFirst();
                                    final String name = cursor.getString(nameIndex);
                                    cursor.close();
                                    // Copies go to userfiles in the app's files directory, which
                                    // is created on first use.
                                    final File file2 = new File(getFilesDir() + "/userfiles");
                                    if (!file2.exists()) file2.mkdir();
                                    // getName keeps only the last part of the name, so the copy
                                    // lands directly inside userfiles.
                                    final File file3 = new File(file2, new File(String.valueOf(name)).getName());
                                    try {
                                        final InputStream is = getContentResolver().openInputStream(uri);
                                        final FileOutputStream fos = new FileOutputStream(file3);
                                        // Copies in 1 KB chunks until read returns -1.
                                        final byte[] buf = new byte[1024];
                                        int ins = 0;
                                        while ((ins = is.read(buf)) != -1) {
                                            fos.write(buf, 0, ins);
                                        }
                                        is.close();
                                        fos.close();
                                    } catch (Exception e2) {
                                        // A failed copy is dropped and the file is not imported.
                                        e2.printStackTrace();
                                        file3.delete();
                                        UtilsKt.showToast("音频处理失败！", false);
                                        return;
                                    }
                                    // From here on, the import works on the private copy.
                                    path = file3.getPath();
                                }
                            }
                        }
                    } else {
                        //其他情况使用通用方法
                        path = GetPathFromUri.getDocumentPath(this, uri);
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    //Media
                    path = GetPathFromUri.queryDataPath(this, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    //File协议
                    path = uri.getPath();
                }

                //文件是否支持
                if (path != null && Utils.getSupportedFormats(cutMode).contains(FileUtils.getFileExtension(new File(path)))) {
                    // Duration in ms; integer division makes anything under 1000 ms count as 0, so
                    // 999 ms is refused.
                    long duration = Utils.getAudioDuration(path);
                    if (duration / 1000 > 0) {
                        // Cut mode needs more than two whole seconds: 2999 ms gives 2 and is
                        // refused, while 3000 ms gives 3 and passes.
                        if (cutMode) {
                            //音频时长超过2秒
                            if (duration / 1000 > 2) {
                                //跳转裁剪界面
                                UtilsKt.startActivity(SelectAudioAct.this, AudioCutAct.class, "path", path);
                            } else {
                                UtilsKt.showToast("音频时长太短", false);
                                return;
                            }
                        } else {
                            //跳转转文字界面
                            UtilsKt.startActivity(SelectAudioAct.this, Audio2TextAct.class, "path", path);
                        }
                        // The screen closes once the next one is opened; a refused short file
                        // keeps it open.
                        finish();
                    } else UtilsKt.showToast("音频时长小于0", false);
                } else UtilsKt.showToast(R.string.not_support_audio_format);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs off the UI thread, and every return to the screen starts another run.
        new Thread(new SelectAudioRunnable(this, 0)).start();
    }

    //页面状态
    public final void showState(int state) {
        // 0 shows only the progress bar, 1 only the empty view, 2 only the list; any other value
        // changes nothing.
        switch (state) {
            case 0: {
                UtilsKt.gone(binding.llNoData);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.progressBar);
                break;
            }
            case 1: {
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.llNoData);
                break;
            }
            case 2: {
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.recyclerView);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses playback and clears the playing flag of the item whose path matches
        // playingEntity. If nothing has played yet, playingEntity is null, the outer catch takes
        // the exception and the list is not refreshed.
        try {
            try {
                // A failed pause is logged on its own, so the flags below are still cleared.
                if (player != null && player.mediaPlayer != null) player.mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (Object item : audioList) {
                if (item instanceof AudioEntity) {
                    AudioEntity entity = (AudioEntity) item;
                    if (entity.getFilePath().equals(playingEntity.getFilePath()))
                        entity.setPlaying(false);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the player created in initView.
        if (player != null) {
            player.release();
        }
    }

}
