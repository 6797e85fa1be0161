/*
 * One page of ledger records as Gson fills it. totalPages tells a caller when to stop requesting
 * pages, and pageList is null when the reply omits it.
 */
package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * userAssetRecord / assetRecord: one page of the funds ledger.
 */
public class FundRecordListDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FundRecord> pageList;
    private int totalPages;

    public List<FundRecord> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
