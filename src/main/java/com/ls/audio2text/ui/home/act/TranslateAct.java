/*
 * Runs a translate screen where text is typed or dictated, sent off for translation, and the
 * result is shown, read aloud or copied. Network work is keyed by request codes: getPayload builds
 * the request for each code and onProgress parses the replies, both switching on 4097, 4098, 4099
 * and 4104. Dictation chains these steps. Permission callback c asks for temporary credentials
 * (4097), and createRecognizeClient builds an AAIClient and issues 4098. A 200 reply then calls
 * toggleRecognition, which starts recognition; a later call stops it and reports the duration
 * (4099). Language names and codes persist in SPUtils preferences, and lastSpokenText lets each
 * read button switch speech on and off.
 */
package com.ls.audio2text.ui.home.act;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActTranslateBinding;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.aes.AES;
import com.ls.audio2text.utils.idealrecorder.record.DemoAudioRecordDataSource;
import com.ls.audio2text.utils.network.LhttpUtil;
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
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogRunnable;
import unnamed.TextInputFilter;
import unnamed.TranslateActionRunnable;

public class TranslateAct extends BaseActivity<ActTranslateBinding> implements TextToSpeech.OnInitListener {
    /**
     * Language codes sent as "from" and "to" in the 4104 body. They load from preferences with
     * defaults zh and en, and the swap button and onActivityResult change them.
     */
    public String fromCode, toCode;
    public TextToSpeech tts;
    public ShowDialog loadingDialog;
    /**
     * Trimmed input captured when the translate button is tapped; getPayload reads it for 4104, so
     * it holds the text of the latest request, not the live field.
     */
    public String sourceText;
    public Handler mainHandler;
    /**
     * Text handed to TTS most recently, or empty when nothing is playing. speakText compares
     * against it to choose between stop and play, and the utterance listener resets it when
     * playback ends or fails.
     */
    public String lastSpokenText = "";

    /**
     * Built from temporary credentials in createRecognizeClient and replaced on each new
     * credential reply. toggleRecognition's stop branch dereferences it, so a stop must follow a
     * successful build.
     */
    public AAIClient recognizeClient;
    /**
     * Elapsed recording time in milliseconds, set when recognition stops and sent as a decimal
     * string with request 4099.
     */
    public long recordDurationMs = 0;

    /**
     * One path per recording started, added in the data source's onStart and cleared when
     * recognition is stopped.
     */
    public final ArrayList<String> recordedFilePaths = new ArrayList<>();
    // 是否正在识别
    public boolean recording = false;
    /**
     * Opened anew for each recording in onStop, which drains audioChunks into it and then closes
     * it.
     */
    public FileOutputStream pcmOutputStream;
    // 待写入 PCM 文件的录音数据
    public final ArrayList<byte[]> audioChunks = new ArrayList<byte[]>();
    // 本地存放录音 PCM 文件的路径和文件名
    public String recordDir = "";
    /**
     * Set together with recordDir in onStart, so onStop writes to the same recog<millis>.pcm file
     * that onStart listed.
     */
    public String recordFileName = "";
    /**
     * Snapshot of the input field at the moment the recognition state listener reports a start.
     */
    public String originalText = "";

    /**
     * Runs the same way whatever the request code: the loading dialog closes and a
     * network-unavailable toast appears.
     */
    @Override
    public void onComplete(int requestCode, Object result, int errorCode) {
        loadingDialog.dismiss();
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public void onProgress(int requestCode, Object url) {
        // Every branch reads a JSON reply with integer "code" and string "message". Code 200 is
        // success, 356, 358 and 359 open the VIP dialog with the message, and any other code shows
        // the message as a toast.
        if (url != null) {
            switch (requestCode) {
                // 获取识别临时凭证
                case 4097:
                    try {
                        String res = (String) url;
                        JSONObject jsonObject = new JSONObject(res);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            // The "data" field is decrypted with MyApp.aesKey. If decryption
                            // throws, the original string is kept and parsed as JSON as it stands.
                            try {
                                data = AES.decryptString(data, MyApp.aesKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            JSONObject dataObject = new JSONObject(data);
                            // On success the loading dialog stays up here; it is dismissed only
                            // when the 4098 reply that createRecognizeClient triggers arrives.
                            if (dataObject.has("Credentials")) {
                                JSONObject credentials = dataObject.getJSONObject("Credentials");
                                String token = credentials.getString("Token");
                                String tmpSecretId = credentials.getString("TmpSecretId");
                                String tmpSecretKey = credentials.getString("TmpSecretKey");
                                createRecognizeClient(token, tmpSecretId, tmpSecretKey);
                            }
                        } else if (code == 356 || code == 359 || code == 358) {
                            loadingDialog.dismiss();
                            UtilsKt.showVipDialog(this, message);
                        } else {
                            loadingDialog.dismiss();
                            UtilsKt.showToast(message, false);
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                    }
                    break;
                // 翻译
                case 4104:
                    try {
                        // Dismissed first so the dialog closes whether parsing succeeds or throws.
                        loadingDialog.dismiss();
                        String res1 = (String) url;
                        JSONObject jsonObject = new JSONObject(res1);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        if (code == 200) {
                            // "data" is itself a JSON string. A reply carrying "error_msg"
                            // produces a toast only when that message contains "sensitive", and
                            // nothing is shown otherwise.
                            JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                            if (dataObject.has("error_msg")) {
                                String error_msg = dataObject.getString("error_msg");
                                if (error_msg.contains("sensitive")) {
                                    UtilsKt.showToast("要翻译的字中含有敏感词", false);
                                }
                            } else {
                                // Only the first entry is used; for
                                // {"trans_result":[{"dst":"Hello"}]} the result view shows Hello,
                                // and an empty dst leaves the previous result unchanged.
                                JSONArray array = dataObject.getJSONArray("trans_result");
                                JSONObject object = array.getJSONObject(0);
                                String dst = object.getString("dst");
                                if (!TextUtils.isEmpty(dst)) {
                                    binding.tvRes.setText(dst);
                                }
                            }
                        } else if (code == 356 || code == 359 || code == 358) {
                            UtilsKt.showVipDialog(this, message);
                        } else {
                            UtilsKt.showToast(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 凭证就绪后开始识别
                case 4098:
                    loadingDialog.dismiss();
                    try {
                        String res = (String) url;
                        JSONObject jsonObject = new JSONObject(res);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Reached after a new client is built. With recording still false,
                        // toggleRecognition takes its start branch.
                        if (code == 200) {
                            toggleRecognition();
                        } else if (code == 356 || code == 359 || code == 358) {
                            UtilsKt.showVipDialog(this, message);
                        } else {
                            UtilsKt.showToast(message, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 上报录音时长
                case 4099:
                    // The reply is parsed for its code but nothing further happens, and no dialog
                    // is shown for this request.
                    try {
                        String res = (String) url;
                        JSONObject jsonObject = new JSONObject(res);
                        int code = jsonObject.getInt("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the request object for a request code. Codes outside the four handled return null.
     */
    @Override
    public Object getPayload(int type) {
        switch (type) {
            case 4097:
                return httpAction.getFederationToken();
            case 4098:
                return httpAction.checkBeforeAsr();
            // The body carries the captured sourceText with the current language codes and is
            // posted with the "tokenid" preference, which is empty when unset.
            case 4104: {
                SPUtils.getInstance();
                String tokenId = SPUtils.preferences.getString("tokenid", "");
                JSONObject params = new JSONObject();
                try {
                    params.put("txt", sourceText);
                    params.put("from", fromCode);
                    params.put("to", toCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.postJson("https://api.example:8099/fanyi/transText", tokenId, params);
            }
            // The duration is sent in milliseconds, so a 5.5 second recording reports "5500".
            case 4099:
                String times = String.valueOf(recordDurationMs);
                return httpAction.submitResult(times);
        }
        return null;
    }

    /**
     * Sets up the title, TTS, main-thread handler, saved languages, optional prefilled text and
     * every button listener.
     */
    @Override
    public void initView() {
        setLightStatusBar();
        String from = null;
        try {
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers marked as text-only get the text translation title with the dictation button
        // hidden; any other or missing "from" extra gives the voice title with the button visible.
        if ("Audio2TextAct".equals(from) || "HomeFrag_TextTranslate".equals(from)) {
            setTitleBar("文本翻译", null);
            binding.ivPlay.setVisibility(View.GONE);
        } else {
            setTitleBar("语音翻译", null);
            binding.ivPlay.setVisibility(View.VISIBLE);
        }

        loadingDialog = new ShowDialog(this);
        tts = new TextToSpeech(this, this);
        mainHandler = new Handler(Looper.getMainLooper());

        SPUtils.getInstance();
        binding.tvFrom.setText(SPUtils.preferences.getString("keyTransLanguageFrom", "中文(简体)"));
        SPUtils.getInstance();
        fromCode = SPUtils.preferences.getString("keyTransLanguageCodeFrom", "zh");
        SPUtils.getInstance();
        binding.tvTo.setText(SPUtils.preferences.getString("keyTransLanguageTo", "英语(美国)"));
        SPUtils.getInstance();
        toCode = SPUtils.preferences.getString("keyTransLanguageCodeTo", "en");

        // Installed before the prefilled text is set, so the filter also applies to the incoming
        // "text" extra.
        binding.etContent.setFilters(new InputFilter[]{new TextInputFilter(3)});

        String text = null;
        try {
            text = getIntent().getStringExtra("text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before the TextWatcher is attached, so prefilling cannot trigger the watcher's TTS
        // stop.
        if (!TextUtils.isEmpty(text)) {
            binding.etContent.setText(text);
        }

        // Only beforeTextChanged acts. When the field still equals the text being spoken, any edit
        // stops playback, so speech never continues over changed text.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (binding.etContent.getText().toString().equals(lastSpokenText)) {
                    tts.stop();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Request codes 188 and 189 tell onActivityResult which side, source or target, the picked
        // language belongs to.
        binding.llSelectFrom.setOnClickListener(v -> {
            Intent intent = new Intent(TranslateAct.this, SelectLanguageAct.class);
            startActivityForResult(intent, 188);
        });

        binding.llSelectTo.setOnClickListener(v -> {
            Intent intent = new Intent(TranslateAct.this, SelectLanguageAct.class);
            startActivityForResult(intent, 189);
        });

        // 替换语种
        binding.ivChange.setOnClickListener(v -> {
            // The current translation becomes the new input and the result is cleared. With
            // Chinese to English and result "Hello", the input becomes Hello and the pair becomes
            // English to Chinese.
            String fromText = binding.tvFrom.getText().toString().trim();
            String toText = binding.tvTo.getText().toString().trim();
            String resText = binding.tvRes.getText().toString().trim();
            binding.etContent.setText(resText);
            binding.tvRes.setText("");
            binding.tvFrom.setText(toText);
            binding.tvTo.setText(fromText);
            // The codes swap along with the labels and all four preferences are rewritten, so the
            // swapped pair survives a restart.
            String temp = fromCode;
            fromCode = toCode;
            toCode = temp;
            SPUtils.getInstance().putString("keyTransLanguageFrom", binding.tvFrom.getText().toString().trim());
            SPUtils.getInstance().putString("keyTransLanguageCodeFrom", fromCode);
            SPUtils.getInstance().putString("keyTransLanguageTo", binding.tvTo.getText().toString().trim());
            SPUtils.getInstance().putString("keyTransLanguageCodeTo", toCode);
        });

        // 清空原文
        binding.ivClearFrom.setOnClickListener(v -> binding.etContent.setText(""));

        // 播放原文
        binding.ivReadFrom.setOnClickListener(v -> {
            // Blank or whitespace-only input does nothing; otherwise speakText either starts
            // reading or, if the same text is playing, stops it.
            String content = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            speakText(content);
        });

        // 翻译
        binding.tvTranslate.setOnClickListener(v -> {
            // Empty input is ignored, so no request goes out and the dialog is never shown.
            String content = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            sourceText = content;
            loadingDialog.setMessage(getString(R.string.text_load));
            loadingDialog.show();
            requestData(4104);
        });

        // 清空译文
        binding.ivClearRes.setOnClickListener(v -> binding.tvRes.setText(""));

        // 复制译文
        binding.ivCopyRes.setOnClickListener(v -> {
            String content = binding.tvRes.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The trimmed translation is placed on the clipboard as plain text, and an empty
            // result is skipped.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
            UtilsKt.showToast(R.string.copy_success);
        });

        // 播放译文
        binding.ivReadRes.setOnClickListener(v -> {
            String content = binding.tvRes.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            speakText(content);
        });

        // 语音识别
        binding.ivPlay.setOnClickListener(new TranslateClickListener(this, 9));
    }

    /**
     * Applies a language picked in the selection screen, reading the "language" name and "code"
     * extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data Intent, both the labels and the stored codes stay unchanged.
        if (data == null) {
            return;
        }
        String name = data.getStringExtra("language");
        String code = data.getStringExtra("code");
        // Both the in-memory code and the preferences are updated so initView restores the choice
        // next time.
        if (requestCode == 188) {
            fromCode = code;
            binding.tvFrom.setText(name);
            SPUtils.getInstance().putString("keyTransLanguageFrom", name);
            SPUtils.getInstance().putString("keyTransLanguageCodeFrom", code);
        }
        if (requestCode == 189) {
            toCode = code;
            binding.tvTo.setText(name);
            SPUtils.getInstance().putString("keyTransLanguageTo", name);
            SPUtils.getInstance().putString("keyTransLanguageCodeTo", code);
        }
    }

    /**
     * Releases TTS and the recognition client. mainHandler is nulled, so speakText must not run
     * after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (recognizeClient != null) {
            recognizeClient.a();
        }
        mainHandler = null;
    }

    /**
     * TTS init callback: picks US English, falls back to Chinese, and attaches the listener that
     * resets lastSpokenText.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Fallback applies when US English is neither country- nor language-available; the
            // Chinese result is not checked further.
            int result = tts.setLanguage(Locale.US);
            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                // 如果没有英文语音引擎，可以尝试中文
                tts.setLanguage(Locale.CHINA);
            }
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {
                    // 播放完成后清空标记
                    lastSpokenText = "";
                }

                @Override
                public void onError(String utteranceId) {
                    // 播放失败时也清空
                    lastSpokenText = "";
                }

                @Override
                public void onStart(String utteranceId) {
                }
            });
            // Speech rate 1.8 is set only after successful init; a failed init leaves TTS
            // unconfigured.
            tts.setSpeechRate(1.8f);
        }
    }

    /**
     * Leaving the screen stops speech and, if recognition is running, stops it through the same
     * path as the button, so the duration is still reported.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (tts != null) {
            tts.stop();
        }
        if (recording) {
            toggleRecognition();
        }
    }

    /**
     * When c runs, the loading dialog shows and credentials are requested with 4097, which starts
     * the dictation chain; d adds nothing beyond the superclass.
     */
    public final EasyPermissionResult permissionResult = new EasyPermissionResult() {
        @Override
        public void c(int requestId) {
            super.c(requestId);
            loadingDialog.setMessage(getString(R.string.text_load));
            loadingDialog.show();
            requestData(4097);
        }

        @Override
        public void d(int requestId, List<String> perms) {
            super.d(requestId, perms);
        }
    };

    /**
     * Builds a recognition client from the decrypted temporary credentials and then issues 4098;
     * any client from an earlier reply goes through a() and is dropped first.
     */
    private void createRecognizeClient(String token, String secretId, String secretKey) throws ClientException {
        // 使用临时凭证（SecretId、SecretKey、Token）创建识别客户端
        ClientConfiguration.a = 3000;
        ClientConfiguration.b = 5000;
        // Exceptions while releasing the old client are swallowed, so a new client is still built.
        try {
            if (recognizeClient != null) {
                recognizeClient.a();
                recognizeClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (recognizeClient == null) {
            // 腾讯云 APPID（占位）
            recognizeClient = new AAIClient(this, Integer.parseInt("1000000000"), secretId, secretKey, token);
        }
        // The 4098 reply decides whether recognition actually starts.
        requestData(4098);
    }


    /**
     * Starts recognition when recording is false and stops it otherwise. recording itself changes
     * only in the state listener, so the button stays disabled until a listener callback
     * re-enables it.
     */
    public void toggleRecognition() {
        // 处理期间禁用按钮
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ivPlay.setEnabled(false);
            }
        });

        // Stop branch: on the UI thread it reads the chronometer and sends 4099; on a background
        // thread it clears the path list and calls the client.
        if (recording) {
            runOnUiThread(() -> {
                long newTime = binding.chronometerRecordTime.getBase();
                // Absolute difference between the chronometer base and now; a base of 10000 at
                // elapsedRealtime 15500 gives 5500 ms.
                recordDurationMs = Math.abs(newTime - SystemClock.elapsedRealtime());
                binding.chronometerRecordTime.setStarted(false);
                requestData(4099);
            });
            new Thread(() -> {
                recordedFilePaths.clear();
                recognizeClient.e();
            }).start();
            return;
        }
        // Start branch: the chronometer starts at once, while the request and configuration are
        // built on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.chronometerRecordTime.setStarted(true);
            }
        });

        // 初始化识别请求与识别配置
        AudioRecognizeRequest.Builder builder = new AudioRecognizeRequest.Builder();
        // Data source callbacks: onStart picks the file name, onAudioData buffers converted
        // samples, and onStop writes them out.
        DemoAudioRecordDataSource listener = new DemoAudioRecordDataSource();
        listener.listener = new DemoAudioRecordDataSource.OnAudioStatusUpdateListener() {
            @Override
            public void onStart() {
                recordDir = FileUtils.getAudioDir();
                recordFileName = "recog" + System.currentTimeMillis() + ".pcm";
                String recordPath = recordDir + "/" + recordFileName;
                recordedFilePaths.add(recordPath);
            }

            // Each buffer goes to a ResultTask on the UI thread first. Samples are stored only
            // when the size is not AudioRecord.ERROR_INVALID_OPERATION.
            @Override
            public void onAudioData(int audioDataSize, short[] audioData, int bufferSize) {
                runOnUiThread(new ResultTask(TranslateAct.this, bufferSize, audioData, 10));
                if (AudioRecord.ERROR_INVALID_OPERATION != audioDataSize) {
                    synchronized (audioChunks) {
                        // Each 16-bit sample becomes two bytes, low byte first, so 160 samples
                        // give 320 bytes and the short 0x1234 is written as 0x34 then 0x12.
                        byte[] dataTemp = new byte[audioDataSize * 2];
                        for (int j = 0; j < audioDataSize; j++) {
                            short s = audioData[j];
                            byte[] buf = new byte[2];
                            for (int k = 0; k < 2; k++) {
                                buf[k] = (byte) (s & 0xff);
                                s >>= 8;
                            }
                            dataTemp[j * 2] = buf[0];
                            dataTemp[j * 2 + 1] = buf[1];
                        }
                        audioChunks.add(dataTemp);
                    }
                }
            }

            // Writes every buffered chunk to the file named in onStart, replacing any existing
            // file of that name.
            @Override
            public void onStop() {
                File pcm = new File(recordDir + "/" + recordFileName);
                if (pcm.exists()) {
                    pcm.delete();
                }
                try {
                    pcmOutputStream = new FileOutputStream(pcm);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Chunks are drained in arrival order. The lock is held only to take the head
                // chunk, so writing can overlap with new chunks being added, and the size is
                // checked again inside the lock.
                while (audioChunks.size() > 0) {
                    byte[] dataTemp = null;
                    synchronized (audioChunks) {
                        if (audioChunks.size() > 0) {
                            dataTemp = (audioChunks.get(0));
                            audioChunks.remove(0);
                        }
                    }
                    try {
                        if (dataTemp != null) {
                            pcmOutputStream.write(dataTemp);
                            pcmOutputStream.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The stream is closed once the queue is empty, so each recording ends as one
                // complete PCM file.
                try {
                    if (pcmOutputStream != null) pcmOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        builder.a = listener;

        // Recognition parameters go into the builder's TreeMap before the request is built from it
        // and the data source.
        TreeMap params = builder.b;
        params.put("engine_model_type", "16k_zh");
        params.put("filter_dirty", 0);
        params.put("filter_modal", 0);
        params.put("filter_punc", 0);
        params.put("convert_num_mode", 1);
        params.put("needvad", 1);
        params.put("word_info", 1);
        AudioRecognizeRequest audioRecognizeRequest = new AudioRecognizeRequest(params, builder.a);
        audioRecognizeRequest.a = "";

        AudioRecognizeConfiguration.Builder builder1 = new AudioRecognizeConfiguration.Builder();
        builder1.c = false;
        builder1.d = true;
        builder1.a = 5000;
        // Evaluates to 80.
        builder1.b = Math.max(80, 40);
        builder1.e = false;
        AudioRecognizeConfiguration audioRecognizeConfiguration = builder1.a();

        // The request and configuration are passed to a DialogRunnable on a new thread, so the
        // caller's thread is not blocked.
        Thread thread = new Thread(
                new DialogRunnable(1, this, audioRecognizeRequest, audioRecognizeConfiguration)
        );
        thread.start();
    }



    /**
     * Owns the recording flag: a() sets it, saves the input and locks the field while showing the
     * stop icon and waveform; b() clears it and restores the idle UI.
     */
    public final AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
        @Override
        public void a() {
            recording = true;
            // Read off the UI thread, before the field is disabled on the UI thread.
            originalText = binding.etContent.getText().toString();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                    binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
                    UtilsKt.visible(binding.flWaveView);
                    binding.etContent.setEnabled(false);
                }
            });
        }

        @Override
        public void b() {
            recording = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                    binding.ivPlay.setImageResource(R.drawable.ic_start_play);
                    binding.flWaveView.setVisibility(View.GONE);
                    binding.etContent.setEnabled(true);
                }
            });
        }
    };

    /**
     * Recognition result callbacks. Each path, c, errors, and results through TranslateResultTask,
     * ends on the UI thread.
     */
    public final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {
        @Override
        public void c() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                }
            });
        }

        // Results are handed to TranslateResultTask with mode 0, and a() below uses mode 1.
        @Override
        public void d(AudioRecognizeResult result, int notUsed) {
            runOnUiThread(new TranslateResultTask(TranslateAct.this, result, 0));
        }

        @Override
        public void a(AudioRecognizeResult result, int notUsed) {
            runOnUiThread(new TranslateResultTask(TranslateAct.this, result, 1));
        }

        /**
         * 语音识别失败
         * @param clientException 客户端错误
         * @param serverException 服务端错误
         */
        @Override
        public void b(ClientException clientException, ServerException serverException) {
            // Error details are turned into strings and not kept; the only visible effect is that
            // the button becomes usable again.
            if (clientException != null) {
                clientException.toString();
            }
            if (serverException != null) {
                serverException.toString();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.ivPlay.setEnabled(true);
                }
            });
        }
    };



    /**
     * Switches playback: the same text again stops speech and clears the marker, while new text
     * stops current speech and schedules the new text.
     */
    public void speakText(String text) {

        // 如果与上次播放的文本相同，则停止播放，并清空标记
        if (lastSpokenText.equals(text)) {
            if (tts != null) {
                tts.stop();
                lastSpokenText = "";   // 下一次又可以播放了
            }
        } else {
            // The marker is set before the delayed post, so a second tap within 150 ms counts as
            // the same text and stops playback.
            lastSpokenText = text;      // 记录新文本
            if (tts != null) {
                tts.stop();
                // Speech is deferred by 150 ms after stop(), so the new utterance is handed to a
                // TranslateActionRunnable only after the old one is halted.
                mainHandler.postDelayed(new TranslateActionRunnable(this, text, 2), 150);
            }
        }
    }
}
