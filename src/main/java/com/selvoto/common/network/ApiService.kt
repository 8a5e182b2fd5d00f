/*
 * Declares the suspend HTTP endpoints the app calls, so each one must be invoked from a coroutine;
 * Retrofit generates the implementation. There are two groups with different response envelopes.
 * The first group sends JSON RequestBody, query or multipart parameters to api paths and returns
 * GSBaseResponse. The second group is form-encoded: each call posts a single bizContent field (or
 * a sign field for getDictList) and returns DuoDuoGSBaseResponse. When PublicInterceptor is on the
 * client, only a form field named bizContent is folded into the request signature, so getDictList
 * and all non-form calls are signed with an empty body part.
 */
package com.selvoto.common.network

import com.google.gson.JsonElement
import com.selvoto.common.bean.BaoFuIndexBean
import com.selvoto.common.bean.BindCardBean
import com.selvoto.common.bean.CardBean
import com.selvoto.common.bean.ConvertedPhoto
import com.selvoto.common.bean.CreatePayBean
import com.selvoto.common.bean.DdVipListBean
import com.selvoto.common.bean.DictionaryEntry
import com.selvoto.common.bean.DuoDuoGSBaseResponse
import com.selvoto.common.bean.DuoduoUserInfoBean
import com.selvoto.common.bean.FaceMovie
import com.selvoto.common.bean.FaceMovieStatus
import com.selvoto.common.bean.FaceswapaiBean
import com.selvoto.common.bean.GSBaseResponse
import com.selvoto.common.bean.InformationBean
import com.selvoto.common.bean.TemplateItem
import com.selvoto.common.bean.ListOfBankBean
import com.selvoto.common.bean.MessagesBean
import com.selvoto.common.bean.PayBean
import com.selvoto.common.bean.PayConfigBean
import com.selvoto.common.bean.PayList
import com.selvoto.common.bean.RetentionConfBean
import com.selvoto.common.bean.SignInfo
import com.selvoto.common.bean.UserGignStatusBean
import com.selvoto.common.bean.UserInfoBean
import com.selvoto.common.bean.VersionUpdateBean
import com.selvoto.common.bean.VideoListBean
import com.selvoto.common.bean.WxPayBean
import com.selvoto.common.bean.WxPaySuccessBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Under Retrofit's URL rules, a path starting with "/" resolves from the host root and ignores any
 * path in the base URL. A path without the slash resolves against the base URL's path; that covers
 * wxLogin, getSmsCode, userPhoneLogin, visitorLogin, saveUserData, getRetentionConf and every form
 * call.
 */
interface ApiService {

    /**
     * Request bodies arrive as prebuilt RequestBody objects, so the caller serializes the payload
     * and chooses its media type. wxLogin and visitorLogin declare a non-null response, while the
     * other login calls declare it nullable.
     */
    @POST("api/huanyanbao/v1/user/wxlogin")
    suspend fun wxLogin(@Body body: RequestBody): GSBaseResponse<UserInfoBean>

    /**
     * A data type of Any means the payload is not mapped into a bean, so callers can rely only on
     * the envelope fields.
     */
    @POST("api/huanyanbao/v1/user/getSmsCode")
    suspend fun getSmsCode(@Body body: RequestBody): GSBaseResponse<Any>?

    @POST("api/huanyanbao/v1/user/userPhoneLogin")
    suspend fun userPhoneLogin(@Body body: RequestBody): GSBaseResponse<UserInfoBean>?

    @POST("api/huanyanbao/v1/user/visitor")
    suspend fun visitorLogin(@Body body: RequestBody): GSBaseResponse<UserInfoBean>

    /**
     * All four query values are strings, so callers convert page and size to text. The payload
     * comes back as a raw JsonElement, and the caller parses its shape.
     */
    @POST("api/huanyanbao/v1/image/saveUserData")
    suspend fun saveUserData(@Body body: RequestBody): GSBaseResponse<Any>?

    @GET("/api/huanyanbao/v1/image/getImageList")
    suspend fun getImageList(
        @Query("user_id") userId: String,
        @Query("page") page: String,
        @Query("size") size: String,
        @Query("type") type: String,
    ): GSBaseResponse<JsonElement>

    /**
     * Each payment channel has its own create-order path and its own bean type, while getPayConfig
     * is a GET that takes only user_id.
     */
    @POST("/api/huanyanbao/v1/alipay/createorder")
    suspend fun createAlipayOrder(@Body body: RequestBody): GSBaseResponse<PayBean>?

    @POST("/api/huanyanbao/v1/wxpay/createorder")
    suspend fun createWxPayOrder(@Body body: RequestBody): GSBaseResponse<WxPayBean>?

    @POST("/api/huanyanbao/v1/wxpay/paysucess")
    suspend fun confirmWxPay(@Body body: RequestBody): GSBaseResponse<WxPaySuccessBean>?

    @GET("/api/huanyanbao/v1/pay/getconfig")
    suspend fun getPayConfig(@Query("user_id") user_id: String): GSBaseResponse<PayList>

    @POST("/api/huanyanbao/v1/baofu/index")
    suspend fun getBaoFuIndex(@Body request: RequestBody): GSBaseResponse<BaoFuIndexBean>?

    @POST("/api/huanyanbao/v1/baofu/getSignInfo")
    suspend fun getSignInfo(@Body body: RequestBody): GSBaseResponse<SignInfo>?

    @POST("/api/huanyanbao/v1/baofu/cancelSign")
    suspend fun cancelSign(@Body body: RequestBody): GSBaseResponse<Any>?

    @POST("/api/huanyanbao/v1/image/delimage")
    suspend fun deleteImage(@Body request: RequestBody): GSBaseResponse<Any>?

    @POST("/api/huanyanbao/v1/volcImage/faceswapai")
    suspend fun faceSwapAi(@Body body: RequestBody): GSBaseResponse<FaceswapaiBean>?

    @POST("/api/huanyanbao/v1/user/checkversion")
    suspend fun checkVersion(@Body request: RequestBody): GSBaseResponse<VersionUpdateBean>?

    @POST("/api/huanyanbao/v1/feedback/addfeedback")
    suspend fun addFeedback(@Body body: RequestBody): GSBaseResponse<Any>?

    @GET("/api/huanyanbao/v1/baofu/getCardList")
    suspend fun getCardList(): GSBaseResponse<List<ListOfBankBean>>?

    @POST("/api/huanyanbao/v1/baofu/getMsgStatus")
    suspend fun getMsgStatus(@Body request: RequestBody): GSBaseResponse<MessagesBean>?

    @GET("/api/huanyanbao/v1/VolcImage/getYqxjConfig")
    suspend fun getYqxjItems(@Query("cateid") cateid: String): GSBaseResponse<List<TemplateItem>>?

    @GET("/api/huanyanbao/v1/VolcImage/getYqxjConfig")
    suspend fun getYqxjVideos(@Query("cateid") cateid: String): GSBaseResponse<VideoListBean>?


    // 获取公告列表
    @POST("/api/huanyanbao/v1/baofu/getNoticeList")
    suspend fun getNoticeList(@Body request: RequestBody): GSBaseResponse<List<InformationBean>>?

    @POST("/api/huanyanbao/v1/baofu/getUserGignStatus")
    suspend fun getUserSignStatus(@Body request: RequestBody): GSBaseResponse<UserGignStatusBean>?

    @POST("/api/huanyanbao/v1/volcImage/convertPhoto")
    suspend fun convertPhoto(@Body request: RequestBody): GSBaseResponse<ConvertedPhoto>?

    @POST("api/huanyanbao/v1/volcImage/retentionConf")
    suspend fun getRetentionConf(@Body request: RequestBody): GSBaseResponse<RetentionConfBean>?


    @POST("/api/huanyanbao/v1/alipay/paysucess")
    suspend fun alipayPaySuccess(@Body request: RequestBody): GSBaseResponse<Any>?

    @POST("/api/huanyanbao/v1/user/cancelWxlogin")
    suspend fun cancelWxLogin(@Body request: RequestBody): GSBaseResponse<Any>?


    @Multipart
    @POST("/api/huanyanbao/v1/volcImage/imageHandleBeautify")
    suspend fun imageHandleBeautify(
        @Part image: MultipartBody.Part?,
        @Part("type") mode: RequestBody?,
        @Part("action") action: RequestBody,
        @Part("androdid") androdid: RequestBody,
        @Part("oaid") oaid: RequestBody?,
    ): GSBaseResponse<FaceswapaiBean>?


    @Multipart
    @POST("/api/huanyanbao/v1/volcImage/faceMovie")
    suspend fun submitFaceMovie(
        @Part("video_url") videoUrl: RequestBody,
        @Part imageFiles: List<MultipartBody.Part>,
        @Part("androdid") androdid: RequestBody,
        @Part("oaid") oaid: RequestBody?,
    ): GSBaseResponse<FaceMovie>?

    @Multipart
    @POST("/api/huanyanbao/v1/volcImage/faceMovieStatus")
    suspend fun getFaceMovieStatus(
        @Part("task_id") taskId: RequestBody?,
        @Part("androdid") androdid: RequestBody,
        @Part("oaid") oaid: RequestBody?,
    ): GSBaseResponse<FaceMovieStatus>?


    @FormUrlEncoded
    @POST("vip/list")
    suspend fun getVipList(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<List<DdVipListBean>>?

    @FormUrlEncoded
    @POST("login/login/send/sms")
    suspend fun sendSmsCode(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<Any>?

    @FormUrlEncoded
    @POST("login/login/sms")
    suspend fun loginBySms(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<DuoduoUserInfoBean>?

    @FormUrlEncoded
    @POST("bank/card/one/click/bind/apply")
    suspend fun bindBankCardApply(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<BindCardBean>?

    @FormUrlEncoded
    @POST("pay/union/create")
    suspend fun createUnionPayOrder(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<CreatePayBean>?

    @FormUrlEncoded
    @POST("pay/status")
    suspend fun getPayStatus(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<String>?

    @FormUrlEncoded
    @POST("pay/create")
    suspend fun createPay(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<CreatePayBean>?

    @FormUrlEncoded
    @POST("pay/conf/list")
    suspend fun getPayConfList(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<List<PayConfigBean>>?

    @FormUrlEncoded
    @POST("user/info")
    suspend fun fetchDuoduoUserInfo(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<DuoduoUserInfoBean>?

    @FormUrlEncoded
    @POST("bank/card/support/bank")
    suspend fun getSupportedBanks(@Field("bizContent") bizContent: String?): DuoDuoGSBaseResponse<List<CardBean>>?

    @FormUrlEncoded
    @POST("dict/data/list")
    suspend fun getDictList(@Field("sign") sign: String?): DuoDuoGSBaseResponse<List<DictionaryEntry>>?

}
