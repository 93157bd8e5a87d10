/*
 * Tests the app's start with Robolectric: the privacy dialog on first launch, skipping it later,
 * retrying when the backend is down, and the main screen's tabs and back handling. The consent
 * flag HAS_SHOW_USER_PRIVACY_PROTOCOL, stored through SPUtils, decides whether the welcome screen
 * shows its dialog. Tests that need the other path store the flag first, either through
 * TestSupport.start or directly.
 */
package com.ls.audio2text.ui.main;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.file.FileFrag;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.ui.my.MyFrag;
import com.ls.audio2text.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup() runs WelcomeAct's whole start-up, so its dialog or server check has begun by the
     * time the instance is returned.
     */
    static WelcomeAct welcome() {
        return Robolectric.buildActivity(WelcomeAct.class).setup().get();
    }

    /** The fragment of the tab the pager shows. */
    static Fragment tab(MainAct main) {
        // The tab is read as the adapter's item at the pager's current index. A tab switch is
        // therefore seen only once the pager itself has moved.
        MainPageAdapter pages = (MainPageAdapter) main.binding.fragmentContainer.getAdapter();
        return pages.getItem(main.binding.fragmentContainer.getCurrentItem());
    }

    @Test
    public void firstStartAgreeStoresConsentAsksTheSwitchAndOpensMain() {
        MainAct main = TestSupport.start().get();
        assertTrue(SPUtils.preferences.getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false));
        assertTrue("the app switch is on", MyApp.enabled);
        assertTrue(main.binding.nav.isShown());
        assertNull("no error toast (Umeng's init)", ShadowToast.getLatestToast());
    }

    @Test
    public void disagreeClosesTheApp() {
        WelcomeAct welcome = welcome();
        // Cancel must finish the welcome screen, start nothing after it and leave the consent flag
        // unset.
        welcome.privacyDialog.findViewById(R.id.cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
        assertFalse(SPUtils.preferences.getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false));
    }

    @Test
    public void unreachableServerShowsTheNetworkMessageAndRefreshRetries() throws Exception {
        // getInstance() comes before the static editor is used. Consent is stored so the welcome
        // screen skips the dialog and goes straight to its server check.
        SPUtils.getInstance();
        SPUtils.editor.putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true).commit();
        TestSupport.backend("stop");
        WelcomeAct welcome;
        // welcome is assigned once inside the try, so the lambdas can still capture it. The
        // finally restarts the backend even if an assert fails, so later tests can reach it.
        try {
            welcome = welcome();
            waitFor("the network message", () -> welcome.binding.btnRefresh.isShown());
            assertTrue(welcome.binding.textNetwork.isShown());
            assertFalse(welcome.isFinishing());
        } finally {
            TestSupport.backend("start");
        }
        // The backend is up again, so the refresh tap retries and the welcome screen finishes into
        // MainAct.
        welcome.binding.btnRefresh.performClick();
        waitFor("the main screen", welcome::isFinishing);
        next(welcome, MainAct.class);
    }

    @Test
    public void secondStartSkipsTheDialog() {
        TestSupport.start();
        WelcomeAct again = welcome();
        // The first start stored consent, so this WelcomeAct never creates a dialog.
        assertNull(again.privacyDialog);
        waitFor("the main screen", again::isFinishing);
        next(again, MainAct.class);
    }

    @Test
    public void mainShellSwitchesTabsShowsNineToolsAndLeavesOnTwoBacks() {
        MainAct main = TestSupport.start().get();
        HomeFrag home = (HomeFrag) tab(main);
        assertEquals(9, home.binding.rvTool.getAdapter().getItemCount());
        assertEquals(0, home.binding.rvUse.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.text_go_login), home.binding.tvEmpty.getText().toString());

        // Each tab change is waited for rather than asserted at once.
        main.binding.nav.setSelectedItemId(R.id.nav_file);
        waitFor("the File tab", () -> tab(main) instanceof FileFrag);
        main.binding.nav.setSelectedItemId(R.id.nav_my);
        waitFor("the My tab", () -> tab(main) instanceof MyFrag);
        main.binding.nav.setSelectedItemId(R.id.nav_home);
        waitFor("the Home tab", () -> tab(main) instanceof HomeFrag);

        // The first back press leaves MainAct running; only the second one finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(View.VISIBLE, home.binding.rvTool.getVisibility());
    }
}
