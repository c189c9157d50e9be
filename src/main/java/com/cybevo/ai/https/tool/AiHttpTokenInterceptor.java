/*
 * Detects an expired token in a response and retries the request once with a fresh one. intercept
 * buffers and reads the body, and isTokenExpired parses its code field into RequestCode. On code
 * 0003 or 0004, getToken fetches a new token synchronously through AiApi, intercept saves it to
 * SharedPreferences and reissues the request with the new header. Any other outcome returns the
 * original response untouched.
 */
package com.cybevo.ai.https.tool;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cybevo.ai.bean.AiTokenBean;
import com.cybevo.ai.https.api.AiApi;
import com.cybevo.ai.https.manager.AiHttpManager;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.toast.ToastTools;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

/**
 * Token 拦截器 如是过期重新获取重新发送
 */
public class AiHttpTokenInterceptor implements Interceptor {
    /**
     * Default charset, used when the response declares none.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        //   读取Response内容，原Response保持不变
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Loads the whole body into the source's buffer; reading a clone of that buffer leaves the
        // original bytes unread, so the converter further up still gets the full body.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        //   处理返回值
        Charset charset = UTF_8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF_8);
        }
        String result = buffer.clone().readString(charset);
        // Returns one of TOKEN_PAST_DUE, NO_HEADING_CODE or SUCCESS; only the first leads to a
        // retry.
        String isTokenExpired = isTokenExpired(result);
        //   判断是否是token过期
        if ("TOKEN_PAST_DUE".equals(isTokenExpired)) {
            //   重新获取Token
            String token = getToken();
            LogUtils.d("------获取到新的Token");
            if (!"".equals(token)) {
                //   获取到新Token后保存到 SharedPreferences ，同时更新Request参数并且重新请求网络
                SPUtils.putString(Utils.getContext(), "AI_TOKEN", token);
                Request newRequest = request.newBuilder()
                        .header("token", token)
                        .build();
                // The first response is closed before the second proceed, since its body is no
                // longer returned.
                response.close();
                return chain.proceed(newRequest);// 返回 新的Response

            } else {
                //   获取新Token失败，不作处理，让net层通过自身业务逻辑去判断
                ToastTools.showToast("获取到的Token为空");
            }
        } else if ("NO_HEADING_CODE".equals(isTokenExpired)) {
            //   没有头部编码 不予拦截
        }

        return response;
    }


    /**
     * 从Erp接口拉取新的Token
     */
    private String getToken() throws IOException {
        // Runs a blocking Call on the current interceptor thread, sending the stored userName in a
        // JSON body; a null response body gives an empty token.
        String userName = SPUtils.getString(Utils.getContext(), "userName", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"username\":\"" + userName + "\"}");
        AiApi api = AiHttpManager.createService();
        Call<AiTokenBean> call = api.getErpToken(requestBody);
        AiTokenBean tokenBean = call.execute().body();
        return tokenBean != null ? tokenBean.getToken() : "";
    }


    /**
     * 判断Token是否失效
     */
    private String isTokenExpired(String result) {
        LogUtils.d("获取到的Token" + result);
        Gson gson = new Gson();
        RequestCode requestCode;
        // A malformed or non-object body makes Gson throw, and an empty body makes fromJson return
        // null; both count as NO_HEADING_CODE.
        try {
            requestCode = gson.fromJson(result, RequestCode.class);
        } catch (JsonParseException e) {
            return "NO_HEADING_CODE";
        }
        if (requestCode == null) {
            return "NO_HEADING_CODE";
        }
        String code = requestCode.getCode();
        //   返回码为 0003 或 0004 时表示Token过期
        if ("0003".equals(code) || "0004".equals(code)) {
            LogUtils.e("Token登录过期了");
            return "TOKEN_PAST_DUE";
        } else {
            return "SUCCESS";
        }
    }

    /**
     * Gson target that holds only the code and message keys; any other fields in the body are
     * ignored.
     */
    class RequestCode {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
