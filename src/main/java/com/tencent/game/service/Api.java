/*
 * Retrofit interface for the backend. Each method maps a relative path, or a full URL, to an
 * RxJava Observable that makes the call when it is subscribed. Relative paths resolve against the
 * base URL set in RetrofitFactory.get, and response bodies are parsed by Gson through
 * SConvertFactory.
 */
package com.tencent.game.service;

import com.tencent.game.chat.entity.ChatEmotionsEntity;
import com.tencent.game.chat.entity.message.ChatListResponse;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.AppConfig;
import com.tencent.game.entity.AppDpData;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.entity.Game;
import com.tencent.game.entity.OnlineCountEntity;
import com.tencent.game.entity.UserExtInfo;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.PayType;
import com.tencent.game.entity.pay.RechargeConfig;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.bean.IndexData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {
    @GET("views/app_config.json")
    Observable<AppConfig> getAppConfig();

    @GET("views/app_menu.json")
    Observable<List<AppMenuEntity>> getAppMenu();

    @GET("api/user/info")
    Observable<UserInfoV0> getUserInfo();

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<String> login(@Field("account") String account, @Field("password") String password);

    @POST("api/user/guest")
    Observable<String> touristLogin();

    @FormUrlEncoded
    @POST("api/user/freeTransfer")
    Observable<Object> freeTransfer(@Field("type") String type);

    @GET("api/notice")
    Observable<AllNotice> getNotice();

    @GET("api/index")
    Observable<IndexData> getIndexData();

    @GET("api/online")
    Observable<OnlineCountEntity> getOnlineCount();

    @GET("api/dpData")
    Observable<AppDpData> getAppDpData();

    @GET("api/games")
    Observable<List<Game>> getGameList();

    @FormUrlEncoded
    @POST("api/draw")
    Observable<String> draw(@Field("money") String money, @Field("password") String password);

    @GET("api/yuebao")
    Observable<UserExtInfo> getYuebao();

    @FormUrlEncoded
    @POST("api/bank/bind")
    Observable<String> bindBank(@Field("bankName") String bankName, @Field("cardNo") String cardNo, @Field("realName") String realName);

    @GET("api/recharge/web")
    Observable<List<BasePayEntity>> getWebMoreRechange();

    @GET("api/recharge/payTypes")
    Observable<List<PayType>> getPayTypes();

    @GET("api/recharge/accounts")
    Observable<List<PayAccountVO>> getPayAccounts(@Query("code") String code);

    @GET("api/recharge/channels")
    Observable<List<TpPayChannelVO>> getTpPayChannels(@Query("code") String code, @Query("device") String device);

    /**
     * The int type is written into the query string as decimal text.
     */
    @GET("api/recharge/config")
    Observable<RechargeConfig> getRechargeConfig(@Query("type") int type, @Query("payType") String payType, @Query("id") String id);

    /**
     * money is a double, and Retrofit turns it into text with toString, so 100 is sent as 100.0.
     */
    @FormUrlEncoded
    @POST("api/recharge/submit")
    Observable<String> recharge(@Field("id") String id, @Field("money") double money, @Field("name") String name, @Field("valid") String valid);

    @GET("api/recharge/rate")
    Observable<Double> getRate(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/recharge/digital")
    Observable<String> rechargeDigital(@Field("id") String id, @Field("count") String count, @Field("amount") String amount, @Field("orderId") String orderId,
                                       @Field("name") String name, @Field("time") String time, @Field("remark") String remark, @Field("valid") String valid);

    @GET
    Observable<ChatListResponse> getChatHistory(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> sendChatMessage(@Url String url, @Field("content") String content);

    @GET
    Observable<ChatEmotionsEntity> getChatEmoticons(@Url String url);
}
