package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getUserInvestRecordForNewV: one page of my investments (pageList); the old userInvestRecord
 * sends the three lists collecting, interest and settle instead.
 */
public class MyInvestRecordListDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MyInvestRecord> pageList;
    private int totalPages;
    private List<MyInvestRecord> collecting;// 回款中
    private List<MyInvestRecord> interest;// 计息中
    private List<MyInvestRecord> settle;// 已结清

    public List<MyInvestRecord> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<MyInvestRecord> getCollecting() {
        return collecting;
    }

    public List<MyInvestRecord> getInterest() {
        return interest;
    }

    public List<MyInvestRecord> getSettle() {
        return settle;
    }
}
