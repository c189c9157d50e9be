/*
 * Watches for HTTP 401 answers and sends the user to the forced sign-out screen.
 */
package com.cybevo.common.https.tools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybevo.common.constant.ARConstant;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.utils.common.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 去除401: when the server refuses the session (HTTP 401), the forced sign-out screen is opened
 * once, so the user logs in again.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The flag is cleared before navigating, so several 401s arriving together open the screen
        // once. It opens again only after the flag is set back to true.
        if (response.code() == 401 && Constant.isOutAPp) {
            LogUtils.e("登录已失效 " + chain.request().url());
            Constant.isOutAPp = false;
            ARouter.getInstance().build(ARConstant.A_OUT_APP).navigation();
        }
        // The 401 answer is still returned to the caller, whose call adapter turns it into an HTTP
        // error, code 1003.
        return response;
    }
}
