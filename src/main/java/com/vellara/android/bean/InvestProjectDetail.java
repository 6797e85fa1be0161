/*
 * Holds the full set of values for one lending project: identifiers, dates, amounts and rates,
 * status and promotion flags, long descriptive texts, and details about the borrower. Every field
 * is private and is reached only through a plain getter and setter pair that stores or returns the
 * value as given, with no checks, conversions or derived values. Amounts that look related, such
 * as the target, raised and remaining sums or the progress percentage, are each set separately.
 * The object stays consistent only if whatever fills it supplies matching numbers. Implementing
 * Serializable lets a whole instance be written out and read back.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class InvestProjectDetail implements Serializable {
    /**
     * Fixed version id checked by Java serialization; a stream written with a different value
     * fails to read back with InvalidClassException, so keep it unless old serialized instances
     * should be rejected.
     */
    private static final long serialVersionUID = 5222784188686220228L;
    private String txnId;// 	用户流水号
    private String baseInvestmentName; // 基本项目名称
    private String investmentCode;// 项目编号
    private String investmentName;// 项目名称
    /**
     * All dates in this class are kept as String with no parsing, so their format is whatever the
     * code that fills the object uses; comparing two dates here is plain string comparison unless
     * a caller parses them first.
     */
    private String issueDate;// 起息日期
    private String validDate;// 到期日期
    private String loanDate;// 放款日期
    private String collectionFinalDate;// 募集截止日期
    private String billboard;    //抢标榜
    private String projectIntroduce; //项目介绍
    /**
     * Money amounts and rates in this class are double, so arithmetic on them carries binary
     * rounding; for example 0.1 + 0.2 gives 0.30000000000000004, which shows up if a caller adds
     * amounts or compares them for equality.
     */
    private double collectionAmount;// 募集金额
    private int creditPeriod;// 借款期限
    private double creditRate;// 借款利率
    /**
     * Stored as given; nothing here computes it from collectionAmount, creditRate or creditPeriod,
     * so changing those through their setters leaves this value unchanged.
     */
    private double expectTotalInterest;//总收益
    private int creditType;// 借款类型
    private int investmentType;// 项目类型
    private String guaranteeType;// 担保方式
    private String parentId;// 转让原始项目id
    private String baseId;// 基本信息id
    /**
     * Set independently of collectionAmount, collectBalance and collectMoney; for example with a
     * target of 10000 and 4000 raised, this object does not itself fill in the remaining 6000 or
     * any percentage, and each value needs its own setter call.
     */
    private double progressPercent;// 进度百分比
    private double collectBalance;// 可募集金额
    private String investId;// 出借人ID
    private String paidInDate;// 入账日期
    private String interestAccrual;// 计息规则
    private String repaymentEstimation;

    /**
     * Being a primitive int, status starts at 0 when nothing sets it, which is the same number the
     * listed codes use for the first state, so an unset status reads exactly like that state.
     */
    private int status;    // 0：投标中，1：满标，2：已还款，3：投标成功，4：撤标，5：流标,6:已放贷,7:可转让,8:'转让中'
    private String borrowType; // 借款人状态
    /**
     * The field name carries the is prefix while its accessors are isNewCustomer() and
     * setNewCustomer(), so JavaBeans introspection reports the property as newCustomer. The same
     * pattern applies to isExtension. Renaming the field or the accessors changes which name a
     * field-based or property-based mapper sees.
     */
    private boolean isNewCustomer; //是否限制新客户
    /**
     * Uses int 1 and 0 rather than boolean; any other number is stored unchanged, and an unset
     * value reads as 0.
     */
    private int userGift;  //加息券 1用 0不用
    private double collectMoney; //已筹金额
    private boolean isExtension; //是否展期，是否有票
    /**
     * The extension term appears twice with different types: extensionPeriod as free text and
     * extensionActualPeriod as an int. Nothing links the two, so each must be set on its own.
     */
    private String extensionPeriod;  //展期期限
    private int extensionActualPeriod; //展期实际期限
    private double extensionRate;  //展期利率
    private int interestWay;//计息方式
    private double investMinAmount; //起投金额
    /**
     * Kept as String rather than a number, so the value is passed along as received and is not
     * checked to be numeric.
     */
    private String employeeCount;//员工数量
    /**
     * An int flag like userGift rather than a boolean; its accessors keep the is prefix inside
     * their names, getIsMysteryIncrease and setIsMysteryIncrease, so the bean property name is
     * isMysteryIncrease.
     */
    private int isMysteryIncrease; //是否有神秘加息  1有神秘加息 0无

    private String businessDesc;// 业务模式 
    private String campaignDesc;// 活动介绍
    private String capitalSource;// 资金来源
    private String guarantee;// 风险控制担保情况介绍/措施 
    private String financialIntention;// 平台对项目的理解
    private String riskControl;// 风险提示
    private String usageSummarize;// 借款用途
    private String projectSummary;// 项目简介
    private String introduceForTransfer;//项目简介

    private double totalInvestAmount;// 累计投资总额
    private int riskAssessment;// 风险评估

    private String approvalResult; //核查报告
    private String borrower;// 借款人名称 
    private String borrowerDescribe;// 借款人描述 
    /**
     * The identity number, phone and home-region text of the borrower are plain strings held and
     * returned as given, with no masking or formatting in this class.
     */
    private String borrowerIdNo;  //借款人身份证号码
    private String mobilePhone;  //借款人电话
    private String idAddress;    //借款人籍贯
    private int borrowerAge;//借款人年龄
    /**
     * An unset int defaults to 0, which is one of the two listed codes, so a missing value and a
     * value set to 0 look the same to readers of this field.
     */
    private int borrowerSex;// 借款人性别     1:男 0:女  
    private int companyAge;// 借款公司经营年限
    private String companyLawPerson;//借款公司法定代表人               
    private double companyRegAssets;// 借款公司注册资产
    private String thankContent;// 感谢信
    private String warmTips;//温馨提示

    /**
     * Primitive boolean that reads false until set; it is stored apart from isNewCustomer, and
     * neither setter affects the other.
     */
    private boolean canInvestNewCustomerProduct; //是否可以认购新手标

    public String getBorrowerIdNo() {
        return borrowerIdNo;
    }

    public void setBorrowerIdNo(String borrowerIdNo) {
        this.borrowerIdNo = borrowerIdNo;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public boolean isCanInvestNewCustomerProduct() {
        return canInvestNewCustomerProduct;
    }

    public void setCanInvestNewCustomerProduct(boolean canInvestNewCustomerProduct) {
        this.canInvestNewCustomerProduct = canInvestNewCustomerProduct;
    }

    public String getBaseInvestmentName() {
        return baseInvestmentName;
    }

    public void setBaseInvestmentName(String baseInvestmentName) {
        this.baseInvestmentName = baseInvestmentName;
    }

    public String getIntroduceForTransfer() {
        return introduceForTransfer;
    }

    public void setIntroduceForTransfer(String introduceForTransfer) {
        this.introduceForTransfer = introduceForTransfer;
    }

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    public int getBorrowerAge() {
        return borrowerAge;
    }

    public void setBorrowerAge(int borrowerAge) {
        this.borrowerAge = borrowerAge;
    }

    public int getBorrowerSex() {
        return borrowerSex;
    }

    public void setBorrowerSex(int borrowerSex) {
        this.borrowerSex = borrowerSex;
    }

    public int getCompanyAge() {
        return companyAge;
    }

    public void setCompanyAge(int companyAge) {
        this.companyAge = companyAge;
    }

    public double getCompanyRegAssets() {
        return companyRegAssets;
    }

    public void setCompanyRegAssets(double companyRegAssets) {
        this.companyRegAssets = companyRegAssets;
    }

    public String getCompanyLawPerson() {
        return companyLawPerson;
    }

    public void setCompanyLawPerson(String companyLawPerson) {
        this.companyLawPerson = companyLawPerson;
    }

    public String getProjectIntroduce() {
        return projectIntroduce;
    }

    public void setProjectIntroduce(String projectIntroduce) {
        this.projectIntroduce = projectIntroduce;
    }

    public String getApprovalResult() {
        return approvalResult;
    }

    public void setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
    }

    public int getRiskAssessment() {
        return riskAssessment;
    }

    public void setRiskAssessment(int riskAssessment) {
        this.riskAssessment = riskAssessment;
    }

    public String getBillboard() {
        return billboard;
    }

    public void setBillboard(String billboard) {
        this.billboard = billboard;
    }

    public double getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(double totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }

    public double getExpectTotalInterest() {
        return expectTotalInterest;
    }

    public void setExpectTotalInterest(double expectTotalInterest) {
        this.expectTotalInterest = expectTotalInterest;
    }

    /**
     * Static accessor for the serialization id; it returns the same constant for every instance
     * and has no matching setter.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public void setInvestmentCode(String investmentCode) {
        this.investmentCode = investmentCode;
    }

    public String getInvestmentName() {
        return investmentName;
    }

    public void setInvestmentName(String investmentName) {
        this.investmentName = investmentName;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public String getCollectionFinalDate() {
        return collectionFinalDate;
    }

    public void setCollectionFinalDate(String collectionFinalDate) {
        this.collectionFinalDate = collectionFinalDate;
    }

    public String getInterestAccrual() {
        return interestAccrual;
    }

    public void setInterestAccrual(String interestAccrual) {
        this.interestAccrual = interestAccrual;
    }


    public double getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(double collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public int getCreditPeriod() {
        return creditPeriod;
    }

    public void setCreditPeriod(int creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    /**
     * Returned exactly as stored; whether it is a fraction or a percentage figure depends on the
     * data source, since no conversion happens here.
     */
    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }

    public int getCreditType() {
        return creditType;
    }

    public void setCreditType(int creditType) {
        this.creditType = creditType;
    }

    public int getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(int investmentType) {
        this.investmentType = investmentType;
    }

    public String getGuaranteeType() {
        return guaranteeType;
    }

    public void setGuaranteeType(String guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public String getFinancialIntention() {
        return financialIntention;
    }

    public void setFinancialIntention(String financialIntention) {
        this.financialIntention = financialIntention;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public void setBusinessDesc(String businessDesc) {
        this.businessDesc = businessDesc;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getRiskControl() {
        return riskControl;
    }

    public void setRiskControl(String riskControl) {
        this.riskControl = riskControl;
    }


    public String getUsageSummarize() {
        return usageSummarize;
    }

    public void setUsageSummarize(String usageSummarize) {
        this.usageSummarize = usageSummarize;
    }


    public String getExtensionPeriod() {
        return extensionPeriod;
    }

    public void setExtensionPeriod(String extensionPeriod) {
        this.extensionPeriod = extensionPeriod;
    }


    public double getExtensionRate() {
        return extensionRate;
    }

    public void setExtensionRate(double extensionRate) {
        this.extensionRate = extensionRate;
    }

    public String getCapitalSource() {
        return capitalSource;
    }

    public void setCapitalSource(String capitalSource) {
        this.capitalSource = capitalSource;
    }

    public String getProjectSummary() {
        return projectSummary;
    }

    public void setProjectSummary(String projectSummary) {
        this.projectSummary = projectSummary;
    }

    public String getCampaignDesc() {
        return campaignDesc;
    }

    public void setCampaignDesc(String campaignDesc) {
        this.campaignDesc = campaignDesc;
    }

    public String getBorrowerDescribe() {
        return borrowerDescribe;
    }

    public void setBorrowerDescribe(String borrowerDescribe) {
        this.borrowerDescribe = borrowerDescribe;
    }

    public String getThankContent() {
        return thankContent;
    }

    public void setThankContent(String thankContent) {
        this.thankContent = thankContent;
    }


    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }


    public String getEmployeeCount() {
        return employeeCount;
    }

    public void setEmployeeCount(String employeeCount) {
        this.employeeCount = employeeCount;
    }

    public String getRepaymentEstimation() {
        return repaymentEstimation;
    }

    public void setRepaymentEstimation(String repaymentEstimation) {
        this.repaymentEstimation = repaymentEstimation;
    }


    public String getPaidInDate() {
        return paidInDate;
    }

    public void setPaidInDate(String paidInDate) {
        this.paidInDate = paidInDate;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * Accepts any int; nothing limits the value to the listed codes, so numbers outside them pass
     * through unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public double getCollectBalance() {
        return collectBalance;
    }

    public void setCollectBalance(double collectBalance) {
        this.collectBalance = collectBalance;
    }

    public double getCollectMoney() {
        return collectMoney;
    }

    public void setCollectMoney(double collectMoney) {
        this.collectMoney = collectMoney;
    }

    /**
     * Boolean getter in is-form; together with setExtension it forms the property extension over
     * the field isExtension.
     */
    public boolean isExtension() {
        return isExtension;
    }

    public void setExtension(boolean isExtension) {
        this.isExtension = isExtension;
    }

    public int getExtensionActualPeriod() {
        return extensionActualPeriod;
    }

    public void setExtensionActualPeriod(int extensionActualPeriod) {
        this.extensionActualPeriod = extensionActualPeriod;
    }

    /**
     * Reads the isNewCustomer field; together with setNewCustomer it forms the property
     * newCustomer.
     */
    public boolean isNewCustomer() {
        return isNewCustomer;
    }

    public void setNewCustomer(boolean isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public int getInterestWay() {
        return interestWay;
    }

    public void setInterestWay(int interestWay) {
        this.interestWay = interestWay;
    }

    public double getInvestMinAmount() {
        return investMinAmount;
    }

    public void setInvestMinAmount(double investMinAmount) {
        this.investMinAmount = investMinAmount;
    }


    public int getUserGift() {
        return userGift;
    }

    public void setUserGift(int userGift) {
        this.userGift = userGift;
    }

    /**
     * Returns the raw int, so any value other than 0 or 1 that the setter stored comes back
     * unchanged.
     */
    public int getIsMysteryIncrease() {
        return isMysteryIncrease;
    }

    public void setIsMysteryIncrease(int isMysteryIncrease) {
        this.isMysteryIncrease = isMysteryIncrease;
    }

}
