/*
 * Holds typed references to the twelve required views of the act_process_share layout under a
 * LinearLayout root: two ImageViews, six LinearLayouts, a SeekBar and three TextViews. Both
 * inflate overloads inflate act_process_share and delegate to bind, which is also the entry point
 * for a tree inflated elsewhere. bind resolves each ID in the same order as the fields, fails fast
 * on the first absent one, and only then builds the holder through the private constructor.
 * Instances share no state, and each bind call yields a new object over whatever tree it was
 * given.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot without knowing the
 * concrete layout.
 */
public final class ActProcessShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llCj;

    @NonNull
    public final LinearLayout llFilePath;

    @NonNull
    public final LinearLayout llGs;

    @NonNull
    public final LinearLayout llPlayer;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llWz;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCurrent;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    /**
     * Assignment only. No checks happen here because bind has already rejected any null view.
     */
    private ActProcessShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
        @NonNull ImageView ivPlay, @NonNull LinearLayout llCj, @NonNull LinearLayout llFilePath,
        @NonNull LinearLayout llGs, @NonNull LinearLayout llPlayer, @NonNull LinearLayout llShare,
        @NonNull LinearLayout llWz, @NonNull SeekBar seekBar, @NonNull TextView tvCurrent,
        @NonNull TextView tvDuration, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.iv = iv;
        this.ivPlay = ivPlay;
        this.llCj = llCj;
        this.llFilePath = llFilePath;
        this.llGs = llGs;
        this.llPlayer = llPlayer;
        this.llShare = llShare;
        this.llWz = llWz;
        this.seekBar = seekBar;
        this.tvCurrent = tvCurrent;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActProcessShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The caller gets a detached tree and is
        // responsible for placing getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProcessShareBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false regardless of the flag so that inflate returns the layout's own
        // root. With a non-null parent, the root still receives LayoutParams generated by that
        // parent.
        View root = inflater.inflate(R.layout.act_process_share, parent, false);
        // Attaches manually after inflation. When attachToParent is true, parent must be non-null,
        // otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProcessShareBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up so that, after any break out of the labeled
        // block, it identifies the missing view. For example, if ll_gs is absent, iv, iv_play,
        // ll_cj and ll_file_path resolve, id is left as R.id.ll_gs, and the later views are never
        // searched.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_cj;
            LinearLayout llCj = ViewBindings.findChildViewById(rootView, id);
            if (llCj == null) {
                break missingId;
            }

            id = R.id.ll_file_path;
            LinearLayout llFilePath = ViewBindings.findChildViewById(rootView, id);
            if (llFilePath == null) {
                break missingId;
            }

            id = R.id.ll_gs;
            LinearLayout llGs = ViewBindings.findChildViewById(rootView, id);
            if (llGs == null) {
                break missingId;
            }

            id = R.id.ll_player;
            LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
            if (llPlayer == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_wz;
            LinearLayout llWz = ViewBindings.findChildViewById(rootView, id);
            if (llWz == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_current;
            TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrent == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Every view is non-null here. The root is cast to LinearLayout, so binding a tree
            // with a different root type throws ClassCastException even after all lookups pass.
            return new ActProcessShareBinding((LinearLayout) rootView, iv, ivPlay, llCj, llFilePath,
                llGs, llPlayer, llShare, llWz, seekBar, tvCurrent, tvDuration, tvName);
        }
        // Turns the integer ID into its resource name for the exception message. A layout that
        // lacks a required ID therefore surfaces to callers as a NullPointerException carrying
        // that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
