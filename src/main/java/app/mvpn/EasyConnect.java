/*
 * A home-screen widget that starts or stops the VPN with one tap and shows the connection state. A
 * tap comes back to onReceive as a broadcast. If the VPN is running, the tap stops it. Otherwise
 * the tap sets the shared connecting flag on App.app, looks up a value stored under "asname", then
 * asks the repository for a status and a server list. It picks a server directly, at random or by
 * ping test, and starts the V2Ray service. Each outcome redraws every placed widget through update
 * and updateWidgetBackground. A non-empty message marks an error and also clears the connecting
 * flag.
 */
package app.mvpn;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.mvpn.model.ServerModel;
import app.mvpn.model.ServersModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.other.Utils;
import app.mvpn.other.UtilsKotlin;
import app.mvpn.remote.Repository;
import app.mvpn.remote.RepositoryNoDe;
import app.mvpn.v2ray.service.V2RayServiceManager;
import app.mvpn.vpn.VpnTunService;
import app.mvpn.v2ray.util.AngConfigManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

 public class EasyConnect extends AppWidgetProvider {
    int[] loading=new int[]{R.drawable.loading1,R.drawable.loading2,R.drawable.loading3,R.drawable.loading4,R.drawable.loading5};
    /**
     * Builds one RemoteViews and pushes it to every id given. A non-empty message takes priority
     * over every other state and clears the connecting flag. An empty one shows connecting,
     * connected or disconnected. Nothing is built when no widget is placed.
     */
    private void updateWidgetBackground(Context context, AppWidgetManager appWidgetManager,
                                        int[] appWidgetIds,String message) {
        // There may be multiple widgets active, so update all of them
        if (appWidgetIds.length == 0)return;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.easy_connect);

        // A tap on the widget comes back to this same provider with a custom action, and onReceive
        // acts on it.
        Intent intentUpdate = new Intent(context, EasyConnect.class);
        intentUpdate.setAction("app.mvpn.action.widget.click");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws.
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        PendingIntent pendingUpdate = PendingIntent.getBroadcast(context, 1, intentUpdate, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT );
        views.setOnClickPendingIntent(R.id.anim, pendingUpdate);
        // This is the default background. The error and connected branches replace it, while the
        // connecting and disconnected states keep it.
        views.setInt(R.id.status, "setBackgroundResource", R.drawable.back_widget_massage);
        if (!message.isEmpty()){
            // The flag is cleared here so that the next tap can start a new attempt after any
            // failure shown on the widget.
            App.app.setConnecting(false);
            views.setTextViewText(R.id.status, message);
            views.setInt(R.id.anim, "setImageResource", R.drawable.connect_err);
            views.setInt(R.id.status, "setBackgroundResource", R.drawable.back_widget_massage_err);
            views.setViewVisibility(R.id.progress, View.GONE);
        }else if (App.app.isConnecting()){
            views.setTextViewText(R.id.status, context.getString(R.string.connecting));
            views.setInt(R.id.anim, "setImageResource", R.drawable.widget);
            views.setViewVisibility(R.id.progress, View.VISIBLE);
        }else {
            views.setViewVisibility(R.id.progress, View.GONE);
            // The widget shows connected only when the VpnTunService is running and Utils.vpn()
            // also reports true. Either check failing shows disconnected.
            if (Utils.isMyServiceRunning(VpnTunService.class, context) && Utils.vpn()) {
                views.setTextViewText(R.id.status, context.getString(R.string.connected));
                views.setInt(R.id.status, "setBackgroundResource", R.drawable.back_widget_massage_p);
                views.setInt(R.id.anim, "setImageResource", R.drawable.connected);
            }else{
                views.setTextViewText(R.id.status, context.getString(R.string.disconnect));
                views.setInt(R.id.anim, "setImageResource", R.drawable.widget);
            }
        }

        // The cached current server supplies both the flag image and the name shown below.
        final ServerModel[] currentServer = {CacheData.getCacheData().getCurrentServer()};

        // The target writes the loaded bitmap into R.id.flag of these views and pushes it to every
        // id once Glide finishes. The override only delegates to super.
        AppWidgetTarget target = new AppWidgetTarget(context, R.id.flag, views, appWidgetIds) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
            }
        };
        // Glide loads asynchronously, so the flag usually arrives after the update loop below has
        // run. A server named "Smart Server" shows the launcher icon instead of its flag.
        Glide.with(context.getApplicationContext()).asBitmap().load(currentServer[0].getName().equals("Smart Server") ? R.mipmap.ic_launcher : currentServer[0].getFlag()).into(target);

        // With no "sub" value stored, the server name is shown; otherwise the value from getSub is
        // shown.
        if (SharedPrefsHelper.getSharedPrefsHelper().get("sub").isEmpty()){
            views.setTextViewText(R.id.serverName, currentServer[0].getName());
        }else {
            views.setTextViewText(R.id.serverName, currentServer[0].getSub());
        }
        // Instruct the widget manager to update the widget
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The system's periodic update passes an empty message, so the state is read from the flag
        // and the service.
        updateWidgetBackground(context, appWidgetManager,appWidgetIds,"");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive still dispatches the standard widget broadcasts, such as the one that
        // leads to onUpdate.
        super.onReceive(context, intent);
        if (intent.getAction().equals("app.mvpn.action.widget.click")) {
            // A tap while connected stops the service; the later broadcasts then redraw the state.
            if (Utils.isMyServiceRunning(VpnTunService.class, context) && Utils.vpn()) {
                app.mvpn.v2ray.util.Utils.INSTANCE.stopVService(context);
            }else {
                // While an attempt is in progress, further taps are ignored, so only one connect
                // chain runs at a time.
                if (!App.app.isConnecting()){
                    App.app.setConnecting(true);
                    // getAsName is asynchronous, so the redraw on the next line runs first and
                    // shows the connecting state.
                    getAsName(context);//then connect()
                    update(context,"");
                }
            }
        }else if (intent.getAction().equals("app.mvpn.action.activity")) {
            // Both groups of keys lead to the same plain redraw, and any other key leaves the
            // widget unchanged.
            if (intent.getIntExtra("key", 0) == 11 || intent.getIntExtra("key", 0) == 31)
                update(context,"");
            else if (intent.getIntExtra("key", 0) == 12 || intent.getIntExtra("key", 0) == 32 || intent.getIntExtra("key", 0) == 41)
                update(context,"");
        }else if (intent.getAction().equals("app.mvpn.action.update")) {
            update(context,"");
        }
    }

    /**
     * The stored "asname" value is cleared first, so a failed lookup leaves it empty rather than
     * holding an old value. The success path and both failure paths all continue to
     * RequestConnect.
     */
    private void getAsName(Context context) {
        SharedPrefsHelper.getSharedPrefsHelper().put("asname", "");
        RepositoryNoDe.getRepository().getAsName(new RepositoryNoDe.CallBackApi<String>() {
            @Override
            public void onResponseSuccess(String asName) {
                SharedPrefsHelper.getSharedPrefsHelper().put("asname", asName);
                RequestConnect(context);
            }

            @Override
            public void onFailure(Throwable throwable) {
                RequestConnect(context);
            }

            @Override
            public void onResponseFailure(Throwable throwable) {
                RequestConnect(context);
            }
        });
    }
    /**
     * Saves the chosen server's details to preferences. The expire value goes through
     * Long.parseLong, so text that is not a number throws NumberFormatException. "time" records
     * when the data was saved.
     */
    private void setDataServer(ServerModel serverModel,String expire){
        SharedPrefsHelper.getSharedPrefsHelper().put("serverName", serverModel.getName());
        SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitchSingleServer", serverModel.isAutoSwitch());
        SharedPrefsHelper.getSharedPrefsHelper().put("serverId", serverModel.getServer_id());
        SharedPrefsHelper.getSharedPrefsHelper().put("mtu", serverModel.getMtu());
        SharedPrefsHelper.getSharedPrefsHelper().put("expire", Long.parseLong(expire));
        SharedPrefsHelper.getSharedPrefsHelper().put("time", System.currentTimeMillis());
    }
    /**
     * Looks up every widget id placed for this provider and redraws them all with the given
     * message.
     */
    private void update(Context context,String message) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, app.mvpn.EasyConnect.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        updateWidgetBackground(context, appWidgetManager, appWidgetIds,message);
    }
    /**
     * When a subscription value is stored, the cached server is replaced by a synthetic
     * ServerModel whose server id is "sub". For that model the request sends the name instead of
     * the id.
     */
    private void RequestConnect(final Context context){
        ServerModel currentServer = CacheData.getCacheData().getCurrentServer();
        if (!SharedPrefsHelper.getSharedPrefsHelper().get("sub").isEmpty())
            currentServer = new ServerModel("sub", currentServer.getFlag(), currentServer.getSub(), "sub", currentServer.getSub());

        // A final copy is needed so that the anonymous callback below can use it.
        final ServerModel finalCurrentServer = currentServer;

        Repository.getRepository().StatusResponse(currentServer.getServer_id().equals("sub") ? currentServer.getName() : currentServer.getServer_id(), "connect", 0L, new Repository.CallBackApi<ServersModel>() {
            @Override
            public void onResponseSuccess(ServersModel data) {
                // A null or blank status is handled like a network failure, with a toast and the
                // error message on the widget.
                if (data.getStatus() == null || data.getStatus().trim().isEmpty()) {
                    App.app.setConnecting(false);
                    Utils.Toast(context, R.string.error_connection);
                    update(context,context.getString(R.string.error_connection));
                }  else {
                    switch (data.getStatus()) {
                        case "ok":
                            // A successful status resets the stored start time and usage counters
                            // and records the moment of success.
                            SharedPrefsHelper.getSharedPrefsHelper().put("start_time", 0L);
                            SharedPrefsHelper.getSharedPrefsHelper().put("totalUsage", 0L);
                            SharedPrefsHelper.getSharedPrefsHelper().put("successTime", System.currentTimeMillis());
                            // With exactly one server, that server is stored, merged into the
                            // current server through setData, and connected without a ping test.
                            // Any other size goes to testBeforeConnect.
                            if (data.getList().size() == 1) {
                                CacheData.getCacheData().insertAutoSwitchServers(data.getList());
                                ServerModel serverModel = data.getList().get(0);
                                setDataServer(serverModel,data.getExpire());
                                Connect(finalCurrentServer.setData(serverModel),context);
                            } else {
                                testBeforeConnect(data.getList(),data.getExpire(),context);
                            }
                            break;
                        // Every non-ok status follows the same pattern: a toast, the flag cleared,
                        // and the message shown on the widget.
                        case "expire":
                            Utils.Toast(context, R.string.expire_acc);
                            App.app.setConnecting(false);
                            update(context,context.getString(R.string.expire_acc));
                            break;
                        case "traffic":
                            Utils.Toast(context, R.string.traffic_msg);
                            App.app.setConnecting(false);
                            update(context,context.getString(R.string.traffic_msg));
                            break;
                        case "update":
                            Utils.Toast(context, R.string.update);
                            App.app.setConnecting(false);
                            update(context,context.getString(R.string.update));
                            break;
                        case "full":
                            Utils.Toast(context, R.string.user_limit);
                            App.app.setConnecting(false);
                            update(context,context.getString(R.string.user_limit));
                            break;
                        default:
                            Utils.Toast(context, R.string.unknown_error);
                            App.app.setConnecting(false);
                            update(context,context.getString(R.string.unknown_error));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                App.app.setConnecting(false);
                Utils.Toast(context, R.string.error_connection);
                update(context,context.getString(R.string.error_connection));
            }

            @Override
            public void onResponseFailure(Throwable throwable) {
                App.app.setConnecting(false);
                // The error body is expected to be JSON with a "Message" field. If parsing fails,
                // the stack trace is printed and the widget is redrawn in its normal state.
                try {
                    // A message containing this fixed text logs the user out and shows the
                    // user-limit message.
                    if (new JSONObject(throwable.getMessage()).getString("Message").contains("شما اجازه دسترسی ندارید")){
                        SharedPrefsHelper.getSharedPrefsHelper().LogOut();
                        Utils.Toast(context, context.getString(R.string.user_limit));
                        update(context,context.getString(R.string.user_limit));
                    }else{
                        Utils.Toast(context, new JSONObject(throwable.getMessage()).getString("Message"));
                        // A missing "error" field throws and falls to the catch below. Any other
                        // value leaves the widget as it is.
                        if (new JSONObject(throwable.getMessage()).getString("error").equals("expired"))
                            update(context,context.getString(R.string.expire_acc));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    update(context,"");
                }
            }
        });
    }
    /**
     * Utils.connectV2Ray decides whether the link and mux setting can be used. When it returns
     * false, the dif_server message is shown, and that also clears the connecting flag.
     */
    private void Connect(ServerModel serverModel,Context context){
        if (Utils.connectV2Ray(serverModel.getLink(),serverModel.getMux())){
            V2RayServiceManager.INSTANCE.startV2Ray(context);
        }else {
            update(context,context.getString(R.string.dif_server));
        }
    }
    /**
     * Stores the server, imports its config and starts V2Ray without any ping test.
     */
    private void justConnect(ServerModel data,String expire,Context context){
        setDataServer(data,expire);
        AngConfigManager.INSTANCE.importBatchConfig(data);
        V2RayServiceManager.INSTANCE.startV2Ray(context);
    }
     /**
      * The synthetic subscription server is rebuilt the same way as in RequestConnect. Only
      * entries of type "v2ray" are kept for testing.
      */
     private void testBeforeConnect(List<ServerModel> data,String expire,Context context){
         ServerModel currentServer = CacheData.getCacheData().getCurrentServer();
         if (!SharedPrefsHelper.getSharedPrefsHelper().get("sub").isEmpty())
             currentServer = new ServerModel("sub", currentServer.getFlag(), currentServer.getSub(), "sub", currentServer.getSub());
        List<ServerModel> v2ray = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equals("v2ray"))
                v2ray.add(data.get(i));
        }
         // With no v2ray entries, a random server is taken from the whole list. For example, three
         // servers give randomInt(0, 2).
         if (v2ray.size() == 0) {
             ServerModel serverModel = data.get(Utils.randomInt(0, data.size() - 1));
             justConnect(currentServer.setData(serverModel),expire,context);
         } else {
             final ServerModel finalCurrentServer = currentServer;
             // Utils.testBeforeConnect decides whether testing is allowed. When it is not, the
             // dif_server message is shown instead of connecting.
             if (Utils.testBeforeConnect(v2ray))
                 UtilsKotlin.Companion.urlTest(v2ray, list -> {
                     // An empty test result falls back to a random server from the full list, not
                     // only the v2ray entries.
                     if (list.size() == 0)
                         justConnect(finalCurrentServer.setData(data.get((Utils.randomInt(0, data.size() - 1)))),expire,context);
                           else {
                             ServerModel serverModel;
                             // Pick the lowest ping when requested, otherwise a random reachable server
                             if (v2ray.get(0).isLow_ping()) {
                                 serverModel = list.get(0);
                                 for (int i = 1; i < list.size(); i++) {
                                     try{
                                         if (list.get(i).getV2rayPing() < serverModel.getV2rayPing())
                                             serverModel = list.get(i);
                                     }catch (Exception ex){
                                         ex.printStackTrace();
                                     }
                                 }
                             } else serverModel = list.get(Utils.randomInt(0, list.size() - 1));
                             // A null pick falls back to a random server from the full list.
                             if (serverModel == null)  justConnect(finalCurrentServer.setData(data.get((Utils.randomInt(0, data.size() - 1)))),expire,context);
                             else {
                                 // A server with no name is given "MVPN" before its data is saved.
                                 if (serverModel.getName() == null)
                                     serverModel.setName("MVPN");
                                 // Unlike the other paths, the tested model is stored and imported
                                 // directly, without being merged into the current server.
                                 setDataServer(serverModel,expire);
                                 AngConfigManager.INSTANCE.importBatchConfig(serverModel);
                                 V2RayServiceManager.INSTANCE.startV2Ray(context);
                             }
                         }
                 });
            else
                update(context,context.getString(R.string.dif_server));
         }
     }
}
