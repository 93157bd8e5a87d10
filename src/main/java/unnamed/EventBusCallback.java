/*
 * Forwards each text it receives to the default EventBus as an EventMessage with code 7.
 */
package unnamed;

import com.ls.audio2text.bean.EventMessage;
import com.xzc.xyxtjlds.utils.ItemCallBack;

import de.greenrobot.event.EventBus;

public final class EventBusCallback implements ItemCallBack {
    @Override
    public final void onCallBack(String text) {
        EventBus.getDefault().post(new EventMessage(7, text));
    }
}
