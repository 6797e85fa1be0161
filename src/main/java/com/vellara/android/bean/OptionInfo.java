/*
 * Describes one row of an options list through its title, prompt text, icon, style codes, divider
 * style and checkbox and next-arrow flags. Each constructor fills only its own subset of fields,
 * so any field it leaves out keeps its Java default (0, false or null) until a setter changes it.
 * setShowNext, setTitle and setPrompt return this, so calls can be chained after construction; the
 * other setters return void.
 */
package com.vellara.android.bean;

/**
 * @Description:  选项的数据项
 * @file: OptionInfo.java
 */
public class OptionInfo {

	private int style;

	private int iconResource;

	private String title;

	private String prompt;

	private int promptColor;

	/**
	 * Two flags on one declaration; isCheckBoxSelected only carries a meaning the code reads
	 * alongside isCheckBox, but neither is tied to the other here.
	 */
	private boolean isCheckBox ,isCheckBoxSelected;
	
	private int dividerStyle;
	
	private boolean isShowNext;

	public OptionInfo (String title,int style, int dividerStyle) {
		
		this.title = title;
		
		this.style = style;
		
		this.dividerStyle = dividerStyle;
	}
	
	/**
	 * Leaves style and dividerStyle at 0, so rows built this way use whatever style code 0 maps
	 * to.
	 */
	public OptionInfo (String title,String prompt) {
		
		this.title = title;
		
		this.prompt = prompt;
	}
	

	public OptionInfo (String title,int style) {
		
		this.title = title;
		
		this.style = style;
	}
	
	public OptionInfo (int style,String title, int dividerStyle,String prompt) {
		
		this.style = style;
		
		this.title = title;
		
		this.dividerStyle = dividerStyle;
		
		this.prompt = prompt;
	}
	
	/**
	 * Same as the four-argument form but also sets isShowNext; assignment order has no effect
	 * because the fields are independent.
	 */
	public OptionInfo (int style,String title, int dividerStyle,String prompt,boolean isShowNext) {
		
		
		
		this.isShowNext = isShowNext;
		
		this.style = style;
		
		this.title = title;
		
		this.dividerStyle = dividerStyle;
		
		this.prompt = prompt;
	}


	/**
	 * Sets both checkbox flags together; dividerStyle and prompt stay at their defaults.
	 */
	public OptionInfo(boolean isCheckBox, boolean isCheckBoxSelected, int style, String title){
		this.isCheckBox = isCheckBox;

		this.isCheckBoxSelected = isCheckBoxSelected;

		this.style = style;
		
		this.title = title;
	}

	/**
	 * The int arguments are easy to swap: this form reads (style, title, iconResource,
	 * dividerStyle), while the form above reads (style, title, dividerStyle, prompt).
	 */
	public OptionInfo(int style, String title, int iconResource, int dividerStyle) {
		this.style = style;
		
		this.title = title;
		
		this.iconResource = iconResource;
		
		this.dividerStyle = dividerStyle;
	}
	
	public OptionInfo(int style, String title, int iconResource) {
		this.style = style;
		
		this.title = title;
		
		this.iconResource = iconResource;
	}

	public boolean isShowNext() {
		return isShowNext;
	}

	/**
	 * Returns this so the flag can be chained onto a constructor call, for example new
	 * OptionInfo(...).setShowNext(true).
	 */
	public OptionInfo setShowNext(boolean isShowNext) {
		this.isShowNext = isShowNext;
		
		return this;
	}

	public int getDividerStyle() {
		return dividerStyle;
	}

	public void setDividerStyle(int dividerStyle) {
		this.dividerStyle = dividerStyle;
	}

	public boolean isCheckBoxSelected() {
		return isCheckBoxSelected;
	}

	public void setCheckBoxSelected(boolean isCheckBoxSelected) {
		this.isCheckBoxSelected = isCheckBoxSelected;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}


	public boolean isCheckBox() {
		return isCheckBox;
	}

	public void setCheckBox(boolean isCheckBox) {
		this.isCheckBox = isCheckBox;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Chainable like setShowNext; setPrompt below also returns this.
	 */
	public OptionInfo setTitle(String title) {
		this.title = title;
		
		return this;
	}

	public String getPrompt() {
		return prompt;
	}

	public OptionInfo setPrompt(String prompt) {
		this.prompt = prompt;
		return this;
	}

	public int getPromptColor() {
		return promptColor;
	}

	/**
	 * promptColor is never set by any constructor, so it stays 0 unless this setter is called.
	 */
	public void setPromptColor(int promptColor) {
		this.promptColor = promptColor;
	}
}
