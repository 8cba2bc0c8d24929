/*
 * Robolectric tests of the account flows: splash start-up with and without a stored login, the
 * four-tab main shell, log in, register, settings with log out, and the user-centre pages. Each
 * test starts activities through the base class, clicks views, then checks toasts, stored
 * preferences and the Intent each activity started next. Login state lives in shared preferences
 * (islogin, username, password, currentPage), so setLoggedIn and logIn change what activities
 * started afterwards show. Server answers come back asynchronously, so their results are waited
 * for with await or awaitToast rather than read at once.
 */
package com.soltelor.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelor.center.AppTestBase;
import com.soltelor.center.R;
import com.soltelor.center.application.LocalApplication;
import com.soltelor.center.fragment.UserCenterFragment;
import com.soltelor.center.ui.LoadingDialog;
import com.soltelor.center.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/** Start, main shell, log in, register, settings and log out, user centre (issue 9, jobs 1-7). */
public class AccountTest extends AppTestBase {

    /**
     * The running Robolectric application; preferences and package lookups all go through it.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads a stored preference as an Object with an empty-string default, so a key that was
     * cleared or never set compares equal to the empty string.
     */
    private static Object pref(String key) {
        return SharedPreferencesUtil.getPreference(app(), key, "");
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a TextView fails with an
     * exception rather than an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so ids inside fragments and title bars are found as well.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, which still notifies the field's listeners; the register-next test
     * relies on this to enable its button.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Waits until something has been started, then takes that Intent off the queue. peek leaves
     * the Intent in place and get removes it, so a later assertStarted sees only what follows.
     */
    private static Intent awaitStarted(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Takes the oldest started Intent and compares its target by full class name. Each call
     * removes one Intent, so every click that starts an activity needs exactly one check.
     */
    private static void assertStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Starts LoginActivity with the given Intent, or none, fills both fields and taps log in; the
     * caller waits for the asynchronous answer itself.
     */
    private static LoginActivity login(Intent intent, String user, String password) {
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.login_et_username, user);
        type(login, R.id.login_et_password, password);
        login.findViewById(R.id.login_btn_login).performClick();
        return login;
    }

    /** Opens the user-centre tab, as a tap on it does, and returns its page. */
    private static View userCenter(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idling lets the tab host commit the fragment for tab 3, so realtabcontent holds the
        // user-centre page before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.realtabcontent);
    }

    /** Job 1: the application sets up; logged out the splash goes on after its delay, logged in it logs in again. */
    @Test
    public void appStartGoesToMainLoggedOutAfterDelayAndLoggedInAfterLogin() {
        // The runtime application must be a LocalApplication, and getInstance must return that
        // same object.
        assertTrue(app() instanceof LocalApplication);
        assertSame(app(), LocalApplication.getInstance());

        StartActivity splash = start(StartActivity.class, null);
        // Right after creation nothing has been started yet: the logged-out splash waits on a
        // delay instead of moving on at once.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 1000 ms of looper time is enough for the delayed start of MainActivity and for the
        // splash to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertStarted(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        // With a stored login the splash logs in again over the network, so the start is awaited
        // rather than driven by looper time.
        setLoggedIn("demo", "demo123");
        splash = start(StartActivity.class, null);
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default of false means only an explicitly stored true passes this check.
        assertEquals(true, SharedPreferencesUtil.getPreference(app(), "islogin", false));
    }

    /** Job 1, dlzt 2/3/4: the stored login is dropped, the toast shown, and the app goes on to MainActivity. */
    @Test
    public void appStartWithRejectedStoredLoginToastsAndGoesOnToMain() {
        // Each row holds the stored user, the stored password and the toast the splash must show
        // when that login is refused.
        String[][] cases = { { "locked", "locked123", "该用户已经无效，请与管理员联系" },
                { "demo", "wrong1", "用户密码错误" }, { "nobody", "nobody1", "用户不存在" } };
        for (String[] c : cases) {
            setLoggedIn(c[0], c[1]);
            StartActivity splash = start(StartActivity.class, null);
            assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
            // The default of true means only a false written on refusal passes this check.
            assertEquals(false, SharedPreferencesUtil.getPreference(app(), "islogin", true));
        }
    }

    /** Job 2: four tabs with icons and titles, switching, onNewIntent's tab, and back twice exits. */
    @Test
    public void mainShellTabsSwitchAndBackTwiceExits() {
        // Built through a controller rather than start, because the test later needs
        // controller.newIntent to deliver onNewIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        String[] titles = { "首页", "智能回答", "私人订制", "个人中心" };
        for (int i = 0; i < 4; i++) {
            // Each tab spec is looked up by its title tag; its indicator view must show that title
            // and a non-null icon drawable.
            View tab = shadowOf(shadowOf(tabs).getSpecByTag(titles[i])).getIndicatorAsView();
            assertEquals(titles[i], text(tab, R.id.tab_main_item_title));
            assertNotNull(((ImageView) tab.findViewById(R.id.tab_main_item_icon)).getDrawable());
        }
        assertEquals(0, tabs.getCurrentTab());

        tabs.setCurrentTab(3); // what a tap on the tab does (Robolectric's TabHost keeps no clickable tab strip)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getCurrentTab());
        // Tab 3 must put a UserCenterFragment in realtabcontent, and that fragment's title bar
        // shows the tab's title.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof UserCenterFragment);
        assertEquals("个人中心", text(main.findViewById(R.id.realtabcontent), R.id.title_tv));

        // onNewIntent selects the tab stored under currentPage, here moving the shell from tab 3
        // to tab 1.
        SharedPreferencesUtil.putPreference(main, "currentPage", 1);
        controller.newIntent(new Intent(main, MainActivity.class));
        assertEquals(1, tabs.getCurrentTab());

        // A second activity is opened so the test can show that exiting finishes it as well as
        // MainActivity.
        SetActivity other = start(SetActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the first press has lapsed, so the next press counts as a first press
        // again and only toasts. The press straight after it falls within the window and exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** Job 3: success stores the login and returns to a new MainActivity that shows the user; the loading dialog shows meanwhile; title back finishes. */
    @Test
    public void loginStoresLoginAndReturnsToMain() throws Exception {
        LoginActivity login = login(null, "demo", "demo123");
        // The click shows the loading dialog at once, before the server has answered.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitToast("登录成功");
        // By the time the success toast appears, the dialog must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(true, SharedPreferencesUtil.getPreference(app(), "islogin", false));
        assertEquals("demo", pref("username"));
        assertEquals("demo123", pref("password"));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // With the two flags masked out, only CLEAR_TOP may remain: SINGLE_TOP must be absent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // CLEAR_TOP alone on a standard activity: the system builds a new MainActivity
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        // Starting MainActivity with that Intent and opening tab 3 shows the stored user name in
        // the header.
        assertEquals("demo", text(userCenter(start(MainActivity.class, intent)), R.id.item_fragment_home_newlist_tv_title));

        // A later LoginActivity fills in the stored user name.
        login = start(LoginActivity.class, null);
        assertEquals("demo", text(login, R.id.login_et_username));
        login.findViewById(R.id.title_back_iv).performClick();
        assertTrue(login.isFinishing());
    }

    /** Job 3: empty fields, wrong password, unknown and disabled user are each refused with their toast. */
    @Test
    public void loginRefusesWithToasts() {
        // A username of a single space is refused as empty, so the name is treated as blank before
        // the check.
        login(null, " ", "demo123");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        login(null, "demo", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        String[][] cases = { { "demo", "wrong1", "用户密码错误" }, { "nobody", "nobody1", "用户不存在" },
                { "locked", "locked123", "该用户已经无效，请与管理员联系" } };
        for (String[] c : cases) {
            LoginActivity login = login(null, c[0], c[1]);
            awaitToast(c[2]);
            // A refused login starts nothing and leaves islogin false.
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals(false, SharedPreferencesUtil.getPreference(app(), "islogin", false));
        }
    }

    /** Job 3: from the subscription tab success returns there with result 2; back goes where the extra says. */
    @Test
    public void loginReturnsToWhereItWasStartedFrom() {
        // Started with the PrivateSubscriptionFragment extra, a successful login finishes with
        // result code 2, stores currentPage 2 and starts no MainActivity.
        LoginActivity login = login(new Intent(app(), LoginActivity.class).putExtra("PrivateSubscriptionFragment", true),
                "demo", "demo123");
        awaitToast("登录成功");
        assertEquals(2, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertEquals(2, SharedPreferencesUtil.getPreference(app(), "currentPage", 0));
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the SetActivity extra, the title back button starts MainActivity.
        login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("SetActivity", true));
        login.findViewById(R.id.title_back_iv).performClick();
        assertStarted(login, MainActivity.class);
        login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("PrivateSubscriptionFragment", true));
        // The system back key with the PrivateSubscriptionFragment extra also starts MainActivity,
        // but LoginActivity itself is not finished.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertStarted(login, MainActivity.class);
        assertFalse(login.isFinishing());
    }

    /**
     * Fills the four registration fields and taps submit. Field-rule toasts appear synchronously;
     * the server's answer arrives later.
     */
    private static RegisterActivity register(String name, String email, String password, String confirm) {
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.username_edit, name);
        type(register, R.id.email_edit, email);
        type(register, R.id.password_edit, password);
        type(register, R.id.confirm_edit, confirm);
        register.findViewById(R.id.submit_btn).performClick();
        return register;
    }

    /**
     * Returns its argument after the success toast appears, so it can be wrapped around register
     * inside an assertStarted call.
     */
    private static Activity awaitRegistered(Activity register) {
        awaitToast("注册成功");
        return register;
    }

    /** Job 4: a new user registers, goes to LoginActivity with the name filled in, and logs in there. */
    @Test
    public void registerStoresUserAndNewUserCanLogIn() {
        RegisterActivity register = register("newuser", "new@example.com", "secret1", "secret1");
        awaitToast("注册成功");
        assertEquals("newuser", pref("username"));
        assertEquals("new@example.com", pref("email"));
        // next returns the activity that register started: a LoginActivity with the new name
        // filled in.
        Activity login = next(register);
        assertTrue(login instanceof LoginActivity);
        assertEquals("newuser", text(login, R.id.login_et_username));
        type(login, R.id.login_et_password, "secret1");
        login.findViewById(R.id.login_btn_login).performClick();
        awaitToast("登录成功");
        assertStarted(login, MainActivity.class);
    }

    /** Job 4: each field rule, a taken name and a taken e-mail are refused with their toast. */
    @Test
    public void registerRefusesBadFieldsAndTakenNameOrEmail() {
        // Each row breaks one rule: a name under 6 characters ("short" has 5), a malformed e-mail,
        // a password under 6 characters ("abc"), and a confirmation that does not match. These
        // refusals happen without the server, so the latest toast is read without waiting.
        String[][] cases = { { "short", "a@example.com", "secret1", "secret1", "用户名少于6位" },
                { "newuser", "not-an-email", "secret1", "secret1", "邮箱号格式不正确" },
                { "newuser", "a@example.com", "abc", "abc", "密码少于6位" },
                { "newuser", "a@example.com", "secret1", "secret2", "两次输入的密码不一致" } };
        for (String[] c : cases) {
            register(c[0], c[1], c[2], c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // This registration succeeds, so the next two attempts reach the server's checks for a
        // taken name and a taken e-mail.
        assertStarted(awaitRegistered(register("newuser", "new@example.com", "secret1", "secret1")), LoginActivity.class);
        RegisterActivity register = register("newuser", "other@example.com", "secret1", "secret1");
        awaitToast("此帐号已经存在");
        register = register("another", "demo@example.com", "secret1", "secret1");
        awaitToast("此邮箱已经被注册");
        // A refused registration starts nothing.
        assertNull(shadowOf(register).getNextStartedActivity());
        register.findViewById(R.id.title_back_iv).performClick();
        assertTrue(register.isFinishing());
    }

    /** Job 5: title, version, cache size and clearing it, update toast, about, other keys left to the system, and back. */
    @Test
    public void settingsShowVersionAndCacheAndOpenAbout() throws Exception {
        // The cache size is read from external storage, which must be mounted for
        // getExternalCacheDir to return a directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File images = new File(app().getExternalCacheDir(), "uil-images"); // the image loader's subfolder
        images.mkdir();
        FileOutputStream out = new FileOutputStream(new File(images, "cached.bin"));
        // 1572864 bytes is 1.5 × 1048576, which the page shows as "1.50MB". The file sits in a
        // subfolder, so the shown size includes subfolders.
        out.write(new byte[1572864]);
        out.close();
        SetActivity set = start(SetActivity.class, null);
        assertEquals("更多设置", text(set, R.id.title_tv));
        assertEquals("1.0", text(set, R.id.versionText));
        assertEquals("1.50MB", text(set, R.id.cacheText));
        // While logged out, the log-out button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, set.findViewById(R.id.logoutButton).getVisibility());
        // a key other than back is left to the window's default handling (volume)
        assertFalse(set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // Clearing resets the shown size to "0.0Byte" and removes the subfolder too, leaving the
        // cache directory empty.
        set.findViewById(R.id.cacheLayout).performClick();
        assertEquals("0.0Byte", text(set, R.id.cacheText));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getExternalCacheDir().listFiles().length);
        set.findViewById(R.id.filterLayout).performClick();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.aboutLayout).performClick();
        // About starts an ACTION_VIEW Intent whose URI path is the root.
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("/", about.getData().getPath());
        set.findViewById(R.id.title_back_iv).performClick();
        assertTrue(set.isFinishing());
    }

    /** Job 5: log out ends the session on the server, clears the stored login and opens LoginActivity; back there, a new MainActivity shows no user. */
    @Test
    public void logoutEndsSessionAndClearsLogin() {
        // logIn stores a session first, so SetActivity offers the log-out button.
        logIn();
        SetActivity set = start(SetActivity.class, null);
        assertEquals("退出登录", text(set, R.id.logoutButton));
        set.findViewById(R.id.logoutButton).performClick();
        awaitToast("退出成功");
        assertEquals(false, SharedPreferencesUtil.getPreference(app(), "islogin", false));
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        Activity login = next(set);
        assertTrue(login instanceof LoginActivity);
        // LoginActivity is opened with the SetActivity extra, which decides where its back key
        // leads.
        assertTrue(login.getIntent().getBooleanExtra("SetActivity", false));
        assertTrue(set.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Back starts MainActivity without SINGLE_TOP, so a new instance builds the user centre
        // again and shows the logged-out header.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertEquals("点击头像登录", text(userCenter(start(MainActivity.class, intent)), R.id.item_fragment_home_newlist_tv_title));

        // The log-out endpoint is then called directly through the base class. The first element
        // of its answer must contain zt "0"; if it does not, the whole array is printed in the
        // failure message.
        String[] answer = call("WebYhAppBLH_loginOut.do", null);
        assertTrue(Arrays.toString(answer), answer[0] != null && answer[0].contains("\"zt\":\"0\""));
    }

    /** Job 6: the user-centre tab's header by login state; comments and footprints gated; collection and settings open. */
    @Test
    public void userCenterHeaderAndGates() {
        MainActivity main = start(MainActivity.class, null);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        View page = userCenter(main);
        assertEquals("点击头像登录", text(page, R.id.item_fragment_home_newlist_tv_title));
        assertEquals("注册登录后可使用全部功能", text(page, R.id.fragment_user_center_my_comment_tv_title));
        assertEquals(View.GONE, page.findViewById(R.id.title_back_iv).getVisibility());
        // While logged out, each of these three views must start LoginActivity with the
        // UserInfoFragment extra. The avatar icon does so without a toast; the other two show a
        // toast first.
        for (int row : new int[] { R.id.fragment_user_center_my_comment_layout, R.id.fragment_user_center_myfootmark,
                R.id.fragment_user_center_my_information_icon }) {
            // Toasts are reset for each row, so the null expected for the avatar cannot be a
            // leftover from the row before.
            ShadowToast.reset();
            page.findViewById(row).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("UserInfoFragment", false));
            assertEquals(row == R.id.fragment_user_center_my_information_icon ? null : "请先登录",
                    ShadowToast.getTextOfLatestToast());
        }
        page.findViewById(R.id.fragment_user_center_invoice_layout).performClick();
        assertStarted(main, MyCollectActivity.class);
        page.findViewById(R.id.fragment_user_center_settings_layout).performClick();
        assertStarted(main, SetActivity.class);

        setLoggedIn("demo", "demo123");
        // Switching away and back shows the page afresh, so its header reads the new login state.
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        page = main.findViewById(R.id.realtabcontent);
        assertEquals("demo", text(page, R.id.item_fragment_home_newlist_tv_title));
        assertEquals("您可以使用所有功能权限", text(page, R.id.fragment_user_center_my_comment_tv_title));
        page.findViewById(R.id.fragment_user_center_my_comment_layout).performClick();
        assertStarted(main, MyCommentDetailActivity.class);
        page.findViewById(R.id.fragment_user_center_myfootmark).performClick();
        assertStarted(main, MyFootMarkActivity.class);
        page.findViewById(R.id.fragment_user_center_my_information_icon).performClick();
        // While logged in, tapping the avatar starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Job 6: the home tab's title-bar next image opens UserInfoActivity, with the same header and gates. */
    @Test
    public void userInfoFromHomeTabHeaderAndGates() {
        MainActivity main = start(MainActivity.class, null);
        // The next image sits in the home tab's title bar, inside realtabcontent.
        main.findViewById(R.id.realtabcontent).findViewById(R.id.title_next_iv).performClick();
        Activity info = next(main);
        assertTrue(info instanceof UserInfoActivity);
        assertEquals("点击头像登录", text(info, R.id.title_text_view));
        assertEquals("注册登录后可使用全部功能", text(info, R.id.tip_text_view));
        info.findViewById(R.id.my_comment_layout).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertStarted(info, LoginActivity.class);
        info.findViewById(R.id.my_foot_mark_layout).performClick();
        assertStarted(info, LoginActivity.class);
        info.findViewById(R.id.avatar_image_view).performClick();
        assertStarted(info, LoginActivity.class);
        info.findViewById(R.id.my_collect_layout).performClick();
        assertStarted(info, MyCollectActivity.class);
        info.findViewById(R.id.setting_layout).performClick();
        assertStarted(info, SetActivity.class);

        setLoggedIn("demo", "demo123");
        // A fresh UserInfoActivity is started after logging in, because the earlier one was built
        // while logged out.
        info = start(UserInfoActivity.class, null);
        assertEquals("demo", text(info, R.id.title_text_view));
        assertEquals("您可以使用所有功能权限", text(info, R.id.tip_text_view));
        info.findViewById(R.id.my_comment_layout).performClick();
        assertStarted(info, MyCommentDetailActivity.class);
        info.findViewById(R.id.my_foot_mark_layout).performClick();
        assertStarted(info, MyFootMarkActivity.class);
        info.findViewById(R.id.title_back_iv).performClick();
        assertTrue(info.isFinishing());
    }

    /** Job 7: a phone number enables next, the countdown runs, next goes to LoginActivity, back finishes. */
    @Test
    public void registerNextEnablesNextCountsDownAndGoesToLogin() {
        RegisterNextActivity step = start(RegisterNextActivity.class, null);
        View next = step.findViewById(R.id.register_next_button);
        // The next button starts disabled and follows the phone field: enabled when it holds text,
        // disabled again once it is cleared.
        assertFalse(next.isEnabled());
        type(step, R.id.register_next_phone, "13800000000");
        assertTrue(next.isEnabled());
        type(step, R.id.register_next_phone, "");
        assertFalse(next.isEnabled());
        type(step, R.id.register_next_phone, "13800000000");

        // After 10 s of looper time, a countdown from 60 shows about 50; the range 49–51 allows
        // for where the ticks land. Another 51 s runs past its end, and the field shows 60 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(text(step, R.id.register_next_number));
        assertTrue("countdown shows " + left, left >= 49 && left <= 51);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("60", text(step, R.id.register_next_number));

        next.performClick();
        Intent intent = shadowOf(step).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Unlike the Intent returned by log in, this one carries both CLEAR_TOP and SINGLE_TOP.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        step.findViewById(R.id.title_back_iv).performClick();
        assertTrue(step.isFinishing());
    }
}
