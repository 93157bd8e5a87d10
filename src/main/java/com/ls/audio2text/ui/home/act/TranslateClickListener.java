/*
 * Dispatches clicks on TranslateAct by clickIndex, using the activity's recording flag, tts
 * engine, language labels and codes. 0 and 1 open SelectLanguageAct for the source or target
 * language, and 2 swaps both labels and codes. 3 and 6 confirm clearing the input or the result,
 * and 4 and 8 speak them. 5 starts a translation, 7 copies the result, and any other index starts
 * or stops recognition. Most branches are refused while recording, and 4, 5, 7 and 8 also need a
 * stored token and VIP status.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActTranslateBinding;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.CopyUtil;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import unnamed.CommonUtils;
import unnamed.TranslateActionRunnable;

public final class TranslateClickListener implements View.OnClickListener {
   
   public final TranslateAct activity;
   public final int clickIndex;
   
   public TranslateClickListener(TranslateAct activity, int clickIndex) {
      this.clickIndex = clickIndex;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      switch (this.clickIndex) {
         case 0: {
            TranslateAct act = this.activity;
            // Picking a language is refused with a toast while recording is true.
            if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else {
               // Any speech in progress is stopped before the picker opens; tts may be null, hence
               // the check.
               TextToSpeech tts = act.tts;
               if (tts != null) {
                  tts.stop();
               }

               Intent intent = new Intent(act, SelectLanguageAct.class);
               // The current source label is sent as "current", and the choice returns to
               // onActivityResult under code 188; index 1 sends the target label and uses 189.
               intent.putExtra("current", ((ActTranslateBinding) act.binding).tvFrom.getText().toString());
               act.startActivityForResult(intent, 188);
            }
            break;
         }
         case 1: {
            TranslateAct act = this.activity;
            if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else {
               TextToSpeech tts = act.tts;
               if (tts != null) {
                  tts.stop();
               }

               Intent intent = new Intent(act, SelectLanguageAct.class);
               intent.putExtra("current", ((ActTranslateBinding) act.binding).tvTo.getText().toString());
               act.startActivityForResult(intent, 189);
            }
            break;
         }
         case 2: {
            TranslateAct act = this.activity;
            String from = ((ActTranslateBinding) act.binding).tvFrom.getText().toString();
            String to = ((ActTranslateBinding) act.binding).tvTo.getText().toString();
            ((ActTranslateBinding) act.binding).tvFrom.setText(to);
            ((ActTranslateBinding) act.binding).tvTo.setText(from);
            String code = act.fromCode;
            act.fromCode = act.toCode;
            act.toCode = code;
            break;
         }
         case 3: {
            TranslateAct act = this.activity;
            String text = ((ActTranslateBinding) act.binding).etContent.getText().toString();
            // Empty input does nothing. Otherwise clearing waits for confirmation, and
            // TranslateActionRunnable gets the text with mode 1; case 6 passes mode 0 for the
            // result.
            if (!TextUtils.isEmpty(text)) {
               UtilsKt.showConfirmDialog(act, "温馨提示", "确定要清除文字吗？", "确定", new TranslateActionRunnable(act, text, 1));
            }
            break;
         }
         case 4: {
            TranslateAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else if (Utils.isVip()) {
               act.speakText(((ActTranslateBinding) act.binding).etContent.getText().toString());
            } else {
               UtilsKt.showVipDialog(act, "");
            }
            break;
         }
         case 5: {
            TranslateAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else if (Utils.isVip()) {
               String text = CommonUtils.getTrimmedText(((ActTranslateBinding) act.binding).etContent);
               // The text from CommonUtils.getTrimmedText must be non-empty; otherwise a toast
               // asks for input and no request is made.
               if (TextUtils.isEmpty(text)) {
                  UtilsKt.showToast("请输入需要翻译的内容", false);
               } else {
                  TextToSpeech tts = act.tts;
                  if (tts != null) {
                     tts.stop();
                  }

                  // The loading dialog is shown and sourceText is set before requestData(4104) is
                  // called.
                  act.loadingDialog.setMessage("翻译内容中...");
                  act.loadingDialog.show();
                  act.sourceText = text;
                  act.requestData(4104);
               }
            } else {
               UtilsKt.showVipDialog(act, "");
            }
            break;
         }
         case 6: {
            TranslateAct act = this.activity;
            String text = ((ActTranslateBinding) act.binding).tvRes.getText().toString();
            if (!TextUtils.isEmpty(text)) {
               UtilsKt.showConfirmDialog(act, "温馨提示", "确定要清除文字吗？", "确定", new TranslateActionRunnable(act, text, 0));
            }
            break;
         }
         case 7: {
            TranslateAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else if (Utils.isVip()) {
               // Copying is gated like speaking: it needs a token, no running recording, and VIP
               // status.
               CopyUtil.copyText(act, ((ActTranslateBinding) act.binding).tvRes.getText().toString());
            } else {
               UtilsKt.showVipDialog(act, "");
            }
            break;
         }
         case 8: {
            TranslateAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else if (act.recording) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else if (Utils.isVip()) {
               act.speakText(((ActTranslateBinding) act.binding).tvRes.getText().toString());
            } else {
               UtilsKt.showVipDialog(act, "");
            }
            break;
         }
         default: {
            TranslateAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else {
               // The default branch stops speech first, then either stops a running recognition
               // via toggleRecognition or asks for RECORD_AUDIO; it has no VIP check.
               TextToSpeech tts = act.tts;
               if (tts != null) {
                  tts.stop();
               }

               if (act.recording) {
                  act.toggleRecognition();
               } else {
                  EasyPermission easyPermission = EasyPermission.a();
                  easyPermission.d(act);
                  easyPermission.a = 1001;
                  easyPermission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                        act.getString(R.string.recognition_permission_desc));
                  easyPermission.f = new String[] {"android.permission.RECORD_AUDIO"};
                  easyPermission.d = true;
                  (easyPermission.b = act.permissionResult).a = easyPermission;
                  easyPermission.c();
               }
            }
         }
      }
   }
}
