package com.ls.audio2text;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.texts;
import static com.ls.audio2text.TestSupport.waitFor;

import android.view.View;

import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.WelcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): runs the app from its manifest as a new user, with the backend stand-in up: the
 * launcher screen and its privacy dialog, agree, then the main screen's three tabs. Each screen's visible texts are
 * printed and a PNG of it is written under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        show("1-welcome-privacy-dialog", welcome.privacyDialog.getWindow().getDecorView());
        welcome.privacyDialog.findViewById(R.id.yes).performClick();
        waitFor("the main screen", welcome::isFinishing);

        MainAct main = next(welcome, MainAct.class);
        show("2-home", main.getWindow().getDecorView());
        main.binding.nav.setSelectedItemId(R.id.nav_file);
        show("3-file", main.getWindow().getDecorView());
        main.binding.nav.setSelectedItemId(R.id.nav_my);
        waitFor("the My tab", () -> main.binding.fragmentContainer.getCurrentItem() == 2);
        show("4-my", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        System.out.println("== " + name + ": " + texts(root));
        System.out.println("   " + TestSupport.shot(root, name));
    }
}
