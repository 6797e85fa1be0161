/*
 * Holds a user's profile as serializable state: names, contact details, an identity number, share
 * links, and several verification or binding markers stored as ints. Each accessor reads or writes
 * its field unchanged, and no field is derived from another. For example, bindBankCardCount and
 * isBindingBankAccounts can disagree unless the caller sets both. The one public constant is a key
 * string kept beside the profile fields.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * Implementing both interfaces lets an instance be passed wherever BaseInfo is expected and also
 * be written through Java serialization.
 */
public class UserInfo implements Serializable, BaseInfo {
    /**
     * Static, so it is not part of any instance's serialized state.
     */
    public static final String KEY_DEVICEID = "uuid";
    /**
     * @serial
     */
    private static final long serialVersionUID = 6028270828566434501L;
    /**
     * 业务用户名
     */
    private String userName;

    /**
     * 头像地址
     */
    private String headPortraitAddr;
    /**
     * 真实姓名
     */
    private String realName;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 是否验证邮箱
     */
    private int isCheckEmail;

    /**
     * 是否验证手机
     */
    private int isCheckPhone;

    /**
     * 手机号
     */
    private String mobilePhone;
    /**
     * 角色标志
     */
    private int roleMark;
    /**
     * 证件号
     */
    private String identityNo;
    /**
     * 是否认证
     */
    private int isCertify;
    /**
     * 性别标志
     */
    private String gender;
    /**
     * 是否减免费用
     */
    private Boolean isReducteFee;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * H5分享链接
     */
    private String appShareUrl;
    /**
     * 是否绑定银行卡
     */
    private int isBindingBankAccounts;

    /**
     * 绑定银行卡数量
     */
    private int bindBankCardCount;
    /**
     * 标识用户是否已经投资成功的字段
     */
    private int isRealInvestUser;
    /**
     * 理财風格
     */
    private String userInvestType;

    public String getUserInvestType() {
        return userInvestType;
    }

    public void setUserInvestType(String userInvestType) {
        this.userInvestType = userInvestType;
    }

    /**
     * Int marker defaulting to 0, so 0 also stands for a value that was never supplied.
     */
    public int getIsRealInvestUser() {
        return isRealInvestUser;
    }

    public void setIsRealInvestUser(int isRealInvestUser) {
        this.isRealInvestUser = isRealInvestUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Verification markers are ints, not booleans; the class stores any int value without
     * interpreting it.
     */
    public int getIsCheckEmail() {
        return isCheckEmail;
    }

    public void setIsCheckEmail(int isCheckEmail) {
        this.isCheckEmail = isCheckEmail;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getIsCheckPhone() {
        return isCheckPhone;
    }

    public void setIsCheckPhone(int isCheckPhone) {
        this.isCheckPhone = isCheckPhone;
    }

    public int getRoleMark() {
        return roleMark;
    }

    public void setRoleMark(int roleMark) {
        this.roleMark = roleMark;
    }

    /**
     * Stored as a plain string with no format or length check.
     */
    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    /**
     * Defaults to 0 when never set; kept independent of realName and identityNo.
     */
    public int getIsCertify() {
        return isCertify;
    }

    public void setIsCertify(int isCertify) {
        this.isCertify = isCertify;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns a Boolean that stays null until set, and unboxing it, as in if
     * (info.getReducteFee()), then throws NullPointerException. Because the type is the wrapper,
     * introspection reads this get-prefixed pair as property "reducteFee".
     */
    public Boolean getReducteFee() {
        return isReducteFee;
    }

    /**
     * The parameter name differs from the field, so no this. qualifier is needed; renaming it
     * isReducteFee would make the line a self-assignment.
     */
    public void setReducteFee(Boolean reducteFee) {
        isReducteFee = reducteFee;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public void setAppShareUrl(String appShareUrl) {
        this.appShareUrl = appShareUrl;
    }

    /**
     * Returned exactly as stored; nothing checks that it is a usable address.
     */
    public String getHeadPortraitAddr() {
        return headPortraitAddr;
    }

    public void setHeadPortraitAddr(String headPortraitAddr) {
        this.headPortraitAddr = headPortraitAddr;
    }

    /**
     * Not linked to bindBankCardCount; updating one leaves the other as it was.
     */
    public int getIsBindingBankAccounts() {
        return isBindingBankAccounts;
    }

    public void setIsBindingBankAccounts(int isBindingBankAccounts) {
        this.isBindingBankAccounts = isBindingBankAccounts;
    }

    /**
     * Defaults to 0 and accepts negative values, since the setter does no check.
     */
    public int getBindBankCardCount() {
        return bindBankCardCount;
    }

    public void setBindBankCardCount(int bindBankCardCount) {
        this.bindBankCardCount = bindBankCardCount;
    }
}
