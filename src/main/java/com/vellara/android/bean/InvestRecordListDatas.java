/*
 * One page of a product's investor records as Gson fills it. totalPages tells a caller when to
 * stop paging, and pageList is null when the reply omits it.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * productInvestRecord: one page of a product's investors.
 */
public class InvestRecordListDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InvestRecord> pageList;
    private int totalPages;

    public List<InvestRecord> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
