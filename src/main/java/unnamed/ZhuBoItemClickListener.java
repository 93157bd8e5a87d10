/*
 * Handles clicks on a row of the ZhuBo adapter for one bean, chosen by a type code. Code 0 toggles
 * the bean's playing flag and tells the adapter's listener; any other value reports the bean as
 * chosen for use. The flag is flipped before the listener runs, so the listener sees the new
 * state.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.bean.ZhuBoBean;
import com.ls.audio2text.ui.home.adapter.ZhuBoItemAdapter;

public final class ZhuBoItemClickListener implements View.OnClickListener {

    public final int type;

    public final ZhuBoItemAdapter adapter;
    public final ZhuBoBean bean;

    public ZhuBoItemClickListener(ZhuBoItemAdapter adapter, ZhuBoBean bean, int type) {

        this.type = type;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {

        ZhuBoBean bean = this.bean;

        switch (this.type) {

            case 0:

                ZhuBoItemAdapter zhuBoItemAdapter = this.adapter;

                zhuBoItemAdapter.getClass();

                // A playing bean is stopped and reported through onItemClick; a stopped one starts
                // playing and is reported through onPlay.
                if (bean.isPlaying()) {

                    // The flag flips even when no listener is set.
                    bean.setPlaying(false);

                    ZhuBoItemAdapter.onItemClickListener listener = zhuBoItemAdapter.listener;

                    if (listener != null) {
                        listener.onItemClick(bean);
                    }

                } else {

                    bean.setPlaying(true);
                    ZhuBoItemAdapter.onItemClickListener listener2 = zhuBoItemAdapter.listener;

                    if (listener2 != null) {
                        listener2.onPlay(bean);
                    }
                }
                return;

            default:

                ZhuBoItemAdapter.onItemClickListener listener4 = adapter.listener;

                if (listener4 != null) {
                    listener4.onUse(bean);
                }
        }
    }
}
