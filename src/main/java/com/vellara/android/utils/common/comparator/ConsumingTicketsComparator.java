/*
 * Orders ConsumingTickets by ascending state, and among equal states puts the most recently
 * updated ticket first, parsing update times in the yyyy.MM.dd HH:mm:ss pattern.
 */
package com.vellara.android.utils.common.comparator;

import com.vellara.android.bean.ConsumingTickets;
import com.vellara.android.utils.common.DateUtils;

import java.util.Comparator;
import java.util.Date;

/**
 * 债权比较器
 * 比较规则：按状态升序，状态相同时按更新时间降序.
 */
public class ConsumingTicketsComparator implements Comparator {
	
	/**
	 * Both arguments are cast, so any value that is not a ConsumingTickets throws
	 * ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		ConsumingTickets t0 = (ConsumingTickets) o1;
    	ConsumingTickets t1 = (ConsumingTickets) o2;
    	int rt=-1;
		rt=compareTickets(t0,t1);
		return rt;
	}
	
	public int compareTickets(ConsumingTickets t0,ConsumingTickets t1){
		int rt=-1;
		if(t0.getState()<t1.getState()){
			return rt;
		}else if(t0.getState()>t1.getState()){
			return 1;
		}else if(t0.getState()==t1.getState()){
			Date date0 = DateUtils.parseDate(t0.getUpdateTime(), "yyyy.MM.dd HH:mm:ss");
			Date date1 = DateUtils.parseDate(t1.getUpdateTime(), "yyyy.MM.dd HH:mm:ss");
			// The time comparison is reversed: t0 updated at 10:00 and t1 at 11:00 gives 1, so t1
			// sorts first.
			if (date0.getTime() < date1.getTime()) {
				rt= 1;
			} else if (date0.getTime() > date1.getTime()) {
				rt= -1;
			} else {
				rt= 0;
			}
			
		}
		
		return rt;
	}
	
}
