/*
 * Calls ErpWorkManager's getStoreTotal service directly and reads the outcome through an
 * ErpDefaultBaseObserver subclass. The calls check three outcomes: a successful query, a refusal
 * with the server's message and code, and a network failure once the server is stopped.
 * blockingSubscribe makes each call finish before totals returns, so the Result fields can be read
 * at once.
 */
package com.belrato.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrato.erp.bean.activity.PerformanceTotalBean;
import com.belrato.erp.http.base.ErpDefaultBaseObserver;
import com.belrato.erp.http.base.ErpResponse;
import com.belrato.erp.http.manager.ErpWorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.belrato.testing.LoggedInTest;
import com.belrato.testing.ShopLogin;

import server.StandInServer;

/** The ERP envelope: code 0 is success, any other code is refused with the server's message, network failures get local codes. */
@RunWith(RobolectricTestRunner.class)
public class ErpEnvelopeTest extends LoggedInTest {
    public ErpEnvelopeTest() {
        super("erp");
    }

    /**
     * Stores whichever callback fires. success stays null and code stays -1 when onDefeated or
     * onSuccess, respectively, is never called.
     */
    private static final class Result extends ErpDefaultBaseObserver<ErpResponse<List<PerformanceTotalBean>>> {
        ErpResponse<List<PerformanceTotalBean>> success;
        String message;
        int code = -1;

        @Override
        protected void onSuccess(ErpResponse<List<PerformanceTotalBean>> result) {
            success = result;
        }

        @Override
        protected void onDefeated(String errorMsg, int errorIndex) {
            message = errorMsg;
            code = errorIndex;
        }
    }

    private Result totals(String sqlid) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("token", "");
        map.put("entid", "E01");
        map.put("sqlid", sqlid);
        Result result = new Result();
        // blockingSubscribe delivers every callback before it returns, so result is complete here.
        ErpWorkManager.createService().getStoreTotal(map).blockingSubscribe(result);
        return result;
    }

    @Test
    public void successErrorCodeAndNetworkFailure() {
        Result ok = totals("JDS0303");
        assertEquals("4200.5", ok.success.getData().get(0).getXsje());
        // get(0) is the first request of this test, the successful JDS0303 query.
        StandInServer.Request sent = login.server.requests().get(0);
        assertEquals("/Face/ExecuteJson", sent.path);
        assertEquals("E01", sent.params.get("entid"));

        // The sqlid "expired" is answered with a non-zero code, so onDefeated receives the
        // server's message and code 7.
        Result refused = totals("expired");
        assertNull(refused.success);
        assertEquals("令牌已失效", refused.message);
        assertEquals(7, refused.code);

        // With the server stopped the call cannot connect, and the observer reports the local code
        // 1001.
        login.server.stop();
        assertEquals(1001, totals("JDS0303").code);
    }
}
