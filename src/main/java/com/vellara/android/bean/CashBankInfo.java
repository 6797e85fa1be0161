/*
 * Holds one card usable for top-up and withdrawal, filled by Gson and carried between screens
 * through an Android Parcel. The Parcel constructor must mirror writeToParcel field for field. The
 * one boxed field, maxCashAmount, goes through writeValue/readValue so that null survives the
 * round trip.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * queryUserCashBankCard item: a card usable for top-up and withdrawal. maxCashAmount is the most that
 * can be withdrawn to it; openCity/openBank are empty until the branch is known.
 */
public class CashBankInfo implements BankInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private String bankCardId;
    private String bankName;
    private String bankCardNumber;
    /**
     * Boxed Double so it can be null when the reply has no limit. writeDouble would throw on
     * unboxing a null, which is why the Parcel code uses writeValue.
     */
    private Double maxCashAmount;
    private String openCity;
    private String openBank;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankCardNumber;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public Double getMaxCashAmount() {
        return maxCashAmount;
    }

    public String getOpenCity() {
        return openCity;
    }

    public String getOpenBank() {
        return openBank;
    }

    public CashBankInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CashBankInfo(Parcel in) {
        this.bankCardId = in.readString();
        this.bankName = in.readString();
        this.bankCardNumber = in.readString();
        // readValue returns Object. The cast restores the Double, or null, that writeValue stored
        // together with its type tag.
        this.maxCashAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.openCity = in.readString();
        this.openBank = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCardId);
        dest.writeString(bankName);
        dest.writeString(bankCardNumber);
        dest.writeValue(maxCashAmount);
        dest.writeString(openCity);
        // The order here must match the Parcel constructor, where maxCashAmount is the fourth item
        // read.
        dest.writeString(openBank);
    }

    public static final Parcelable.Creator<CashBankInfo> CREATOR = new Parcelable.Creator<CashBankInfo>() {
        @Override
        public CashBankInfo createFromParcel(Parcel source) {
            return new CashBankInfo(source);
        }

        @Override
        public CashBankInfo[] newArray(int size) {
            return new CashBankInfo[size];
        }
    };
}
