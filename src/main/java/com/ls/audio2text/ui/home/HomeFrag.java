/*
 * Runs the home screen: a three-column grid of tool entries, a list of recent results loaded from
 * DBHelper, and buttons for an import dialog and a floating window. Tool and import entries either
 * start an activity directly or first set up an EasyPermission object whose listener starts the
 * activity. EventBus messages start three jobs: type 7 stores a link in mediaPath and issues
 * request 20488, whose body getPayload builds and whose reply onProgress parses, downloads and
 * turns into an mp3 with FFmpeg; type 2 converts a file's format with FFmpeg; type 5 reloads the
 * recent list. Background results reach the screen through runOnUiThread, and the EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.ls.audio2text.ui.home;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseFragment;
import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.bean.VideoExtractBean;
import com.ls.audio2text.databinding.FragHomeBinding;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.ui.home.act.AudioPromptAct;
import com.ls.audio2text.ui.home.act.ConvertFormatAct;
import com.ls.audio2text.ui.home.act.JointAudioAct;
import com.ls.audio2text.ui.home.act.ProcessShareAct;
import com.ls.audio2text.ui.home.act.RecorderAct;
import com.ls.audio2text.ui.home.act.SelectAudioAct;
import com.ls.audio2text.ui.home.act.SelectVideoAct;
import com.ls.audio2text.ui.home.act.TranslateAct;
import com.ls.audio2text.ui.home.act.Video2TextAct;
import com.ls.audio2text.ui.home.adapter.HomeItemAdapter;
import com.ls.audio2text.ui.home.adapter.ImportAudioItemAdapter;
import com.ls.audio2text.ui.home.adapter.UseItemAdapter;
import com.ls.audio2text.ui.home.floating.FloatingControlService;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.DownloadUtils;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.aes.AES;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ImportAudioDialog;
import com.ls.audio2text.view.MyPaddingDecoration;
import com.ls.audio2text.view.RecyclerViewNoBugGridLayoutManager;
import com.ls.audio2text.view.ShareMethodDialog;
import com.ls.audio2text.view.ShowDialog;
import com.ls.audio2text.view.TopBottomDecoration;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AllFileClickListener;
import unnamed.EventBusCallback;
import unnamed.ContextTaskRunnable;
import unnamed.VipOverlayPauseDialogRunnable;
import unnamed.HomeBackKeyListener;
import unnamed.HomeFragClickListener;
import unnamed.HomeFragRunnable;
import unnamed.NotificationHelper;

public class HomeFrag extends BaseFragment<FragHomeBinding> {

    /**
     * Pairs of (mipmap resource id, label); the grid's click switch works by index, so the order
     * of the adds in initView must match its cases.
     */
    public ArrayList toolItems;
    /**
     * Shared by reference with useAdapter, so refreshUseList changes it in place with clear and
     * add rather than replacing it.
     */
    public ArrayList useList;
    public HomeItemAdapter toolAdapter;
    public UseItemAdapter useAdapter;
    public ImportAudioDialog importDialog;
    /**
     * Shown while a link from a type 7 event is being processed; every failure branch of
     * onComplete and onProgress dismisses it.
     */
    public ShowDialog processDialog;
    public DBHelper dbHelper;

    public String userId;
    /**
     * Set by the type 7 event handler before request 20488 is issued, and read by getPayload when
     * it builds the request body.
     */
    public String mediaPath;

    public boolean converting = false;
    /**
     * Progress dialog for the type 2 format conversion; its back key goes to HomeBackKeyListener.
     */
    public ProgressDialog convertDialog;
    public long lastBackPressTime;

    /**
     * Static, so a service bound by one fragment instance is reused by later startFloatingWindow
     * calls instead of being bound again; it is cleared on disconnect or in onDestroy.
     */
    public static FloatingControlService floatingService;
    public ServiceConnection serviceConnection;
    /**
     * True only after onServiceConnected has run; onDestroy unbinds only when it is set.
     */
    public boolean serviceBound = false;

    /**
     * Dismisses the processing dialog and shows the network-unavailable toast for any reqCode and
     * statusCode.
     */
    @Override
    public final void onComplete(int reqCode, Object result, int statusCode) {
        if (processDialog != null) processDialog.dismiss();
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public final void onProgress(int reqCode, Object result) {
        // Only a non-null reply to request 20488 is handled; every other code or a null result is
        // ignored.
        if (result != null) {
            if (reqCode == 20488) {
                try {
                    // The reply is cast to String and parsed with Gson, so a non-string result,
                    // bad JSON or a null data object throws and falls into the catch below, which
                    // just dismisses the dialog.
                    VideoExtractBean videoExtractBean = new Gson().fromJson((String) result, VideoExtractBean.class);
                    int code = videoExtractBean.getCode();
                    if (code == 200) {
                        // A successful reply whose data type is "image" stops here with a toast,
                        // and nothing is downloaded.
                        if ("image".equals(videoExtractBean.getData().getType())) {
                            if (processDialog != null) processDialog.dismiss();
                            UtilsKt.showToast("该链接不包含视频", false);
                            return;
                        }

                        String videoUrl = videoExtractBean.getData().getUrl();
                        // The file is named "vid_" plus the current timestamp in
                        // TimeUtils.dateTimeFormat, so two downloads in the same timestamp unit
                        // share a name.
                        DownloadUtils.download(context, videoUrl, "vid_" + TimeUtils.dateTimeFormat.format(new Date()) + ".mp4", new DownloadUtils.DownloadListener() {
                            @Override
                            public void onFail() {
                                // State 0 is posted to the UI on download failure and state 1 on
                                // success; both go through runOnUiThread, so they are dropped once
                                // the fragment is detached.
                                runOnUiThread(new ExtractStateTask(HomeFrag.this, 0));
                            }

                            @Override
                            public void onSuccess(String savePath) {
                                runOnUiThread(new ExtractStateTask(HomeFrag.this, 1));

                                converting = true;

                                // The duration of the downloaded file is read before conversion
                                // and passed with every Statistics update to
                                // StatisticsProgressTask.
                                long duration = Utils.getAudioDuration(savePath);
                                File audioFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3");

                                // FFmpeg reads the mp4, keeps only audio streams (-map a) at the
                                // best variable quality (-q:a 0) and overwrites the target (-y); a
                                // source with no audio stream makes FFmpeg fail, and that non-zero
                                // returnCode reaches ProcessResultTask.
                                String[] command = new String[]{"-i", savePath, "-q:a", "0", "-map", "a", "-y", audioFile.getAbsolutePath()};
                                long executionId = FFmpeg.executeAsync(command, new ExecuteCallback() {
                                    @Override
                                    public void apply(long executionId, int returnCode) {
                                        // The return code, the downloaded mp4 path and the mp3
                                        // file are all handed to ProcessResultTask on the UI
                                        // thread.
                                        runOnUiThread(new ProcessResultTask(HomeFrag.this, returnCode, savePath, audioFile));
                                    }
                                });

                                // mobile-ffmpeg keeps one global statistics callback, so this
                                // registration replaces any earlier one; the executionId from
                                // executeAsync goes along so the update can be tied to this job,
                                // and the final argument 1 differs from the 0 used by the type 2
                                // conversion.
                                Config.enableStatisticsCallback(new StatisticsCallback() {
                                    @Override
                                    public void apply(Statistics newStatistics) {
                                        runOnUiThread(new StatisticsProgressTask(HomeFrag.this, executionId, newStatistics, duration, 1));
                                    }
                                });
                            }
                        });
                    } else if (code == 356 || code == 359 || code == 358) {
                        if (processDialog != null) processDialog.dismiss();
                        UtilsKt.showVipDialog(context, videoExtractBean.getMessage());
                    } else {
                        if (processDialog != null) processDialog.dismiss();
                        UtilsKt.showToast(videoExtractBean.getMessage(), false);
                    }
                } catch (Exception e) {
                    if (processDialog != null) processDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object getPayload(int reqCode) {
        if (reqCode == 20488) {
            JSONObject obj = new JSONObject();

            String aesStr = "";
            try {
                // The four fields are serialized to a JSON string and encrypted as a whole with
                // AES.encryptString and MyApp.aesKey; if any step throws, aesStr keeps its initial
                // empty value and is sent like that.
                obj.put("srcVideoUrl", mediaPath);
                obj.put("userid", userId);
                obj.put("plat_no", MyApp.appDirName);
                obj.put("isWenAn", "0");

                aesStr = AES.encryptString(obj.toString(), MyApp.aesKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // SPUtils.getInstance is called before the static preferences field is read, the same
            // order used at every preferences read in this class; a missing token gives an empty
            // string.
            SPUtils.getInstance();
            String token = SPUtils.preferences.getString("tokenid", "");
            JSONObject body = new JSONObject();
            try {
                // The server receives only one field, "data", holding the encrypted string; the
                // token travels as a separate argument to LhttpUtil.postJson.
                body.put("data", aesStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return LhttpUtil.postJson("https://api.example:8099/qushuiyin/videoQuShuiYinNew2", token, body);
        }
        return null;
    }

    @Override
    public final void initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        toolItems = new ArrayList();
        useList = new ArrayList();
        dbHelper = new DBHelper(context);

        // Positions 0 to 8 here match cases 0 to 8 of the click switch below; inserting or
        // reordering an item without changing the switch opens the wrong screen.
        toolItems.add(new Pair(R.mipmap.icon_home_recorder, "录音机"));
        toolItems.add(new Pair(R.mipmap.icon_home_v2t, "视频转文字"));
        toolItems.add(new Pair(R.mipmap.icon_home_translate, "语音翻译"));
        toolItems.add(new Pair(R.mipmap.icon_home_extract, "音频提取"));
        toolItems.add(new Pair(R.mipmap.icon_home_join, "音频拼接"));
        toolItems.add(new Pair(R.mipmap.icon_home_cut, "音频裁剪"));
        toolItems.add(new Pair(R.mipmap.icon_home_prompt, "录音提词"));
        toolItems.add(new Pair(R.mipmap.icon_home_convert, "格式转换"));
        toolItems.add(new Pair(R.mipmap.icon_home_dub, "文本翻译"));

        processDialog = new ShowDialog(context, getString(R.string.text_process_video));

        convertDialog = Utils.createProgressDialog(context, getString(R.string.text_extract_audio));
        convertDialog.setOnKeyListener(new HomeBackKeyListener(this));

        toolAdapter = new HomeItemAdapter();
        toolAdapter.items = toolItems;
        // Entries 0, 1, 6 open their activity directly; 2 and 8 both open TranslateAct and differ
        // only in the "from" extra (and an empty "text" for 8); 3, 4, 5 and 7 go through an
        // EasyPermission setup first.
        toolAdapter.listener = new HomeItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        UtilsKt.startActivity(context, RecorderAct.class);
                        break;
                    case 1:
                        UtilsKt.startActivity(context, Video2TextAct.class);
                        break;
                    case 2:
                        Intent transIntent = new Intent(context, TranslateAct.class);
                        transIntent.putExtra("from", "HomeFrag");
                        context.startActivity(transIntent);
                        break;
                    case 3: {
                        // Every permission-gated entry follows the same steps: get the object from
                        // EasyPermission.a, attach the activity, set the numeric field, the
                        // storage permissions and a PermissionAlertInfo built from the tips text,
                        // link a listener both ways, then call c.
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 119;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_video2audio));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                // The context is copied and checked for null, and startActivity
                                // errors are caught, so a detached fragment or a missing activity
                                // only prints a stack trace.
                                Context ctx = context;
                                // The "toText" false extra separates this audio-extraction path
                                // from the import dialog's video entry, which opens SelectVideoAct
                                // with no extra.
                                Intent intent = new Intent(ctx, SelectVideoAct.class).putExtra("toText", Boolean.FALSE);
                                if (ctx != null) {
                                    try {
                                        ctx.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_video_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }
                    case 4: {
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 120;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_audiojoin));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                UtilsKt.startActivity(context, JointAudioAct.class);
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_audio_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }

                    case 5: {
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 102;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_audiocut));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                Intent intent = new Intent(context, SelectAudioAct.class);
                                // SelectAudioAct is opened with "flac" true here and with "flac"
                                // false from the import dialog's first entry.
                                intent.putExtra("flac", true);
                                startActivity(intent);
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_audio_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }

                    case 6:
                        UtilsKt.startActivity(context, AudioPromptAct.class);
                        break;

                    case 7: {
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 120;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_audioformat));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                UtilsKt.startActivity(context, ConvertFormatAct.class);
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_audio_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }

                    case 8:
                        Intent transIntent2 = new Intent(context, TranslateAct.class);
                        transIntent2.putExtra("from", "HomeFrag_TextTranslate");
                        transIntent2.putExtra("text", "");
                        context.startActivity(transIntent2);
                        break;
                }
            }
        };

        binding.rvTool.addItemDecoration(new MyPaddingDecoration(context));
        // Three columns, so the nine tools fill three rows.
        binding.rvTool.setLayoutManager(new RecyclerViewNoBugGridLayoutManager(context, 3));
        binding.rvTool.setAdapter(toolAdapter);

        useAdapter = new UseItemAdapter(useList);
        useAdapter.listener = new UseItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(LatelyUseBean bean, int position) {

            }

            @Override
            public void onMore(LatelyUseBean bean) {
                // An "audio" result opens ProcessShareAct with the file path; a "text" result
                // opens Audio2TextAct with the whole bean, which putExtra accepts only because
                // LatelyUseBean is Serializable or Parcelable; any other type does nothing.
                if ("audio".equals(bean.getResultType())) {
                    Intent intent = new Intent(context, ProcessShareAct.class);
                    intent.putExtra("path", bean.getFilePath());
                    intent.putExtra("title", "音频详情结果");
                    startActivity(intent);
                } else if ("text".equals(bean.getResultType())) {
                    Context ctx = context;
                    Intent intent = new Intent(ctx, Audio2TextAct.class).putExtra("item", bean);
                    if (ctx != null) {
                        try {
                            ctx.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onShare(LatelyUseBean bean) {
                // Sharing is for VIP users only; others get the VIP dialog with an empty message.
                if (Utils.isVip()) {
                    File targetFile = new File(bean.getFilePath());
                    if (targetFile.exists()) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", targetFile));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(targetFile));
                        }
                        shareIntent.setType("audio/*");
                        // setFlags replaces every flag added before it, including the read grant
                        // added in the N branch, which is why the read grant is added again on the
                        // next line.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "分享文件"));
                    } else {
                        Toast.makeText(context, "分享的文件不存在", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UtilsKt.showVipDialog(context, "");
                }
            }

            @Override
            public void onEdit(LatelyUseBean bean) {
                // The edit action opens ShareMethodDialog on the parent fragment manager with the
                // bean and its path.
                ShareMethodDialog dialog = new ShareMethodDialog(bean, bean.getFilePath());
                dialog.showDialog(getParentFragmentManager());
            }
        };
        binding.rvUse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rvUse.addItemDecoration(new TopBottomDecoration());
        binding.rvUse.setAdapter(useAdapter);

        ImportAudioItemAdapter.onItemClickListener listener = new ImportAudioItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 and 1 go through the same EasyPermission steps as the tool grid; 2
                // shows a how-to dialog; 3 posts a ContextTaskRunnable with an EventBusCallback to
                // the main handler.
                switch (position) {
                    case 0: {
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 102;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_audio2text));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                Intent intent = new Intent(context, SelectAudioAct.class);
                                intent.putExtra("flac", false);
                                startActivity(intent);
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_audio_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }
                    case 1: {
                        EasyPermission permission = EasyPermission.a();
                        permission.d(getActivity());
                        permission.a = 106;
                        permission.f = Utils.storagePermissions;
                        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_video2text));
                        (permission.b = new EasyPermissionResult() {
                            @Override
                            public void c(int requestCode) {
                                super.c(requestCode);
                                startActivity(new Intent(getActivity(), SelectVideoAct.class));
                            }

                            @Override
                            public void d(int requestCode, List<String> requestPermissions) {
                                super.d(requestCode, requestPermissions);
                                UtilsKt.showToast(R.string.permission_info_video_denied);
                            }
                        }).a = permission;
                        permission.c();
                        break;
                    }
                    case 2:
                        UtilsKt.showTipDialog(getContext(), "分享导入教程", "1.找到音频文件，选择分享到或用其他软件打开\n\n2.找到本软件，打开音频文件即可。", "我知道了");
                        break;
                    case 3:
                        MyApp.mainHandler.post(new ContextTaskRunnable(getContext(), true, new EventBusCallback()));
                        break;
                }
                // The import dialog is dismissed after any position, including one the switch does
                // not handle.
                importDialog.dismiss();
            }
        };
        importDialog = new ImportAudioDialog();
        importDialog.itemClickListener = listener;

        // The four HomeFragClickListener instances share this fragment and differ only by the
        // index 0 to 3; the "all" link uses its own AllFileClickListener.
        binding.llImportAudio.setOnClickListener(new HomeFragClickListener(this, 0));
        binding.cdRecogAudio.setOnClickListener(new HomeFragClickListener(this, 1));
        binding.cdRecogFloat.setOnClickListener(new HomeFragClickListener(this, 2));
        binding.tvAll.setOnClickListener(new AllFileClickListener());
        binding.fl.setOnClickListener(new HomeFragClickListener(this, 3));

        // EventBus 2 delivers events to onEventMainThread on the main thread by method name; this
        // registration must be undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads recent results, shows a tip instead of the list when there is no token or no data, and
     * removes database rows whose file is gone from disk.
     */
    public final void refreshUseList() {
        SPUtils.getInstance();
        // An empty "tokenid" counts as logged out, and the login tip is shown without reading the
        // database.
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            showEmptyTip(getString(R.string.text_go_login));
        } else {
            ArrayList<LatelyUseBean> localData = dbHelper.getRecentList(false);
            if (localData.isEmpty()) {
                showEmptyTip(getString(R.string.text_no_data));
            } else {
                // An empty tip hides the empty-text view and shows the list container before the
                // list is rebuilt.
                showEmptyTip("");
                useList.clear();
                // Example: three stored rows, one of whose files was deleted, leave two rows in
                // useList, and the deleted one's row is removed so later calls no longer return
                // it.
                for (LatelyUseBean bean : localData) {
                    File f = new File(bean.getFilePath());
                    if (f.exists()) {
                        useList.add(bean);
                    } else {
                        dbHelper.deleteByFilePath(bean.getFilePath());
                    }
                }

                // If every stored file was missing, the list ends empty and the no-data tip
                // replaces the content.
                if (useList.isEmpty()) {
                    showEmptyTip(getString(R.string.text_no_data));
                }
                useAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void startFloatingWindow() {
        try {
            // Without overlay permission the method posts a VipOverlayPauseDialogRunnable carrying
            // HomeFragRunnable(this, 0) and returns; onActivityResult with request code 666 checks
            // again and calls this method once permission is on.
            if (!Settings.canDrawOverlays(context)) {
                Context finalContext = context;
                MyApp.mainHandler.post(new VipOverlayPauseDialogRunnable(2, finalContext, new HomeFragRunnable(this, 0)));
                return;
            }

            // A null static service means nothing is bound yet, so a connection is built and the
            // service bound; otherwise the existing service just shows its window again.
            if (floatingService == null) {
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is cast to FloatingControlService.MyBinder, so binding this
                        // connection to a service that returns another binder type throws
                        // ClassCastException.
                        FloatingControlService.MyBinder binder = (FloatingControlService.MyBinder) service;
                        floatingService = binder.service;
                        serviceBound = true;
                        // The window is shown only once the connection arrives, because
                        // floatingService is still null until then.
                        floatingService.showFloating(getActivity());
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        floatingService = null;
                        serviceBound = false;
                    }
                };

                FragmentActivity activity = getActivity();
                ServiceConnection serviceConnection2 = this.serviceConnection;

                if (floatingService != null && floatingService.isShowing) {
                    UtilsKt.showToast("已经开启了一个悬浮窗了", false);
                }

                boolean isRunning = FloatingControlService.isRunning;
                try {
                    Intent intent = new Intent(activity, FloatingControlService.class);
                    // The service is both bound and started; a started service keeps running after
                    // unbindService, which onDestroy relies on when the window is still showing.
                    activity.bindService(intent, serviceConnection2, Context.BIND_AUTO_CREATE);
                    // From Android O a background service must be started as a foreground service,
                    // so the start goes through NotificationHelper there and isRunning is set
                    // first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        FloatingControlService.isRunning = true;
                        NotificationHelper.startForegroundService(activity, intent);
                    } else {
                        activity.startService(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                floatingService.showFloating(getActivity());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void showEmptyTip(String tip) {
        // TextUtils.isEmpty treats null the same as "", so both show the content and hide the tip.
        if (TextUtils.isEmpty(tip)) {
            UtilsKt.gone(binding.tvEmpty);
            UtilsKt.visible(binding.slContent);
        } else {
            UtilsKt.gone(binding.slContent);
            UtilsKt.visible(binding.tvEmpty);
            binding.tvEmpty.setText(tip);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 666 is handled; the overlay check is repeated here because the user
        // may return from settings without granting it.
        if (requestCode == 666) {
            if (!Settings.canDrawOverlays(context)) {
                UtilsKt.showToast("请打开本应用的悬浮窗权限", true);
            } else {
                startFloatingWindow();
            }
        }
    }

    /**
     * Hands a background job's result to the main thread; once the user has left (fragment
     * detached) there is no screen to show it on.
     */
    private void runOnUiThread(Runnable task) {
        FragmentActivity activity = getActivity();
        if (activity != null) activity.runOnUiThread(task);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleanup runs only when a connection was made; the service is stopped and the static
        // reference cleared only while its window is hidden, so a visible floating window keeps
        // its service after this screen is destroyed.
        if (serviceBound) {
            try {
                if (floatingService != null && !floatingService.isShowing) {
                    floatingService.stopFloating(false);
                    floatingService = null;
                }

                // Errors from stopping or unbinding, such as a null activity, are swallowed so
                // that serviceBound is still reset and EventBus is still unregistered.
                if (serviceConnection != null) {
                    getActivity().unbindService(serviceConnection);
                }
            } catch (Exception e) {

            }
            serviceBound = false;
        }

        // Pairs with the register call at the end of initView; a missed unregister would keep this
        // fragment receiving events after destruction.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventMessage message) {
        // Type 7 carries a link to process, type 2 a "path,suffix" conversion job and type 5 a
        // request to reload the list; an empty message is ignored for all three, and other types
        // are ignored.
        if (message.getType() == 7) {
            if (TextUtils.isEmpty(message.getMessage())) {
                return;
            }

            EasyPermission permission = EasyPermission.a();
            permission.d(getActivity());
            permission.a = 102;
            permission.f = Utils.storagePermissions;
            permission.c = new PermissionAlertInfo(getString(R.string.permission_tips), getString(R.string.permission_info_save_audio));
            (permission.b = new EasyPermissionResult() {
                @Override
                public void c(int requestCode) {
                    super.c(requestCode);
                    // mediaPath and userId are set before taskManager.request because getPayload
                    // reads both fields to build the body for request 20488; userId comes from
                    // "userCode" and is empty if absent.
                    processDialog.show();
                    mediaPath = message.getMessage();
                    SPUtils.getInstance();
                    userId = SPUtils.preferences.getString("userCode", "");
                    // With no taskManager the dialog stays open, since neither onComplete nor
                    // onProgress will run to dismiss it.
                    if (taskManager != null) taskManager.request(20488, HomeFrag.this);
                }

                @Override
                public void d(int requestCode, List<String> requestPermissions) {
                    super.d(requestCode, requestPermissions);
                    UtilsKt.showToast(R.string.permission_info_save_audio_denied);
                }
            }).a = permission;
            permission.c();

        } else if (message.getType() == 2) {
            if (TextUtils.isEmpty(message.getMessage())) {
                return;
            }

            // Example: "/sdcard/a.wav,MP3" gives sourcePath "/sdcard/a.wav" and suffix "mp3", so
            // the output is a timestamped .mp3 in the save directory; the source path must not
            // contain a comma, and a message with no comma makes extras[1] throw
            // ArrayIndexOutOfBoundsException.
            String[] extras = message.getMessage().split(",");
            String sourcePath = extras[0];
            String targetSuffix = extras[1].toLowerCase();

            converting = true;

            // The source duration is read before the job starts and passed with each Statistics
            // update.
            long duration = Utils.getAudioDuration(sourcePath);
            convertDialog.setMessage("转换格式中...");
            convertDialog.show();

            File audioFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + "." + targetSuffix);
            String cpu = String.valueOf(Runtime.getRuntime().availableProcessors());
            // FFmpeg picks the output format from the file extension, resamples to 16000 Hz (-ar),
            // uses the best variable quality (-qscale:a 0), runs one thread per available
            // processor and overwrites an existing target (-y).
            long executionId = FFmpeg.executeAsync(new String[]{"-i", sourcePath, "-qscale:a", "0", "-ar", "16000", "-threads", cpu, "-y", audioFile.getAbsolutePath()}, new ExecuteCallback() {
                @Override
                public void apply(long executionId, int returnCode) {
                    // The return code and output file go to ShareResultTask on the UI thread,
                    // where a detached fragment drops them.
                    runOnUiThread(new ShareResultTask(HomeFrag.this, returnCode, audioFile));
                }
            });

            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(Statistics newStatistics) {
                    runOnUiThread(new StatisticsProgressTask(HomeFrag.this, executionId, newStatistics, duration, 0));
                }
            });
        } else if (message.getType() == 5) {
            if (TextUtils.isEmpty(message.getMessage())) {
                return;
            }

            // A non-empty type 5 message triggers the same reload as onResume.
            refreshUseList();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume picks up results saved by other screens, files deleted outside
        // the app and login changes.
        refreshUseList();
    }

}
