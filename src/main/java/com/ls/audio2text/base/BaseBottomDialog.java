/*
 * Dialog fragment that shows a subclass layout as a full-width panel anchored to the bottom of the
 * screen. Subclasses supply only getLayoutId and initViews, because the lifecycle methods are
 * final. onCreateView inflates the layout, onViewCreated passes it to initViews, and onStart sizes
 * and places the window once the dialog window exists.
 */
package com.ls.audio2text.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ls.audio2text.R;

public abstract class BaseBottomDialog extends DialogFragment {

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public final void showDialog(FragmentManager manager) {
        // Uses a fixed tag, so every subclass shows under the same fragment tag.
        show(manager, "BaseBottomDialog");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the no-title
        // BottomDialog style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        try {
            Dialog dialog = getDialog();
            if(null != dialog){
                dialog.setCanceledOnTouchOutside(true);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window attributes are applied after super.onStart; any exception is printed, and the
        // dialog then keeps its default layout.
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // ADJUST_RESIZE lets the soft keyboard shrink the window instead of covering the
            // panel.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            params.dimAmount = 0.5f;//设置阴影区域（弹窗外黑色区域）占比
            // Full width and content height, pinned to the bottom edge with no offset.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
