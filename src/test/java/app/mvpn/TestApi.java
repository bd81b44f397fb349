package app.mvpn;

import static org.junit.Assert.assertTrue;

import accountapi.AccountApiServer;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.remote.RepositoryNoDe;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The account API replacement on loopback for a test, and waiting on the main looper. */
public final class TestApi {
    public final AccountApiServer server;

    private TestApi(AccountApiServer server) {
        this.server = server;
    }

    /** Starts the replacement with the demo data and logs in as token. */
    public static TestApi start(String token) throws IOException {
        AccountApiServer server = new AccountApiServer(0, "stubs/accountapi/demo.json");
        server.start();
        SharedPrefsHelper.getSharedPrefsHelper().putUrl(server.url());
        SharedPrefsHelper.getSharedPrefsHelper().put("token", token);
        CacheData.getCacheData().setToken(token);
        return new TestApi(server);
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Records the one answer of a request. */
    public static final class Answer<T> implements RepositoryNoDe.CallBackApi<T> {
        public volatile String kind;
        public volatile T value;
        public volatile Throwable error;
        public volatile boolean onMainThread;

        @Override
        public void onResponseSuccess(T response) {
            kind = "success";
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            value = response;
        }

        @Override
        public void onResponseFailure(Throwable throwable) {
            kind = "refused";
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            error = throwable;
        }

        @Override
        public void onFailure(Throwable t) {
            kind = "failure";
            onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            error = t;
        }

        public Answer<T> await() {
            idleUntil(() -> kind != null);
            return this;
        }
    }
}
