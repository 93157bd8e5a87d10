/*
 * Modal loading dialog: a spinning image above a message, centered over a half-dimmed window.
 * Neither the back key nor an outside tap closes it, so the code that shows it must call dismiss
 * itself. setMessage can change the text while the dialog is showing.
 */
package com.ls.audio2text.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.audio2text.R;

public class ShowDialog extends Dialog {
    public ShowDialog(Context context) {
        // The default message is the text_load string resource.
        this(context, R.style.loading_dialog, context.getString(R.string.text_load));
    }

    public ShowDialog(Context context, String message) {
        this(context, R.style.loading_dialog, message);
    }

    public ShowDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        // Together with the next line, this means the dialog closes only through dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.loading_dialog);
        messageView = findViewById(R.id.tv_loading_tx);
        messageView.setText(message);
        ImageView imageView = findViewById(R.id.iv_loading);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        imageView.startAnimation(loadAnimation);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Dims whatever lies behind the dialog by half.
        getWindow().getAttributes().dimAmount = 0.5f;
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    public final TextView messageView;

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
