/*
 * Runs one connect attempt when started: it marks the app as connecting, looks up an AS name, then
 * asks the API for the current server's connect status, and on an "ok" reply carrying exactly one
 * server it stores that server's details and starts V2Ray. The steps are chained through
 * callbacks: onStartCommand calls getAsName, each outcome of that lookup calls RequestConnect, and
 * its success path may call setDataServer and then Connect. Each outcome that does not reach
 * startV2Ray clears the shared connecting flag, so other components stop seeing a connect in
 * progress.
 */
package app.mvpn;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.mvpn.model.ServerModel;
import app.mvpn.model.ServersModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.other.Utils;
import app.mvpn.remote.Repository;
import app.mvpn.remote.RepositoryNoDe;
import app.mvpn.v2ray.service.V2RayServiceManager;

import org.json.JSONObject;

public class ConnectService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set before any network call, so the flag is true for the whole asynchronous chain.
        App.app.setConnecting(true);
        getAsName(getApplicationContext());
        // The service is not recreated if the system kills it mid-attempt.
        return Service.START_NOT_STICKY;
    }
    private void RequestConnect(Context context) {
        ServerModel server = CacheData.getCacheData().getCurrentServer();
        // A server whose id is "sub" sends its name instead of its id: id "sub" with name "X"
        // sends "X", while id "12" sends "12".
        Repository.getRepository().StatusResponse(server.getServer_id().equals("sub") ? server.getName() : server.getServer_id(), "connect", 0L, new Repository.CallBackApi<ServersModel>() {
            @Override
            public void onResponseSuccess(ServersModel response) {
                // A null or blank status is handled here, before the switch, which would throw on
                // a null string.
                if (response.getStatus() == null || response.getStatus().trim().isEmpty()) {
                    Utils.Toast(context, R.string.error_connection);
                    App.app.setConnecting(false);
                    return;
                }
                switch (response.getStatus()) {
                    case "traffic":
                        Utils.Toast(context, R.string.traffic_msg);
                        App.app.setConnecting(false);
                        break;
                    case "expire":
                        Utils.Toast(context, R.string.expire_acc);
                        App.app.setConnecting(false);
                        break;
                    case "full":
                        Utils.Toast(context, R.string.user_limit);
                        App.app.setConnecting(false);
                        break;
                    // Shows the update message and then ends the whole process with exit status 2.
                    case "update":
                        Utils.Toast(context, R.string.update);
                        App.app.setConnecting(false);
                        System.exit(2);
                        break;
                    case "ok":
                        // Usage counters are reset and the success time is recorded before
                        // connecting.
                        SharedPrefsHelper.getSharedPrefsHelper().put("start_time", 0L);
                        SharedPrefsHelper.getSharedPrefsHelper().put("totalUsage", 0L);
                        SharedPrefsHelper.getSharedPrefsHelper().put("successTime", System.currentTimeMillis());
                        // Only a one-server list goes on to connect; an empty or multi-server list
                        // just clears the flag and shows no message.
                        if (response.getList().size() == 1) {
                            ServerModel serv = response.getList().get(0);
                            setDataServer(serv, response.getExpire());
                            Connect(server.setData(serv), context);
                        } else
                            App.app.setConnecting(false);
                        break;
                    default:
                        Utils.Toast(context, R.string.unknown_error);
                        App.app.setConnecting(false);
                        break;
                }
            }

            @Override
            public void onResponseFailure(Throwable throwable) {
                App.app.setConnecting(false);
                try {
                    // The failure message is parsed as JSON with a "Message" field; when it is not
                    // JSON or the field is missing, the exception is only printed, and the flag
                    // was already cleared above.
                    JSONObject jObjError = new JSONObject(throwable.getMessage());
                    String msg = jObjError.getString("Message");
                    // A message containing this fixed text logs the user out and shows the
                    // user-limit string; any other message is shown as received.
                    if (msg.contains("\u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f")) {
                        SharedPrefsHelper.getSharedPrefsHelper().LogOut();
                        Utils.Toast(context, context.getString(R.string.user_limit));
                    } else {
                        Utils.Toast(context, new JSONObject(throwable.getMessage()).getString("Message"));
                        new JSONObject(throwable.getMessage()).getString("error").equals("expired");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                App.app.setConnecting(false);
                Utils.Toast(context, R.string.error_connection);
            }
        });
    }

    private void Connect(ServerModel server, Context context) {
        // When connectV2Ray returns false, the flag is cleared instead of starting the service;
        // the service stops itself either way.
        if (Utils.connectV2Ray(server.getLink(), server.getMux())) {
            V2RayServiceManager.INSTANCE.startV2Ray(context);
            stopSelf();
        } else {
            App.app.setConnecting(false);
            stopSelf();
        }
    }

    /**
     * The expire time must be numeric text, because Long.parseLong throws otherwise.
     */
    private void setDataServer(ServerModel server, String expireTime) {
        SharedPrefsHelper.getSharedPrefsHelper().put("serverName", server.getName());
        SharedPrefsHelper.getSharedPrefsHelper().put("AutoSwitchSingleServer", server.isAutoSwitch());
        SharedPrefsHelper.getSharedPrefsHelper().put("serverId", server.getServer_id());
        SharedPrefsHelper.getSharedPrefsHelper().put("mtu",server.getMtu());
        SharedPrefsHelper.getSharedPrefsHelper().put("expire", Long.parseLong(expireTime));
        SharedPrefsHelper.getSharedPrefsHelper().put("time", System.currentTimeMillis());
    }

    private void getAsName(Context context) {
        // Cleared first, so a failed lookup leaves an empty value rather than the previous AS
        // name.
        SharedPrefsHelper.getSharedPrefsHelper().put("asname", "");
        // All three outcomes continue to RequestConnect, so the connect attempt goes ahead whether
        // or not the AS name lookup succeeds.
        RepositoryNoDe.getRepository().getAsName(new RepositoryNoDe.CallBackApi<String>() {
            @Override
            public void onResponseSuccess(String response) {
                SharedPrefsHelper.getSharedPrefsHelper().put("asname", response);
                RequestConnect(context);
            }

            @Override
            public void onResponseFailure(Throwable throwable) {
                RequestConnect(context);
            }

            @Override
            public void onFailure(Throwable t) {
                RequestConnect(context);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only runs when started.
        return null;
    }
}
