/*
 * Serializable wrapper around one list of entries. Each entry carries three ranked user names with
 * their amounts, a total amount, an additional amount and a ranking field, on top of what
 * InvestProjectBaseDetail supplies. The list is only stored and returned as given; nothing here
 * sorts, fills or validates it, so a null or empty list reaches callers unchanged.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 返回顶部前3个用户信息的详情数据
 */
public class InvestTopThreeListDatas implements Serializable{


	private static final long serialVersionUID = 8991872206937568642L;
  /**
   * Package-private and never initialised here, so it stays null until setList is called or
   * same-package code assigns it directly.
   */
  List<InvestTopThreeData> list;
  
  public List<InvestTopThreeData> getList() {
		return list;
	}
	public void setList(List<InvestTopThreeData> list) {
		this.list = list;
	}

	/**
	 * As a non-static inner class, each instance is created through an enclosing
	 * InvestTopThreeListDatas, as outer.new InvestTopThreeData(), and keeps a reference to it.
	 */
	public class InvestTopThreeData extends InvestProjectBaseDetail{
    
	private static final long serialVersionUID = 1427741211007065483L;
	/**
	 * The name and amount pairs are separate fields; nothing here checks that the first, second
	 * and third amounts fall in descending order.
	 */
	String  firstMostUserName;
    double firstMostUserAmount;
    String  secondMostUserName;
    double secondMostUserAmount;
    String  thirdMostUserName;
    double thirdMostUserAmount;
    
    /**
     * Primitive doubles, so an unset total or additional amount reads as 0.0, never null.
     */
    double totalInvestAmount;
    double additionalAmount;
   /**  
                目标显示排序 （用于app国庆目标显示，后台运算定制，并非金额排序）
    **/
    int targetRanking;
    
    
    
	public String getFirstMostUserName() {
		return firstMostUserName;
	}
	public void setFirstMostUserName(String firstMostUserName) {
		this.firstMostUserName = firstMostUserName;
	}
	public double getFirstMostUserAmount() {
		return firstMostUserAmount;
	}
	public void setFirstMostUserAmount(double firstMostUserAmount) {
		this.firstMostUserAmount = firstMostUserAmount;
	}
	public String getSecondMostUserName() {
		return secondMostUserName;
	}
	public void setSecondMostUserName(String secondMostUserName) {
		this.secondMostUserName = secondMostUserName;
	}
	public double getSecondMostUserAmount() {
		return secondMostUserAmount;
	}
	public void setSecondMostUserAmount(double secondMostUserAmount) {
		this.secondMostUserAmount = secondMostUserAmount;
	}
	public String getThirdMostUserName() {
		return thirdMostUserName;
	}
	public void setThirdMostUserName(String thirdMostUserName) {
		this.thirdMostUserName = thirdMostUserName;
	}
	public double getThirdMostUserAmount() {
		return thirdMostUserAmount;
	}
	public void setThirdMostUserAmount(double thirdMostUserAmount) {
		this.thirdMostUserAmount = thirdMostUserAmount;
	}
	public double getTotalInvestAmount() {
		return totalInvestAmount;
	}
	public void setTotalInvestAmount(double totalInvestAmount) {
		this.totalInvestAmount = totalInvestAmount;
	}
	public double getAdditionalAmount() {
		return additionalAmount;
	}
	public void setAdditionalAmount(double additionalAmount) {
		this.additionalAmount = additionalAmount;
	}
	/**
	 * @return the targetRanking
	 */
	public int getTargetRanking() {
		return targetRanking;
	}
	/**
	 * @param targetRanking the targetRanking to set
	 */
	public void setTargetRanking(int targetRanking) {
		this.targetRanking = targetRanking;
	}
    
    
  
  }
  
  
  

}
