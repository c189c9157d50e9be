/*
 * Checks ServerSetting.redirect on a plain OkHttpClient. With the property set to a StandInServer
 * address, a POST addressed to another host reaches that server, which records the method, path
 * and form fields. The same test shows setPaid turning the enable check from 0 to 1, and an
 * unknown path answered with a non-success errcode and a message naming the path.
 */
package com.cybevo.common.https.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;

import server.StandInServer;

/** The app's server setting sends its clients to the stand-in, which keeps the purchase check unpaid. */
public class ServerSettingTest {
    private StandInServer server;

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    @Test
    public void enableCheckGoesToTheStandInAndStaysUnpaidUntilATestSetsItPaid() throws Exception {
        server = new StandInServer(new File(getClass().getResource("/server-data").toURI()), 0);
        System.setProperty(ServerSetting.PROPERTY, server.address());
        // redirect is applied to the builder, so every call of the built client goes through it.
        // The property is set first, just above.
        OkHttpClient client = ServerSetting.redirect(new OkHttpClient.Builder()).build();

        // the data folder says enabledCode 1; the stand-in answers it unpaid
        JsonObject answer = post(client, "Api/AppOrder/GetEnabled_Statistics");
        assertEquals(10000, answer.get("errcode").getAsInt());
        assertEquals(0, answer.getAsJsonObject("data").get("enabledCode").getAsInt());
        StandInServer.Request sent = server.requests().get(0);
        assertEquals("POST", sent.method);
        assertEquals("/Api/AppOrder/GetEnabled_Statistics", sent.path);
        // The recorded form field TypeId is the value setPaid must match for the next answer to
        // change.
        assertEquals("916601", sent.params.get("TypeId"));

        server.setPaid("916601");
        assertEquals(1, post(client, "Api/AppOrder/GetEnabled_Statistics").getAsJsonObject("data").get("enabledCode").getAsInt());

        JsonObject missing = post(client, "Api/AppApi/NoSuchCall");
        assertNotEquals(10000, missing.get("errcode").getAsInt());
        assertEquals("no stand-in data for /Api/AppApi/NoSuchCall", missing.get("errmsg").getAsString());
    }

    private static JsonObject post(OkHttpClient client, String path) throws Exception {
        FormBody form = new FormBody.Builder().add("UserId", "u1").add("ShopId", "s1").add("TypeId", "916601").build();
        // Only the path of this URL matters to the assertions, because the redirect sends the call
        // to the server's address.
        Request request = new Request.Builder().url("https://open.app.api.example:449/" + path).post(form).build();
        // execute() is synchronous, so no wait is needed. Every answer, success or error, is
        // parsed as a JSON object.
        return JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
    }
}
