package com.vellara.android.utils.http.api;

import com.vellara.android.bean.ActivitiesListDatas;
import com.vellara.android.bean.ApiModel;
import com.vellara.android.bean.BankCardInfoDatas;
import com.vellara.android.bean.BaseResultData;
import com.vellara.android.bean.CashBankInfoListDatas;
import com.vellara.android.bean.ConsumingTicketsListDatas;
import com.vellara.android.bean.EarningsRecordData;
import com.vellara.android.bean.FriendRewardInfoGroup;
import com.vellara.android.bean.FundRecordListDatas;
import com.vellara.android.bean.HeadPortraitData;
import com.vellara.android.bean.InvestProjectDetailDatas;
import com.vellara.android.bean.InvestProjectListDatas;
import com.vellara.android.bean.InvestRecordListDatas;
import com.vellara.android.bean.InvestSuccess;
import com.vellara.android.bean.MessageListDatas;
import com.vellara.android.bean.MyAssetWapper;
import com.vellara.android.bean.MyInvestRecordListDatas;
import com.vellara.android.bean.PayParamData;
import com.vellara.android.bean.Promotion;
import com.vellara.android.bean.QuickInvestSuccess;
import com.vellara.android.bean.RecommendInvestment;
import com.vellara.android.bean.RecommendProduct;
import com.vellara.android.bean.RecordInfoBean;
import com.vellara.android.bean.RegisterPromotionInfo;
import com.vellara.android.bean.ReturnFeeInfoBean;
import com.vellara.android.bean.SystemParamsData;
import com.vellara.android.bean.UserDatas;
import com.vellara.android.bean.ZixunListData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络请求Api接口类
 */
public interface ApiService {
    /**
     * Every method in this interface posts to the same relative path "rest/post/", so one request
     * differs from another only by its body. The generic type of each Observable only decides how
     * the reply is parsed. callRaw returns a Call<String> instead, so its request runs only when
     * the caller executes or enqueues it, and the reply comes back unparsed. Interface fields are
     * implicitly public static final, and these literals are compile-time constants copied into
     * each caller's class file. A changed value takes effect in a caller only after that caller is
     * recompiled.
     */
    String GET_RECOMMEND_INVESTMENT = "getRecommendInvestment";// 获取推荐投资
    String GET_CONTRACT = "getContract";// 获取合同
    String GET_RETURN_MONEY_PLAN_LIST_PAGE = "getReturnMoneyPlanListPage";// 回款计划列表
    String GET_USER_INVEST_RECORD_FOR_NEW_V = "getUserInvestRecordForNewV";// 用户出借记录列表(新版）
    String GET_INVEST_RECORD_DETAIL = "getInvestRecordDetail";// 投资记录详情
    String UPLOAD_USER_HEAD_PORTRAIT = "uploadUserHeadPortrait";// 上传头像并修改用户头像信息
    String CHECK_VERIFICATE_CODE = "checkVerificateCode";// 检查验证码
    String QUERY_WXB_PRODUCT_PAGE = "queryWXBProductPage";
    String ONE_KEY_INVEST = "oneKeyInvest";// 一键出借接口
    /**
     * Same name and value as ActivityApi.QUERY_BANNER_BY_TYPE. A class implementing both
     * interfaces gets an ambiguous-reference compile error on the simple name, so qualify it with
     * the interface name there. Keep the two values equal if either changes.
     */
    String QUERY_BANNER_BY_TYPE = "queryBannerByType";// 根据类型查询栏目
    String MY_PROMOTION = "myPromotion";// 我的推广
    String QUERY_SYSTEM_PARAMS = "querySystemParams";// 查询系统参数
    String SAVE_USER_DEVICES_INFO = "saveUserDevicesInfo";// 保存用户设备信息
    /**
     * The register method declares the raw ApiModel with no type argument, so any data in its
     * reply is untyped and callers have to cast it.
     */
    String REGISTER = "register";// 注册
    String FIND_PWD_BY_MOBILE_PHONE = "findPwdByMobilePhone";// 找回密码
    String FIND_PWD_UPDATE_LOGIN_PWD = "findPwdUpdateLoginPwd";// 修改登陆密码
    String USER_LOGIN = "userLogin";// 用户登录
    String QUERY_USER_BANK_CARD = "queryUserBankCard";// 查询用户银行卡
    String UNFREEZE_BANK_CARD = "unfreezeBankCard";// 解冻银行卡
    String SEND_VERIFICATE_CODE = "sendVerificateCode";// 发送短信验证码
    String QUERY_USER_CASH_BANK_CARD = "queryUserCashBankCard";// 查询用户提现银行卡信息
    String APPLY_CASH = "applyCash";// 提现申请
    String RECHARGE_LL = "rechargeLL";// 充值
    String UPDATE_CAPITAL_OPERATE = "updateCapitalOperate";// 更新资金操作
    String ADD_CASH_BANK_CARD = "addCashBankCard";// 添加提现银行卡
    String USER_ASSET_RECORD = "userAssetRecord";// 查询用户资金明细列表
    String MY_ASSET = "myAsset";// 获取资产中心数据
    String QUERY_RECOMMEND_PRODUCT = "queryRecommendProduct";// 查询推荐标
    String QUERY_NOTICES_BY_TYPE = "queryNoticesByType";// 根据类型查询公告
    String PRODUCT_INVEST_RECORD = "productInvestRecord";// 产品投资记录
    String QUERY_PRODUCT_PAGE = "queryProductPage";// 投资项目
    String QUERY_TRANSFER_PRODUCT_PAGE = "queryTransferProductPage";// 转让项目
    /**
     * getAvailableConsumingTickets and getConsumingTicketsList both parse into
     * ConsumingTicketsListDatas. A change to that class affects both ticket lists.
     */
    String GET_AVAILABLE_CONSUMING_TICKETS = "getAvailableConsumingTickets";// 获取可用代金券列表
    String PRODUCT_DETAIL = "productDetail";// 投资详情
    String INVEST = "invest";// 投资
    String QUERY_USER_REGISTER_PROMOTION_INFO = "queryUserRegisterPromotionInfo";// 查询用户注册推广信息
    String GET_ALL_CONSUMING_TICKETS = "getAllConsumingTickets";// 获取全部代金券列表
    String MY_PROMOTION_LIST = "myPromotionList";// 我的推广记录
    String GET_INCOME_DETAIL = "getIncomeDetail";// 收益详情

    /**
     * 快速投资
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<QuickInvestSuccess>> quickInvest(@Body RequestBody body);

    /**
     * 获取活动列表
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<ActivitiesListDatas>> activitiesList(@Body RequestBody body);

    /**
     * 我的推广
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<Promotion>> promotion(@Body RequestBody body);

    /**
     * 系统参数
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel<SystemParamsData>> systemParams(@Body RequestBody body);

    /**
     * 注册接口
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Observable<ApiModel> register(@Body RequestBody body);

    /**
     * 返回原始字符串公用接口
     *
     * @param body RequestBody
     * @return 返回结果
     */
    @POST("rest/post/")
    Call<String> callRaw(@Body RequestBody body);

    /**
     * 返回用户数据
     *
     * @param body RequestBody
     * @return 用户数据
     */
    @POST("rest/post/")
    Observable<ApiModel<UserDatas>> getUserData(@Body RequestBody body);

    /**
     * 获取银行卡信息
     *
     * @param body RequestBody
     * @return BankCardInfoDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<BankCardInfoDatas>> getBankCardInfo(@Body RequestBody body);

    /**
     * 获取提现银行卡信息列表
     *
     * @param body RequestBody
     * @return CashBankInfoListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<CashBankInfoListDatas>> getCashBankInfoList(@Body RequestBody body);

    /**
     * 获取支付参数
     *
     * @param body RequestBody
     * @return PayParamData
     */
    @POST("rest/post/")
    Observable<ApiModel<PayParamData>> getPayParam(@Body RequestBody body);

    /**
     * 获取资金明细记录列表
     *
     * @param body RequestBody
     * @return FundRecordListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<FundRecordListDatas>> getFundRecordList(@Body RequestBody body);

    /**
     * 获取BaseResult类型的数据
     *
     * @param body RequestBody
     * @return BaseResultData
     */
    @POST("rest/post/")
    Observable<ApiModel<BaseResultData>> getBaseResult(@Body RequestBody body);

    /**
     * 获取资产参数
     *
     * @param body RequestBody
     * @return MyAssetWapper
     */
    @POST("rest/post/")
    Observable<ApiModel<MyAssetWapper>> getMyAsset(@Body RequestBody body);

    /**
     * 获取推荐标数据
     *
     * @param body RequestBody
     * @return RecommendProduct
     */
    @POST("rest/post/")
    Observable<ApiModel<RecommendProduct>> getRecommendProduct(@Body RequestBody body);

    /**
     * 获取资讯列表
     *
     * @param body RequestBody
     * @return ZixunListData
     */
    @POST("rest/post/")
    Observable<ApiModel<ZixunListData>> getZixunList(@Body RequestBody body);

    /**
     * 获取投资项目出借记录列表
     *
     * @param body RequestBody
     * @return InvestRecordListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<InvestRecordListDatas>> getInvestRecordList(@Body RequestBody body);

    /**
     * 获取投资项目列表
     *
     * @param body RequestBody
     * @return InvestProjectListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<InvestProjectListDatas>> getInvestProjectList(@Body RequestBody body);

    /**
     * 获取代金券列表
     *
     * @param body RequestBody
     * @return ConsumingTicketsListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<ConsumingTicketsListDatas>> getConsumingTicketsList(@Body RequestBody body);

    /**
     * 获取投资项目详情
     *
     * @param body RequestBody
     * @return InvestProjectDetailDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<InvestProjectDetailDatas>> getInvestProjectDetail(@Body RequestBody body);

    /**
     * 获取投资成功结果
     *
     * @param body RequestBody
     * @return InvestSuccess
     */
    @POST("rest/post/")
    Observable<ApiModel<InvestSuccess>> getInvestSuccess(@Body RequestBody body);

    /**
     * 获取用户注册推广的基本信息
     *
     * @param body RequestBody
     * @return RegisterPromotionInfo
     */
    @POST("rest/post/")
    Observable<ApiModel<RegisterPromotionInfo>> getRegisterPromotionInfo(@Body RequestBody body);

    /**
     * 获取可用代金券
     *
     * @param body RequestBody
     * @return ConsumingTicketsListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<ConsumingTicketsListDatas>> getAvailableConsumingTickets(@Body RequestBody body);

    /**
     * 获取推广好友奖励信息
     *
     * @param body RequestBody
     * @return FriendRewardInfoGroup
     */
    @POST("rest/post/")
    Observable<ApiModel<FriendRewardInfoGroup>> getFriendRewardInfo(@Body RequestBody body);

    /**
     * 获取收益记录 (明细)
     *
     * @param body RequestBody
     * @return EarningsRecordData
     */
    @POST("rest/post/")
    Observable<ApiModel<EarningsRecordData>> getEarningsRecord(@Body RequestBody body);

    /**
     * 获取推荐投资信息
     *
     * @param body RequestBody
     * @return RecommendInvestment
     */

    @POST("rest/post/")
    Observable<ApiModel<RecommendInvestment>> getRecommendInvestment(@Body RequestBody body);

    /**
     * 获取消息列表
     *
     * @param body RequestBody
     * @return MessageListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<MessageListDatas>> getMessageList(@Body RequestBody body);

    /**
     * 还款
     *
     * @param body RequestBody
     * @return ReturnFeeInfoBean
     */
    @POST("rest/post/")
    Observable<ApiModel<ReturnFeeInfoBean>> getReturnFeeInfo(@Body RequestBody body);

    /**
     * 获取投资列表
     *
     * @param body RequestBody
     * @return MyInvestRecordListDatas
     */
    @POST("rest/post/")
    Observable<ApiModel<MyInvestRecordListDatas>> getMyInvestRecordList(@Body RequestBody body);

    /**
     * 获取投资记录信息
     *
     * @param body RequestBody
     * @return RecordInfoBean
     */
    @POST("rest/post/")
    Observable<ApiModel<RecordInfoBean>> getRecordInfo(@Body RequestBody body);

    /**
     * 获取用户头像信息
     *
     * @param body RequestBody
     * @return HeadPortraitData
     */
    @POST("rest/post/")
    Observable<ApiModel<HeadPortraitData>> getHeadPortrait(@Body RequestBody body);

    // The calls below are the names the presenters and screens use; each posts its body like the
    // rest, and its type only decides how the reply is parsed.
    @POST("rest/post/")
    Observable<ApiModel<UserDatas>> post(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<BaseResultData>> postForResult(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel> put(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel> request(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<RecommendProduct>> postRequest(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<MyInvestRecordListDatas>> postLoginRequest(@Body RequestBody body);

    @POST("rest/post/")
    Call<String> postForString(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<BankCardInfoDatas>> requestBankCardList(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<CashBankInfoListDatas>> queryUserCashBankCard(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<PayParamData>> recharge(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel> updateCapitalOperate(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel> applyCash(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<QuickInvestSuccess>> oneKeyInvest(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<InvestRecordListDatas>> getInvestRecords(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<InvestProjectDetailDatas>> productDetail(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<InvestProjectDetailDatas>> getProductDetail(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<InvestSuccess>> invest(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<ConsumingTicketsListDatas>> getAllConsumingTickets(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<EarningsRecordData>> getIncomeDetail(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<Promotion>> getMyPromotion(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<ActivitiesListDatas>> queryBannerByType(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<RecordInfoBean>> getInvestRecordDetail(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel> getContract(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<ReturnFeeInfoBean>> getReturnMoneyPlanListPage(@Body RequestBody body);

    @POST("rest/post/")
    Observable<ApiModel<HeadPortraitData>> uploadHeadPortrait(@Body RequestBody body);
}
