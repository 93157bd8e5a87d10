/*
 * Click listener for a recent-use list item that forwards the item to the adapter's listener. Type
 * 0 calls onShare and any other type calls onEdit. When the adapter has no listener set, the click
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.adapter.UseItemAdapter;

public final class UseItemActionListener implements View.OnClickListener {
    public final int type;
    public final UseItemAdapter adapter;
    /**
     * The item captured when this listener was made. The callback always receives this instance,
     * not whatever the row shows later.
     */
    public final LatelyUseBean item;

    public UseItemActionListener(
            UseItemAdapter adapter,
            LatelyUseBean item,
            int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                UseItemAdapter textAdapter = this.adapter;
                LatelyUseBean textItem = this.item;
                if (textAdapter.listener != null) {
                    textAdapter.listener.onShare(textItem);
                }
                return;
            }
            default: {
                UseItemAdapter audioAdapter = this.adapter;
                LatelyUseBean audioItem = this.item;
                if (audioAdapter.listener != null) {
                    audioAdapter.listener.onEdit(audioItem);
                }
                return;
            }
        }
    }
}
