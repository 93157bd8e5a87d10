/*
 * Forwards a click on a RecyclerView row to the item listener of one of five adapter classes. An
 * integer type code, fixed at construction, picks which class the adapter is cast to. Each
 * instance holds one adapter, the row position captured when it was built, and that code. onClick
 * passes the position to the adapter's listener, or for the format adapter the string item at that
 * position. Nothing is called when the listener is null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.ui.home.adapter.FormatItemAdapter;
import com.ls.audio2text.ui.home.adapter.HomeItemAdapter;
import com.ls.audio2text.ui.home.adapter.ImportAudioItemAdapter;
import com.ls.audio2text.ui.home.adapter.ShareMethodItemAdapter;
import com.ls.audio2text.ui.home.adapter.TransItemAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {

    /**
     * Selects the adapter class: 0 format, 1 home, 2 import audio, 3 share method, and any other
     * value the trans adapter. A code that does not match the adapter's real class makes the cast
     * in onClick throw ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Captured when the listener is built and not re-read at click time.
     */
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int type) {

        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;

        switch (this.type) {

            case 0:

                FormatItemAdapter formatAdapter = (FormatItemAdapter) adapter;
                FormatItemAdapter.onItemClickListener listener1 = formatAdapter.listener;

                if (listener1 != null) {
                    // Fetches the item by the stored position, so an index outside the items list
                    // throws.
                    listener1.onItemClick((String) formatAdapter.items.get(position));
                }

                return;

            case 1:

                HomeItemAdapter.onItemClickListener listener = ((HomeItemAdapter) adapter).listener;

                if (listener != null) {
                    listener.onItemClick(position);
                }
                return;

            case 2:

                ImportAudioItemAdapter.onItemClickListener listener3 = ((ImportAudioItemAdapter) adapter).listener;

                if (listener3 != null) {
                    listener3.onItemClick(position);
                }
                return;

            case 3:

                ShareMethodItemAdapter.onItemClickListener listener2 = ((ShareMethodItemAdapter) adapter).listener;

                if (listener2 != null) {
                    listener2.onItemClick(position);
                }

                return;

            default:

                TransItemAdapter.onItemClickListener listener4 = ((TransItemAdapter) adapter).listener;

                if (listener4 != null) {
                    listener4.onItemClick(position);
                }

        }
    }
}
