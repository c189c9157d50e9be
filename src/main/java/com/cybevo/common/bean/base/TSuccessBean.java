package com.cybevo.common.bean.base;

import com.cybevo.common.https.http.BaseResponse;

/**
 * Answer of the app server with a data part: errcode 10000 is success (the BaseResponse envelope).
 */
public class TSuccessBean<T> extends BaseResponse<T> {
}
