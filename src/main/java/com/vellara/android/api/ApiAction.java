/*
 * Gives the older screens their names for server functions. Each field refers to the http.Function
 * constant of the same name, so a call made with one of these is built and signed the same way as
 * an ApiCaller call. Because every field is that constant itself, comparing with == or using it as
 * a map key matches the Function directly.
 */
package com.vellara.android.api;

import com.vellara.android.http.Function;

/**
 * The older screens' names for the server functions. Each is the http.Function of the same name,
 * so these requests are built and signed exactly like ApiCaller's.
 */
public class ApiAction {

    /**
     * Each of these fields is final and simply points at the matching Function. Adding one here
     * works only if Function declares a constant of that name; none is created here.
     */
    public static final Function addCashBankCard = Function.addCashBankCard;
    public static final Function applyCash = Function.applyCash;
    public static final Function assetRecord = Function.assetRecord;
    public static final Function authenticateID = Function.authenticateID;
    public static final Function bindPhoneCode = Function.bindPhoneCode;
    public static final Function collectingProductList = Function.collectingProductList;
    public static final Function fastRegister = Function.fastRegister;
    public static final Function findPwdByMobilePhone = Function.findPwdByMobilePhone;
    public static final Function findPwdUpdateLoginPwd = Function.findPwdUpdateLoginPwd;
    public static final Function investTopThreeList = Function.investTopThreeList;
    public static final Function isRegisterUser = Function.isRegisterUser;
    public static final Function myAsset = Function.myAsset;
    public static final Function myPromotion = Function.myPromotion;
    public static final Function notInvestProductList = Function.notInvestProductList;
    public static final Function queryBannerByType = Function.queryBannerByType;
    public static final Function queryNotices = Function.queryNotices;
    public static final Function queryNoticesByType = Function.queryNoticesByType;
    public static final Function queryRecommendProduct = Function.queryRecommendProduct;
    public static final Function queryUserBankCard = Function.queryUserBankCard;
    public static final Function queryUserCashBankCard = Function.queryUserCashBankCard;
    public static final Function queryUserRegisterPromotionInfo = Function.queryUserRegisterPromotionInfo;
    public static final Function rechargeLL = Function.rechargeLL;
    public static final Function register = Function.register;
    public static final Function sendSMSInvitation = Function.sendSMSInvitation;
    public static final Function unfreezeBankCard = Function.unfreezeBankCard;
    public static final Function uploadUserHeadPortrait = Function.uploadUserHeadPortrait;
    public static final Function userInvestRecord = Function.userInvestRecord;
    public static final Function userLogin = Function.userLogin;
}
