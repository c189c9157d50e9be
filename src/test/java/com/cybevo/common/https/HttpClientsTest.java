/*
 * Exercises each HTTP client the app builds (YHttp, NetWorkManager, OkGo, ServiceManager and
 * JHttpManager) against a StandInServer whose address is published under ServerSetting.PROPERTY
 * before every test. Every request's observer or callback writes one short string to the shared
 * seen list. told() blocks until a string arrives and takes it off the front, so each request must
 * be followed by exactly one told() before the next one is sent. Success strings carry a field of
 * the parsed data, and failure strings carry the code and message the observer was handed, so one
 * assertion tells the two paths apart.
 */
package com.cybevo.common.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrevel.service.bean.activity.FeedBackDataBean;
import com.alrevel.service.http.manager.ServiceManager;
import com.belrato.bean.activity.OpenRankBean;
import com.belrato.bean.activity.RechargeTemplateBean;
import com.belrato.bean.activity.SearchTicketBean;
import com.belrato.erp.bean.activity.ERPEnabledBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.testing.ShopLogin;
import com.cybevo.common.bean.base.TSuccessBean;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.https.http.BaseResponseObserver;
import com.cybevo.common.https.http.YHttp;
import com.cybevo.common.https.observer.BasicLoadObserver;
import com.cybevo.common.https.observer.BasicObserver;
import com.cybevo.common.https.observer.NewBasicObserver;
import com.cybevo.common.https.tools.ServerSetting;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.jds.bean.activity.DevicesBean;
import com.cybevo.jds.http.manager.JHttpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Each kind of client the app builds reaches the stand-in through the server setting, and the
 * observer its callers use hands them the parsed answer or the server's error envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {
    /**
     * Built fresh in setUp for every test from the http-clients resource folder, and stopped in
     * tearDown.
     */
    private StandInServer server;
    /** What the callers' observers were told, in order. */
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The folder is resolved from the test classpath, and toURI turns the resource URL into a
        // File. The server must exist before its address can be published.
        server = new StandInServer(new File(getClass().getResource("/http-clients").toURI()), 0);
        // Publishing the server's address under ServerSetting.PROPERTY is what makes every client
        // below reach this server whatever host its URL names. It is a JVM-wide system property,
        // so tearDown clears it to keep later tests from inheriting it.
        System.setProperty(ServerSetting.PROPERTY, server.address());
    }

    @After
    public void tearDown() {
        // Undoes the property from setUp, then stops the server; JUnit runs this even when the
        // test fails.
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    private String told() throws InterruptedException {
        // Waits through ShopLogin.waitFor until some observer has reported, and fails the test if
        // nothing arrives. Removing index 0 keeps reports in arrival order, so a loop's second
        // request never reads the first one's answer.
        assertTrue(ShopLogin.waitFor(() -> !seen.isEmpty()));
        return seen.remove(0);
    }

    private static Map<String, Object> params(String... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Reads the varargs as key, value, key, value, and the LinkedHashMap keeps that insertion
        // order. For example, params("UserId", "U1", "ShopId", "S1") gives {UserId=U1, ShopId=S1}.
        // An odd count leaves the last key without a value and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void yHttp() throws Exception {
        // the enable check as the ERP home asks it: the data says enabledCode 1, the answer is unpaid
        assertEquals("10000|0", enabledStatistics());
        // setPaid takes the same TypeId the request sends, 916601, so the next enabledStatistics
        // call reads enabledCode 1 and returns "10000|1".
        server.setPaid("916601");
        assertEquals("10000|1", enabledStatistics());

        // The GET and the parsing into SearchTicketBean run on an io thread; only the parsed bean
        // is handed to the observer on the main thread.
        YHttp.getInstance().requestGetRx("Api/AppCommon/GetCouponType")
                .subscribeOn(Schedulers.io())
                .map(body -> JsonUtil.parseJsonToBean(body.string(), SearchTicketBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewBasicObserver<SearchTicketBean>() {
                    @Override
                    public void onNext(SearchTicketBean result) {
                        // A server-side refusal still arrives here in onNext. NewBasicObserver
                        // does not look at errcode, which is why the expected "10011|…" uses this
                        // method's format.
                        seen.add(result.getErrcode() + "|" + result.getErrmsg());
                    }

                    @Override
                    public void onDefeated(String msg, int code) {
                        // Reports only the code, with a prefix no success string has, so a
                        // transport or parsing failure cannot pass the assertion.
                        seen.add("defeated " + code);
                    }
                });
        assertEquals("10011|门店未开通卡券", told());
    }

    private String enabledStatistics() throws InterruptedException {
        // Posts the three form fields of the enable check and reduces the answer to
        // errcode|enabledCode. yHttp can then call it before and after setPaid and compare the two
        // results.
        YHttp.getInstance()
                .requestPostRx("Api/AppOrder/GetEnabled_Statistics", params("UserId", "U1", "ShopId", "S1", "TypeId", "916601"))
                .subscribeOn(Schedulers.io())
                .map(body -> JsonUtil.parseJsonToBean(body.string(), ERPEnabledBean.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewBasicObserver<ERPEnabledBean>() {
                    @Override
                    public void onNext(ERPEnabledBean result) {
                        // Both the envelope code and the nested enabledCode go into one string, so
                        // a single equality checks both.
                        seen.add(result.getErrcode() + "|" + result.getData().getEnabledCode());
                    }

                    @Override
                    public void onDefeated(String msg, int code) {
                        seen.add("defeated " + code);
                    }
                });
        return told();
    }

    @Test
    public void netWorkManager() throws Exception {
        // S1 is answered with card levels and S9 with an error envelope. The same call therefore
        // covers both paths of DefaultBaseObserver: onSuccess for S1, and onDefeated with the
        // server's code and message for S9.
        for (String shopId : new String[]{"S1", "S9"}) {
            NetWorkManager.createService().getCardLevel(shopId, "3.0", "Android")
                    .compose(RxJavaUtlis.setThread())
                    .subscribe(new DefaultBaseObserver<BaseResponse<OpenRankBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<OpenRankBean> response) {
                            // Only the first card level's name is reported, for example "success
                            // 金卡" for S1.
                            seen.add("success " + response.getData().getCardLevelList().get(0).getJbname());
                        }

                        @Override
                        protected void onDefeated(String errorMsg, int code) {
                            seen.add(code + "|" + errorMsg);
                        }
                    });
            // Each pass is asserted before the loop sends the next request, since told() consumes
            // exactly one report.
            assertEquals(shopId.equals("S1") ? "success 金卡" : "10003|店铺不存在", told());
        }
    }

    @Test
    public void okGoWithTheApplicationsClient() throws Exception {
        // The host in this URL is not the server's address. The assertions only pass if the client
        // OkGo uses sends the request on to the address in the property.
        String url = "https://api.gateway.example:444/api/Recharge/Common_Jds_Recharge";
        for (String shopCode : new String[]{"SC1", "SC9"}) {
            OkGo.<String>post(url).tag(url)
                    .upJson(JsonUtil.parseMapToJson(params("ShopCode", shopCode, "Service", "rechargeactivity2")))
                    .headers("Content-Type", "application/json").headers("Accept", "application/json")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            RechargeTemplateBean bean = JsonUtil.parseJsonToBean(response.body(), RechargeTemplateBean.class);
                            // StringCallback hands back the raw body, so this callback splits
                            // success from refusal itself. Errcode 10000 reports the first
                            // top-list amount (100.0 for SC1); any other code reports the code and
                            // message.
                            seen.add(10000 == bean.getErrcode()
                                    ? "success " + bean.getData().getTopList().get(0).getRechargeMoney()
                                    : bean.getErrcode() + "|" + bean.getErrmsg());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Reports the exception itself, so an unexpected transport failure
                            // shows up as the actual value of the assertion.
                            seen.add("error " + response.getException());
                        }
                    });
            assertEquals(shopCode.equals("SC1") ? "success 100.0" : "10005|没有充值活动", told());
        }
    }

    @Test
    public void serviceManager() throws Exception {
        for (String userId : new String[]{"U1", "U9"}) {
            // ServiceManager takes the parameter map itself. U1 is answered with a feedback list,
            // and U9 with the 10007 error envelope.
            ServiceManager.createService()
                    .getUserFeedBackQuestion(params("UserId", userId, "ShopCode", "SC1", "PageIndex", "1"))
                    .compose(RxJavaUtlis.setThread())
                    .subscribe(new BaseResponseObserver<BaseResponse<FeedBackDataBean>>() {
                        @Override
                        protected void onSuccess(BaseResponse<FeedBackDataBean> response) {
                            seen.add("success " + response.getData().getFeedBackList().get(0).getTitle());
                        }

                        @Override
                        protected void onDefeated(String message, int code) {
                            seen.add(code + "|" + message);
                        }
                    });
            assertEquals(userId.equals("U1") ? "success 打印机不出纸" : "10007|用户不存在", told());
        }
    }

    @Test
    public void jHttpManagerHostSwitchStillEndsAtTheServerSetting() throws Exception {
        // url_name bugle: the app server
        for (String shopId : new String[]{"S1", "S9"}) {
            // JHttpManager picks a host per call, yet both this call and the POS login below must
            // reach the one server in the property. The request log at the end confirms it.
            JHttpManager.createService().getShopStoreBugle(shopId, "3.0", "Android")
                    .compose(RxJavaUtlis.setThread())
                    .subscribe(new BasicLoadObserver<BaseResponse<List<DevicesBean>>>(null, "", false) {
                        @Override
                        protected void onSuccess(BaseResponse<List<DevicesBean>> result) {
                            seen.add("success " + result.getData().get(0).getStrStoreName());
                        }

                        @Override
                        public void onDefeated(String s, String code) {
                            seen.add(code + "|" + s);
                        }
                    });
            assertEquals(shopId.equals("S1") ? "success 一号店" : "10009|店铺没有云喇叭", told());
        }
        // url_name pos_login: the POS login server, a JSON body
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.parseMapToJson(params("user_id", "U1", "qr_code_info", "Q1")));
        // The body is raw JSON, so qr_code_info only shows up in the recorded params if the server
        // reads JSON bodies, as the check below expects.
        JHttpManager.createService().requestPosLogin(body)
                .compose(RxJavaUtlis.setThread())
                .subscribe(new BasicObserver<TSuccessBean<String>>(null, "", false) {
                    @Override
                    protected void onSuccess(TSuccessBean<String> result) {
                        seen.add(result.getErrcode() + "|" + result.getData());
                    }

                    @Override
                    public void onDefeated(String message, String code) {
                        seen.add(code + "|" + message);
                    }
                });
        assertEquals("10000|POS1", told());

        // The log holds every request in arrival order: the S1 and S9 bugle calls at 0 and 1, and
        // the POS login at 2.
        List<StandInServer.Request> sent = server.requests();
        assertEquals(3, sent.size());
        assertEquals("/Api/AppExtend/Horn_Devices", sent.get(0).path);
        assertEquals("/login/api/qrcode/validateLoginInfo", sent.get(2).path);
        assertEquals("Q1", sent.get(2).params.get("qr_code_info"));
        for (StandInServer.Request r : sent) {
            // None of the three requests may carry a url_name header in any letter case, so the
            // header that chooses the host must be dropped before sending.
            for (String header : r.headers.keySet()) assertTrue(header, !header.equalsIgnoreCase("url_name"));
        }
    }
}
