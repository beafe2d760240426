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

import io.a.n;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Leading-slash paths resolve from the host root of the base URL, so any path segment in the base
 * URL is dropped.
 */
public interface ApiService {
	/**
	 * 注册
	 */
	@POST("/api/user/register/account.json")
	n<BaseResponse> register(@Body RegistRequestBody requestBody);

	/**
	 * 退出登陆
	 */
	@GET("/api/user/login/loginOut.json")
	n<BaseResponse> logout();

	/**
	 * 获取验证码
	 */
	@POST("/1/requestSmsCode")
	n<BaseResponse> requestSmsCode(@Body GetMessageRequestBody requestBody);

	/**
	 * 验证校验码
	 */
	@POST("/1/verifySmsCode/{smsCode}")
	n<BaseResponse> verifySmsCode(@Body GetMessageRequestBody requestBody, @Path("smsCode") String smsCode);

	/**
	 * 登录
	 */
	@POST("/api/user/login/login.json")
	n<BaseResponse> login(@Body LoginRequestBody requestBody);

	/**
	 * 消耗次数
	 */
	@POST("/api/user/info/freeCount.json")
	n<BaseResponse> consumeFreeCount(@Query("type") int type);

	/**
	 * 获取用户信息
	 */
	@GET("/api/user/info/home.json")
	n<UserModel> getHomeInfo();

	/**
	 * 添加会员次数
	 */
	@POST("/user/info/freeCount.json")
	n<BaseResponse> addVipNum(@Body AddVipNumBody requestBody);

	/**
	 * 支付宝创建订单
	 */
	@POST("/api/payOrder/createAliOrder.json")
	n<AlipayModel> createAliOrder(@Body AllipayRequestBody allipayRequestBody);

	/**
	 * 支付回调
	 */
	@POST("/api/alipay/payMessCallBack.json")
	n<BaseResponse> payCallback();

	/**
	 * 意见反馈
	 */
	@POST("/api/user/info/opinion.json")
	n<BaseResponse> submitOpinion(@Query("mobile") String mobile, @Query("opinion") String opinion);

	/**
	 * 重设密码
	 */
	@POST("/api/user/register/resetPwd.json")
	n<BaseResponse> resetPassword(@Body ResetPasswordRequestBody requestBody);


	/**
	 * 微信登录
	 */
	@POST("/api/user/login/wxlogin.json ")
	n<BaseResponse> wxLogin(@Query("appCode") String appCode, @Query("code") String code);


	/**
	 * 微信登录 获取用信息
	 */
	@GET("/api/user/info/wxhome.json")
	n<WxUserModel> getWxUserInfo();


	/**
	 * The query name is keys even though a single string is passed.
	 */
	@GET("/api/user/login/readParameter.json")
	n<KeysModel> readParameter(@Query("keys") String key);


	@POST("/api/user/login/writeParameter.json")
	n<BaseResponse> writeParameter(@Query("keys") String key, @Query("vals") int vals);

	@POST("/api/user/login/xiaomilogin.json")
	n<BaseResponse> xiaomiLogin(@Body LoginXiaomi requestBody);

	@POST("/api/integral/sign.json")
	n<BaseResponse> signIn();

	@GET("/api/integral/inviteInfo.json")
	n<InviteRegisterModel> getInviteInfo();

	@POST("/api/integral/bindInviteCode.json")
	n<BaseResponse> bindInviteCode(@Query("inviteCode") String inviteCode);

	@POST("/api/integral/firstUse.json")
	n<BaseResponse> claimFirstUseIntegral(@Query("type") int type);

	@GET("/api/user/register/integralConfig.json")
	n<UserIntegralModel> getIntegralConfig();

	/**
	 * The fixed type=2 in the relative URL is sent as a static query parameter.
	 */
	@GET("/api/integral/recordList.json?type=2")
	n<IntegralDesModel> getIntegralRecords();

	@GET("/api/integral/ranking.json")
	n<IntegralListModel> getIntegralRanking();

	@POST("/api/integral/recharge.json")
	n<BaseResponse> recharge(@Query("mobile") String mobile, @Query("amount") int amount);

	@POST("/api/openPay/createAliOrder.json")
	n<AlipayModel> createAliOpenPayOrder(@Body AllipayRequestBody2 allipayRequestBody);

	/**
	 * A full URL here overrides the base URL, so this request goes to another host.
	 */
	@GET("http://rest.apizza.net/mock/YOUR_PRICE_PROJECT_ID/toolprice")
	n<VipPriceBean> getVipPrice();

	@GET("/api/user/info/userClear.json")
	n<BaseResponse> clearUserData();


	@POST("/api/payOrder/createWxOrder.json")
	n<WexinModel> createWxOrder(@Body AllipayRequestBody allipayRequestBody);

	@GET("/mock/YOUR_BANNER_PROJECT_ID/musicCutShowBanner")
	n<CanSeeAdModel> getBannerAd();

	/**
	 * These twelve calls differ only in the fixed conType, 1 to 12, so another type needs another
	 * method.
	 */
	@GET("/api/user/register/constellation.json?conType=1")
	n<XingzuoData> getConstellation1();

	@GET("/api/user/register/constellation.json?conType=2")
	n<XingzuoData> getConstellation2();

	@GET("/api/user/register/constellation.json?conType=3")
	n<XingzuoData> getConstellation3();

	@GET("/api/user/register/constellation.json?conType=4")
	n<XingzuoData> getConstellation4();

	@GET("/api/user/register/constellation.json?conType=5")
	n<XingzuoData> getConstellation5();

	@GET("/api/user/register/constellation.json?conType=6")
	n<XingzuoData> getConstellation6();

	@GET("/api/user/register/constellation.json?conType=7")
	n<XingzuoData> getConstellation7();

	@GET("/api/user/register/constellation.json?conType=8")
	n<XingzuoData> getConstellation8();

	@GET("/api/user/register/constellation.json?conType=9")
	n<XingzuoData> getConstellation9();

	@GET("/api/user/register/constellation.json?conType=10")
	n<XingzuoData> getConstellation10();

	@GET("/api/user/register/constellation.json?conType=11")
	n<XingzuoData> getConstellation11();

	@GET("/api/user/register/constellation.json?conType=12")
	n<XingzuoData> getConstellation12();




	/**
	 * The absolute URL bypasses the base URL, and the photo is sent as a single multipart part.
	 */
	@Multipart
	@POST("http://photo-service.example:8084/api/idphoto/idsave.json")
	n<SavaPicModel> uploadIdPhoto(@Part MultipartBody.Part file);







}
