/*
 * Runs a live speech-to-text screen that records the microphone, streams the audio to the Tencent
 * AAI recognizer and can merge its recordings into one WAV file. Starting takes two server round
 * trips: requestData(4097) returns temporary credentials, which onProgress turns into a new
 * AAIClient before requesting 4098, and a 200 reply to 4098 calls toggleRecognition. The
 * recognizer's state listener flips recognizing, re-enables the play button and runs a one-second
 * timer. Meanwhile the audio listener collects PCM chunks in pcmBuffers and writes them to a
 * per-session .pcm file on stop. Saving sends 4099 with the elapsed time and then concatenates
 * every recorded file with FFmpeg.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActRealTimeRecogBinding;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.aes.AES;
import com.ls.audio2text.utils.idealrecorder.record.DemoAudioRecordDataSource;
import com.ls.audio2text.view.ShowDialog;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.DialogRunnable;

public class RealTimeRecogAct extends BaseActivity<ActRealTimeRecogBinding> {

    // 录音获取的文件
    public final ArrayList<String> recordedFilePaths = new ArrayList<>();
    /**
     * Set true and false by the state listener's a and b overrides; toggleRecognition and onPause
     * read it to choose between stopping and starting.
     */
    public boolean recognizing = false;
    /**
     * PCM chunks shared between the recorder callback and onStop; both lock on this list, and
     * onStop removes each chunk as it writes it.
     */
    public final ArrayList<byte[]> pcmBuffers = new ArrayList<>();
    /**
     * Grows in whole-second steps: each updateElapsedTime run shows the current value and then
     * adds 1000, so after three runs the field holds 3000 while the label shows 2000 formatted; it
     * is sent as a string with action 4099.
     */
    public long elapsedMillis = 0;
    /**
     * Set together with recordFileName in onStart and read back in onStop, so onStop writes to the
     * file of the most recently started session.
     */
    public String recordDir = "";
    public String recordFileName = "";
    // 键盘输入的文字
    public String inputText = "";
    /**
     * Display name stored under the preference key recog_model_name; engineModelType is derived
     * from it with Utils.getLanguageCode whenever it changes.
     */
    public String modelName;
    // 模型代码
    public String engineModelType;

    /**
     * Main-looper handler that drives the elapsed-time timer.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shown by the permission callbacks before a request, and dismissed in this class on replies,
     * parse failures and network failure.
     */
    public ShowDialog loadingDialog;

    /**
     * Opened anew in each onStop and closed at the end of it.
     */
    public FileOutputStream pcmOutputStream;
    /**
     * Built from the temporary credentials in the 4097 reply; any earlier client is dropped first,
     * so at most one is held at a time.
     */
    public AAIClient aaiClient ;

    /**
     * Reads the saved model name, with 中文通用 as the default, and derives the engine code before
     * wiring the three clickable views to RealTimeRecogClickListener modes 0, 1 and 2.
     */
    @Override
    public void initView() {
        setLightStatusBar();
        setTitleBar("实时语音转写", null);
        loadingDialog = new ShowDialog(this);
        SPUtils.getInstance();
        modelName = SPUtils.preferences.getString("recog_model_name", "中文通用");
        binding.tvDst.setText(modelName);
        engineModelType = Utils.getLanguageCode(modelName);
        binding.llSelectDst.setOnClickListener(new RealTimeRecogClickListener(this, 0));
        binding.ivPlay.setOnClickListener(new RealTimeRecogClickListener(this, 1));
        binding.tvSave.setOnClickListener(new RealTimeRecogClickListener(this, 2));
    }

    /**
     * Maps each action code to its HTTP call; 4099 carries elapsedMillis as a string, and any
     * other code yields null.
     */
    @Override
    public Object getPayload(int action) {
        switch (action) {
            case 4098:
                return httpAction.checkBeforeAsr();
            case 4097:
                return httpAction.getFederationToken();
            case 4099:
                return httpAction.submitResult(String.valueOf(elapsedMillis));
        }
        return null;
    }

    /**
     * Handles replies by action and ignores a null object. Replies are JSON with code, message and
     * data fields, and 200 means success; codes 356, 358 and 359 show the VIP dialog, and other
     * failures show the message as a toast.
     */
    @Override
    public void onProgress(int action, Object object) {
        if (object != null) {
            switch (action) {
                case 4097:
                    try {
                        JSONObject jsonObject = new JSONObject((String) object);
                        final int code = jsonObject.getInt("code");
                        final String message = jsonObject.getString("message");
                        if (code == 200) {
                            String responseData = jsonObject.getString("data");
                            // Falls back to the raw data string when decryption throws, so the
                            // JSON parse below then works on the undecrypted text.
                            String plainData = responseData;
                            try {
                                plainData = AES.decryptString(responseData, MyApp.aesKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            JSONObject plainObject = new JSONObject(plainData);
                            // Only a reply that carries Credentials moves on to the 4098 step;
                            // without it nothing further is requested.
                            if (plainObject.has("Credentials")) {
                                JSONObject credentials = plainObject.getJSONObject("Credentials");
                                String token = credentials.getString("Token");
                                String tmpSecretId = credentials.getString("TmpSecretId");
                                String tmpSecretKey = credentials.getString("TmpSecretKey");
                                ClientConfiguration.a = 3000;
                                ClientConfiguration.b = 5000;
                                // 替换为自己的 appid
                                String appid = "0000000000";
                                // Calls a() on any previous client and drops it, with exceptions
                                // only logged, so the check below builds a new client from these
                                // credentials unless a() threw.
                                try {
                                    if (aaiClient != null) {
                                        aaiClient.a();
                                        aaiClient = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(aaiClient == null) {
                                    aaiClient = new AAIClient(RealTimeRecogAct.this, Integer.parseInt(appid), tmpSecretId, tmpSecretKey, token);
                                }
                                requestData(4098);
                            }
                        } else {
                            if (code == 356 || code == 359 || code == 358) {
                                loadingDialog.dismiss();
                                UtilsKt.showVipDialog(this, message);
                            } else {
                                loadingDialog.dismiss();
                                UtilsKt.showToast(message, false);
                            }
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                    }

                    break;
                // The dialog is dismissed before parsing, so it closes on every outcome, parse
                // failure included.
                case 4098:
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject((String) object);
                        int code = jsonObject.getInt("code");
                        final String message = jsonObject.getString("message");
                        if (code == 200) {
                            toggleRecognition();
                        } else {
                            if (code == 356 || code == 359 || code == 358) {
                                UtilsKt.showVipDialog(this, message);
                            } else {
                                UtilsKt.showToast(message, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4099: {
                    StringBuilder commandBuilder = new StringBuilder();
                    // The output is a new .wav in the save directory named from the current time
                    // with TimeUtils.dateTimeFormat; -y in the command overwrites a file of the
                    // same name.
                    final File outputFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".wav");
                    // With no sessions recorded the dialog is closed here; otherwise it is left
                    // open while FFmpeg runs asynchronously.
                    if (recordedFilePaths.isEmpty()) {
                        UtilsKt.showToast("没有可保存的录音", false);
                        loadingDialog.dismiss();
                    } else {
                        int inputCount = recordedFilePaths.size();
                        if (inputCount == 1) {
                            // The input is headerless 16-bit little-endian, 16 kHz mono PCM, so
                            // its format is declared before -i, and the samples are stream-copied
                            // into the WAV container without re-encoding.
                            commandBuilder.append("-f s16le -ar 16000 -ac 1 -i " + recordedFilePaths.get(0) + " -c copy -y " + outputFile.getAbsolutePath());
                        } else {
                            // 多段录音通过 concat 滤镜合并为一个文件
                            StringBuilder filterBuilder = new StringBuilder();
                            // Each input gets the same raw-format flags and an [i:a] label; for
                            // three files the filter reads [0:a][1:a][2:a]concat=n=3:v=0:a=1[a],
                            // which joins the audio streams in list order with no video, and -map
                            // selects the joined stream.
                            for (int i = 0; i < inputCount; i++) {
                                commandBuilder.append(" -f s16le -ar 16000 -ac 1 -i " + recordedFilePaths.get(i));
                                filterBuilder.append("[" + i + ":a]");
                            }
                            // FFmpeg is given one thread per available processor.
                            int numberOfCores = Runtime.getRuntime().availableProcessors();
                            commandBuilder.append(" -filter_complex \"" + filterBuilder.toString() + "concat=n=" + inputCount + ":v=0:a=1[a]\" -map \"[a]\"  -threads " + numberOfCores + " -y " + outputFile.getAbsolutePath());
                        }
                        // The callback runs off the UI thread, so the return code and output file
                        // are posted to the UI thread as ResultTask mode 6.
                        FFmpeg.executeAsync(commandBuilder.toString(), new ExecuteCallback() {
                            @Override
                            public void apply(long executionId, int returnCode) {
                                runOnUiThread(new ResultTask(RealTimeRecogAct.this, returnCode, outputFile, 6));
                            }
                        });
                    }
                    try {
                        JSONObject jsonObject = new JSONObject((String) object);
                        jsonObject.getInt("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shows the time before adding 1000, so the first run displays zero; it reposts itself every
     * second until it is removed from mainHandler.
     */
    public final Runnable updateElapsedTime = new Runnable() {
        @Override
        public void run() {
            String str = TimeUtils.formatMillis(elapsedMillis);
            binding.tvDuration.setText(str);
            elapsedMillis += 1000;
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Starts or stops a session depending on recognizing. The play button is disabled first so it
     * cannot be pressed again mid-transition; the state listener's a override or the result
     * listener's b override enables it again. Stopping runs UiUpdateTask mode 9 on a new thread.
     * Starting builds a new data source, request and configuration each time, so a model chosen in
     * between applies to the next session.
     */
    public void toggleRecognition() {
        RealTimeRecogAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivPlay.setEnabled(false);
            }
        });
        if (recognizing) {
            new Thread(new UiUpdateTask(9, this)).start();
        } else {

            AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
            final DemoAudioRecordDataSource audioRecordDataSource = new DemoAudioRecordDataSource();

            audioRecordDataSource.listener = new DemoAudioRecordDataSource.OnAudioStatusUpdateListener() {
                /**
                 * Receives recorded samples; unless the size is -3, they are kept as 16-bit little-endian PCM bytes
                 **/
                @Override
                public void onAudioData(int readBufferSize, short[] readBuffers, int bufferSize) {
                    // The raw short buffer and bufferSize go to ResultTask mode 7 on the UI thread
                    // before the invalid-read check below.
                    runOnUiThread(new ResultTask(RealTimeRecogAct.this, bufferSize, readBuffers, 7));
                    if (AudioRecord.ERROR_INVALID_OPERATION != readBufferSize) {
                        // Locks the list so that adds here and removals in onStop never interleave
                        // on the unsynchronized ArrayList.
                        synchronized (pcmBuffers) {
                            // Each short becomes two bytes, low byte first: 0x1234 is stored as
                            // 0x34 then 0x12, which matches the s16le format the FFmpeg command
                            // declares.
                            byte[] readBytes = new byte[readBufferSize * 2];
                            for (int x = 0; x < readBufferSize; x++) {
                                short data = readBuffers[x];
                                byte[] byteArray = new byte[2];
                                for (int i = 0; i < byteArray.length; i++) {
                                    byteArray[i] = (byte) (data & 0xFF);
                                    data >>= 8;
                                }
                                readBytes[x * 2] = byteArray[0];
                                readBytes[x * 2 + 1] = byteArray[1];
                            }
                            pcmBuffers.add(readBytes);
                        }
                    }
                }

                /**
                 * Registers the path of a new PCM file for this recording
                 */
                @Override
                public void onStart() {
                    recordDir = FileUtils.getRecordDir();
                    // Millisecond timestamps keep file names distinct across sessions; the path is
                    // recorded now, before any audio is written.
                    recordFileName = "recog" + System.currentTimeMillis() + ".pcm";
                    recordedFilePaths.add(recordDir + "/" + recordFileName);
                }

                /**
                 * Writes the buffered PCM data to the recording file
                 */
                @Override
                public void onStop() {
                    String pcmFileName = recordDir + "/" + recordFileName;
                    File pcmFile = new File(pcmFileName);
                    // Any file already at that path is deleted, so the stream starts empty.
                    if (pcmFile.exists()) {
                        pcmFile.delete();
                    }
                    try {
                        pcmOutputStream = new FileOutputStream(pcmFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Drains the queue from the head, keeping recording order; the size is checked
                    // again under the lock because the outer check is unsynchronized and the list
                    // may have changed in between.
                    while (pcmBuffers.size() > 0) {
                        byte[] data;
                        synchronized (pcmBuffers) {
                            if (pcmBuffers.size() > 0) {
                                data = pcmBuffers.get(0);
                                pcmBuffers.remove(0);
                            } else {
                                data = null;
                            }
                        }
                        if (data != null) {
                            try {
                                pcmOutputStream.write(data);
                                pcmOutputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        if (pcmOutputStream != null) pcmOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };

            builder.a = audioRecordDataSource;

            TreeMap params = builder.b;

            // 设置引擎类型
            params.put("engine_model_type", engineModelType);

            // 设置是否过滤脏词
            params.put("filter_dirty", 0);

            // 设置过滤语气词
            params.put("filter_modal", 0);

            // 设置标点符号过滤
            params.put("filter_punc", 0);

            // 设置是否进行阿拉伯数字智能转换
            params.put("convert_num_mode", 1);

            //设置是否需要语音分段
            params.put("needvad", 1);

            // 设置是否启动词级别时间偏移数据返回
            params.put("word_info", 1);

            // 创建识别请求
            AudioRecognizeRequest audioRecognizeRequest = new AudioRecognizeRequest(params, builder.a);

            // 临时语音文件路径设为空字符串
            audioRecognizeRequest.a = "";

            // 配置识别参数
            AudioRecognizeConfiguration.Builder configurationBuilder = new AudioRecognizeConfiguration.Builder();
            configurationBuilder.c = false;
            configurationBuilder.d = true;
            configurationBuilder.a = 5000;
            configurationBuilder.b = Math.max(80, 40);
            configurationBuilder.e = false;
            AudioRecognizeConfiguration configuration = configurationBuilder.a();

            // 在子线程中启动识别
            new Thread(new DialogRunnable(0, this, audioRecognizeRequest, configuration)).start();
        }
    }

    /**
     * Results reach the UI thread through RealTimeResultUpdater, mode 0 from the a override and
     * mode 1 from d; the c override does nothing.
     */
    public final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {

        @Override
        public void a(final AudioRecognizeResult result, int i) {
            RealTimeRecogAct.this.runOnUiThread(new RealTimeResultUpdater(RealTimeRecogAct.this, result, 0));
        }

        @Override
        public void d(final AudioRecognizeResult result, int i) {
            RealTimeRecogAct.this.runOnUiThread(new RealTimeResultUpdater(RealTimeRecogAct.this, result, 1));
        }

        @Override
        public void c() {
        }

        @Override
        public void b(ClientException clientException, ServerException serverException) {
            if (clientException != null) {
                clientException.toString();
            }
            if (serverException != null) {
                serverException.toString();
            }
            // The button was disabled by toggleRecognition; the user is told and may try again.
            RealTimeRecogAct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                    UtilsKt.showToast("语音识别出错，请稍后再试", false);
                }
            });
        }
    };

    public final AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
        @Override
        public void a() {
            // The edit box text is captured into inputText at the moment a session starts.
            recognizing = true;
            inputText = binding.etText.getText().toString();
            RealTimeRecogAct.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                    binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
                    UtilsKt.visible(binding.flWaveView);
                    // Posting the timer here starts the count only once the session is live.
                    mainHandler.post(updateElapsedTime);
                }
            });
        }

        @Override
        public void b() {
            // UI cleanup for the end of a session is left to UiUpdateTask mode 3 on the UI thread.
            recognizing = false;
            RealTimeRecogAct.this.runOnUiThread(new UiUpdateTask(3, RealTimeRecogAct.this));
        }
    };

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request 121 returns a model name in result_data; only the next session picks up the new
        // engineModelType, because the running request already holds its parameter map.
        if (requestCode == 121) {
            modelName = data.getStringExtra("result_data");
            engineModelType = Utils.getLanguageCode(modelName);
            binding.tvDst.setText(modelName);
        }
    }

    /**
     * Any failed request, whatever the action or response code, closes the dialog and shows the
     * network-unavailable message.
     */
    @Override
    public void onComplete(int action, Object object, int responseCode) {
        loadingDialog.dismiss();
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    /**
     * Calls a() on the client, the same call made before replacing it in the 4097 reply, before
     * the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if(aaiClient != null) {
            aaiClient.a();
        }
        super.onDestroy();
    }

    /**
     * An active session is stopped when the screen pauses, through toggleRecognition's stopping
     * branch.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recognizing) {
            toggleRecognition();
        }
    }
}
