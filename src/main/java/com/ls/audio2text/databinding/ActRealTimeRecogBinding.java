/*
 * Typed holder for the act_real_time_recog layout, with a LinearLayout root and nine required
 * children: an EditText, two FrameLayouts, an ImageView, a LinearLayout, three TextViews and a
 * WaveView from the app's own view package. Instances come only from bind, called either directly
 * or via the inflate overloads that inflate the layout first. bind checks the IDs in a fixed order
 * and throws a NullPointerException naming the first one not found, so a returned binding never
 * holds a null view.
 */
package com.ls.audio2text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ls.audio2text.R;
import com.ls.audio2text.view.WaveView;

public final class ActRealTimeRecogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etText;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final FrameLayout flWaveView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llSelectDst;

    @NonNull
    public final TextView tvDst;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final WaveView waveView;

    /**
     * Private. bind is the sole caller and passes only views it has already confirmed exist.
     */
    private ActRealTimeRecogBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
        @NonNull FrameLayout fl, @NonNull FrameLayout flWaveView, @NonNull ImageView ivPlay,
        @NonNull LinearLayout llSelectDst, @NonNull TextView tvDst, @NonNull TextView tvDuration,
        @NonNull TextView tvSave, @NonNull WaveView waveView) {
        this.rootView = rootView;
        this.etText = etText;
        this.fl = fl;
        this.flWaveView = flWaveView;
        this.ivPlay = ivPlay;
        this.llSelectDst = llSelectDst;
        this.tvDst = tvDst;
        this.tvDuration = tvDuration;
        this.tvSave = tvSave;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRealTimeRecogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The returned root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRealTimeRecogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the LinearLayout root is returned. Parent, if
        // non-null, only shapes its LayoutParams.
        View root = inflater.inflate(R.layout.act_real_time_recog, parent, false);
        // Attaches by hand when asked. A true flag with a null parent throws NullPointerException
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRealTimeRecogBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, on an early break, it names the first missing view. For
        // instance, if fl_wave_view is absent, et_text and fl resolve and id is left at
        // R.id.fl_wave_view.
        int id;
        missingId: {
            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.fl_wave_view;
            FrameLayout flWaveView = ViewBindings.findChildViewById(rootView, id);
            if (flWaveView == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_select_dst;
            LinearLayout llSelectDst = ViewBindings.findChildViewById(rootView, id);
            if (llSelectDst == null) {
                break missingId;
            }

            id = R.id.tv_dst;
            TextView tvDst = ViewBindings.findChildViewById(rootView, id);
            if (tvDst == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.wave_view;
            // findChildViewById is generic, so a view with this ID that is not a WaveView fails
            // with ClassCastException at this assignment rather than returning null.
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            // Reached only with all nine views found. The LinearLayout cast throws
            // ClassCastException for any other root type.
            return new ActRealTimeRecogBinding((LinearLayout) rootView, etText, fl, flWaveView,
                ivPlay, llSelectDst, tvDst, tvDuration, tvSave, waveView);
        }
        // Converts the integer ID to its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
