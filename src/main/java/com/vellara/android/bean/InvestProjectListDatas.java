package com.vellara.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * queryProductPage (and the WXB/transfer lists): one page of products; cached whole in DiskCache.
 */
public class InvestProjectListDatas implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InvestProjectList> pageList;
    private int totalPages;

    public List<InvestProjectList> getPageList() {
        return pageList;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
