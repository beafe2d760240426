/*
 * Declares the Retrofit HTTP calls of the app: account registration, login and logout, SMS codes,
 * free-use counts, Alipay and WeChat orders, feedback, stored parameters, points sign-in, invites,
 * records, ranking and recharge, constellation data and ID photo upload. Each method returns an
 * RxJava Observable of the parsed response type. Paths that begin with a slash resolve against the
 * host of the base URL and replace any path it carries, while full URLs ignore the base URL
 * completely. Request objects marked @Body are serialized by whatever converter the Retrofit
 * instance was built with.
 */
package com.zalrotia.adcommon.api;

import com.zalrotia.adcommon.http.BaseResponse;
import com.zalrotia.adcommon.login.AddVipNumBody;
import com.zalrotia.adcommon.login.AlipayModel;
import com.zalrotia.adcommon.login.AllipayRequestBody;
import com.zalrotia.adcommon.login.AllipayRequestBody2;
import com.zalrotia.adcommon.login.CanSeeAdModel;
import com.zalrotia.adcommon.login.GetMessageRequestBody;
import com.zalrotia.adcommon.login.IntegralDesModel;
import com.zalrotia.adcommon.login.IntegralListModel;
import com.zalrotia.adcommon.login.InviteRegisterModel;
import com.zalrotia.adcommon.login.KeysModel;
import com.zalrotia.adcommon.login.LoginRequestBody;
import com.zalrotia.adcommon.login.LoginXiaomi;
import com.zalrotia.adcommon.login.RegistRequestBody;
import com.zalrotia.adcommon.login.ResetPasswordRequestBody;
import com.zalrotia.adcommon.login.SavaPicModel;
import com.zalrotia.adcommon.login.UserIntegralModel;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.VipPriceBean;
import com.zalrotia.adcommon.login.WexinModel;
import com.zalrotia.adcommon.login.WxUserModel;
import com.zalrotia.adcommon.login.XingzuoData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
	/**
	 * 注册
	 */
	@POST("/api/user/register/account.json")
	Observable<BaseResponse> register(@Body RegistRequestBody requestBody);

	/**
	 * 退出登陆
	 */
	@GET("/api/user/login/loginOut.json")
	Observable<BaseResponse> logout();

	/**
	 * 获取验证码
	 */
	@POST("/1/requestSmsCode")
	Observable<BaseResponse> requestSmsCode(@Body GetMessageRequestBody requestBody);

	/**
	 * 验证校验码
	 */
	@POST("/1/verifySmsCode/{smsCode}")
	Observable<BaseResponse> verifySmsCode(@Body GetMessageRequestBody requestBody, @Path("smsCode") String smsCode);

	/**
	 * 登录
	 */
	@POST("/api/user/login/login.json")
	Observable<BaseResponse> login(@Body LoginRequestBody requestBody);

	/**
	 * 消耗次数
	 */
	@POST("/api/user/info/freeCount.json")
	Observable<BaseResponse> consumeFreeCount(@Query("type") int type);

	/**
	 * 获取用户信息
	 */
	@GET("/api/user/info/home.json")
	Observable<UserModel> getHomeInfo();

	/**
	 * 添加会员次数
	 */
	@POST("/user/info/freeCount.json")
	Observable<BaseResponse> addVipNum(@Body AddVipNumBody requestBody);

	/**
	 * 支付宝创建订单
	 */
	@POST("/api/payOrder/createAliOrder.json")
	Observable<AlipayModel> createAliOrder(@Body AllipayRequestBody allipayRequestBody);

	/**
	 * 支付回调
	 */
	@POST("/api/alipay/payMessCallBack.json")
	Observable<BaseResponse> payCallback();

	/**
	 * 意见反馈
	 */
	@POST("/api/user/info/opinion.json")
	Observable<BaseResponse> submitOpinion(@Query("mobile") String mobile, @Query("opinion") String opinion);

	/**
	 * 重设密码
	 */
	@POST("/api/user/register/resetPwd.json")
	Observable<BaseResponse> resetPassword(@Body ResetPasswordRequestBody requestBody);


	/**
	 * 微信登录
	 */
	@POST("/api/user/login/wxlogin.json ")
	Observable<BaseResponse> wxLogin(@Query("appCode") String appCode, @Query("code") String code);


	/**
	 * 微信登录 获取用信息
	 */
	@GET("/api/user/info/wxhome.json")
	Observable<WxUserModel> getWxUserInfo();


	/**
	 * The key travels as the query parameter keys, and the reply comes back as a KeysModel.
	 */
	@GET("/api/user/login/readParameter.json")
	Observable<KeysModel> readParameter(@Query("keys") String key);


	/**
	 * Both the key and its integer value go in the query string, so this POST carries no body.
	 */
	@POST("/api/user/login/writeParameter.json")
	Observable<BaseResponse> writeParameter(@Query("keys") String key, @Query("vals") int vals);

	/**
	 * The LoginXiaomi object is sent as the whole request body.
	 */
	@POST("/api/user/login/xiaomilogin.json")
	Observable<BaseResponse> xiaomiLogin(@Body LoginXiaomi requestBody);

	/**
	 * Takes no arguments at all, so nothing in this call says which user is signing in.
	 */
	@POST("/api/integral/sign.json")
	Observable<BaseResponse> signIn();

	@GET("/api/integral/inviteInfo.json")
	Observable<InviteRegisterModel> getInviteInfo();

	/**
	 * The invite code is sent as a query parameter, not in a body.
	 */
	@POST("/api/integral/bindInviteCode.json")
	Observable<BaseResponse> bindInviteCode(@Query("inviteCode") String inviteCode);

	/**
	 * type is sent as an integer query parameter, just as in consumeFreeCount.
	 */
	@POST("/api/integral/firstUse.json")
	Observable<BaseResponse> claimFirstUseIntegral(@Query("type") int type);

	@GET("/api/user/register/integralConfig.json")
	Observable<UserIntegralModel> getIntegralConfig();

	/**
	 * The query is fixed inside the path string, so callers cannot ask for any other record type.
	 */
	@GET("/api/integral/recordList.json?type=2")
	Observable<IntegralDesModel> getIntegralRecords();

	@GET("/api/integral/ranking.json")
	Observable<IntegralListModel> getIntegralRanking();

	/**
	 * Both the phone number and the amount are sent as query parameters.
	 */
	@POST("/api/integral/recharge.json")
	Observable<BaseResponse> recharge(@Query("mobile") String mobile, @Query("amount") int amount);

	/**
	 * Uses the openPay path and the AllipayRequestBody2 type, unlike createAliOrder, but returns
	 * the same AlipayModel.
	 */
	@POST("/api/openPay/createAliOrder.json")
	Observable<AlipayModel> createAliOpenPayOrder(@Body AllipayRequestBody2 allipayRequestBody);

	/**
	 * A full URL, so this request goes to a separate host instead of the base URL.
	 */
	@GET("http://rest.apizza.net/mock/YOUR_PRICE_PROJECT_ID/toolprice")
	Observable<VipPriceBean> getVipPrice();

	@GET("/api/user/info/userClear.json")
	Observable<BaseResponse> clearUserData();


	/**
	 * The WeChat order reuses the Alipay request body type but is parsed into a WexinModel.
	 */
	@POST("/api/payOrder/createWxOrder.json")
	Observable<WexinModel> createWxOrder(@Body AllipayRequestBody allipayRequestBody);

	/**
	 * The leading slash makes this resolve against the base URL's host, not the mock host used by
	 * getVipPrice.
	 */
	@GET("/mock/YOUR_BANNER_PROJECT_ID/musicCutShowBanner")
	Observable<CanSeeAdModel> getBannerAd();

	/**
	 * Each of these twelve methods fixes conType in its path, from 1 to 12, so a caller picks the
	 * type by choosing the method.
	 */
	@GET("/api/user/register/constellation.json?conType=1")
	Observable<XingzuoData> getConstellation1();

	@GET("/api/user/register/constellation.json?conType=2")
	Observable<XingzuoData> getConstellation2();

	@GET("/api/user/register/constellation.json?conType=3")
	Observable<XingzuoData> getConstellation3();

	@GET("/api/user/register/constellation.json?conType=4")
	Observable<XingzuoData> getConstellation4();

	@GET("/api/user/register/constellation.json?conType=5")
	Observable<XingzuoData> getConstellation5();

	@GET("/api/user/register/constellation.json?conType=6")
	Observable<XingzuoData> getConstellation6();

	@GET("/api/user/register/constellation.json?conType=7")
	Observable<XingzuoData> getConstellation7();

	@GET("/api/user/register/constellation.json?conType=8")
	Observable<XingzuoData> getConstellation8();

	@GET("/api/user/register/constellation.json?conType=9")
	Observable<XingzuoData> getConstellation9();

	@GET("/api/user/register/constellation.json?conType=10")
	Observable<XingzuoData> getConstellation10();

	@GET("/api/user/register/constellation.json?conType=11")
	Observable<XingzuoData> getConstellation11();

	/**
	 * The last of the twelve fixed conType calls; adding another type means adding another method.
	 */
	@GET("/api/user/register/constellation.json?conType=12")
	Observable<XingzuoData> getConstellation12();




	@Multipart
	@POST("https://photo-service.example:8084/api/idphoto/idsave.json")
	Observable<SavaPicModel> uploadIdPhoto(@Part MultipartBody.Part file);







}
