/*
 * Runs account flows against the backend that TestSupport controls. Each test starts the app,
 * moves through screens by clicking bound views, then checks toasts, view text and the user fields
 * that SPUtils stores. The static helpers build on each other: my opens and settles the My tab,
 * signInScreen reaches the password sign-in from it, signIn fills that screen, and confirm accepts
 * the shared dialog in UtilsKt.dialog. Requests finish asynchronously, so each check after a click
 * goes through waitFor or toast rather than asserting at once. pageAnswers replaces a backend
 * route, and the test that uses it restarts the backend afterwards.
 */
package com.ls.audio2text.ui.my;

import static com.ls.audio2text.TestSupport.next;
import static com.ls.audio2text.TestSupport.smsCode;
import static com.ls.audio2text.TestSupport.start;
import static com.ls.audio2text.TestSupport.texts;
import static com.ls.audio2text.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.TestSupport;
import com.ls.audio2text.ui.home.act.Audio2TextTest;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.ui.my.act.ForgotPwdAct;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.PwdChangeAct;
import com.ls.audio2text.ui.my.act.PwdLoginAct;
import com.ls.audio2text.ui.my.act.RegisterAct;
import com.ls.audio2text.ui.my.act.ReviseInfoAct;
import com.ls.audio2text.ui.my.act.SelectImageAct;
import com.ls.audio2text.ui.my.act.SettingAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

/** The My tab, sign-in, registration, passwords and the profile, as a user reaches them from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * These are the stored user fields that sign-out, account deletion and a rejected token must
     * all clear. The tests compare each one with the empty string.
     */
    static final String[] USER_KEYS = {"tokenid", "userCode", "userPhone", "userName", "userUrl", "vipState",
            "vipTime", "gender", "birthDay"};

    /** The My tab of the main screen, as it shows once its answer from the backend is in. */
    public static MyFrag my(MainAct main) {
        // The My tab is pager index 2. The wait and getItem(2) both rely on that position matching
        // nav_my.
        main.binding.nav.setSelectedItemId(R.id.nav_my);
        waitFor("the My tab", () -> main.binding.fragmentContainer.getCurrentItem() == 2);
        MyFrag my = (MyFrag) ((MainPageAdapter) main.binding.fragmentContainer.getAdapter()).getItem(2);
        // This gives the tab's backend request time to answer before callers read its views.
        settle();
        return my;
    }

    /** Lets the app's requests come back. */
    static void settle() {
        // The deadline is fixed once, about 1.5 s ahead. waitFor then simply runs until the clock
        // passes it, whatever the app is doing.
        long end = System.currentTimeMillis() + 1500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    static void toast(String expected) {
        // This waits until the latest toast has exactly this text. An earlier toast with the same
        // text still matches, which is why some tests reset ShadowToast first.
        waitFor("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void toast(int expected) {
        toast(RuntimeEnvironment.getApplication().getString(expected));
    }

    /** The user comes back to the main screen: it is paused and resumed. */
    static MyFrag back(ActivityController<MainAct> main) {
        // Pausing and resuming MainAct makes the My tab show the state after a sign-in or save
        // made on another screen.
        main.pause().resume();
        return my(main.get());
    }

    /** From the signed-out My tab to the password sign-in (the one-key sign-in grants no token). */
    static PwdLoginAct signInScreen(MainAct main) {
        my(main).binding.rlLogin.performClick();
        LoginMainAct loginMain = next(main, LoginMainAct.class);
        loginMain.binding.btnQuicklyLogin.performClick();
        waitFor("one-key sign-in to give way", loginMain::isFinishing);
        return next(loginMain, PwdLoginAct.class);
    }

    static void signIn(PwdLoginAct login, String phone, String password) {
        // The agreement box is checked first, because sign-in refuses an unchecked agreement
        // before it looks at phone or password.
        login.binding.checkAgreement.setChecked(true);
        login.binding.etPhone.setText(phone);
        login.binding.etPwd.setText(password);
        login.binding.btnLogin.performClick();
    }

    /** Confirms the dialog on screen. */
    static void confirm() {
        // The dialog is the static one held in UtilsKt. The wait ensures a dialog is actually
        // showing, not just left over, before confirm is clicked.
        waitFor("the dialog", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
        UtilsKt.dialog.findViewById(R.id.tv_confirm).performClick();
    }

    static String stored(String key) {
        // The empty default means a missing key and a cleared key compare the same.
        return SPUtils.preferences.getString(key, "");
    }

    @Test
    public void newUserRegistersWithTheTextedCodeSignsInAndSeesTheProfile() throws Exception {
        ActivityController<MainAct> main = start();
        assertTrue(texts(my(main.get()).binding.getRoot()).startsWith("未登录"));
        PwdLoginAct login = signInScreen(main.get());
        login.binding.tvRegister.performClick();
        RegisterAct register = next(login, RegisterAct.class);

        // This builds a fresh 11-digit number for each run. For example, nanoTime/1000 =
        // 1234567890123 gives 67890123 mod 10^8, padded to "67890123", so the phone is
        // "13767890123".
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        register.binding.checkAgreement.setChecked(true);
        register.binding.etPhone.setText(phone);
        register.binding.btnGetsms.performClick();
        waitFor("the code's button lock", () -> !register.binding.btnGetsms.isEnabled());
        // Right after the code is requested, the button is locked and shows its countdown text.
        assertEquals("119 s", register.binding.btnGetsms.getText().toString());
        register.binding.etSms.setText(smsCode(phone));
        register.binding.etPassword.setText("abc123");
        register.binding.etPasswordConfirm.setText("abc123");
        register.binding.btnRegister.performClick();
        waitFor("registration", register::isFinishing);
        toast(R.string.register_ok);

        // The password screen is still open under the finished registration, so the new account
        // signs in from it.
        signIn(login, phone, "abc123");
        waitFor("sign-in", login::isFinishing);
        MyFrag my = back(main);
        // The default name is the phone's last four digits. For 13767890123, substring(7) is
        // "0123".
        assertEquals("用户" + phone.substring(7) + " | " + phone + " |", texts(my.binding.rlTop));
        assertEquals("开通会员，解锁全部功能 | 立即开通 |", texts(my.binding.flVip));
        assertTrue(my.binding.rlLogout.isShown());
        assertEquals(phone, stored("userPhone"));
        assertEquals("0", stored("vipState"));
    }

    @Test
    public void myTabSharesHelpsOpensPagesAndSettingsAndLogsOut() throws Exception {
        TestSupport.signIn();
        ActivityController<MainAct> main = start();
        MainAct act = main.get();
        MyFrag my = my(act);

        my.binding.llShare.performClick();
        // The share tap starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = Shadows.shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MyApp.shareText, share.getStringExtra(Intent.EXTRA_TEXT));

        my.binding.llCustomerService.performClick();
        waitFor("the customer-service dialog", () -> UtilsKt.dialog != null && UtilsKt.dialog.isShowing());
        TextView service = UtilsKt.dialog.findViewById(R.id.tv_content);
        assertTrue(service.getText().toString(), service.getText().toString().startsWith("客服微信："));
        UtilsKt.dialog.findViewById(R.id.tv_close).performClick();

        my.binding.llYh.performClick();
        assertPage(act, "用户协议", MyApp.agreementUrl2);
        my.binding.llYs.performClick();
        assertPage(act, "隐私协议", MyApp.agreementUrl1);
        my.binding.llNormalQuestion.performClick();
        assertPage(act, "常见问题", MyApp.helpUrl);
        my.binding.llSetting.performClick();
        next(act, SettingAct.class);

        // Signing out must reset the name, hide the logout row and clear every key in USER_KEYS.
        // After that, the login row leads to LoginMainAct instead of the profile.
        my.binding.rlLogout.performClick();
        confirm();
        toast("已退出登录");
        assertEquals("未登录", my.binding.textViewMyName.getText().toString());
        assertFalse(my.binding.rlLogout.isShown());
        for (String key : USER_KEYS) {
            assertEquals(key, "", stored(key));
        }
        my.binding.rlLogin.performClick();
        next(act, LoginMainAct.class);
    }

    static void assertPage(Activity from, String title, String url) {
        // Checks the page's title bar text and the URL its web view last loaded.
        ProgressWebAct page = next(from, ProgressWebAct.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, Shadows.shadowOf(page.binding.mWebView).getLastLoadedUrl());
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        String phone = TestSupport.signIn();
        ActivityController<MainAct> main = start();
        my(main.get()).binding.llSetting.performClick();
        SettingAct setting = next(main.get(), SettingAct.class);
        setting.binding.llUpdatePwd.performClick();
        PwdChangeAct change = next(setting, PwdChangeAct.class);
        change.binding.etPassword.setText("newpass9");
        change.binding.etPasswordNew.setText("newpass9");
        change.binding.btnPwdChange.performClick();
        waitFor("the change", change::isFinishing);
        toast(R.string.change_password_ok);

        my(main.get()).binding.rlLogout.performClick();
        confirm();
        PwdLoginAct login = signInScreen(main.get());
        // secret1 is the password the account had before the change, so it must now be refused
        // while newpass9 works.
        signIn(login, phone, "secret1");
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        signIn(login, phone, "newpass9");
        waitFor("sign-in", login::isFinishing);
        assertEquals(phone, back(main).binding.textViewPhone.getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithATextedCode() throws Exception {
        String phone = TestSupport.signIn();
        // Clearing the token makes the app start signed out, though the account still exists.
        SPUtils.putString("tokenid", "");
        ActivityController<MainAct> main = start();
        PwdLoginAct login = signInScreen(main.get());
        login.binding.tvForgotPassword.performClick();
        ForgotPwdAct forgot = next(login, ForgotPwdAct.class);
        assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.tv_title)).getText().toString());

        forgot.binding.etPhone.setText(phone);
        forgot.binding.btnGetsms.performClick();
        waitFor("the code's button lock", () -> !forgot.binding.btnGetsms.isEnabled());
        forgot.binding.etSms.setText(smsCode(phone));
        forgot.binding.etPassword.setText("again42");
        forgot.binding.etPasswordConfirm.setText("again42");
        forgot.binding.btnReset.performClick();
        waitFor("the reset", forgot::isFinishing);
        toast(R.string.change_pwd_success);

        signIn(login, phone, "again42");
        waitFor("sign-in", login::isFinishing);
    }

    @Test
    public void profileGetsANewNameGenderAndAvatarFromTheDevicesImages() throws Exception {
        TestSupport.signIn();
        // ffmpeg writes a single 64x64 red frame to a PNG in the app's external files directory.
        // That file is the only image the picker should then list.
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "me.png");
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=red:s=64x64", "-frames:v",
                "1", image.getPath());
        TestSupport.device(image);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainAct> main = start();
        my(main.get()).binding.rlLogin.performClick();
        ReviseInfoAct revise = next(main.get(), ReviseInfoAct.class);

        revise.binding.headerLayout.performClick();
        // The for-result intent is kept so its result can be handed back to ReviseInfoAct by hand
        // with receiveResult.
        Intent pick = Shadows.shadowOf(revise).getNextStartedActivityForResult().intent;
        SelectImageAct select = next(revise, SelectImageAct.class);
        waitFor("the device's images", () -> select.adapter.getItemCount() == 1);
        Audio2TextTest.row(select.recyclerView, 0).performClick();
        assertTrue(select.isFinishing());
        Shadows.shadowOf(revise).receiveResult(pick, Shadows.shadowOf(select).getResultCode(),
                Shadows.shadowOf(select).getResultIntent());
        waitFor("the upload", () -> revise.avatarUrl.startsWith("https://static.example:8099/files/"));

        revise.binding.nickname.setText("Speaker");
        revise.binding.genderlayout.performClick();
        Dialog genders = ShadowDialog.getLatestDialog();
        ((AlertDialog) genders).getListView().performItemClick(null, 1, 1);
        assertEquals("女", revise.binding.tvEditGender.getText().toString());
        revise.binding.btnEditSave.performClick();
        waitFor("the save", revise::isFinishing);

        MyFrag my = back(main);
        assertEquals("Speaker", my.binding.textViewMyName.getText().toString());
        assertEquals("2", stored("gender"));
        // The avatar is downloaded from the stored userUrl, and its bytes must equal the local
        // file's, so the upload kept the image intact.
        assertArrayEquals(Files.readAllBytes(image.toPath()), new URL(stored("userUrl")).openStream().readAllBytes());
    }

    @Test
    public void imagePickerKeepsItsListShownWhileItReadsTheImagesAgainOnResume() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "me.png");
        TestSupport.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=red:s=64x64", "-frames:v",
                "1", image.getPath());
        TestSupport.device(image);
        ActivityController<SelectImageAct> controller = Robolectric.buildActivity(SelectImageAct.class).setup();
        SelectImageAct select = controller.get();
        waitFor("the device's images", () -> select.adapter.getItemCount() == 1);
        // The helper resumes the picker and returns how many images stayed in the list while it
        // reads them again; one is expected. The next wait lets that reading finish.
        assertEquals(1, TestSupport.shownWhileReadAgain(controller, select.images));
        waitFor("the list again", () -> !select.loading);
        assertEquals(1, select.adapter.getItemCount());
    }

    /** The backend answers a path with a page that is not the app's JSON, as a proxy's error page is, until restarted. */
    static void pageAnswers(String path) throws Exception {
        // Backend classes are loaded through the system class loader, not Robolectric's own. That
        // way the route is set on the Backend class the server really uses.
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Class<?> route = Class.forName("backend.Backend$Route", true, system);
        // The proxy implements Route and answers every call with the same HTML, so the app gets a
        // body it cannot read as JSON.
        Object page = Proxy.newProxyInstance(system, new Class<?>[]{route}, (proxy, method, args) -> "<html>busy</html>");
        Class.forName("backend.Backend", true, system).getMethod("route", String.class, route).invoke(null, path, page);
    }

    @Test
    public void anUnreadableAnswerToAPasswordChangeOrAnAccountDeletionIsReported() throws Exception {
        TestSupport.signIn();
        ActivityController<MainAct> main = start();
        my(main.get()).binding.llSetting.performClick();
        SettingAct setting = next(main.get(), SettingAct.class);
        // Both routes are replaced before either flow starts. The finally stops and starts the
        // backend to bring back its normal answers.
        pageAnswers("/user/updatePwd");
        pageAnswers("/user/removeAccount");
        try {
            setting.binding.llUpdatePwd.performClick();
            PwdChangeAct change = next(setting, PwdChangeAct.class);
            change.binding.etPassword.setText("newpass9");
            change.binding.etPasswordNew.setText("newpass9");
            change.binding.btnPwdChange.performClick();
            toast("密码修改失败，请稍后重试");
            // The change screen stays open after the failure toast, so the user can try again.
            assertFalse(change.isFinishing());

            setting.binding.llDeleteAccount.performClick();
            confirm();
            toast("注销账号时碰到问题，您可以通过联系客服进行注销");
            assertFalse(setting.isFinishing());
        } finally {
            TestSupport.backend("stop");
            TestSupport.backend("start");
        }
    }

    @Test
    public void deletedAccountIsGoneAndCannotSignIn() throws Exception {
        String phone = TestSupport.signIn();
        ActivityController<MainAct> main = start();
        my(main.get()).binding.llSetting.performClick();
        SettingAct setting = next(main.get(), SettingAct.class);
        setting.binding.llDeleteAccount.performClick();
        confirm();
        toast("您的账号已注销成功");
        // The deletion finishes the settings screen and opens the login chooser, with token and
        // phone already cleared.
        assertTrue(setting.isFinishing());
        LoginMainAct loginMain = next(setting, LoginMainAct.class);
        loginMain.binding.btnPhoneLogin.performClick();
        PwdLoginAct login = next(loginMain, PwdLoginAct.class);
        assertEquals("", stored("tokenid"));
        assertEquals("", stored("userPhone"));
        signIn(login, phone, "secret1");
        toast("手机号或密码错误");
    }

    @Test
    public void signInChecksTheAgreementThePhoneAndThePassword() throws Exception {
        String phone = TestSupport.signIn();
        SPUtils.putString("tokenid", "");
        PwdLoginAct login = signInScreen(start().get());
        login.binding.etPhone.setText(phone);
        login.binding.etPwd.setText("secret1");
        login.binding.btnLogin.performClick();
        // The agreement is checked first: with it unchecked, even a valid phone and password only
        // get this toast.
        toast(R.string.agreement_limit);
        login.binding.checkAgreement.setChecked(true);
        // The toast is reset so the next wait cannot match a toast left from before.
        ShadowToast.reset();
        // This phone has 10 digits, one short of the 11 a phone needs, which triggers the
        // phone-or-password limit message.
        login.binding.etPhone.setText("1381234567");
        login.binding.btnLogin.performClick();
        toast(R.string.please_input_phone_limit_pwd);
        signIn(login, phone, "secret2");
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registrationRefusesAWrongCodeAndMismatchedPasswords() throws Exception {
        PwdLoginAct login = signInScreen(start().get());
        login.binding.tvRegister.performClick();
        RegisterAct register = next(login, RegisterAct.class);
        String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100_000_000L);
        register.binding.etPhone.setText(phone);
        register.binding.btnGetsms.performClick();
        toast(R.string.agreement_limit);
        register.binding.checkAgreement.setChecked(true);
        register.binding.btnGetsms.performClick();
        // smsToken is set once the code request returns, and only then can the texted code be
        // fetched and used.
        waitFor("the code", () -> register.smsToken != null);
        String code = smsCode(phone);
        register.binding.etSms.setText(code);
        register.binding.etPassword.setText("abc123");
        register.binding.etPasswordConfirm.setText("abc124");
        register.binding.btnRegister.performClick();
        // abc123 against abc124 is refused locally before any code check.
        toast(R.string.double_password_limit);
        register.binding.etPasswordConfirm.setText("abc123");
        // This always picks a code different from the texted one, so the backend must reject it.
        register.binding.etSms.setText(code.equals("000000") ? "111111" : "000000");
        register.binding.btnRegister.performClick();
        toast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsSignsTheUserOut() throws Exception {
        TestSupport.signIn();
        // A token the backend does not know makes the My tab's request fail. The app must then
        // sign out and clear every stored user field.
        SPUtils.putString("tokenid", "stale");
        MyFrag my = my(start().get());
        toast("登录已失效，请重新登录");
        assertEquals("未登录", my.binding.textViewMyName.getText().toString());
        for (String key : USER_KEYS) {
            assertEquals(key, "", stored(key));
        }
    }
}
