/*
 * Runs MainActivity and its HomeFragment against the account API replacement, checking what a user
 * sees and what gets stored: connecting and disconnecting, refused accounts, traffic counters,
 * drawer switches, links and dialogs, refresh, logout, version settings, and the theme and
 * language sheets. Each test calls open with a token and an edit of the demo data. open starts the
 * API, records the key of each app broadcast and waits for startup. Clicks idle the main looper,
 * and Host.runUntil delivers started services while a test waits. The API is stopped after each
 * test.
 */
package app.mvpn.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.mvpn.App;
import app.mvpn.Host;
import app.mvpn.MainActivity;
import app.mvpn.R;
import app.mvpn.TestApi;
import app.mvpn.model.ServerModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.v2ray.service.V2RayServiceManager;
import app.mvpn.vpn.VpnTunService;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
    /**
     * Keys from app broadcasts, in order; tests wait on them, for example for 31 together with a
     * Connected status.
     */
    private final List<Integer> keys = new ArrayList<>();
    private TestApi api;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Rule
    public final TestRule host = Host.vpnGranted();

    /**
     * Must run first in every test: it sets api, controller and activity, which the helpers and
     * close use.
     */
    private void open(String token, Consumer<JsonObject> data) throws Exception {
        api = TestApi.start(token, data);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                keys.add(intent.getIntExtra("key", 0));
            }
        }, new IntentFilter("app.mvpn.action.activity"), Context.RECEIVER_NOT_EXPORTED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The wait ends only once startup has stored asname and support and the "7" key exists, so
        // assertions never race startup.
        Host.runUntil(() -> !prefs.get("asname").isEmpty() && !prefs.get("support").isEmpty() && prefs.contains("7"));
    }

    @After
    public void close() {
        api.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the test reads any views.
        ShadowLooper.idleMainLooper();
    }

    private void clickInDrawer(int id) {
        activity.findViewById(R.id.navi).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void connect() {
        click(R.id.connect_btn);
        // Advances the main looper clock by half a second before waiting for key 31 and the
        // Connected status.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Host.runUntil(() -> keys.contains(31) && text(R.id.status).equals("Connected"));
    }

    @Test
    public void opensWithTheCurrentServerAndItsNetworksName() throws Exception {
        open("demo-token", data -> { });
        // With several servers, the home screen shows Smart Server before any connect.
        assertEquals("Smart Server", text(R.id.textView5));
        assertEquals("Connect", text(R.id.status));
        assertEquals("AS64500 Loopback Net", prefs.get("asname"));
        assertEquals("en", prefs.get("language"));
    }

    @Test
    public void connectsToTheOneServerAndDisconnectsAfterConfirming() throws Exception {
        open("demo-token", TestApi.onlyServer("1"));
        connect();
        assertEquals("Germany", text(R.id.textView5));
        assertEquals("1", prefs.get("serverId"));

        // A click while connected asks for confirmation; the positive button is what disconnects.
        click(R.id.connect_btn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.runUntil(() -> keys.contains(41) && text(R.id.status).equals("Connect"));
        assertFalse(VpnTunService.state.equals("connected"));
    }

    @Test
    public void withSeveralServersTakesTheLowestPing() throws Exception {
        open("demo-token", data -> { });
        connect();
        List<ServerModel> tested = CacheData.getCacheData().getAutoSwitchServers();
        long lowest = Long.MAX_VALUE;
        ServerModel chosen = null;
        for (ServerModel server : tested) {
            // A ping of -1 is skipped. For example, pings 12, -1 and 30 give a lowest of 12, and
            // the server stored as serverId must have that ping.
            if (server.getV2rayPing() > -1 && server.getV2rayPing() < lowest) {
                lowest = server.getV2rayPing();
            }
            if (server.getServer_id().equals(prefs.get("serverId"))) {
                chosen = server;
            }
        }
        assertEquals(3, tested.size());
        assertEquals(lowest, chosen.getV2rayPing());
        assertFalse(chosen.getServer_id().equals("3"));
    }

    @Test
    public void refusedConnectsShowTheirMessage() throws Exception {
        String[][] cases = {{"expired-token", "Your account has expired"}, {"traffic-token", "Your traffic is used up"},
                {"full-token", "Your account is in use on too many devices"}};
        for (String[] refused : cases) {
            open(refused[0], data -> { });
            // Cleared for each case so the previous case's toast cannot satisfy the wait.
            ShadowToast.reset();
            click(R.id.connect_btn);
            // Also waits until the app no longer reports connecting, so the status is read only
            // after the attempt has ended.
            Host.runUntil(() -> refused[1].equals(ShadowToast.getTextOfLatestToast()) && !App.app.isConnecting());
            assertEquals("Connect", text(R.id.status));
            // Stopped here because each case opens a new API, and close only stops the last one.
            api.stop();
        }
    }

    @Test
    public void aServerThatCannotBeImportedEndsTheAttempt() throws Exception {
        // Only server 1 is left, and its link is replaced with one that no importer accepts.
        open("demo-token", TestApi.onlyServer("1").andThen(data -> data.getAsJsonArray("servers").get(0)
                .getAsJsonObject().addProperty("link", "nope://")));
        click(R.id.connect_btn);
        Host.runUntil(() -> "This server is not reachable, try another one".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.app.isConnecting());
        assertEquals("Connect", text(R.id.status));
    }

    @Test
    public void trafficCountersFollowTheTunnelAndResetOnATap() throws Exception {
        open("demo-token", data -> { });
        // The 1536 bytes show as 1.5 KB (1536 / 1024), and the 2048 bytes as 2.0 KB.
        prefs.put("down", 1536L);
        prefs.put("up", 2048L);
        // Key 81 makes the home screen reread the counters; the package is set so the not-exported
        // receivers get the broadcast.
        context.sendBroadcast(new Intent("app.mvpn.action.activity").setPackage(context.getPackageName()).putExtra("key", 81));
        ShadowLooper.idleMainLooper();
        assertEquals("1.5 KB", text(R.id.download));
        assertEquals("2.0 KB", text(R.id.upload));
        click(R.id.materialCardView);
        assertEquals("0 B", text(R.id.download));
        // The default of -1 tells a stored 0 apart from a missing value.
        assertEquals(0L, prefs.getLong("up", -1L));
    }

    @Test
    public void drawerTogglesAreKept() throws Exception {
        open("demo-token", data -> { });
        // Each drawer row flips its setting once: kill switch on, auto switch from its default of
        // true to off, and proxy sharing on.
        clickInDrawer(R.id.kill);
        clickInDrawer(R.id.autoSwitch);
        clickInDrawer(R.id.proxy);
        assertTrue(prefs.get("kill_switch", false));
        assertFalse(prefs.get("AutoSwitch", true));
        assertTrue(V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled"));
        TextView ip = activity.findViewById(R.id.navi).findViewById(R.id.ip);
        assertEquals(context.getColor(R.color.textColorGreen), ip.getCurrentTextColor());
    }

    @Test
    public void drawerLinksOpenTheirPages() throws Exception {
        open("demo-token", data -> { });
        clickInDrawer(R.id.telegram);
        // Links start activities with their URL as data; Robolectric records these activities
        // instead of opening them.
        assertEquals("https://example.org/mvpn/channel", shadowOf(activity).getNextStartedActivity().getDataString());
        clickInDrawer(R.id.support);
        assertEquals("https://example.org/mvpn/support", shadowOf(activity).getNextStartedActivity().getDataString());
        clickInDrawer(R.id.privacy);
        // The privacy row opens a dialog instead, and its title is read from the appcompat alert
        // title view.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Privacy policy", title.getText().toString());
    }

    @Test
    public void refreshShowsTheAccountAndAnExpiredOneStops() throws Exception {
        open("demo-token", data -> { });
        clickInDrawer(R.id.refresh);
        // Waits for the refresh row to be enabled again before reading the account the answer
        // filled in.
        Host.runUntil(() -> activity.findViewById(R.id.navi).findViewById(R.id.refresh).isEnabled());
        assertEquals("09120000001", ((TextView) activity.findViewById(R.id.navi).findViewById(R.id.phone)).getText().toString());
        assertEquals("4102444800", String.valueOf(prefs.getLong("expire", 0)));
        api.stop();

        // Opening again stops nothing by itself, so the first API is stopped just above.
        open("expired-token", data -> { });
        clickInDrawer(R.id.refresh);
        Host.runUntil(() -> "Your account has expired".equals(ShadowToast.getTextOfLatestToast()));
        // An expired account leaves the day count stored as "0".
        assertEquals("0", prefs.get("day"));
    }

    @Test
    public void logoutEndsTheLoginAndStopsTheTunnel() throws Exception {
        open("demo-token", TestApi.onlyServer("1"));
        connect();
        clickInDrawer(R.id.logout);
        // After the connect, logout is expected to send 41 and to clear both the login and the
        // cached token.
        Host.runUntil(() -> keys.contains(41));
        assertFalse(prefs.isLogin());
        assertTrue(CacheData.getCacheData().tokenEmpty());
    }

    @Test
    public void versionCheckStoresItsSettingsAndOffersTheUpdate() throws Exception {
        // Raising latest to 49 makes the version check offer an update; the settings from the same
        // answer are expected in the prefs and in the V2Ray settings storage.
        open("demo-token", data -> data.getAsJsonObject("version").addProperty("latest", 49));
        assertEquals(api.server.url(), prefs.get("url"));
        assertEquals(60, prefs.getInt("AutoSwitchTimeServer", 0));
        assertEquals("1.1.1.1,8.8.8.8", V2RayServiceManager.INSTANCE.getSettingsStorage().decodeString("pref_vpn_dns"));
        // Only framework AlertDialogs pass the filter; the appcompat AlertDialog is not one of
        // them.
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog).findFirst().get();
        assertEquals("A new version is available, please update", shadowOf((android.app.AlertDialog) update).getMessage().toString());
    }

    @Test
    public void aOneTimeDialogShowsOnce() throws Exception {
        open("demo-token", data -> { });
        Host.runUntil(() -> prefs.contains("7"));
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        // After dismissing with the negative button, starting a second activity must show no new
        // dialog, so the latest dialog stays the same object.
        welcome.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() == welcome);
    }

    /** Clicks row of the sheet the drawer's row opens. */
    private void choose(int drawerRow, String tag, int row) {
        clickInDrawer(drawerRow);
        // HomeFragment is the first child of the nav_main host fragment, and the sheet is looked
        // up by tag among HomeFragment's own children.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.nav_main).getChildFragmentManager().getFragments().get(0);
        ((ViewGroup) home.getChildFragmentManager().findFragmentByTag(tag).getView()).getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        // Re-read from the controller so later lookups use the activity the controller now holds.
        activity = controller.get();
    }

    @Test
    public void languageAndThemeSheetsApplyTheChoice() throws Exception {
        open("demo-token", data -> { });
        // Row 1 of the theme sheet stores dark and turns night mode on for the whole app.
        choose(R.id.change_theme, "BottomSheetTheme", 1);
        assertEquals("dark", prefs.get("theme"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        choose(R.id.change_lan, "BottomSheetLanguage", 1);
        assertEquals("fa", prefs.get("language"));
        assertEquals("fa", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The status label is now read from the fa resources.
        assertEquals("اتصال", text(R.id.status));
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // a frame drawn moves the drawer to where its slide ends
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        click(R.id.menu);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.getWindow().getDecorView().draw(frame);
        ShadowLooper.idleMainLooper();
        // The menu button's drawer must be fully open once a frame is drawn, and clicking the
        // support row then closes it.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        clickInDrawer(R.id.support);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.getWindow().getDecorView().draw(frame);
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // Night mode and the default locale are process-wide, so they are set back for the tests
        // that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    @Test
    public void aServerChangedWhileConnectedReconnects() throws Exception {
        open("demo-token", TestApi.onlyServer("1"));
        connect();
        keys.clear();
        // A server value marked as changed while connected must make the app stop and then start
        // again. The keys were cleared above, so both 41 and 31 have to come after this change.
        App.getServer().setValue(new ServerModel("1", null, "Germany", "v2ray", "").setChange(true));
        Host.runUntil(() -> keys.contains(41) && keys.contains(31));
        assertEquals("connected", VpnTunService.state);
    }
}
