package com.cybevo.common.https.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    // ===================================== Rx请求方式 ===============================================

    /**
     * Get请求
     *
     * @param url 链接
     * @return 返回响应
     */
    @GET
    Observable<ResponseBody> getRx(@Url String url);

    /**
     * Get请求
     *
     * @param url   接链
     * @param parts 参数
     * @return 返回响应
     */
    @GET
    Observable<ResponseBody> getRx(@Url String url, @QueryMap Map<String, Object> parts);

    /**
     * Post请求
     *
     * @param url   接链
     * @param parts 参数
     * @return 返回响应
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postRx(@Url String url, @FieldMap Map<String, Object> parts);

    /**
     * 上传文件
     *
     * @param url     接链
     * @param picture part
     * @return 返回响应
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadImage(@Url String url, @Part MultipartBody.Part picture);

    /**
     * 提交图片数据
     * @param url 接链
     * @param parts 参数
     * @return 返回响应
     */
    @Multipart
    @POST
    Observable<ResponseBody> postImage(@Url String url, @PartMap Map<String, RequestBody> parts);

    /**
     * 支付请求 接受json字符创，并且返回json字符串
     * @param url 接链
     * @return 返回响应
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseBody> postPay(@Url String url, @Body RequestBody data);
}
