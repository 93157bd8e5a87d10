/*
 * Sends a click to one of six behaviours picked by a type code, with target and payload holding
 * the objects that behaviour needs. Type 0 does nothing. Types 1 and 2 forward a string to an
 * adapter's item listener, and type 3 pastes the clipboard's first text into an EditText. Type 4
 * checks for a login token, then checks a typed video link and passes its URL to a callback. Any
 * other code runs a Runnable and then dismisses an AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ls.audio2text.ui.home.adapter.LanguageItemAdapter;
import com.ls.audio2text.ui.home.adapter.SelectAudioItemAdapter;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int type;
    /**
     * target and payload must have the runtime types the type code expects. They are cast inside
     * onClick, so a mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final Object payload;

    public OnClickDispatcher(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    public final void onClick(View rawView) {
        switch (this.type) {
            // The task runs before the dismiss, so it still sees the dialog open.
            default:
                Runnable task = (Runnable) this.target;
                AlertDialog bottomDialog = (AlertDialog) this.payload;
                task.run();
                bottomDialog.dismiss();
                return;
            case 0:
                break;
            case 1:
                LanguageItemAdapter languageAdapter = (LanguageItemAdapter) this.target;
                String language = (String) this.payload;
                // With no listener set, the click does nothing rather than failing.
                if (languageAdapter.listener != null) {
                    languageAdapter.listener.onItemClick(language);
                    return;
                }
                return;
            case 2:
                SelectAudioItemAdapter audioAdapter = (SelectAudioItemAdapter)
                        this.target;
                String item = (String) this.payload;
                if (audioAdapter.listener != null) {
                    audioAdapter.listener.onItemClick(item);
                }
                return;
            case 3:
                Context context = (Context) this.target;
                EditText linkEdit = (EditText) this.payload;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Any exception in the paste is caught and printed, and the field stays
                    // unchanged. One case is a first item with no text, where getText returns
                    // null.
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        String clipboardText = clipData.getItemAt(0).getText().toString();
                        // Empty clipboard text leaves the field's current content alone.
                        if (!TextUtils.isEmpty(clipboardText)) {
                            linkEdit.setText(clipboardText);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                EditText editText = (EditText) this.target;
                ItemCallBack itemCallBack = (ItemCallBack) this.payload;
                SPUtils.getInstance();
                // An empty tokenid means no login. The user is sent to LoginMainAct and the link
                // is not checked.
                String tokenid = SPUtils.preferences.getString("tokenid", "");
                if (TextUtils.isEmpty(tokenid)) {
                    UtilsKt.startActivity(rawView.getContext(),
                            LoginMainAct.class);
                    return;
                }

                String content =
                        editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    UtilsKt.showToast("请输入视频链接", false);
                    return;
                }
                String url = Utils.extractUrl(content);
                // The link must be non-empty and start with "http". Otherwise
                // the second toast shows and the dialog stays open.
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    itemCallBack.onCallBack(url);
                    // The shared dialog is closed only after the callback has received the URL.
                    if (null != UtilsKt.dialog) {
                        UtilsKt.dialog.dismiss();
                    }
                } else {
                    UtilsKt.showToast("请输入正确的视频链接", false);
                }
                return;
        }
    }
}
