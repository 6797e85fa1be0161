/*
 * Orders MessageBaseInfo objects newest first by creation date, parsed from text in the yyyy-MM-dd
 * HH:mm:ss pattern; compare casts both arguments, so other types throw ClassCastException.
 */
package com.vellara.android.utils.common.comparator;

import com.vellara.android.bean.MessageBaseInfo;
import com.vellara.android.utils.common.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * Message Comparator
 * 按发布日期  降序
 */
public class MessageBaseInfoComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MessageBaseInfo t0 = (MessageBaseInfo) o1;
        MessageBaseInfo t1 = (MessageBaseInfo) o2;
        int rt = -1;
        rt = compareCreateDate(t0, t1);
        return rt;
    }

    public int compareCreateDate(MessageBaseInfo t0, MessageBaseInfo t1) {
        int rt = -1;
        Date date0 = DateUtils.parseDate(t0.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
        Date date1 = DateUtils.parseDate(t1.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
        // Equal times give 0, and an earlier t0 gives 1: t0 created at 09:00 and t1 at 12:00 on
        // the same day places t1 first.
        rt = date0.getTime() < date1.getTime() ? 1 : date0.getTime() > date1.getTime() ? -1 : 0;
        return rt;
    }

}
