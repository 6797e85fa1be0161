/*
 * Serializable set of app-level flags and a creation timestamp, plus a boolean array that tracks
 * guide steps and is read and marked by index.
 */
package com.vellara.android.bean;

import java.io.Serializable;

public class BaseConfig implements Serializable {

  private boolean isCacheNews;
  private long createAppDate;
  private boolean isFirstOpenApp;
  /**
   * The getter hands back this same array object, so changes made through the returned array or
   * through setGuide are seen by both.
   */
  private boolean[] newHandGuideArray;
  private boolean isRegister;
  private boolean InvestmentGuide;

  public boolean isCacheNews() {
    return isCacheNews;
  }

  public void setCacheNews(boolean isCacheNews) {
    this.isCacheNews = isCacheNews;
  }

  public long getCreateAppDate() {
    return createAppDate;
  }

  public void setCreateAppDate(long createAppDate) {
    this.createAppDate = createAppDate;
  }

  public boolean isFirstOpenApp() {
    return isFirstOpenApp;
  }

  public void setFirstOpenApp(boolean isFirstOpenApp) {
    this.isFirstOpenApp = isFirstOpenApp;
  }

  public boolean[] getNewHandGuideArray() {
    return newHandGuideArray;
  }

  public void setNewHandGuideArray(boolean[] newHandGuideArray) {
    this.newHandGuideArray = newHandGuideArray;
  }

  public boolean isRegister() {
    return isRegister;
  }

  public void setRegister(boolean isRegister) {
    this.isRegister = isRegister;
  }

  /**
   * Throws NullPointerException until setNewHandGuideArray has supplied an array, and
   * ArrayIndexOutOfBoundsException for a location outside 0 to length minus one.
   */
  public boolean getGuideItem(int location) {
    return newHandGuideArray[location];
  }

  /**
   * Only sets a slot to true, in place; clearing a slot means replacing the whole array. The same
   * null and bounds rules as getGuideItem apply.
   */
  public void setGuide(int location) {
    newHandGuideArray[location] = true;
  }

  public boolean isInvestmentGuide() {
    return InvestmentGuide;
  }

  public void setInvestmentGuide(boolean investmentGuide) {
    InvestmentGuide = investmentGuide;
  }
}
