/*
 * Holds one bound bank card, filled by Gson, and also writes itself to and rebuilds itself from an
 * Android Parcel so it can be passed between screens. The Parcel constructor must read exactly the
 * fields, types and order that writeToParcel writes. CREATOR is the static entry Android looks up
 * to rebuild instances and arrays.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * queryUserBankCard item: a bound card. minCashAmount is the balance still to withdraw before the card
 * can be unbound (0 = can unbind); cardType "2" savings, "3" credit.
 */
public class BankCardInfo implements BankInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private String bankCardId;
    private String bankName;
    private String bankCardNumber;
    private String cardType;
    /**
     * A primitive double, so a reply without this field leaves 0. By the class note, 0 reads as
     * "can unbind".
     */
    private double minCashAmount;

    public String getBankCardId() {
        return bankCardId;
    }

    /**
     * Returns the same field as getBankCardId, just as getBankNo returns the same field as
     * getBankCardNumber.
     */
    public String getId() {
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

    public String getCardType() {
        return cardType;
    }

    public double getMinCashAmount() {
        return minCashAmount;
    }

    /**
     * No-argument constructor so Gson can create the object and then fill its fields by
     * reflection.
     */
    public BankCardInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BankCardInfo(Parcel in) {
        this.bankCardId = in.readString();
        this.bankName = in.readString();
        this.bankCardNumber = in.readString();
        this.cardType = in.readString();
        this.minCashAmount = in.readDouble();
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCardId);
        dest.writeString(bankName);
        dest.writeString(bankCardNumber);
        dest.writeString(cardType);
        // A new field must be written here and read in the Parcel constructor at the same
        // position. Otherwise every later read shifts and gets the wrong value or type.
        dest.writeDouble(minCashAmount);
    }

    public static final Parcelable.Creator<BankCardInfo> CREATOR = new Parcelable.Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel source) {
            return new BankCardInfo(source);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
}
