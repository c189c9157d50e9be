/*
 * Checks the AI server rules in `AiHttpManager` and `AiDefaultBaseObserver` against
 * `login.server`, without any screen. Each test builds the API, subscribes through `outcome`, and
 * then inspects both the token headers the server received and the token saved under AI_TOKEN. An
 * answer with code 0003 or 0004 leads to a token fetch at getErpToken and one repeat of the call
 * with the fetched token, while any other error code leaves both the token and the request count
 * alone. The observer test maps a success, an error answer, unparseable data, a timeout, an
 * unknown exception and a refused connection to the observer's code-and-message strings.
 */
package com.cybevo.ai.https;

import static org.junit.Assert.assertEquals;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;
import com.cybevo.ai.R;
import com.cybevo.ai.https.api.AiApi;
import com.cybevo.ai.https.base.AIResponse;
import com.cybevo.ai.https.base.AiDefaultBaseObserver;
import com.cybevo.ai.https.manager.AiHttpManager;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * The AI server's rules: an expired token (code 0003 or 0004) is replaced by a fetched one and the
 * call is sent again with it; the AI observer turns answers and failures into its codes.
 */
@RunWith(RobolectricTestRunner.class)
public class AiHttpRulesTest extends LoggedInTest {
    public AiHttpRulesTest() {
        super("ai-http");
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts with the token "OLD-TOKEN", so a header with any other value can only
        // come from the fetch.
        SPUtils.putString(Utils.getContext(), "AI_TOKEN", "OLD-TOKEN");
    }

    private static RequestBody body() {
        // The same small JSON body is used for every call; only the endpoint changes what the
        // server answers.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"sixCode\":\"SIX001\"}");
    }

    /** What the observer reported: "success" or "code|msg". */
    private static String outcome(Observable<? extends AIResponse> call) {
        List<String> seen = new ArrayList<>();
        // The subscription is synchronous enough for the callback to run before `subscribe`
        // returns; otherwise `seen` would still be empty below.
        call.subscribe(new AiDefaultBaseObserver<AIResponse>() {
            @Override
            protected void onSuccess(AIResponse result) {
                seen.add("success");
            }

            @Override
            protected void onDefeated(String msg, String code) {
                seen.add(code + "|" + msg);
            }
        });
        // Exactly one callback is required, which rules out the observer reporting both a failure
        // and the success of the retried call.
        assertEquals(1, seen.size());
        return seen.get(0);
    }

    private List<String> tokens(String path) {
        List<String> tokens = new ArrayList<>();
        for (StandInServer.Request r : login.server.requests()) {
            if (!r.path.equals("/" + path)) continue;
            for (Map.Entry<String, List<String>> h : r.headers.entrySet()) {
                // The header is matched case-insensitively and only its first value is kept,
                // giving one token per request in the order the requests were sent.
                if (h.getKey().equalsIgnoreCase("token")) tokens.add(h.getValue().get(0));
            }
        }
        return tokens;
    }

    @Test
    public void expiredTokenIsFetchedAgainAndTheCallRepeatedWithIt() {
        AiApi api = AiHttpManager.createService();
        outcome(api.getCallerList(body()));
        List<String> sent = tokens("getCallerList");
        // Two requests were sent: the first with the stored token, and the repeat with the fetched
        // one.
        assertEquals(2, sent.size());
        assertEquals("OLD-TOKEN", sent.get(0));
        assertEquals("NEW-TOKEN", sent.get(1));
        // The fetched token also replaces the stored one, so later calls start with it.
        assertEquals("NEW-TOKEN", SPUtils.getString(Utils.getContext(), "AI_TOKEN", ""));
        StandInServer.Request fetch = login.server.requests().stream()
                .filter(r -> r.path.equals("/getErpToken")).findFirst().get();
        // The token fetch sends the logged-in user's name as username.
        assertEquals("cashier", fetch.params.get("username"));

        // The stored token is reset, so the second expiry code is also seen to trigger a fetch.
        SPUtils.putString(Utils.getContext(), "AI_TOKEN", "OLD-TOKEN");
        outcome(api.getCallerDetailList(body()));
        assertEquals("NEW-TOKEN", tokens("getCallerDetailList").get(1));

        // any other error code keeps the token
        SPUtils.putString(Utils.getContext(), "AI_TOKEN", "OLD-TOKEN");
        // A 0005 answer reaches `onDefeated` with the server's code and message, and the call is
        // sent only once.
        assertEquals("0005|门店不存在", outcome(api.getPFSRankList(body())));
        assertEquals(1, tokens("getPFSRankList").size());
        assertEquals("OLD-TOKEN", SPUtils.getString(Utils.getContext(), "AI_TOKEN", ""));
    }

    @Test
    public void observerCodes() {
        AiApi api = AiHttpManager.createService();
        assertEquals("success", outcome(api.getMemberToVisit(body())));
        // an error answer whose data does not fit keeps the server's code and message
        assertEquals("0006|参数错误", outcome(api.getVisitorInformCount(body())));
        // Code 1004 with the parse-error string is reported when the answer for this call cannot
        // be read.
        assertEquals("1004|" + Utils.getString(R.string.net_parse_error), outcome(api.getAiHomePFS(body())));
        assertEquals("1002|" + Utils.getString(R.string.net_connect_timeOut),
                outcome(Observable.<AIResponse<Object>>error(new SocketTimeoutException())));
        assertEquals("1000|" + Utils.getString(R.string.net_unKnown_error),
                outcome(Observable.<AIResponse<Object>>error(new IllegalStateException())));

        // The AI server address is read from this system property, so pointing it at port 1 on the
        // local machine makes the connection fail with code 1001.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        assertEquals("1001|" + Utils.getString(R.string.net_connect_error), outcome(api.getMemberToVisit(body())));
    }
}
