/*
 * Plain holder for one friend-reward record: dates and amounts kept as strings, ids linking
 * promotion and investment, and several int status codes, each passed through unchanged by its
 * getter and setter.
 */
package com.vellara.android.bean;

/**
 * 好友奖励记录实体类
 */
public class FriendRewardInfo {

	private String endValidDate;// 奖励结束日期
	/**
	 * Kept as a String rather than a number, so a caller doing arithmetic or formatting must parse
	 * it first, and that parse fails on null or non-numeric text.
	 */
	private String rewardAmount;// 奖励金额
	private String createDate;
	private String validDate;
	private int rewardType;//奖励类型
	private String rewardDesc;//活动奖励描述
	/**
	 * An int rather than a boolean, so the class fixes no rule on which values mean paid; it is 0
	 * until set.
	 */
	private int isPaid;//是否已发放
	/**
	 * repaymentStatus, hasRepayment, status and ihStatus are separate ints with no link in this
	 * class, so setting one never changes another.
	 */
	private int repaymentStatus;
	private boolean isFlex;
	private String promotionId;//推广ID
	private String investId;//投资ID
	private String promotionalRewardId;//推广奖励ID
	private int ihStatus;// 好友投资状态
	private int hasRepayment;
	private int status;
	/**
	 * The only numeric amount here, a double defaulting to 0.0, while rewardAmount stays a string.
	 */
	private double expertTotalProfit;
	private String settleDate;
	private int payType;

	public String getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public int getHasRepayment() {
		return hasRepayment;
	}

	public void setHasRepayment(int hasRepayment) {
		this.hasRepayment = hasRepayment;
	}

	public boolean isFlex() {
		return isFlex;
	}

	public void setFlex(boolean isFlex) {
		this.isFlex = isFlex;
	}

	public String getInvestId() {
		return investId;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
	}

	public String getPromotionalRewardId() {
		return promotionalRewardId;
	}

	public void setPromotionalRewardId(String promotionalRewardId) {
		this.promotionalRewardId = promotionalRewardId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getRewardAmount() {
		return rewardAmount;
	}

	/**
	 * The rewardMoney parameter lands in rewardAmount, so getRewardAmount returns exactly the
	 * string passed here.
	 */
	public void setRewardAmount(String rewardMoney) {
		this.rewardAmount = rewardMoney;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public String getRewardDesc() {
		return rewardDesc;
	}

	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}

	public int getIsPaid() {
		return isPaid;
	}

	public void setIsPaid(int isPaid) {
		this.isPaid = isPaid;
	}

	public int getRepaymentStatus() {
		return repaymentStatus;
	}

	public void setRepaymentStatus(int repaymentStatus) {
		this.repaymentStatus = repaymentStatus;
	}

	public String getEndValidDate() {
		return endValidDate;
	}

	public void setEndValidDate(String endValidDate) {
		this.endValidDate = endValidDate;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getIhStatus() {
		return ihStatus;
	}

	public void setIhStatus(int ihStatus) {
		this.ihStatus = ihStatus;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getExpertTotalProfit() {
		return expertTotalProfit;
	}

	public void setExpertTotalProfit(double expertTotalProfit) {
		this.expertTotalProfit = expertTotalProfit;
	}
}
