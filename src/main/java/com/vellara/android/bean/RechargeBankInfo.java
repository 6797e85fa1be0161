/*
 * A recharge-list bank card that can travel as Serializable or through an Android Parcel. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them, and
 * CREATOR lets the platform rebuild the object and its arrays from a Parcel.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Old recharge card list item (BankInfoListDatas); cardType 2 savings, 3 credit.
 */
public class RechargeBankInfo implements BankInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private String bankCardId;
    private String bankName;
    private String bankNo;
    /**
     * Boxed Integer, so the card type can be absent (null) as well as 2 or 3.
     */
    private Integer cardType;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public Integer getCardType() {
        return cardType;
    }

    public RechargeBankInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected RechargeBankInfo(Parcel in) {
        this.bankCardId = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        // readValue restores the null that writeValue may have written; readInt could not
        // represent it.
        this.cardType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCardId);
        dest.writeString(bankName);
        dest.writeString(bankNo);
        // writeValue records a type tag and handles null, which writeInt would not; it must stay
        // paired with readValue above.
        dest.writeValue(cardType);
    }

    public static final Parcelable.Creator<RechargeBankInfo> CREATOR = new Parcelable.Creator<RechargeBankInfo>() {
        @Override
        public RechargeBankInfo createFromParcel(Parcel source) {
            return new RechargeBankInfo(source);
        }

        @Override
        public RechargeBankInfo[] newArray(int size) {
            return new RechargeBankInfo[size];
        }
    };
}
