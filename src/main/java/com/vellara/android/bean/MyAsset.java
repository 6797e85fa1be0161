package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 我的资产
 * 
 */
public class MyAsset implements Serializable {


	/**
	 * Keep this constant while fields stay compatible, so earlier serialized data still loads.
	 */
	private static final long serialVersionUID = 6028270828566434500L;


	/**
	 * Every amount in this class is a boxed Double that starts null. Unboxing one the response
	 * left out throws NullPointerException, so check before arithmetic or formatting.
	 */
	private Double allInvest;
	

	private Double cashBalance;
	

	private Double coinBalance;
	

	private Double experienceBalance;
	
	private Double freezeAssets;
	
	private Double collectCapital;
	
	private Double collectIncome;
	
	private Double collectReward;
	
	private Double totalAssets;
	
	private Double receivedTotalIncome;
	
	private Double collectTotalIncome;

	/**
	 * This is a String, not a number. Test it with "1".equals(ticketUseState), which also
	 * tolerates null; any other value, null included, means none exist.
	 */
	private String ticketUseState;//过期消费券,1代表存在消费券;否则不存在

	/**
	 * @return the ticketsCouldPastDueNum
	 */
	public int getTicketsCouldPastDueNum() {
		return ticketsCouldPastDueNum;
	}

	/**
	 * @param ticketsCouldPastDueNum the ticketsCouldPastDueNum to set
	 */
	public void setTicketsCouldPastDueNum(int ticketsCouldPastDueNum) {
		this.ticketsCouldPastDueNum = ticketsCouldPastDueNum;
	}

	/**
	 * This is primitive, so a missing value reads as 0 tickets.
	 */
	private int ticketsCouldPastDueNum;//还有N的日子就要过期的消费券数量

	public String getTicketUseState() {
		return ticketUseState;
	}

	public void setTicketUseState(String ticketUseState) {
		this.ticketUseState = ticketUseState;
	}

	/**
	 * @return the allInvest
	 */
	public Double getAllInvest() {
		return allInvest;
	}

	/**
	 * @param allInvest
	 *            the allInvest to set
	 */
	public void setAllInvest(Double allInvest) {
		this.allInvest = allInvest;
	}

	/**
	 * @return the cashBalance
	 */
	public Double getCashBalance() {
		return cashBalance;
	}

	/**
	 * @param cashBalance
	 *            the cashBalance to set
	 */
	public void setCashBalance(Double cashBalance) {
		this.cashBalance = cashBalance;
	}

	/**
	 * @return the coinBalance
	 */
	public Double getCoinBalance() {
		return coinBalance;
	}

	/**
	 * @param coinBalance
	 *            the coinBalance to set
	 */
	public void setCoinBalance(Double coinBalance) {
		this.coinBalance = coinBalance;
	}

	/**
	 * @return the experienceBalance
	 */
	public Double getExperienceBalance() {
		return experienceBalance;
	}

	/**
	 * @param experienceBalance
	 *            the experienceBalance to set
	 */
	public void setExperienceBalance(Double experienceBalance) {
		this.experienceBalance = experienceBalance;
	}

	/**
	 * @return the freezeAssets
	 */
	public Double getFreezeAssets() {
		return freezeAssets;
	}

	/**
	 * @param freezeAssets the freezeAssets to set
	 */
	public void setFreezeAssets(Double freezeAssets) {
		this.freezeAssets = freezeAssets;
	}

	/**
	 * @return the collectCapital
	 */
	public Double getCollectCapital() {
		return collectCapital;
	}

	/**
	 * @param collectCapital the collectCapital to set
	 */
	public void setCollectCapital(Double collectCapital) {
		this.collectCapital = collectCapital;
	}

	/**
	 * @return the collectIncome
	 */
	public Double getCollectIncome() {
		return collectIncome;
	}

	/**
	 * @param collectIncome the collectIncome to set
	 */
	public void setCollectIncome(Double collectIncome) {
		this.collectIncome = collectIncome;
	}

	/**
	 * @return the collectReward
	 */
	public Double getCollectReward() {
		return collectReward;
	}

	/**
	 * @param collectReward the collectReward to set
	 */
	public void setCollectReward(Double collectReward) {
		this.collectReward = collectReward;
	}

	/**
	 * @return the totalAssets
	 */
	public Double getTotalAssets() {
		return totalAssets;
	}

	/**
	 * @param totalAssets the totalAssets to set
	 */
	public void setTotalAssets(Double totalAssets) {
		this.totalAssets = totalAssets;
	}

	/**
	 * @return the receivedTotalIncome
	 */
	public Double getReceivedTotalIncome() {
		return receivedTotalIncome;
	}

	/**
	 * @param receivedTotalIncome the receivedTotalIncome to set
	 */
	public void setReceivedTotalIncome(Double receivedTotalIncome) {
		this.receivedTotalIncome = receivedTotalIncome;
	}

	/**
	 * @return the collectTotalIncome
	 */
	public Double getCollectTotalIncome() {
		return collectTotalIncome;
	}

	/**
	 * @param collectTotalIncome the collectTotalIncome to set
	 */
	public void setCollectTotalIncome(Double collectTotalIncome) {
		this.collectTotalIncome = collectTotalIncome;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the isReducteFee
	 */
	public boolean isReducteFee() {
		return isReducteFee;
	}

	/**
	 * @param isReducteFee the isReducteFee to set
	 */
	public void setReducteFee(boolean isReducteFee) {
		this.isReducteFee = isReducteFee;
	}

	/**
	 * The accessors isReducteFee() / setReducteFee drop the "is" prefix, so accessor-based mappers
	 * see "reducteFee".
	 */
	private boolean isReducteFee;	//	是否参加了消费券降低费率活动
}
