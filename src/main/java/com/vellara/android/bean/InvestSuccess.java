package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投资后数据
 * 
 */
public class InvestSuccess implements Serializable {

	/**
	 * Keep this value fixed while the fields stay compatible; changing it makes instances
	 * serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6559940167333638736L;
	
	/**
	 * 投资金额
	 */
	private Double amount;
	/**
	 * The Double fields stay null until set. Unboxing one into a double without a null check
	 * throws NullPointerException.
	 */
	private Double income;  //	预期收益
	private Double interest; //	利息
	private Double interestCharge;  //	利息管理费
	private String borrower; //	理财项目名
	private String thankContent; //	感谢内容

	/**
	 * Each boolean's accessors drop the "is" prefix (isFirstInvest() / setFirstInvest).
	 * Accessor-based mapping sees the property "firstInvest", while field-based mapping sees
	 * "isFirstInvest".
	 */
	private boolean isFirstInvest;   //	是否是第一次投资
	/**
	 * The three ranking flags are independent booleans. Nothing here stops more than one of them
	 * from being true at once.
	 */
	private boolean isFirstMost;   //	是否是第一名
	private boolean isSecondMost;   //	是否是第二名
	private boolean isThirdMost;   //	是否是第三名
	private boolean isLastInvest;	//	是否是末尾投资
	private String cashCoupon;  //现金券投资数据
	/**
	 * This holds a percentage value, so 1.5 means 1.5%, not 0.015.
	 */
	private Double increaseInterest; // 加息利率 单位为%

	/**
	 * These are primitives, so an absent value reads as 0 and can't be told apart from a real
	 * zero.
	 */
	private double mysteryIncome;
	private double mysteryInterest;
	private double mysteryCharge;

	private Double rewardAmountQjb;//奖励金额
	
	private String investId;   //投之后返回的标识
	private  double ticketInterest;
    private String saturdayReward;//周六奖励
	public int getInvestShareActivityState() {
		return investShareActivityState;
	}
	public void setInvestShareActivityState(int investShareActivityState) {
		this.investShareActivityState = investShareActivityState;
	}
	private int investShareActivityState;//大转盘转发
	/**
	 * @return the investId
	 */
	public String getInvestId() {
		return investId;
	}
	/**
	 * @param investId the investId to set
	 */
	public void setInvestId(String investId) {
		this.investId = investId;
	}

	/**
	 * @return the saturdayReward
	 */
	public String getSaturdayReward() {
		return saturdayReward;
	}
	/**
	 * @param saturdayReward the saturdayReward to set
	 */
	public void setSaturdayReward(String saturdayReward) {
		this.saturdayReward = saturdayReward;
	}
	/**
	 * @return the isTouchThirdAnniversary
	 */
	public boolean isTouchThirdAnniversary() {
		return isTouchThirdAnniversary;
	}
	/**
	 * @param isTouchThirdAnniversary the isTouchThirdAnniversary to set
	 */
	public void setTouchThirdAnniversary(boolean isTouchThirdAnniversary) {
		this.isTouchThirdAnniversary= isTouchThirdAnniversary;
	}
	/**
	 * @return the thirdAnniversaryReward
	 */
	public double getThirdAnniversaryReward() {
		return thirdAnniversaryReward;
	}
	/**
	 * @param thirdAnniversaryReward the thirdAnniversaryReward to set
	 */
	public void setThirdAnniversaryReward(double thirdAnniversaryReward) {
		this.thirdAnniversaryReward = thirdAnniversaryReward;
	}
	private boolean isTouchThirdAnniversary;   //	是否达到周年庆奖励目标
	/**
	 * This is primitive, so it reads 0 when never set, unlike the boxed Double amounts above.
	 */
	private double thirdAnniversaryReward;    //(周年庆奖励金额) 
	/**
	 * @return the hasGetConsumingTicket
	 */
	public int getHasGetConsumingTicket() {
		return hasGetConsumingTicket;
	}
	/**
	 * @param hasGetConsumingTicket the hasGetConsumingTicket to set
	 */
	public void setHasGetConsumingTicket(int hasGetConsumingTicket) {
		this.hasGetConsumingTicket = hasGetConsumingTicket;
	}
	
	/**
	 * Only 1 and 0 are described. The field is a plain int, so any other value is stored
	 * unchanged.
	 */
	private	 int hasGetConsumingTicket;    //	是否已领取嘭币奖励 1已经领取 0未领取
	/**
	 * This is null until set, so check it before iterating.
	 */
	private	 List<InvestSuccessRewardInfo> rewardList;//国庆活动领取嘭币奖励详情
	/**
	 * @return the rewardList
	 */
	public List<InvestSuccessRewardInfo> getRewardList() {
		return rewardList;
	}
	/**
	 * @param rewardList the rewardList to set
	 */
	public void setRewardList(List<InvestSuccessRewardInfo> rewardList) {
		this.rewardList = rewardList;
	}
	/**
	 * @return the investRewardFlag
	 */
	public int getInvestRewardFlag() {
		// This holds a single code from the field note (0, 10 or 20), not an amount. 10 and 20 are
		// separate outcomes.
		return investRewardFlag;
	}
	/**
	 * @param investRewardFlag the investRewardFlag to set
	 */
	public void setInvestRewardFlag(int investRewardFlag) {
		this.investRewardFlag = investRewardFlag;
	}
	/*
	 *  （国庆节最高投资金额奖励，处理方式）和上面有一点差异，只是展示格式差不多，不需要点击详情展示中奖记录和龙虎榜来共享中奖。
	 *  投资后获得的奖励，是否有水晶金币、现金券, 0无，
	 *  10代表获得现金券或者 充值、提现码
	 *   20代表获得水晶金币或者是50免单卷
	 */
	private int investRewardFlag;
	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	/**
	 * @return the income
	 */
	public Double getIncome() {
		return income;
	}
	/**
	 * @param income the income to set
	 */
	public void setIncome(Double income) {
		this.income = income;
	}
	/**
	 * @return the interest
	 */
	public Double getInterest() {
		return interest;
	}
	/**
	 * @param interest the interest to set
	 */
	public void setInterest(Double interest) {
		this.interest = interest;
	}
	/**
	 * @return the interestCharge
	 */
	public Double getInterestCharge() {
		return interestCharge;
	}
	/**
	 * @param interestCharge the interestCharge to set
	 */
	public void setInterestCharge(Double interestCharge) {
		this.interestCharge = interestCharge;
	}
	/**
	 * @return the borrower
	 */
	public String getBorrower() {
		return borrower;
	}
	/**
	 * @param borrower the borrower to set
	 */
	public void setBorrower(String borrower) {
		this.borrower = borrower;
	}
	/**
	 * @return the thankContent
	 */
	public String getThankContent() {
		return thankContent;
	}
	/**
	 * @param thankContent the thankContent to set
	 */
	public void setThankContent(String thankContent) {
		this.thankContent = thankContent;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the isFirstInvest
	 */
	public boolean isFirstInvest() {
		return isFirstInvest;
	}
	/**
	 * @param isFirstInvest the isFirstInvest to set
	 */
	public void setFirstInvest(boolean isFirstInvest) {
		this.isFirstInvest = isFirstInvest;
	}
	/**
	 * @return the isFirstMost
	 */
	public boolean isFirstMost() {
		return isFirstMost;
	}
	/**
	 * @param isFirstMost the isFirstMost to set
	 */
	public void setFirstMost(boolean isFirstMost) {
		this.isFirstMost = isFirstMost;
	}
	/**
	 * @return the isSecondMost
	 */
	public boolean isSecondMost() {
		return isSecondMost;
	}
	/**
	 * @param isSecondMost the isSecondMost to set
	 */
	public void setSecondMost(boolean isSecondMost) {
		this.isSecondMost = isSecondMost;
	}
	/**
	 * @return the isThirdMost
	 */
	public boolean isThirdMost() {
		return isThirdMost;
	}
	/**
	 * @param isThirdMost the isThirdMost to set
	 */
	public void setThirdMost(boolean isThirdMost) {
		this.isThirdMost = isThirdMost;
	}
	/**
	 * @return the isLastInvest
	 */
	public boolean isLastInvest() {
		return isLastInvest;
	}
	/**
	 * @param isLastInvest the isLastInvest to set
	 */
	public void setLastInvest(boolean isLastInvest) {
		this.isLastInvest = isLastInvest;
	}
	/**
	 * @return the cashCoupon
	 */
	public String getCashCoupon() {
		return cashCoupon;
	}
	/**
	 * @param cashCoupon the cashCoupon to set
	 */
	public void setCashCoupon(String cashCoupon) {
		this.cashCoupon = cashCoupon;
	}
	public Double getIncreaseInterest() {
		return increaseInterest;
	}
	public void setIncreaseInterest(Double increaseInterest) {
		this.increaseInterest = increaseInterest;
	}
	public double getMysteryIncome() {
		return mysteryIncome;
	}
	public void setMysteryIncome(double mysteryIncome) {
		this.mysteryIncome = mysteryIncome;
	}
	public double getMysteryInterest() {
		return mysteryInterest;
	}
	public void setMysteryInterest(double mysteryInterest) {
		this.mysteryInterest = mysteryInterest;
	}
	public double getMysteryCharge() {
		return mysteryCharge;
	}
	public void setMysteryCharge(double mysteryCharge) {
		this.mysteryCharge = mysteryCharge;
	}

	public Double getRewardAmountQjb() {
		return rewardAmountQjb;
	}

	public void setRewardAmountQjb(Double rewardAmountQjb) {
		this.rewardAmountQjb = rewardAmountQjb;
	}

	public double getTicketInterest() {
		return ticketInterest;
	}

	public void setTicketInterest(double ticketInterest) {
		this.ticketInterest = ticketInterest;
	}
}
