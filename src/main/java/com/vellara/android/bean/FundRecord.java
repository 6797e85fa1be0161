/*
 * Holds one entry of the funds ledger as Gson fills it from a reply. The whole entry is then
 * handed to the detail screen as a Serializable extra. Every field has a getter and none has a
 * setter, so the record is read-only once filled. Fields the reply lacks stay null or 0, and which
 * ones are set depends on the list the record came from.
 */
package com.vellara.android.bean;

import java.io.Serializable;

/**
 * 资金记录 (userAssetRecord / getIncomeDetail item). Passed to the detail screen as a Serializable extra.
 * The old assetRecord list sends amount, operateTypeName and operateTime instead.
 */
public class FundRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String typeName;
    private int type;// TxnHistoryTypeEnum code
    /**
     * Display text that already carries its sign, separate from the numeric amount field below
     * that the older list fills.
     */
    private String amountString;// signed amount text
    private int amountType;// AmountTypeEnum code
    private String date;// yyyy-MM-dd HH:mm:ss
    /**
     * These four times are kept as the server's text; nothing here parses or compares them.
     */
    private String applyTime;
    private String processingTime;
    private String doneTime;
    private String cashDoneTime;
    private int progressStatus;
    private int detailGroupType;
    private String cashFee;
    private String cause;
    private String source;
    private String validDate;
    private String investmentCode;
    private String interest;
    private String ratio;
    /**
     * Boxed so that null can mean "no ticket", which an int's default 0 could not express.
     */
    private Integer consumingTicketType;// 1 rate, 2 cash; null without a ticket
    /**
     * Text whose meaning follows consumingTicketType: a rate when the type is 1, a cash sum when
     * it is 2.
     */
    private String consumingTicketAmount;
    /**
     * Filled only by the older assetRecord list. In records from the newer lists, amount is 0 and
     * operateTypeName and operateTime are null. A screen must therefore read the group of fields
     * that matches its source.
     */
    private double amount;
    private String operateTypeName;
    private String operateTime;

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public String getAmountString() {
        return amountString;
    }

    public int getAmountType() {
        return amountType;
    }

    public String getDate() {
        return date;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public String getCashDoneTime() {
        return cashDoneTime;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public int getDetailGroupType() {
        return detailGroupType;
    }

    public String getCashFee() {
        return cashFee;
    }

    public String getCause() {
        return cause;
    }

    public String getSource() {
        return source;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getInvestmentCode() {
        return investmentCode;
    }

    public String getInterest() {
        return interest;
    }

    public String getRatio() {
        return ratio;
    }

    public Integer getConsumingTicketType() {
        return consumingTicketType;
    }

    public String getConsumingTicketAmount() {
        return consumingTicketAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public String getOperateTime() {
        return operateTime;
    }
}
