/*
 * Runs the remote Repository against a local TestApi that each test starts before and stops after,
 * and waits on an Answer for each asynchronous call. The connect call is checked for the thread it
 * replies on, its status, server list and expiry, and for the status each other token gets.
 * GetInfo is checked for a refusal that carries the JSON error body, and for a failure once the
 * API is down. Logging out is checked through SharedPrefsHelper and CacheData.
 */
package app.mvpn.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mvpn.TestApi;
import app.mvpn.TestApi.Answer;
import app.mvpn.model.GetInfoModel;
import app.mvpn.model.ServersModel;
import app.mvpn.other.CacheData;
import app.mvpn.other.SharedPrefsHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private TestApi api;

    @Before
    public void startApi() throws Exception {
        api = TestApi.start("demo-token");
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * The token goes into the shared CacheData before the call, which is how the test chooses the
     * account; the helper blocks on the Answer and keeps only the status string.
     */
    private static String status(String token, String id) {
        CacheData.getCacheData().setToken(token);
        Answer<ServersModel> answer = new Answer<>();
        Repository.getRepository().StatusResponse(id, "connect", 0L, answer);
        return answer.await().value.getStatus();
    }

    @Test
    public void connectAnswersTheAccountsStatusOnTheMainThread() {
        CacheData.getCacheData().setToken("demo-token");
        Answer<ServersModel> answer = new Answer<>();
        Repository.getRepository().StatusResponse("gold", "connect", 0L, answer);
        ServersModel servers = answer.await().value;
        assertTrue(answer.onMainThread);
        assertEquals("ok", servers.getStatus());
        assertEquals(2, servers.getList().size());
        assertEquals("4102444800", servers.getExpire());
        // One test can cover every token because status() resets the cached token before each
        // call.
        assertEquals("expire", status("expired-token", "1"));
        assertEquals("traffic", status("traffic-token", "1"));
        assertEquals("full", status("full-token", "1"));
    }

    @Test
    public void aRefusalCarriesTheErrorBodyAndAnUnreachableApiFails() throws Exception {
        CacheData.getCacheData().setToken("unknown");
        Answer<GetInfoModel> refused = new Answer<>();
        Repository.getRepository().GetInfo(refused);
        assertEquals("refused", refused.await().kind);
        // The refusal's error message is the raw response body, so it parses as JSON; only a
        // fragment of its Message field is checked.
        JSONObject body = new JSONObject(refused.error.getMessage());
        assertTrue(body.getString("Message").contains("\u0627\u062c\u0627\u0632\u0647"));

        // With the API stopped, the request reaches no server, and the Answer reports this as
        // failure rather than refused; stopApi still runs after the test.
        api.stop();
        Answer<GetInfoModel> failed = new Answer<>();
        Repository.getRepository().GetInfo(failed);
        assertEquals("failure", failed.await().kind);
    }

    @Test
    public void logOutEndsTheLoginAndTheCurrentServerStartsSmart() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getSharedPrefsHelper();
        assertTrue(prefs.isLogin());
        prefs.LogOut();
        assertFalse(prefs.isLogin());
        assertTrue(CacheData.getCacheData().tokenEmpty());
        assertEquals("Smart Server", CacheData.getCacheData().getCurrentServer().getName());
    }
}
