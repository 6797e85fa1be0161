/*
 * Defines five amount categories, each pairing an integer code with a display label;
 * getLabelByCode scans all constants in declaration order and returns null when no code matches.
 */
package com.vellara.android.utils.common;

public enum AmountTypeEnum {

	CASH(1,"现金"),
	BI(2,"前金币"),
	EXPERIENCE(3,"体验金"),
	ALL(4,"任意金额类型"),
	GIFT(5,"礼品券");
	
	
	private int code;
	private String label;
	
	private AmountTypeEnum(int code,String label){
		
		this.code = code;
		this.label = label;
	}
	
	public int getCode(){
		return code;
	}
	
	public String getLabel(){
		return label;
	}
	
	public static String getLabelByCode(int code){
		
		for(AmountTypeEnum type : AmountTypeEnum.values()){
			
			if(type.getCode() == code){
				return type.getLabel();
			}
		}
		
		return  null;
	}

}
