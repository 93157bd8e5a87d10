/*
 * Typed view holder for the act_peiyin layout, whose root is a LinearLayout. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated tree to
 * bind. Both paths end in bind, which looks up ten required child views by ID and hands them to
 * the private constructor. The resulting object only stores references, fixed at construction and
 * exposed as public final fields: two buttons, a text field, an icon, three LinearLayouts and
 * three TextViews. A missing view stops construction with a NullPointerException naming the
 * resource.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * 配音
 */
public final class ActPeiyinBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPeiyin;

    @NonNull
    public final Button btnSelectZb;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llClear;

    @NonNull
    public final LinearLayout llDelay;

    @NonNull
    public final LinearLayout llSetVoice;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so the only way to get an instance is bind (directly or through inflate), and bind
     * calls it only once every argument has been found non-null.
     */
    private ActPeiyinBinding(@NonNull LinearLayout rootView, @NonNull Button btnPeiyin,
        @NonNull Button btnSelectZb, @NonNull EditText etContent, @NonNull ImageView ivIcon,
        @NonNull LinearLayout llClear, @NonNull LinearLayout llDelay,
        @NonNull LinearLayout llSetVoice, @NonNull TextView textCount, @NonNull TextView tvDesc,
        @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnPeiyin = btnPeiyin;
        this.btnSelectZb = btnSelectZb;
        this.etContent = etContent;
        this.ivIcon = ivIcon;
        this.llClear = llClear;
        this.llDelay = llDelay;
        this.llSetVoice = llSetVoice;
        this.textCount = textCount;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPeiyinBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment, so the root view's layout_* attributes get no
        // LayoutParams and the caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPeiyinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so parent, when non-null, only
        // supplies LayoutParams. Attaching is done by hand below, which keeps the binding's root
        // equal to the inflated view rather than the parent.
        View root = inflater.inflate(R.layout.act_peiyin, parent, false);
        // Passing true with a null parent throws NullPointerException at addView, so true requires
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPeiyinBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the labeled block is left early it still holds the
        // ID of the first view that was not found. The lookups run in a fixed order, and only that
        // first missing ID is reported.
        int id;
        missingId: {
            id = R.id.btn_peiyin;
            // findChildViewById searches below the root, not the root itself. A root that is not a
            // ViewGroup therefore makes this first lookup fail.
            Button btnPeiyin = ViewBindings.findChildViewById(rootView, id);
            if (btnPeiyin == null) {
                break missingId;
            }

            id = R.id.btn_select_zb;
            Button btnSelectZb = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectZb == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_clear;
            LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
            if (llClear == null) {
                break missingId;
            }

            id = R.id.ll_delay;
            LinearLayout llDelay = ViewBindings.findChildViewById(rootView, id);
            if (llDelay == null) {
                break missingId;
            }

            id = R.id.ll_set_voice;
            LinearLayout llSetVoice = ViewBindings.findChildViewById(rootView, id);
            if (llSetVoice == null) {
                break missingId;
            }

            id = R.id.text_count;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout, and that check comes after the lookups rather than
            // before.
            return new ActPeiyinBinding((LinearLayout) rootView, btnPeiyin, btnSelectZb, etContent,
                ivIcon, llClear, llDelay, llSetVoice, textCount, tvDesc, tvName);
        }
        // getResourceName turns the numeric ID into its full package:type/name form so the message
        // names the view, for example a missing tv_name is reported by its full resource name
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
