package app.mvpn;

import static org.junit.Assert.assertTrue;

import accountapi.AccountApiServer;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;
import app.mvpn.remote.RepositoryNoDe;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;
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
        return start(token, data -> { });
    }

    /** Starts the replacement with the demo data as edit leaves it and logs in as token. */
    public static TestApi start(String token, Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/accountapi/demo.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("api", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        AccountApiServer server = new AccountApiServer(0, file.getPath());
        server.start();
        SharedPrefsHelper.getSharedPrefsHelper().putUrl(server.url());
        SharedPrefsHelper.getSharedPrefsHelper().put("token", token);
        CacheData.getCacheData().setToken(token);
        return new TestApi(server);
    }

    /** Leaves the demo data with the one server id. */
    public static Consumer<JsonObject> onlyServer(String id) {
        return data -> data.getAsJsonArray("servers").asList()
                .removeIf(server -> !server.getAsJsonObject().get("server_id").getAsString().equals(id));
    }

    /** An API that answers every request with body, for answers the replacement never gives. */
    public static HttpServer answering(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        SharedPrefsHelper.getSharedPrefsHelper().putUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        return server;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper, its clock going as fast as the real one, until condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.MILLISECONDS);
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
