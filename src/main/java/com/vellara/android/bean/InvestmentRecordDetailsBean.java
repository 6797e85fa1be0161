package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 用户投资记录实体类,属性必须与后台传来的json串的字段相同
 */
public class InvestmentRecordDetailsBean implements Serializable {

	/**
	 * The class note requires field names to match the JSON keys. Renaming a field, even to fix
	 * spelling, leaves that value unfilled. This Serializable class declares no serialVersionUID,
	 * so the JVM derives one from its fields.
	 */
	private String investmentCode; // 投资编码 用于判断投资项目类型，如果是A级别专享项目F开头，A4级别专享项目由于与普通项目差异不大所以将其归为普通项目，空缺F结尾
	/**
	 * This 0–3 code set is separate from investStatus below, which uses 0, 1, 10, 11, 12, 20, 21
	 * and 22. Don't compare one field against the other's codes.
	 */
	private int investmentStatus; // 投资进度状态:0 待还款, 1 已结清, 2 转让中待还款, 3 转让中已结清

	/**
	 * @return the investmentName
	 */
	public String getInvestmentName() {
		return investmentName;
	}

	/**
	 * @param investmentName
	 *            the investmentName to set
	 */
	public void setInvestmentName(String investmentName) {
		this.investmentName = investmentName;
	}

	private int creditPeriod; // 投资期限
	private String interestAccrual; // 计息方式 如：1-2-2表示：期初-每期-到期
	/**
	 * Dates in this class are kept as raw strings; nothing here parses or checks their format.
	 */
	private String settleDate;// 结算日期
	private double expectTotalInterest; // 预期总利息
	private String investmentName; // 项目名称
	private double expectTotalProfit; // 投资期望总收益

	private double actualInterest; // 实际收益利息
	private double mysteryInterest; // 再赚利息
	private double newInvestReward;
	private double reInvestReward;

	/**
	 * Only 0 and 1 are described; any other int is stored as is.
	 */
	private int interestWay;// 固定利息的获得方式 0为全部到账 1为按月获得

	private double expectedInterestCharge; // 预期理财管理费

	private String additionalIncentive; // 额外激励

	private double increaseInterest; // 加息金额

	public double getActualInterest() {
		return actualInterest;
	}

	public void setActualInterest(double actualInterest) {
		this.actualInterest = actualInterest;
	}

	public double getMysteryInterest() {
		return mysteryInterest;
	}

	public void setMysteryInterest(double mysteryInterest) {
		this.mysteryInterest = mysteryInterest;
	}

	public int getInterestWay() {
		return interestWay;
	}

	public void setInterestWay(int interestWay) {
		this.interestWay = interestWay;
	}

	public double getExpectedInterestCharge() {
		return expectedInterestCharge;
	}

	public void setExpectedInterestCharge(double expectedInterestCharge) {
		this.expectedInterestCharge = expectedInterestCharge;
	}

	public String getAdditionalIncentive() {
		return additionalIncentive;
	}

	public void setAdditionalIncentive(String additionalIncentive) {
		this.additionalIncentive = additionalIncentive;
	}

	public double getExpectTotalProfit() {
		return expectTotalProfit;
	}

	public void setExpectTotalProfit(double expectTotalProfit) {
		this.expectTotalProfit = expectTotalProfit;
	}

	public double getIncreaseInterest() {
		return increaseInterest;
	}

	public void setIncreaseInterest(double increaseInterest) {
		this.increaseInterest = increaseInterest;
	}

	public boolean isExtension() {
		return isExtension;
	}

	public void setExtension(boolean isExtension) {
		this.isExtension = isExtension;
	}

	/**
	 * The accessors isExtension() / setExtension drop the "is" prefix. Accessor-based mappers see
	 * "extension", while field-based mappers use "isExtension".
	 */
	private boolean isExtension; // 标识项目是否延期

	public double getMysteryTotalInterest() {
		return mysteryTotalInterest;
	}

	public void setMysteryTotalInterest(double mysteryTotalInterest) {
		this.mysteryTotalInterest = mysteryTotalInterest;
	}

	private double mysteryTotalInterest; // 惊喜金额

	/**
	 * @return the creditPeriod
	 */
	public int getCreditPeriod() {
		return creditPeriod;
	}

	/**
	 * @param creditPeriod
	 *            the creditPeriod to set
	 */
	public void setCreditPeriod(int creditPeriod) {
		this.creditPeriod = creditPeriod;
	}

	/**
	 * @return the interestAccrual
	 */
	public String getInterestAccrual() {
		return interestAccrual;
	}

	/**
	 * @param interestAccrual
	 *            the interestAccrual to set
	 */
	public void setInterestAccrual(String interestAccrual) {
		this.interestAccrual = interestAccrual;
	}

	/**
	 * @return the settleDate
	 */
	public String getSettleDate() {
		return settleDate;
	}

	/**
	 * @param settleDate
	 *            the settleDate to set
	 */
	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	/**
	 * @return the expectTotalInterest
	 */
	public double getExpectTotalInterest() {
		return expectTotalInterest;
	}

	/**
	 * @param expectTotalInterest
	 *            the expectTotalInterest to set
	 */
	public void setExpectTotalInterest(double expectTotalInterest) {
		this.expectTotalInterest = expectTotalInterest;
	}

	/**
	 * @return the investmentCode
	 */
	public String getInvestmentCode() {
		return investmentCode;
	}

	/**
	 * @param investmentCode
	 *            the investmentCode to set
	 */
	public void setInvestmentCode(String investmentCode) {
		this.investmentCode = investmentCode;
	}

	/**
	 * @return the creditRate
	 */
	public double getCreditRate() {
		return creditRate;
	}

	/**
	 * @param creditRate
	 *            the creditRate to set
	 */
	public void setCreditRate(double creditRate) {
		this.creditRate = creditRate;
	}

	/**
	 * @return the creditType
	 */
	public int getCreditType() {
		return creditType;
	}

	/**
	 * @param creditType
	 *            the creditType to set
	 */
	public void setCreditType(int creditType) {
		this.creditType = creditType;
	}

	/**
	 * @return the cousumingTicketAmout
	 */
	public double getCousumingTicketAmout() {
		return cousumingTicketAmout;
	}

	/**
	 * @param cousumingTicketAmout
	 *            the cousumingTicketAmout to set
	 */
	public void setCousumingTicketAmout(double cousumingTicketAmout) {
		this.cousumingTicketAmout = cousumingTicketAmout;
	}

	/**
	 * @return the investmentStatus
	 */
	public int getInvestmentStatus() {
		return investmentStatus;
	}

	/**
	 * @param investmentStatus
	 *            the investmentStatus to set
	 */
	public void setInvestmentStatus(int investmentStatus) {
		this.investmentStatus = investmentStatus;
	}

	/**
	 * @return the investId
	 */
	public String getInvestId() {
		return investId;
	}

	/**
	 * @param investId
	 *            the investId to set
	 */
	public void setInvestId(String investId) {
		this.investId = investId;
	}

	/**
	 * Read this ratio together with creditType, which gives its kind; the value alone doesn't say
	 * how to interpret it.
	 */
	private double creditRate; // 用信比例
	private int creditType; // 用信比例类型
	private double cousumingTicketAmout; // 使用消费券金额
	private String investId; // 投资ID
	private double investAmount; // 投资项目金额
	/**
	 * @return the investAmount
	 */
	public double getInvestAmount() {
		return investAmount;
	}

	/**
	 * @param investAmount
	 *            the investAmount to set
	 */
	public void setInvestAmount(double investAmount) {
		this.investAmount = investAmount;
	}

	/**
	 * The codes form groups 0–1, 10–12 and 20–22, so numeric ranges select whole groups. For
	 * example, a value of at least 10 and below 20 covers exactly 10, 11 and 12. The list
	 * continues on the next comment line with 22.
	 */
	private int investStatus; // 投资状态：0 投标中; 1 待开始; 10 能收账; 11 已满标; 12 还款中; 20 已还款; 21 已流标;
	// 22 还款失败

	public int getInvestStatus() {
		return investStatus;
	}

	public void setInvestStatus(int investStatus) {
		this.investStatus = investStatus;
	}

	private double speedRatio; // 当前投标进度

	public double getSpeedRatio() {
		return speedRatio;
	}

	public void setSpeedRatio(double speedRatio) {
		this.speedRatio = speedRatio;
	}

	private int remainingDays; // 剩余还款天数

	/**
	 * @return the remainingDays
	 */
	public int getRemainingDays() {
		return remainingDays;
	}

	/**
	 * @param remainingDays
	 *            the remainingDays to set
	 */
	public void setRemainingDays(int remainingDays) {
		this.remainingDays = remainingDays;
	}

	/**
	 * Both periods here are counted in days. extensionActualPeriod is the days actually counted,
	 * while extensionPeriod is the extension term.
	 */
	private int extensionActualPeriod; // 展期实计投资天数
	private double extensionRate; // 展期利率
	private int extensionPeriod; // 展期投资天数
	private double expectInterest; // 预期利息
	private double extensionInterest; // 展期利息

	/**
	 * @return the extensionActualPeriod
	 */
	public int getExtensionActualPeriod() {
		return extensionActualPeriod;
	}

	/**
	 * @param extensionActualPeriod
	 *            the extensionActualPeriod to set
	 */
	public void setExtensionActualPeriod(int extensionActualPeriod) {
		this.extensionActualPeriod = extensionActualPeriod;
	}

	/**
	 * @return the extensionRate
	 */
	public double getExtensionRate() {
		return extensionRate;
	}

	/**
	 * @param extensionRate
	 *            the extensionRate to set
	 */
	public void setExtensionRate(double extensionRate) {
		this.extensionRate = extensionRate;
	}

	/**
	 * @return the extensionPeriod
	 */
	public int getExtensionPeriod() {
		return extensionPeriod;
	}

	/**
	 * @param extensionPeriod
	 *            the extensionPeriod to set
	 */
	public void setExtensionPeriod(int extensionPeriod) {
		this.extensionPeriod = extensionPeriod;
	}

	/**
	 * @return the expectInterest
	 */
	public double getExpectInterest() {
		return expectInterest;
	}

	/**
	 * @param expectInterest
	 *            the expectInterest to set
	 */
	public void setExpectInterest(double expectInterest) {
		this.expectInterest = expectInterest;
	}

	/**
	 * @return the extensionInterest
	 */
	public double getExtensionInterest() {
		return extensionInterest;
	}

	/**
	 * @param extensionInterest
	 *            the extensionInterest to set
	 */
	public void setExtensionInterest(double extensionInterest) {
		this.extensionInterest = extensionInterest;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the transferStatus
	 */
	public int getTransferStatus() {
		return transferStatus;
	}

	/**
	 * @param transferStatus
	 *            the transferStatus to set
	 */
	public void setTransferStatus(int transferStatus) {
		this.transferStatus = transferStatus;
	}

	/**
	 * @return the transferMsg
	 */
	public String getTransferMsg() {
		return transferMsg;
	}

	/**
	 * @param transferMsg
	 *            the transferMsg to set
	 */
	public void setTransferMsg(String transferMsg) {
		this.transferMsg = transferMsg;
	}

	/**
	 * @return the receivedDate
	 */
	public String getReceivedDate() {
		return receivedDate;
	}

	/**
	 * @param receivedDate
	 *            the receivedDate to set
	 */
	public void setReceivedDate(String receivedDate) {
		this.receivedDate = receivedDate;
	}

	/**
	 * @return the collectionFinalDate
	 */
	public String getCollectionFinalDate() {
		return collectionFinalDate;
	}

	/**
	 * @return the collectionFinalDSate
	 */
	public String getCollectionFinalDSate() {
		return collectionFinalDSate;
	}

	/**
	 * @param collectionFinalDSate
	 *            the collectionFinalDSate to set
	 */
	public void setCollectionFinalDSate(String collectionFinalDSate) {
		this.collectionFinalDSate = collectionFinalDSate;
	}

	/**
	 * @return the transferCharge
	 */
	public double getTransferCharge() {
		return transferCharge;
	}

	/**
	 * @param transferCharge
	 *            the transferCharge to set
	 */
	public void setTransferCharge(double transferCharge) {
		this.transferCharge = transferCharge;
	}

	/**
	 * @return the collectionAmount
	 */
	public double getCollectionAmount() {
		return collectionAmount;
	}

	/**
	 * @param collectionAmount
	 *            the collectionAmount to set
	 */
	public void setCollectionAmount(double collectionAmount) {
		this.collectionAmount = collectionAmount;
	}

	/**
	 * @return the transferInvestmentCode
	 */
	public String getTransferInvestmentCode() {
		return transferInvestmentCode;
	}

	/**
	 * @param transferInvestmentCode
	 *            the transferInvestmentCode to set
	 */
	public void setTransferInvestmentCode(String transferInvestmentCode) {
		this.transferInvestmentCode = transferInvestmentCode;
	}

	/**
	 * @return the baseInvestmentCode
	 */
	public String getBaseInvestmentCode() {
		return baseInvestmentCode;
	}

	/**
	 * @param baseInvestmentCode
	 *            the baseInvestmentCode to set
	 */
	public void setBaseInvestmentCode(String baseInvestmentCode) {
		this.baseInvestmentCode = baseInvestmentCode;
	}

	private String createTime;
	private String transferMsg; // 转让投资说明
	/**
	 * This 0/1 flag is distinct from investmentStatus values 2 and 3, which mark a transfer still
	 * in progress.
	 */
	private int transferStatus; // 转让投资状态 0 待转让 1 已转让
	private String receivedDate;// 到账日期
	/**
	 * The JSON key must match this spelling exactly; correcting the name only here leaves the
	 * value unset.
	 */
	private String collectionFinalDSate;// 收款日期
	private String collectionFinalDate;// 募集截止时间
	private double transferCharge;// 转让费用
	private double collectionAmount;// 受让金额

	/**
	 * After a successful transfer, this field holds the new ID and baseInvestmentCode holds the
	 * one from before the transfer.
	 */
	private String transferInvestmentCode; // 转让成功后新的投资ID
	private String baseInvestmentCode; // 转让前投资ID

	public double getNewInvestReward() {
		return newInvestReward;
	}

	public void setNewInvestReward(double newInvestReward) {
		this.newInvestReward = newInvestReward;
	}

	public double getReInvestReward() {
		return reInvestReward;
	}

	public void setReInvestReward(double reInvestReward) {
		this.reInvestReward = reInvestReward;
	}

	/**
	 * @return the investRewardFlag
	 */
	public int getInvestRewardFlag() {
		// This uses the same code set as InvestSuccess.investRewardFlag: 0, 10 or 20.
		return investRewardFlag;
	}

	/**
	 * @param investRewardFlag
	 *            the investRewardFlag to set
	 */
	public void setInvestRewardFlag(int investRewardFlag) {
		this.investRewardFlag = investRewardFlag;
	}

	/*
	 * （国庆节最高投资金额奖励，处理方式）和上面有一点差异，只是展示格式差不多，不需要点击详情展示中奖记录和龙虎榜来共享中奖。
	 * 投资后获得的奖励，是否有水晶金币、现金券, 0无， 10代表获得现金券或者 充值、提现码 20代表获得水晶金币或者是50免单卷
	 */
	private int investRewardFlag;

    public double getDouble11RewardAmount() {
        return double11RewardAmount;
    }

    public void setDouble11RewardAmount(double double11RewardAmount) {
        this.double11RewardAmount = double11RewardAmount;
    }

    /**
     * This is primitive, so it reads 0 when the response omits it.
     */
    private double double11RewardAmount; // 双11季节支持金额奖励
}
