/*
 * Base fragment that stores the host context, the AsyncTaskManager and a new SealHttpAction in
 * onAttach, builds its view binding in onCreateView, and then calls the subclass's initView from
 * onViewCreated. Its OnDataListener defaults show a network-unavailable toast on completion and
 * return no payload, so fragments that request data override them.
 */
package com.ls.audio2text.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.ls.audio2text.R;
import com.ls.audio2text.utils.network.SealHttpAction;
import com.ls.audio2text.utils.network.async.AsyncTaskManager;
import com.ls.audio2text.utils.network.async.OnDataListener;
import com.xzc.xyxtjlds.utils.UtilsKt;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements OnDataListener {
    /**
     * 宿主Context
     */
    public Context context;
    public AsyncTaskManager taskManager;
    public SealHttpAction httpAction;
    public VB binding;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, before onCreateView, so initView can already rely on context,
        // taskManager and httpAction.
        this.context = context;
        this.taskManager = AsyncTaskManager.getInstance(context);
        this.httpAction = new SealHttpAction();
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's root becomes the fragment view; binding then stays non-null until
        // onDestroy.
        binding = ViewBindingUtil.b(this, inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is already set when subclasses build their UI.
        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public abstract void initView();

    @Override
    public void onComplete(int type, Object data, int status) {
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public void onProgress(int type, Object data) {}

    @Override
    public Object getPayload(int taskId) {
        return null;
    }
}
