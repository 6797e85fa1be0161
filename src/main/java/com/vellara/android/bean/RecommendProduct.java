/*
 * Holds one recommended product as plain state: a code string, a nested InvestProjectList detail,
 * a total amount and a day count. Each value is set and read only through its accessor pair, with
 * no checks and nothing derived.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; any change to its
 * members makes earlier serialized copies unreadable. Writing an instance also needs a non-null
 * productDetail to be serializable itself.
 */
public class RecommendProduct implements Serializable {
    private String experienceInvestmentCode;
    private InvestProjectList productDetail;
    private double totalInvestAmout;
    private int safeDays;

    public String getExperienceInvestmentCode() {
        return experienceInvestmentCode;
    }

    public void setExperienceInvestmentCode(String experienceInvestmentCode) {
        this.experienceInvestmentCode = experienceInvestmentCode;
    }

    public InvestProjectList getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(InvestProjectList productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * The accessor names follow the field's spelling, so the JavaBeans property is
     * "totalInvestAmout"; renaming the pair renames that property.
     */
    public double getTotalInvestAmout() {
        return totalInvestAmout;
    }

    public void setTotalInvestAmout(double totalInvestAmout) {
        this.totalInvestAmout = totalInvestAmout;
    }

    public int getSafeDays() {
        return safeDays;
    }

    public void setSafeDays(int safeDays) {
        this.safeDays = safeDays;
    }
}
