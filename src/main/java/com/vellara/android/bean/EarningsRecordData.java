/*
 * Serializable page of earnings results: paging totals, the FundRecord rows of the current page,
 * and two overall amounts for total interest and waiting income.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

public class EarningsRecordData implements Serializable {
    private static final long serialVersionUID = 6532251990326494960L;
    private int totalPages;//总页数
    private int totalRows;//总条数
    /**
     * Holds only the rows of one page, so its size need not match totalRows, which counts the
     * whole result set.
     */
    private List<FundRecord> pageList;
    /**
     * Any double is accepted; nothing here derives it from pageList or checks it against
     * waitingTotalIncome.
     */
    private double allInterset;
    private double waitingTotalIncome;

    public double getWaitingTotalIncome() {
        return waitingTotalIncome;
    }

    public void setWaitingTotalIncome(double waitingTotalIncome) {
        this.waitingTotalIncome = waitingTotalIncome;
    }

    public double getAllInterset() {
        return allInterset;
    }

    public void setAllInterset(double allInterset) {
        this.allInterset = allInterset;
    }

    public int getTotalPages() {
        return totalPages;
    }
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
    public int getTotalRows() {
        return totalRows;
    }
    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
    public List<FundRecord> getPageList() {
        return pageList;
    }
    public void setPageList(List<FundRecord> pageList) {
        this.pageList = pageList;
    }
}
