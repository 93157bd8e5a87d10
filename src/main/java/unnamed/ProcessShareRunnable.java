/*
 * Runs work on ProcessShareAct: action 0 dismisses its progress dialog, and every other action
 * finishes the activity.
 */
package unnamed;

import com.ls.audio2text.ui.home.act.ProcessShareAct;

public final class ProcessShareRunnable implements Runnable {
    /**
     * Values 1 and above take the same path, so only 0 differs.
     */
    public final int action;
    public final ProcessShareAct activity;

    public ProcessShareRunnable(ProcessShareAct processShareAct, int action) {
        this.action = action;
        this.activity = processShareAct;
    }

    @Override
    public final void run() {
        int action = this.action;
        ProcessShareAct processShareAct = this.activity;
        switch (action) {
            case 0:
                processShareAct.progressDialog.dismiss();
                return;
            case 1:
                processShareAct.finish();
                return;
            default:
                processShareAct.finish();
                return;
        }
    }
}
