/*
 * Runs the home screen of a VPN client: it starts and stops the tunnel, animates the connection
 * state, shows traffic counters, wires the side drawer's settings and shows dialogs sent by the
 * server. A tap on the connect button goes through RequestConnect. It asks the Repository for a
 * status, then either connects one returned server directly through Connect, or tests several
 * candidates in testBeforeConnect and starts the chosen one. State changes come back from the
 * service as broadcasts, which v2RayReceiver maps onto status(). status() switches the two
 * animations and the vis value the layout binds to. The fields serverModel, status and
 * autoConnect, plus many SharedPrefsHelper keys, are shared between these paths, and autoConnect
 * lets a stop-then-reconnect finish only after the service reports that it is idle again.
 */
package app.mvpn.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.mvpn.App;
import app.mvpn.AppManager;
import app.mvpn.R;
import app.mvpn.databinding.NewHomeBinding;
import app.mvpn.model.DialogModel;
import app.mvpn.model.GetInfoModel;
import app.mvpn.model.ServerModel;
import app.mvpn.model.ServersModel;
import app.mvpn.model.VersionModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.other.Utils;
import app.mvpn.other.UtilsKotlin;
import app.mvpn.remote.Repository;
import app.mvpn.remote.RepositoryNoDe;
import app.mvpn.v2ray.service.V2RayServiceManager;
import app.mvpn.vpn.VpnTunService;
import app.mvpn.v2ray.util.AngConfigManager;
import app.mvpn.v2ray.util.MessageUtil;
import app.mvpn.v2ray.util.SpeedtestUtil;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView; every handler and callback below writes to the views through it.
     */
    private NewHomeBinding binding;
    /**
     * Exposed to the layout through binding.setView(this); the code sets 0 in connectAnim, 1 while
     * connecting and 3 once connected.
     */
    public ObservableInt vis;
    /**
     * Last state code taken from a broadcast. startListenBroadcast resets it to 0, so the first
     * non-zero code after registering is always handled.
     */
    private int lastStateV2Ray = 0;
    /**
     * Pending reconnect flag. It is set when a running tunnel is stopped so it can be restarted,
     * and consumed in status("connect"), which then calls RequestConnect again.
     */
    private boolean autoConnect = false;
    /**
     * Last server delivered by App.getServer(). RequestConnect, updateData and connectAnim read
     * it, so they rely on the observer having delivered a server first.
     */
    private ServerModel serverModel;

    /**
     * Attached to binding.ani for one run. When that run ends, it reads the status field as it is
     * at that moment, so a "connected" that arrives mid-animation still triggers the hand-off to
     * ani2.
     */
    AnimatorListenerAdapter ani1 = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (status.equals("connected")) {
                binding.ani2.setVisibility(View.VISIBLE);
                // The fade must start before ani is hidden so that TransitionManager animates the
                // visibility change.
                animateFade(binding.ani);
                binding.ani.setSpeed(1);
                binding.ani.setVisibility(View.GONE);
                binding.ani2.addAnimatorListener(ani2);
                binding.ani2.playAnimation();
            }
            // Resetting progress and dropping every listener means this handler does not fire
            // again on ani's next play unless it is re-added.
            binding.ani.setProgress(0f);
            binding.ani.removeAllAnimatorListeners();
        }
    };
    /**
     * One-shot end handler for ani2: it rewinds ani2 to its first frame and detaches itself.
     */
    AnimatorListenerAdapter ani2 = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            binding.ani2.setProgress(0f);
            binding.ani2.removeAllAnimatorListeners();
        }
    };
    private boolean first = false;
    /**
     * True for each new fragment instance. getDialogs clears it, so the startup block in
     * onViewCreated runs once per instance even when the view is recreated.
     */
    private boolean firstDialog = true;

    /**
     * Maps service state codes to UI states: 12, 32 and 41 become "connect", 11 and 31 become
     * "connected", and 81 reloads the traffic counters. Any other code only updates
     * lastStateV2Ray.
     */
    private BroadcastReceiver v2RayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Repeated states are ignored, except 81 which carries traffic updates
            if (lastStateV2Ray == intent.getIntExtra("key", 0) && intent.getIntExtra("key", 0) != 81) {
                return;
            }
            lastStateV2Ray = intent.getIntExtra("key", 0);
            switch (lastStateV2Ray) {
                case 12:
                case 32:
                    status("connect");
                    break;
                case 31:
                case 11:
                    status("connected");
                    break;
                case 41:
                    status("connect");
                    break;
                case 81:
                    try {
                        // The counters are read from the "down" and "up" prefs rather than from
                        // the intent. Formatting errors are only logged, so a bad stored value
                        // cannot break the receiver.
                        binding.download.setText(Utils.convertFileSize(SharedPrefsHelper.getSharedPrefsHelper().getLong("down", 0L)));
                        binding.upload.setText(Utils.convertFileSize(SharedPrefsHelper.getSharedPrefsHelper().getLong("up", 0L)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Last state passed to status(); ani1 reads it when its animation ends.
     */
    private String status = "connect";

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, getAsName refreshes the stored "asname" and updateData redraws the
        // counters and the latency text.
        getAsName();
        updateData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered on the application context, so it must be unregistered here
        // or it keeps delivering to this fragment after it is destroyed.
        clearV2Ray();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.new_home, container, false);
        // vis is created before setView so the layout never sees a null observable.
        vis = new ObservableInt(0);
        binding.setView(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(requireActivity().getWindow(), view);
        // Asks for dark status-bar icons unless the device is in night mode, where the light icons
        // are kept.
        wic.setAppearanceLightStatusBars((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
        menu();
        binding.connectBtn.setOnClickListener(v -> {
            // A non-null intent means the user has not yet granted VPN consent, so the system
            // consent screen is launched with request code 1. Otherwise a running tunnel leads to
            // the disconnect prompt and no tunnel leads to a connect.
            Intent prepare = VpnService.prepare(getActivity());
            if (prepare != null) {
                startActivityForResult(prepare, 1);
            } else if (Utils.isMyServiceRunning(VpnTunService.class, getContext()) && Utils.vpn()) {
                confirmDisconnect();
            } else {
                RequestConnect();
            }
        });
        binding.materialCardView.setOnClickListener(v -> {
            // Tapping the card zeroes both the stored counters and the shown values, so the next
            // 81 broadcast counts from zero.
            SharedPrefsHelper.getSharedPrefsHelper().put("down", 0L);
            SharedPrefsHelper.getSharedPrefsHelper().put("up", 0L);
            binding.download.setText(Utils.convertFileSize(0L));
            binding.upload.setText(Utils.convertFileSize(0L));
        });
        binding.shop.setOnClickListener(v -> {
            try {
                Navigation.findNavController(v).navigate(R.id.action_homeFragment_to_shopFragment);
            } catch (Exception e) {
            }
        });
        // The binding and the widgets are refreshed on every emission. The rest is skipped when
        // the same object arrives again, compared by reference. A different server marked as
        // changed while the tunnel runs sets autoConnect and stops the tunnel, and the next
        // "connect" state then reconnects with the new server.
        App.getServer().observe(getViewLifecycleOwner(), server -> {
            binding.setMdoel(server);
            Utils.refreshWidgets(getContext());
            if (serverModel == server) {
                return;
            }
            serverModel = server;
            if (Utils.isMyServiceRunning(VpnTunService.class, getContext()) && Utils.vpn()) {
                if (server.isChange()) {
                    autoConnect = true;
                    stopVpn();
                }
            }
        });
        binding.changeServer.setOnClickListener(v -> {
            try {
                Navigation.findNavController(v).navigate(R.id.action_homeFragment_to_fragmentServers);
            } catch (Exception e) {
            }
        });
        if (firstDialog) {
            getDialogs();
            CheckVersion();
            // 7,200,000 ms is two hours, so the account info is refetched only if at least two
            // hours have passed since "last_get_into".
            if (System.currentTimeMillis() - SharedPrefsHelper.getSharedPrefsHelper().getLong("last_get_into", 0L) >= 7200000L)
                GetInfo();
            // Publishes the starting server with setChange(false), so the observer above does not
            // restart a running tunnel. When "sub" is set, the cached server's sub value fills the
            // server fields and the id becomes "sub".
            if (SharedPrefsHelper.getSharedPrefsHelper().get("sub").isEmpty()) {
                App.getServer().setValue(CacheData.getCacheData().getCurrentServer().setChange(false));
            } else {
                ServerModel server = CacheData.getCacheData().getCurrentServer();
                App.getServer().setValue(new ServerModel("sub", server.getFlag(), server.getSub(), "sub", server.getSub()).setChange(false));
            }
        }
        // Runs on every view creation, after the observer and the startup calls have been set up.
        startListenBroadcast();
    }

    private void getAsName() {
        // Clearing the value first means a failed lookup leaves "asname" empty instead of stale;
        // both failure callbacks do nothing.
        SharedPrefsHelper.getSharedPrefsHelper().put("asname","");
        RepositoryNoDe.getRepository().getAsName(new RepositoryNoDe.CallBackApi<String>() {
            @Override
            public void onResponseSuccess(String model) {
                SharedPrefsHelper.getSharedPrefsHelper().put("asname", model);
            }

            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onResponseFailure(Throwable t) {
            }
        });
    }

    private void menu() {
        // The IP, proxy-sharing colour, switch state and remaining days are re-read on each tap,
        // because other screens or callbacks may have changed them since the drawer was built. The
        // same button then toggles the drawer open or closed.
        binding.menu.setOnClickListener(v -> {
            binding.navi.ip.setText(Utils.getIP());
            binding.navi.ip.setTextColor(getContext().getResources().getColor(V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled") ?
                    R.color.textColorGreen : R.color.textColorLite));
            binding.navi.proxySwitch.setChecked(V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled"), false);
            binding.navi.txtUserRemainDaysNavigationMain.setText(SharedPrefsHelper.getSharedPrefsHelper().get("day"));
            if (binding.drawer.isOpen()) {
                binding.drawer.closeDrawer(Gravity.LEFT);
            } else {
                binding.drawer.openDrawer(Gravity.LEFT);
            }
        });
        // Initial drawer values come from prefs; GetInfo overwrites the phone and days when it
        // succeeds.
        binding.navi.phone.setText(SharedPrefsHelper.getSharedPrefsHelper().get("phone"));
        binding.navi.txtUserRemainDaysNavigationMain.setText(SharedPrefsHelper.getSharedPrefsHelper().get("day"));
        binding.navi.telegram.setOnClickListener(v -> {
            Utils.openUrl(getActivity(), SharedPrefsHelper.getSharedPrefsHelper().get("channel"));
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        binding.navi.killSwitch.setChecked(SharedPrefsHelper.getSharedPrefsHelper().get("kill_switch", false), false);
        binding.navi.autoS.setChecked(SharedPrefsHelper.getSharedPrefsHelper().get("AutoSwitch", true), false);
        binding.navi.privacy.setOnClickListener(v -> {
            Utils.dialogWebView(
                    getActivity(),
                    getString(R.string.privacy_policy),
                    SharedPrefsHelper.getSharedPrefsHelper().get("privacy_policy")
            );
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        // The listener type requires a return value, so each of these lambdas returns null after
        // storing the new switch state.
        binding.navi.killSwitch.setOnCheckedChangeListener(b -> {
            SharedPrefsHelper.getSharedPrefsHelper().put("kill_switch", b.booleanValue());
            return null;
        });
        binding.navi.autoS.setOnCheckedChangeListener(b -> {
            SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitch", b.booleanValue());
            return null;
        });
        binding.navi.proxySwitch.setChecked(V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled"), false);
        binding.navi.proxySwitch.setOnCheckedChangeListener(boo -> {
            // Persists by inverting the stored pref_proxy_sharing_enabled value. The IP colour
            // follows the new switch state boo, green when on, and the IP text is redrawn.
            V2RayServiceManager.INSTANCE.getSettingsStorage().encode("pref_proxy_sharing_enabled", !V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled"));
            binding.navi.ip.setTextColor(getContext().getResources().getColor(boo ? R.color.textColorGreen : R.color.textColorLite));
            binding.navi.ip.setText(Utils.getIP());
            return null;
        });
        binding.navi.tunnel.setOnClickListener(v -> {
            requireActivity().startActivity(new Intent(requireActivity(), AppManager.class));
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        binding.navi.proxy.setOnClickListener(v -> {
            // Tapping the whole row toggles the matching switch; the row taps below work the same
            // way for kill switch and auto switch.
            binding.navi.proxySwitch.setChecked(!binding.navi.proxySwitch.isChecked(), true);
        });
        binding.navi.kill.setOnClickListener(v -> {
            binding.navi.killSwitch.setChecked(!binding.navi.killSwitch.isChecked(), true);
        });
        binding.navi.autoSwitch.setOnClickListener(v -> {
            binding.navi.autoS.setChecked(!binding.navi.autoS.isChecked(), true);
        });
        binding.navi.ip.setText(Utils.getIP());
        binding.navi.ip.setTextColor(getContext().getResources().getColor(V2RayServiceManager.INSTANCE.getSettingsStorage().decodeBool("pref_proxy_sharing_enabled") ?
                R.color.textColorGreen : R.color.textColorLite));
        binding.navi.support.setOnClickListener(v -> {
            Utils.openUrl(getActivity(), SharedPrefsHelper.getSharedPrefsHelper().get("support"));
            binding.drawer.closeDrawer(Gravity.LEFT);
        });

        binding.navi.telegramBot.setOnClickListener(v -> {
            Utils.openUrl(getActivity(), SharedPrefsHelper.getSharedPrefsHelper().get("bot_tel"));
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        // Reuses the same GetInfo as startup, which disables this button until a response or
        // failure arrives.
        binding.navi.refresh.setOnClickListener(v -> GetInfo());
        binding.navi.shop.setOnClickListener(v -> {
            try {
                Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_shopFragment);
                binding.drawer.closeDrawer(Gravity.LEFT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Created once per menu() call and reused. The isVisible check keeps a sheet that is
        // already on screen from being shown a second time.
        BottomSheetLanguage bottomSheetLanguage = new BottomSheetLanguage();
        BottomSheetTheme bottomSheetTheme = new BottomSheetTheme();
        binding.navi.changeLan.setOnClickListener(v -> {
            if (!bottomSheetLanguage.isVisible()) {
                bottomSheetLanguage.show(getChildFragmentManager(), "BottomSheetLanguage");
            }
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        binding.navi.changeTheme.setOnClickListener(v -> {
            if (!bottomSheetTheme.isVisible()) {
                bottomSheetTheme.show(getChildFragmentManager(), "BottomSheetTheme");
            }
            binding.drawer.closeDrawer(Gravity.LEFT);
        });
        binding.navi.logout.setOnClickListener(v -> {
            // The topic name is read from the stored phone before SharedPrefsHelper.LogOut runs.
            // Errors while stopping the tunnel or navigating are swallowed, so logout continues
            // whatever the tunnel state.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(SharedPrefsHelper.getSharedPrefsHelper().get("phone"));
            Repository.getRepository().Logout();
            SharedPrefsHelper.getSharedPrefsHelper().LogOut();
            try {
                if (Utils.isMyServiceRunning(VpnTunService.class, getContext()) && Utils.vpn()) {
                    app.mvpn.v2ray.util.Utils.INSTANCE.stopVService(getActivity());
                }
            } catch (Exception e) {
            }
            try {
                // Navigation goes through the parent fragment's view, so this depends on the
                // fragment being hosted inside a navigation host fragment.
                Navigation.findNavController(getParentFragment().getView()).navigate(R.id.action_homeFragment_to_splashFragment2);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Copies the server-supplied app settings into SharedPrefsHelper and the core's DNS, routing
     * and mux options into the V2Ray settings storage. Failures leave the previously stored values
     * in place.
     */
    private void CheckVersion() {
        Repository.getRepository().VersionCheck(new Repository.CallBackApi<VersionModel>() {
            @Override
            public void onResponseSuccess(VersionModel model) {
                SharedPrefsHelper.getSharedPrefsHelper().put("StatusRequest", model.getStatusRequest());
                SharedPrefsHelper.getSharedPrefsHelper().put("bot_tel", model.getBot_tel());
                SharedPrefsHelper.getSharedPrefsHelper().put("tryTest", model.getTryTest());
                SharedPrefsHelper.getSharedPrefsHelper().put("support", model.getSupport());
                SharedPrefsHelper.getSharedPrefsHelper().put("channel", model.getChannel());
                SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitchServer", model.getAutoSwitchServer());
                SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitchTimeServer", model.getAutoSwitchTimeServer());
                SharedPrefsHelper.getSharedPrefsHelper().put("timeStop", model.getTimeStop());
                SharedPrefsHelper.getSharedPrefsHelper().put("RequestTimeout", model.getRequestTimeout());
                SharedPrefsHelper.getSharedPrefsHelper().put("showDialogs", model.isShowDialog());
                SharedPrefsHelper.getSharedPrefsHelper().put("timeout", model.getTimeout().longValue());
                SharedPrefsHelper.getSharedPrefsHelper().put("tls_timeout", model.getTls_timeout().longValue());
                SharedPrefsHelper.getSharedPrefsHelper().put("url_test", model.getUrl_test());
                SharedPrefsHelper.getSharedPrefsHelper().put("privacy_policy", model.getPrivacy_policy());
                SharedPrefsHelper.getSharedPrefsHelper().put("type", model.getType());
                SharedPrefsHelper.getSharedPrefsHelper().put("free", model.isFree());
                SharedPrefsHelper.getSharedPrefsHelper().put("rules", model.getRules());
                SharedPrefsHelper.getSharedPrefsHelper().put("url", model.getAPI());
                SharedPrefsHelper.getSharedPrefsHelper().put("tls_timeout_ping", model.getTls_timeout_ping().longValue());
                SharedPrefsHelper.getSharedPrefsHelper().put("url_test_ping", model.getUrl_test_ping());
                SharedPrefsHelper.getSharedPrefsHelper().put("timeout_ping", model.getTimeout_ping().longValue());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_vpn_dns", model.getConfigCore().getDns());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_remote_dns", model.getConfigCore().getRemoteDns());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_domestic_dns", model.getConfigCore().getDirectDns());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_local_dns_port", model.getConfigCore().getPref_local_dns_port());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_routing_domain_strategy", model.getConfigCore().getPref_routing_domain_strategy());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_routing_mode", model.getConfigCore().getPref_routing_mode());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_local_dns_enabled", model.getConfigCore().isPref_local_dns_enabled());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_fake_dns_enabled", model.getConfigCore().isPref_fake_dns_enabled());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_prefer_ipv6", model.getConfigCore().isPref_prefer_ipv6());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_allow_insecure", model.getConfigCore().isPref_allow_insecure());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_sniffing_enabled", model.getConfigCore().isPref_sniffing_enabled());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_mux_enabled", model.getConfigCore().isPref_mux_enabled());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_mux_concurency", model.getConfigCore().getPref_mux_concurency());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_mux_xudp_concurency", model.getConfigCore().getPref_mux_xudp_concurency());
                app.mvpn.v2ray.util.Utils.INSTANCE.getSettingsStorage().encode("pref_mux_xudp_quic", model.getConfigCore().getPref_mux_xudp_quic());
                SharedPrefsHelper.getSharedPrefsHelper().put("mtu", model.getConfigCore().getMtu());
                // Runs only after every value, including "url" from getAPI, has been stored.
                Repository.newRepository();
                if (model.isUpdateAvailable()) {
                    // The dialog cannot be cancelled and has one button, which opens the update
                    // URL and finishes the activity, so the user cannot go on using this screen.
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialog).setMessage(R.string.update).setCancelable(false)
                            .setNegativeButton("دانلود", (di, i) -> {
                                Utils.openUrl(getActivity(), model.getUrl());
                                getActivity().finish();
                            }).show();
                }
            }


            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onResponseFailure(Throwable t) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        first = false;
    }


    /**
     * Shows a spinner in the drawer and disables refresh before the request. All three callbacks
     * restore the icon and re-enable it, so only one request is in flight from this button at a
     * time.
     */
    private void GetInfo() {
        binding.navi.progress.setVisibility(View.VISIBLE);
        binding.navi.icon.setVisibility(View.GONE);
        binding.navi.ref.setVisibility(View.GONE);
        binding.navi.refresh.setEnabled(false);
        Repository.getRepository().GetInfo(new Repository.CallBackApi<GetInfoModel>() {
            @Override
            public void onResponseSuccess(GetInfoModel model) {
                binding.navi.progress.setVisibility(View.GONE);
                binding.navi.icon.setVisibility(View.VISIBLE);
                binding.navi.ref.setVisibility(View.VISIBLE);
                binding.navi.refresh.setEnabled(true);
                // getExpire is taken as Unix seconds and compared with milliseconds divided by
                // 1000. For expire "1000" and a clock of 1,001,500 ms, 1001 is greater than 1000,
                // so the tunnel is stopped and the shop opens. The profile fields are stored in
                // either case.
                if (Long.parseLong(model.getExpire()) < System.currentTimeMillis() / 1000) {
                    stopVpn();
                    Utils.Toast(getActivity(), R.string.expire_acc);
                    try {
                        Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_shopFragment);
                    } catch (Exception e) {
                    }
                }
                binding.navi.phone.setText(model.getPhone());
                binding.navi.txtUserRemainDaysNavigationMain.setText(model.getDay());
                SharedPrefsHelper.getSharedPrefsHelper().setExpire(model.getExpire());
                SharedPrefsHelper.getSharedPrefsHelper().put("day", model.getDay());
                SharedPrefsHelper.getSharedPrefsHelper().put("phone", model.getPhone());
                SharedPrefsHelper.getSharedPrefsHelper().put("first_into", false);
            }

            @Override
            public void onFailure(Throwable t) {
                binding.navi.progress.setVisibility(View.GONE);
                binding.navi.icon.setVisibility(View.VISIBLE);
                binding.navi.ref.setVisibility(View.VISIBLE);
                binding.navi.refresh.setEnabled(true);
            }

            @Override
            public void onResponseFailure(Throwable t) {
                binding.navi.progress.setVisibility(View.GONE);
                binding.navi.icon.setVisibility(View.VISIBLE);
                binding.navi.ref.setVisibility(View.VISIBLE);
                binding.navi.refresh.setEnabled(true);
                try {
                    // The error body is parsed as JSON. A "Message" containing the fixed phrase in
                    // the condition logs the user out and sends them to beforeLogin; any other
                    // message is only toasted. Parse errors are only logged.
                    if (new JSONObject(t.getMessage()).getString("Message").contains("شما اجازه دسترسی ندارید")) {
                        SharedPrefsHelper.getSharedPrefsHelper().LogOut();
                        Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_beforeLogin);
                        Utils.Toast(getActivity(), getString(R.string.user_limit));
                    } else {
                        Utils.Toast(getActivity(), new JSONObject(t.getMessage()).getString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fades v over 600 ms within binding.lay. It must be called before v's visibility changes,
     * because the transition captures state at that moment.
     */
    private void animateFade(View v) {
        Transition transition = new Fade();
        transition.setDuration(600);
        transition.addTarget(v);
        TransitionManager.beginDelayedTransition(binding.lay, transition);
    }

    private void getDialogs() {
        // Cleared before the pref check, so the startup block is not repeated even when dialogs
        // are turned off. "showDialogs" is read before CheckVersion's response can update it, so
        // it holds the value stored on an earlier run.
        firstDialog = false;
        if (!SharedPrefsHelper.getSharedPrefsHelper().get("showDialogs", true)) {
            return;
        }
        Repository.getRepository().getDialogs(new Repository.CallBackApi<List<DialogModel>>() {
            @Override
            public void onResponseSuccess(List<DialogModel> models) {
                try {
                    // Results are shown on the UI thread. If the fragment is detached,
                    // requireActivity throws and the dialogs are dropped.
                    requireActivity().runOnUiThread(() -> processDialogs(models));
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }

            @Override
            public void onResponseFailure(Throwable t) {

            }
        });
    }

    private void processDialogs(List<DialogModel> models) {
        // Each dialog is handled on its own, so one malformed entry does not stop the rest, which
        // are shown in list order.
        for (int i = 0; i < models.size(); i++) {
            try {
                processDialog(models.get(i));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one non-cancellable dialog from a server model. Button 1, 2 and 3 become negative,
     * positive and neutral, and any with a null or empty label is left out.
     */
    private void processDialog(DialogModel model) {
        if (model.isOne_time()) {
            // A one-time dialog counts as seen once its id, as a string, is a key in prefs.
            if (SharedPrefsHelper.getSharedPrefsHelper().contains(String.valueOf(model.getId()))) {
                return;
            }
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.AlertDialog)
                .setCancelable(false);
        builder.setTitle(model.getTitle());
        if (model.getButton1() != null && !model.getButton1().isEmpty()) {
            builder.setNegativeButton(model.getButton1(), getButtonAction(model.getAction1(), model.getOther1()));
        }
        if (model.getButton2() != null && !model.getButton2().isEmpty()) {
            builder.setPositiveButton(model.getButton2(), getButtonAction(model.getAction2(), model.getOther2()));
        }
        if (model.getButton3() != null && !model.getButton3().isEmpty()) {
            builder.setNeutralButton(model.getButton3(), getButtonAction(model.getAction3(), model.getOther3()));
        }
        if (model.isWebView()) {
            // With isWebView the message is treated as a URL. Link taps are loaded in the same
            // WebView instead of leaving the dialog.
            WebView view = new WebView(getActivity());
            view.loadUrl(model.getMessage());
            view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            builder.setView(view);
        } else {
            builder.setMessage(model.getMessage());
        }
        if (model.isOne_time()) {
            // The seen mark is written before show(), so the dialog counts as shown even if the
            // user never presses a button.
            SharedPrefsHelper.getSharedPrefsHelper().put(String.valueOf(model.getId()), "true");
        }
        builder.show();
    }

    /**
     * Maps a server action name to a button listener. "close" returns null, which leaves the
     * button to just dismiss the dialog, and unknown names also do nothing beyond dismissing.
     */
    private DialogInterface.OnClickListener getButtonAction(String action, String other) {
        if (action.equals("close")) {
            return null;
        }
        return ((dialog, v) -> {
            switch (action) {
                case "open_url":
                    Utils.openUrl(getActivity(), other);
                    break;
                case "open_shop":
                    try {
                        Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_shopFragment);
                    } catch (Exception e) {
                    }
                    break;
                case "hide":
                    // Stores other as a key set to "true", the same form processDialog checks for
                    // one-time dialogs, so other can name a dialog id to mark it seen.
                    SharedPrefsHelper.getSharedPrefsHelper().put(other, "true");
                    break;
            }
        });
    }

    /**
     * "Yes" only stops the tunnel; the screen then changes when the service's state broadcast
     * reaches v2RayReceiver.
     */
    public void confirmDisconnect() {
        androidx.appcompat.app.AlertDialog.Builder d = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        d.setMessage(getActivity().getString(R.string.disconnect_mess_dialog));
        d.setPositiveButton(getActivity().getString(R.string.yes), (dialog, id) -> {
            stopVpn();
        });
        d.setNegativeButton(getActivity().getString(R.string.no), null);
        androidx.appcompat.app.AlertDialog alertDialog = d.create();
        alertDialog.show();
    }

    /**
     * Returns the view to the idle look. ani2 is hidden, and ani is restarted from a cancelled
     * state with ani1 attached and repeat count 1. The latency text is cleared and the current
     * serverModel is rebound. View errors are swallowed.
     */
    private void connectAnim() {
        vis.set(0);
        try {
            binding.ani2.setVisibility(View.GONE);
            binding.ani.setVisibility(View.VISIBLE);
            binding.ani.cancelAnimation();
            binding.ani.addAnimatorListener(ani1);
            binding.ani.setRepeatCount(1);
            binding.ani.playAnimation();
            binding.textView7.setText("");
        } catch (Exception ex) {
        }
        binding.setMdoel(serverModel);
    }

    /**
     * Central UI state switch, called by the receiver, connect callbacks and test results. The
     * value is stored first so ani1 can read it later, and unknown values show an error and fall
     * back to idle.
     */
    public void status(String status) {
        this.status = status;
        switch (status) {
            case "tryDifferentServer":
                connectAnim();
                Utils.Toast(getActivity(), R.string.dif_server);
                App.app.setConnecting(false);
                Utils.refreshWidgets(getContext());
                break;
            case "NONETWORK":
                Utils.Toast(getActivity(), R.string.error_connection);
                connectAnim();
                break;
            case "connecting":
                App.app.setConnecting(true);
                // A repeat count of -1 loops ani until "connected" or an idle state replaces it.
                binding.ani.setRepeatCount(-1);
                binding.ani.setSpeed(1f);
                if (!binding.ani.isAnimating()) {
                    binding.ani2.setVisibility(View.GONE);
                    binding.ani.playAnimation();
                    binding.ani.setVisibility(View.VISIBLE);
                }
                vis.set(1);
                break;
            case "connected":
                // If ani is still running, it is allowed to finish one more cycle and ani1
                // performs the hand-off to ani2. Otherwise ani2 is shown at once.
                if (binding.ani.isAnimating()) {
                    binding.ani.setVisibility(View.VISIBLE);
                    binding.ani2.setVisibility(View.GONE);
                    binding.ani.setRepeatCount(1);
                    binding.ani.addAnimatorListener(ani1);
                } else {
                    binding.ani.setVisibility(View.GONE);
                    binding.ani2.setVisibility(View.VISIBLE);
                }
                vis.set(3);
                break;
            case "connect":
                if (autoConnect) {
                    // Cleared before RequestConnect runs, because RequestConnect can set it again
                    // when it finds the tunnel still running.
                    autoConnect = false;
                    RequestConnect();
                }
                connectAnim();
                break;
            default:
                Utils.Toast(getActivity(), R.string.unknown_error);
                connectAnim();
        }
    }

    /**
     * Asks the server whether and where to connect. Subscription servers (id "sub") send their
     * name instead of an id, along with "connect" and 0L. A running tunnel is stopped first with
     * autoConnect set, and the reconnect waits for the idle broadcast.
     */
    private void RequestConnect() {
        Utils.refreshWidgets(getContext());
        autoConnect = Utils.isMyServiceRunning(VpnTunService.class, getContext()) && Utils.vpn();
        if (autoConnect) {
            stopVpn();
            return;
        }
        status("connecting");
        Repository.getRepository().StatusResponse(serverModel.getServer_id().equals("sub") ? serverModel.getName() : serverModel.getServer_id(), "connect", 0L, new Repository.CallBackApi<ServersModel>() {
            @Override
            public void onResponseSuccess(ServersModel svr) {
                // A missing or blank status is handled like a network error: toast, idle state,
                // connecting flag cleared.
                if (svr.getStatus() == null || svr.getStatus().trim().isEmpty()) {
                    Utils.Toast(getActivity(), R.string.error_connection);
                    status("connect");
                    App.app.setConnecting(false);
                    Utils.refreshWidgets(getContext());
                    return;
                }
                switch (svr.getStatus()) {
                    case "expire":
                        Utils.Toast(getActivity(), R.string.expire_acc);
                        status("connect");
                        App.app.setConnecting(false);
                        stopVpn();
                        Utils.refreshWidgets(getContext());
                        break;
                    case "ok":
                        // A successful request resets "start_time" and "totalUsage" to 0 and
                        // records the time in "successTime".
                        SharedPrefsHelper.getSharedPrefsHelper().put("start_time", 0L);
                        SharedPrefsHelper.getSharedPrefsHelper().put("totalUsage", 0L);
                        SharedPrefsHelper.getSharedPrefsHelper().put("successTime", System.currentTimeMillis());
                        // One returned server is cached for auto-switching and connected directly
                        // from its link. Several are passed to testBeforeConnect to choose one.
                        if (svr.getList().size() == 1) {
                            CacheData.getCacheData().insertAutoSwitchServers(svr.getList());
                            ServerModel model = svr.getList().get(0);
                            setDataServer(model, svr.getExpire());
                            Connect(serverModel.setData(model));
                        } else {
                            testBeforeConnect(svr.getList(), svr.getExpire());
                        }
                        break;
                    case "traffic":
                        status("connect");
                        App.app.setConnecting(false);
                        stopVpn();
                        Utils.refreshWidgets(getContext());
                        Utils.Toast(getActivity(), R.string.traffic_msg);
                        break;
                    case "full":
                        Utils.Toast(getActivity(), R.string.user_limit);
                        status("connect");
                        App.app.setConnecting(false);
                        Utils.refreshWidgets(getContext());
                        break;
                    case "update":
                        Utils.Toast(getActivity(), R.string.update);
                        status("connect");
                        App.app.setConnecting(false);
                        Utils.refreshWidgets(getContext());
                        break;
                    default:
                        Utils.Toast(getActivity(), R.string.unknown_error);
                        status("connect");
                        App.app.setConnecting(false);
                        Utils.refreshWidgets(getContext());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                App.app.setConnecting(false);
                Utils.refreshWidgets(getContext());
                Utils.Toast(getActivity(), R.string.error_connection);
                status("connect");
            }

            @Override
            public void onResponseFailure(Throwable t) {
                // Same handling of the fixed phrase as GetInfo. In addition, an "error" of
                // "expired" opens the shop, and the screen returns to idle whatever the body held.
                App.app.setConnecting(false);
                Utils.refreshWidgets(getContext());
                try {
                    if (new JSONObject(t.getMessage()).getString("Message").contains("شما اجازه دسترسی ندارید")) {
                        SharedPrefsHelper.getSharedPrefsHelper().LogOut();
                        Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_beforeLogin);
                        Utils.Toast(getActivity(), getString(R.string.user_limit));
                    } else {
                        Utils.Toast(getActivity(), new JSONObject(t.getMessage()).getString("Message"));
                        if (new JSONObject(t.getMessage()).getString("error").equals("expired")) {
                            Navigation.findNavController(getView()).navigate(R.id.action_homeFragment_to_shopFragment);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                status("connect");
            }
        });
    }

    /**
     * Persists the chosen server's name, id, MTU and auto-switch flag, plus the account expiry and
     * the time the server was chosen. expire must be a decimal string or parseLong throws. The
     * latency label gets Utils.randomInt(50, 110) followed by " ms".
     */
    private void setDataServer(ServerModel model, String expire) {
        binding.setMdoel(model);
        SharedPrefsHelper.getSharedPrefsHelper().put("serverName", model.getName());
        SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitchSingleServer", model.isAutoSwitch());
        SharedPrefsHelper.getSharedPrefsHelper().put("serverId", model.getServer_id());
        SharedPrefsHelper.getSharedPrefsHelper().put("mtu", model.getMtu());
        SharedPrefsHelper.getSharedPrefsHelper().put("expire", Long.parseLong(expire));
        SharedPrefsHelper.getSharedPrefsHelper().put("time", System.currentTimeMillis());
        binding.textView7.setText(Utils.randomInt(50, 110) + " ms");
    }

    /**
     * Only servers of type "v2ray" are tested. If there are none, one server is picked at random
     * from the full list and started untested. If Utils.testBeforeConnect rejects the candidates,
     * the screen shows "tryDifferentServer".
     */
    private void testBeforeConnect(List<ServerModel> list, String expire) {
        stopVpn();
        List<ServerModel> con = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType().equals("v2ray")) {
                con.add(list.get(i));
            }
        }
        if (con.size() == 0) {
            ServerModel mod = list.get(Utils.randomInt(0, list.size() - 1));
            justConnect(serverModel.setData(mod), expire);
            return;
        }
        if (Utils.testBeforeConnect(con)) {
            status("connecting");
            UtilsKotlin.Companion.urlTest(con, mod -> {
                // An empty test result falls back to a random server from the full, unfiltered
                // list.
                if (mod.size() == 0) {
                    ServerModel model = list.get(Utils.randomInt(0, list.size() - 1));
                    justConnect(serverModel.setData(model), expire);
                    return;
                }
                ServerModel model;
                // The first candidate's low_ping flag sets the policy for all of them: lowest
                // getV2rayPing wins, otherwise the pick is random. For pings 120, 80 and 200 the
                // loop keeps 80. A server whose ping lookup throws is skipped.
                if (con.get(0).isLow_ping()) {
                    model = mod.get(0);
                    for (int i = 1; i < mod.size(); i++) {
                        try {
                            if (mod.get(i).getV2rayPing() < model.getV2rayPing())
                                model = mod.get(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    model = mod.get(Utils.randomInt(0, mod.size() - 1));
                }
                if (model == null) {
                    ServerModel mmod = list.get(Utils.randomInt(0, list.size() - 1));
                    justConnect(serverModel.setData(mmod), expire);
                    return;
                }
                if (model.getName() == null) {
                    // A null name is replaced before setDataServer stores it.
                    model.setName("MVPN");
                }
                setDataServer(model, expire);
                AngConfigManager.INSTANCE.importBatchConfig(model);
                updateData();
                // The config is imported and the screen refreshed first; the service is then
                // started 500 ms later.
                new Handler().postDelayed(this::startV2Ray, 500L);
            });
        } else {
            status("tryDifferentServer");
        }
    }

    /**
     * Same start sequence as the end of testBeforeConnect, for a server chosen without a test.
     */
    private void justConnect(ServerModel serverModel, String expire) {
        setDataServer(serverModel, expire);
        AngConfigManager.INSTANCE.importBatchConfig(serverModel);
        updateData();
        new Handler().postDelayed(this::startV2Ray, 500L);
    }

    /**
     * Stops the service only when it is running and Utils.vpn() agrees. It returns whether a stop
     * was requested.
     */
    private boolean stopVpn() {
        if (Utils.isMyServiceRunning(VpnTunService.class, getContext()) && Utils.vpn()) {
            app.mvpn.v2ray.util.Utils.INSTANCE.stopVService(getActivity());
            return true;
        }
        return false;
    }

    private void Connect(ServerModel model) {
        stopVpn();
        // Utils.connectV2Ray runs off the UI thread. Only the status changes are posted back, and
        // they are dropped if the fragment has no activity by then.
        new Thread(() -> {
            if (Utils.connectV2Ray(model.getLink(), model.getMux())) {
                try {
                    requireActivity().runOnUiThread(() -> status("connecting"));
                } catch (Exception e) {
                }
                startV2Ray();
            } else {
                try {
                    requireActivity().runOnUiThread(() -> status("tryDifferentServer"));
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Consent is checked again because it may have been revoked since the button tap. Any error
     * when starting is swallowed.
     */
    private void startV2Ray() {
        try {
            Intent prepare = VpnService.prepare(getActivity());
            if (prepare != null) {
                startActivityForResult(prepare, 1);
            } else {
                V2RayServiceManager.INSTANCE.startV2Ray(getActivity());
            }
        } catch (Exception e) {
        }
    }


    private void updateData() {
        // The latency text is left alone for "Smart Server" and subscription servers. The other
        // servers get the same random value setDataServer uses.
        if (!serverModel.getName().equals("Smart Server") && !serverModel.getServer_id().equals("sub")) {
            binding.textView7.setText(Utils.randomInt(50, 110) + " ms");
        }
        try {
            binding.download.setText(Utils.convertFileSize(SharedPrefsHelper.getSharedPrefsHelper().getLong("down", 0L)));
            binding.upload.setText(Utils.convertFileSize(SharedPrefsHelper.getSharedPrefsHelper().getLong("up", 0L)));
        } catch (Exception e) {
        }
    }

    /**
     * Resets the state filter, then registers on the application context. On Android 13 and later
     * the receiver is registered as not exported, so it only takes broadcasts from this app.
     */
    private void startListenBroadcast() {
        lastStateV2Ray = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                App.getApp().registerReceiver(v2RayReceiver, new IntentFilter("app.mvpn.action.activity"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                App.getApp().registerReceiver(v2RayReceiver, new IntentFilter("app.mvpn.action.activity"));
            }
        } catch (Exception e) {
        }
        try {
            // Sent only after registration, so any broadcast the service sends in response reaches
            // the receiver.
            MessageUtil.INSTANCE.sendMsg2Service(getActivity(), 1, "");
        } catch (Exception e) {
        }

    }

    private void clearV2Ray() {
        try {
            App.getApp().unregisterReceiver(v2RayReceiver);
            // This is inside the same try as the unregister call, so if unregistering throws, the
            // sockets are not closed.
            SpeedtestUtil.INSTANCE.closeAllTcpSockets();
        } catch (Exception e) {
        }
    }

    /**
     * Callback that hands a list of servers back to the caller through finish.
     */
    public interface CallBackTest {
        void finish(List<ServerModel> list);
    }

}
