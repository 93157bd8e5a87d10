/*
 * Runs a floating-window speech-to-text session: it obtains recording permission, fetches
 * temporary credentials, starts and stops streaming recognition, shows live text and merges the
 * recorded PCM into a WAV file. Server calls go through taskManager by action code, with
 * getPayload building each request and onProgress handling each answer; a granted permission
 * starts the chain 4097 (credentials, new client) → 4098 (pre-check) → startRecognition.
 * startRecognition toggles on sessionActive, which the state listener sets and clears. Recorder
 * audio is buffered in pcmChunks and written to one PCM file per session; 4099 concatenates every
 * file in pcmFiles. Listener and FFmpeg callbacks touch the UI only via post().
 */
package com.ls.audio2text.ui.home.floating;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.databinding.FloatingPermissionBinding;
import com.ls.audio2text.databinding.FloatingRecogBinding;
import com.ls.audio2text.databinding.FloatingShowBinding;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.aes.AES;
import com.ls.audio2text.utils.idealrecorder.record.DemoAudioRecordDataSource;
import com.ls.audio2text.utils.network.SealHttpAction;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.ls.audio2text.utils.network.async.OnDataListener;
import com.tencent.aai.AAIClient;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DialogRunnable;
import unnamed.FloatingTextUpdater;

public class RecognitionFloatingWindow implements OnDataListener {
    /**
     * release() clears this in its finally block, so it is null again even when removing a view
     * throws.
     */
    public static volatile RecognitionFloatingWindow instance;
    /**
     * Filled once in the constructor; the resize limits, the snapping boundary and the show
     * window's start position are all derived from it.
     */
    public final DisplayMetrics metrics = new DisplayMetrics();
    public final WindowManager windowManager;
    public FloatingRecogBinding recogBinding;
    public FloatingShowBinding showBinding;
    /**
     * Set and cleared by the state listener and cleared by release(); while it is true
     * toggleShowWindow refuses to collapse the main window.
     */
    public boolean busy = false;
    public final int minWidth;// 宽度可拉伸最小值
    public final int minHeight;// 高度可拉伸最小值
    public int savedWidth, savedHeight;// 收起时保存宽高,以供展开时使用
    /**
     * Computed when a session stops and handed to submitResult as a decimal string by
     * getPayload(4099).
     */
    public long elapsedMillis = 0;// 录制时长
    /**
     * Absolute paths of the per-session PCM files; onStart adds one per recording and action 4099
     * merges them in list order.
     */
    public final ArrayList<String> pcmFiles = new ArrayList<>();
    /**
     * A repeated key overwrites its value but keeps its first position, so an updated segment
     * replaces its text in place in the shown transcript instead of being appended.
     */
    public final LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
    public final DecelerateInterpolator interpolator;// 靠边动画插值器
    /**
     * Opened and closed within each onStop drain of pcmChunks.
     */
    public FileOutputStream pcmOutput;
    public final Activity activity;
    public AAIClient aaiClient;// 语音识别客户端
    public AsyncTaskManager taskManager;
    public SealHttpAction httpAction;
    /**
     * Main-thread handler; release() sets it to null, after which post() drops every task.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean sessionActive = false;// 明确的标志,录音识别是否已开启
    /**
     * Little-endian PCM chunks from the recorder, waiting for onStop to write them; adds and
     * removals lock on the list itself.
     */
    public final ArrayList<byte[]> pcmChunks = new ArrayList<>();
    /**
     * Directory and file name of the current session's PCM file, set in onStart and read again in
     * onStop so both refer to the same path.
     */
    public String cacheDir = "", currentFileName = "";
    public FloatingControlService service;// 悬浮窗服务

    /**
     * Screen size is read from the default display once: on a 1080×2340 screen minWidth is 594 and
     * minHeight 585.
     */
    public RecognitionFloatingWindow(Activity activity, FloatingControlService service) {
        this.activity = activity;
        this.service = service;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.minWidth = (int) (metrics.widthPixels * 0.55);
        this.minHeight = (int) (metrics.heightPixels * 0.25);
        this.interpolator = new DecelerateInterpolator();
    }

    // region 流数据回调
    public final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {

        @Override
        public void c() {
            // Re-enables the play button on the main thread; every startRecognition call disables
            // it first.
            post(new Runnable() {
                @Override
                public void run() {
                    recogBinding.ivPlay.setEnabled(true);
                }
            });
        }

        @Override
        public void b(ClientException clientException, ServerException serverException) {
            // Either exception may be null; whichever is set, the only handling is re-enabling the
            // play button on the main thread.
            if (clientException != null) {
                clientException.toString();
            }
            if (serverException != null) {
                serverException.toString();
            }
            //识别失败
            post(new Runnable() {
                @Override
                public void run() {
                    recogBinding.ivPlay.setEnabled(true);
                }
            });
        }

        @Override
        public void d(final AudioRecognizeResult result, int i) {
            // Stores the text under its key, rebuilds the whole transcript from all stored
            // segments and posts it to the main thread; a() below does the same.
            resultMap.put(result.a + "_" + i, result.b);
            String text = buildText(resultMap);
            post(new FloatingTextUpdater(RecognitionFloatingWindow.this, text));
        }

        @Override
        public void a(final AudioRecognizeResult result, int i) {
            resultMap.put(result.a + "_" + i, result.b);
            String text = buildText(resultMap);
            post(new FloatingTextUpdater(RecognitionFloatingWindow.this, text));
        }
    };

    /**
     * Joins the values in insertion order, each followed by CR LF: segments "hi" and "ok" give
     * "hi\r\nok\r\n", and an empty map yields no text.
     */
    private String buildText(LinkedHashMap<String, String> resultMap) {
        StringBuffer responseText = new StringBuffer();
        for (Map.Entry<String, String> text2Show : resultMap.entrySet()) {
            responseText.append(text2Show.getValue() + "\r\n");
        }
        return responseText.toString();
    }

    public final AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
        @Override
        public void a() {//开始录音
            // Flags are set at once, before the UI post, so a startRecognition call after this
            // point takes the stop branch.
            sessionActive = true;
            busy = true;
            post(new Runnable() {
                @Override
                public void run() {
                    UtilsKt.showToast("语音识别已开启", true);
                    recogBinding.ivPlay.setEnabled(true);
                    recogBinding.ivPlay.setImageResource(R.drawable.ic_pause_arrow_fill);
                }
            });
        }

        @Override
        public void b() {//结束录音
            // Clearing sessionActive here is what lets the next startRecognition begin a new
            // session; PermissionRunnable(1) then runs on the main thread.
            sessionActive = false;
            busy = false;
            post(new PermissionRunnable(1, RecognitionFloatingWindow.this));
        }
    };
    // endregion

    // region 子线程回调任务
    @Override
    public void onComplete(int action, Object payload, int what) {
        // Whatever the action, this callback only reports the network as unavailable; responses
        // are handled in onProgress.
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public void onProgress(int action, Object payload) {
        if (payload == null) {
            return;
        }
        Activity activity = this.activity;
        switch (action) {
            case 4097: // 获取临时凭证
                try {
                    // Expects a JSON string with code and message; any parse error is printed and
                    // the action is dropped.
                    JSONObject json = new JSONObject((String) payload);
                    int code = json.getInt("code");
                    String msg = json.getString("message");
                    if (code == 200) {
                        String data = json.getString("data");
                        try {
                            // If decryption throws, data keeps the raw string and is parsed as
                            // JSON as it is.
                            data = AES.decryptString(data, MyApp.aesKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONObject result = new JSONObject(data);
                        // Without a Credentials object nothing further happens and the chain to
                        // 4098 stops here.
                        if (result.has("Credentials")) {
                            JSONObject credentials = result.getJSONObject("Credentials");
                            String tmpToken = credentials.getString("Token");
                            String tmpSecretId = credentials.getString("TmpSecretId");
                            String tmpSecretKey = credentials.getString("TmpSecretKey");
                            ClientConfiguration.a = 3000;
                            ClientConfiguration.b = 5000;
                            // An existing client is replaced; if its a() call throws, aaiClient
                            // stays non-null, no new client is built and the old one is kept.
                            try {
                                if (aaiClient != null) {
                                    aaiClient.a();
                                    aaiClient = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (aaiClient == null) {
                                int appId = Integer.parseInt("0000000000");
                                aaiClient = new AAIClient(activity, appId, tmpSecretId, tmpSecretKey, tmpToken);
                            }
                            // The pre-check (4098) is requested only once a client exists, and its
                            // success is what starts recording.
                            if (taskManager != null)
                                taskManager.request(4098, RecognitionFloatingWindow.this);
                        }
                    } else if (code == 356 || code == 359 || code == 358) {
                        // Codes 356, 358 and 359 get the VIP dialog as well as the toast; any
                        // other non-200 code only shows the message.
                        UtilsKt.showVipDialog(activity, msg);
                        UtilsKt.showToast(msg, false);
                    } else {
                        UtilsKt.showToast(msg, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4098: // 识别前检查
                try {
                    JSONObject json = new JSONObject((String) payload);
                    int code = json.getInt("code");
                    String msg = json.getString("message");
                    // Recording starts only on code 200; other codes surface the server message as
                    // in 4097.
                    if (code == 200) {
                        startRecognition();
                    } else if (code == 356 || code == 359 || code == 358) {
                        UtilsKt.showVipDialog(activity, msg);
                        UtilsKt.showToast(msg, false);
                    } else {
                        UtilsKt.showToast(msg, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4099: // 提交识别结果,并拼接录音
                // Builds one FFmpeg command line; every input is read as raw signed 16-bit
                // little-endian mono at 16000 Hz, the sample layout onAudioData writes.
                StringBuilder cmd = new StringBuilder();
                String path = FileUtils.getSaveDir();
                // The output is the current date-time in TimeUtils format plus .wav in the save
                // directory; -y lets FFmpeg overwrite a file of the same name.
                String name = TimeUtils.dateTimeFormat.format(new Date()) + ".wav";
                File wavFile = new File(path, name);
                if (pcmFiles.isEmpty()) {
                    UtilsKt.showToast("没有可保存的录音", false);
                } else {
                    int size = pcmFiles.size();
                    // A single input needs no filter: its samples are copied straight into the WAV
                    // container.
                    if (size == 1) {
                        Utils.getAudioDuration(pcmFiles.get(0));
                        cmd.append("-f s16le" +
                                " -ar 16000" +
                                " -ac 1" +
                                " -i " + pcmFiles.get(0) + // 输入PCM文件
                                " -c copy" + // 单个文件直接复制
                                " -y " + wavFile.getAbsolutePath());
                    } else {
                        // For n inputs the filter names each stream by index: two files give
                        // "[0:a][1:a]concat=n=2:v=0:a=1[a]", joining the audio in list order, and
                        // -map sends that joined stream to the output.
                        StringBuilder filter = new StringBuilder();
                        for (int i = 0; i < size; i++) {
                            cmd.append(" -f s16le" +
                                    " -ar 16000" +
                                    " -ac 1" +
                                    " -i " + pcmFiles.get(i)); // 输入PCM文件
                            filter.append("[" + i + ":" + "a" + "]");
                            Utils.getAudioDuration(pcmFiles.get(i));
                        }
                        // 使用concat滤镜拼接多个PCM
                        int coreCount = Runtime.getRuntime().availableProcessors();
                        cmd.append(" -filter_complex \"" + filter + "concat=n=" + size + ":v=0" + ":a=1[a]\"" +
                                " -map \"[a]\" " +
                                " -threads " + coreCount + // CPU多线程
                                " -y " + wavFile.getAbsolutePath());
                    }
                    // FFmpeg runs asynchronously; its return code and the target file are posted
                    // back to the main thread when it finishes.
                    FFmpeg.executeAsync(cmd.toString(), new ExecuteCallback() {
                        @Override
                        public void apply(final long executionId, final int returnCode) {
                            post(new ProcessResultRunnable(RecognitionFloatingWindow.this, returnCode, wavFile));
                        }
                    });
                }
                try {
                    JSONObject json = new JSONObject((String) payload);
                    int code = json.getInt("code");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
// endregion

    // region 开启语音流识别
    public void startRecognition() {
        // The play button stays disabled until a result-listener callback or the state listener's
        // a() re-enables it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                recogBinding.ivPlay.setEnabled(false);
            }
        });
        if (sessionActive) {
            // Elapsed time is the distance from the chronometer base to now: a base 65000 ms
            // before now gives elapsedMillis 65000, later sent with action 4099.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 停止计时
                    elapsedMillis = Math.abs(recogBinding.chronometerRecordTime.getBase() - SystemClock.elapsedRealtime());
                    long time = elapsedMillis;
                    recogBinding.chronometerRecordTime.setStarted(false);
                }
            });
            //子线程执行,不阻塞主线程
            new Thread(new PermissionRunnable(2, RecognitionFloatingWindow.this)).start();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    recogBinding.chronometerRecordTime.setStarted(true);
                }
            });
            // Start branch: a recorder data source that buffers audio in memory is attached to a
            // new request, and the recognition settings are fixed before the work leaves the
            // calling thread.
            AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
            DemoAudioRecordDataSource dataSource = new DemoAudioRecordDataSource();
            dataSource.listener = new DemoAudioRecordDataSource.OnAudioStatusUpdateListener() {
                @Override
                public void onStart() {
                    // Each session adds one path here, so repeated sessions leave several files
                    // for action 4099 to merge.
                    cacheDir = FileUtils.getRecordDir();
                    currentFileName = "recog" + System.currentTimeMillis() + ".pcm";
                    pcmFiles.add(cacheDir + "/" + currentFileName);
                }

                @Override
                public void onStop() {
                    // Any file already at this path is deleted and the whole buffer is then
                    // written to a fresh stream.
                    String filePath = cacheDir + "/" + currentFileName;
                    File pcmFile = new File(filePath);
                    if (pcmFile.exists()) {
                        pcmFile.delete();
                    }
                    try {
                        pcmOutput = new FileOutputStream(pcmFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 关闭录音流时,将缓存数据全部写入文件
                    while (pcmChunks.size() > 0) {
                        // Size is checked outside the lock and again inside it; each pass removes
                        // the oldest chunk, so chunks are written in arrival order and flushed one
                        // by one.
                        byte[] chunk = null;
                        synchronized (pcmChunks) {
                            if (pcmChunks.size() > 0) {
                                chunk = pcmChunks.get(0);
                                pcmChunks.remove(0);
                            }
                        }
                        if (chunk != null) {
                            try {
                                pcmOutput.write(chunk);
                                pcmOutput.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        if (pcmOutput != null) pcmOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAudioData(int size, short[] sendShorts, int max) {
                    // Reads returning AudioRecord.ERROR_INVALID_OPERATION are skipped; otherwise
                    // size samples become size × 2 bytes, e.g. 320 samples give 640 bytes.
                    if (AudioRecord.ERROR_INVALID_OPERATION != size) {
                        synchronized (pcmChunks) {
                            byte[] sendBytes = new byte[size * 2];
                            // short转byte[2],小端序
                            for (int i = 0; i < size; i++) {
                                byte[] tmp = shortToByteArray(sendShorts[i]);
                                sendBytes[i * 2] = tmp[0];
                                sendBytes[i * 2 + 1] = tmp[1];
                            }
                            pcmChunks.add(sendBytes);
                        }
                    }
                }
            };
            builder.a = dataSource;

            builder.b.put("engine_model_type", "16k_zh");
            builder.b.put("filter_dirty", 0);
            builder.b.put("filter_modal", 0);
            builder.b.put("filter_punc", 0);
            builder.b.put("convert_num_mode", 1);
            builder.b.put("needvad", 1);
            builder.b.put("word_info", 1);
            // 1. 创建audioRecognizeRequest
            final AudioRecognizeRequest audioRecognizeRequest = new AudioRecognizeRequest(builder.b, builder.a);
            audioRecognizeRequest.a = "";

            // 2. 创建AudioRecognizeConfiguration
            AudioRecognizeConfiguration.Builder builderAar = new AudioRecognizeConfiguration.Builder();;
            builderAar.c = false;
            builderAar.d = true;
            builderAar.a = 5000;
            builderAar.b = Math.max(80, 40);
            builderAar.e = false;
            final AudioRecognizeConfiguration audioRecognizeConfiguration = builderAar.a();
            //子线程执行,不阻塞主线程
            new Thread(new DialogRunnable(2, RecognitionFloatingWindow.this,
                    audioRecognizeRequest, audioRecognizeConfiguration)).start();
        }
    }

    /**
     * Stops a running session through the stop path of startRecognition; without one it does
     * nothing.
     */
    public void stopRecognition() {
        if (sessionActive) {
            startRecognition();
        }
    }

    // endregion

    /**
     * 将short转为小端序的byte[2]
     *
     * @param s short值
     * @return byte[]
     */
    private byte[] shortToByteArray(short s) {
        // Low byte first: 0x1234 gives {0x34, 0x12}; the shift is arithmetic, so -2 (0xFFFE) gives
        // {0xFE, 0xFF}.
        byte[] targets = new byte[2];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = (byte) (s & 0xff);
            s >>= 8;
        }
        return targets;
    }

    /**
     * Hands a task to the main thread from the recognizer's and FFmpeg's threads; after release(),
     * which drops the handler, a late callback posts nothing.
     */
    private void post(Runnable task) {
        // Reads the field once so a release() on another thread cannot null it between the check
        // and the post.
        Handler handler = this.handler;
        if (handler != null) handler.post(task);
    }

    /**
     * Removes both overlay views and stops the service; the finally block runs even on the early
     * return when windowManager is null, so instance and handler are always cleared and later
     * posts are dropped.
     */
    public void release() {
        try {
            if (windowManager == null) return;
            if (recogBinding != null) {
                windowManager.removeView(recogBinding.getRoot());
                recogBinding = null;
            }
            removeShowView();
            busy = false;
            if (service != null) {
                // service is nulled after stopFloating so a repeated release() does not stop it
                // again.
                service.stopFloating(true);
                service = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
            handler = null;
            if (aaiClient != null) aaiClient.a();
        }
    }

    /**
     * Builds the request for the same three action codes onProgress handles; any other code gives
     * null.
     */
    @Override
    public Object getPayload(int action) {
        switch (action) {
            case 4097:
                return httpAction.getFederationToken();
            case 4098:
                return httpAction.checkBeforeAsr();
            case 4099:
                // Duration in milliseconds as a decimal string, e.g. "65000" for 65 s.
                String timeLong = String.valueOf(elapsedMillis);
                return httpAction.submitResult(timeLong);
        }
        return null;
    }

    /**
     * Does nothing when no show view exists; if removal throws, the error is printed and
     * showBinding stays set.
     */
    public void removeShowView() {
        try {
            if (windowManager == null) return;
            if (showBinding != null) {
                windowManager.removeView(showBinding.getRoot());
                showBinding = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestRecordPermission() {
        // Registers RECORD_AUDIO with EasyPermission and checks it directly; when it is already
        // granted no UI is shown and credentials (4097) are requested.
        String[] permissions = EasyPermission.a().f = new String[]{Manifest.permission.RECORD_AUDIO};
        EasyPermissionHelper helper = EasyPermissionHelper.a();
        boolean isGuaranteed = ContextCompat.checkSelfPermission(helper.b(), permissions[0])
                == PackageManager.PERMISSION_GRANTED;
        if (!isGuaranteed) {
            // PermissionWindow is created lazily, double-checked under a lock on its class.
            if (PermissionWindow.instance == null) {
                synchronized (PermissionWindow.class) {
                    if (PermissionWindow.instance == null) {
                        PermissionWindow.instance = new PermissionWindow(activity, this);
                    }
                }
            }
            PermissionWindow permissionWindow = PermissionWindow.instance;
            // 显示权限引导弹窗
            if (permissionWindow.permissionBinding == null && permissionWindow.windowManager != null) {
                // The guide overlay is added only when none is showing: dimmed behind, centred,
                // 85% of screen width (918 px on a 1080 px screen), wrapping its content height.
                permissionWindow.permissionBinding = FloatingPermissionBinding.inflate(LayoutInflater.from(permissionWindow.activity));
                WindowManager.LayoutParams permissionParams = new WindowManager.LayoutParams();
                permissionParams.format = PixelFormat.RGBA_8888;
                permissionParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for such windows;
                // older versions take TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    permissionParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                permissionParams.width = (int) (permissionWindow.metrics.widthPixels * 0.85);
                permissionParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                permissionParams.gravity = Gravity.CENTER;
                permissionParams.dimAmount = 0.4f;
                permissionWindow.windowManager.addView(permissionWindow.permissionBinding.getRoot(), permissionParams);
                // Listener index 0 goes to the close icon and 1 to the record item.
                permissionWindow.permissionBinding.ivClose.setOnClickListener(new PermissionClickListener(permissionWindow, 0));
                permissionWindow.permissionBinding.llRecord.setOnClickListener(new PermissionClickListener(permissionWindow, 1));
            }
        } else {
            if (taskManager != null)
                taskManager.request(4097, RecognitionFloatingWindow.this);
        }
    }

    /**
     * Swaps between the full recognition window and the small show window; the main window is
     * hidden by alpha 0 and zero size rather than removed, so it keeps its position for restoring.
     */
    public void toggleShowWindow() {
        // Refused while a session runs, so the main window stays visible during recognition.
        if (busy) {
            UtilsKt.showToast("正在进行语音识别", false);
            return;
        }
        WindowManager.LayoutParams parameters = (WindowManager.LayoutParams) recogBinding.getRoot().getLayoutParams();
        if (showBinding == null) {
            // 创建简单展示的布局
            if (recogBinding != null && windowManager != null) {
                if (showBinding != null) {
                    removeShowView();
                } else {
                    showBinding = FloatingShowBinding.inflate(LayoutInflater.from(activity));

                    // 创建第二层布局的LayoutParams
                    WindowManager.LayoutParams secondParams = new WindowManager.LayoutParams();
                    secondParams.format = PixelFormat.RGBA_8888;
                    // Not focusable and not touch-modal, so touches outside the small window still
                    // reach whatever lies behind it.
                    secondParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        secondParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        secondParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    }
                    secondParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    secondParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    secondParams.gravity = Gravity.TOP | Gravity.START;
                    // Starts at the right edge, vertically centred: x = 1080, y = 1170 on a
                    // 1080×2340 screen, measured from the top-left because of TOP|START gravity.
                    secondParams.x = metrics.widthPixels;
                    secondParams.y = metrics.heightPixels / 2;

                    // 窗口的可拖动功能
                    showBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                        private float lastX, lastY, moveX, moveY;
                        private long downTime;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final WindowManager.LayoutParams params = secondParams;
                            // Snapping splits the screen at half its width.
                            final float dropBoundary = metrics.widthPixels / 2f;
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    lastX = event.getRawX(); // 手指落下时的X坐标
                                    lastY = event.getRawY(); // 手指落下时的Y坐标
                                    // 记录按下位置,用于判断是否为点击
                                    moveX = lastX;
                                    moveY = lastY;
                                    downTime = System.currentTimeMillis();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    float newX = event.getRawX();
                                    float newY = event.getRawY();
                                    float dx = newX - lastX;
                                    float dy = newY - lastY;

                                    params.x += (int) dx;
                                    params.y += (int) dy;
                                    // 更新第二个悬浮窗的位置
                                    windowManager.updateViewLayout(showBinding.getRoot(), params);

                                    lastX = newX;
                                    lastY = newY;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    // moveX and moveY now hold the total travel since the press; a
                                    // release within 1000 ms with under 1 px of travel on both
                                    // axes counts as a tap and switches back to the main window.
                                    moveX = event.getRawX() - moveX;
                                    moveY = event.getRawY() - moveY;
                                    if (System.currentTimeMillis() - downTime < 1000
                                            && Math.abs(moveX) < 1
                                            && Math.abs(moveY) < 1) {
                                        toggleShowWindow();
                                    } else {
                                        // 松手后吸附到最近的屏幕边缘
                                        int target = params.x > dropBoundary ? metrics.widthPixels : 0;
                                        // Otherwise x is animated for 200 ms to the nearer edge:
                                        // on a 1080 px screen, x = 600 (above 540) goes to 1080
                                        // and x = 300 goes to 0.
                                        ValueAnimator animator = ValueAnimator.ofInt(params.x, target).setDuration(200);
                                        animator.setInterpolator(interpolator);
                                        animator.addUpdateListener(new PositionAnimatorListener(RecognitionFloatingWindow.this, params));
                                        animator.start();
                                    }
                                    break;
                            }
                            return true; // 返回true表示消费事件,不再往下传递
                        }
                    });
                    windowManager.addView(showBinding.getRoot(), secondParams);
                }
            }
            // 主窗口操作: 将mainWindow隐藏
            parameters.alpha = 0f;
            // Width and height are saved before zeroing so the else branch can restore the main
            // window's size.
            savedWidth = parameters.width;
            savedHeight = parameters.height;
            parameters.width = 0;
            parameters.height = 0;
        } else {
            removeShowView();
            parameters.alpha = 1f;
            parameters.width = savedWidth;
            parameters.height = savedHeight;
        }
        // 更新悬浮窗大小
        windowManager.updateViewLayout(recogBinding.getRoot(), parameters);
    }
}
