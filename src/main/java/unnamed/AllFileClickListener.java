/*
 * Each click posts an EventMessage with code 1 and text "allFile" to the default EventBus, and any
 * registered subscribers react to it.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.bean.EventMessage;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.floating.FloatingControlService;

import de.greenrobot.event.EventBus;

public final class AllFileClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        FloatingControlService floatingService = HomeFrag.floatingService;
        EventBus.getDefault().post(new EventMessage(1, "allFile"));
    }
}
