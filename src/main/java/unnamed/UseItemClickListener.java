/*
 * Click listener for a recent-use list row whose action depends on the item's editing state. While
 * isEditing() is true, the click goes to onItemClick with the stored position; otherwise it goes
 * to onMore.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.adapter.UseItemAdapter;

public final class UseItemClickListener implements View.OnClickListener {
    public final int type;
    public final UseItemAdapter adapter;
    public final LatelyUseBean item;
    /**
     * Position stored when the listener was built and passed unchanged to onItemClick.
     */
    public final int position;

    public UseItemClickListener(
            UseItemAdapter adapter,
            LatelyUseBean item,
            int position,
            int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int audioPosition = this.position;
                LatelyUseBean audioItem = this.item;
                UseItemAdapter audioAdapter = this.adapter;
                // isEditing() is read at click time, so switching edit mode changes where the next
                // click goes without rebuilding the listener.
                if (audioItem.isEditing()) {
                    if (audioAdapter.listener != null) {
                        audioAdapter.listener.onItemClick(audioItem, audioPosition);
                    }
                } else if (audioAdapter.listener != null) {
                    audioAdapter.listener.onMore(audioItem);
                }
                return;
            }
            default: {
                int textPosition = this.position;
                LatelyUseBean textItem = this.item;
                UseItemAdapter textAdapter = this.adapter;
                if (textItem.isEditing()) {
                    if (textAdapter.listener != null) {
                        textAdapter.listener.onItemClick(textItem, textPosition);
                    }
                } else if (textAdapter.listener != null) {
                    textAdapter.listener.onMore(textItem);
                }
                return;
            }
        }
    }
}
