/*
 * Carries one coupon between screens as an Android Parcel. Gson fills the fields from the reply.
 * The only mutable fields are state and the client-side flags scaling and selected, each with its
 * own setter. The Parcel constructor reads the twenty fields in exactly the order writeToParcel
 * writes them, with the two booleans sent as bytes. Unlike the other card and record beans, it is
 * not Serializable, so it travels only through a Parcel.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼包 (coupon). type 1 = rate increase in percent, 2 = cash amount; state 0 usable, 1/2 in use,
 * 3/4 used or expired. maxInvestAmount <= 0 means no cap. scaling and selected are client side.
 */
public class ConsumingTickets implements Parcelable {
    private int id;
    /**
     * By the class note, this picks how amount reads. With type 1, amount 1.5 means a 1.5 percent
     * rate increase. With type 2, amount 1.5 is a cash value.
     */
    private int type;
    private double amount;
    private String name;
    private int state;
    private double minInvestAmount;
    /**
     * A reply without this field leaves 0, which by the class note means no upper cap.
     */
    private double maxInvestAmount;
    private String createTime;
    private String updateTime;// yyyy.MM.dd HH:mm:ss
    private String invalidDate;// yyyy.MM.dd
    private String detail;
    private String investId;
    private int investmentStatus;
    private int investmentType;
    private int transferStatus;
    /**
     * Says whether minLimitPeriod and maxLimitPeriod count days (1) or months (any other value).
     * For example, type 2 with 3 and 12 means 3 to 12 months.
     */
    private int limitPeriodType;// 1 days, else months
    private int minLimitPeriod;
    private int maxLimitPeriod;
    /**
     * Neither flag comes from the reply, so both start false. They are still written to the
     * Parcel, so a selection made on one screen survives the trip to the next.
     */
    private boolean scaling;
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }

    public double getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public String getDetail() {
        return detail;
    }

    public String getInvestId() {
        return investId;
    }

    public int getInvestmentStatus() {
        return investmentStatus;
    }

    public int getInvestmentType() {
        return investmentType;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public int getLimitPeriodType() {
        return limitPeriodType;
    }

    public int getMinLimitPeriod() {
        return minLimitPeriod;
    }

    public int getMaxLimitPeriod() {
        return maxLimitPeriod;
    }

    public boolean isScaling() {
        return scaling;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Lets the client mark a coupon's state, for example 0 usable or 1 in use by the class note,
     * without a new reply.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * No-argument constructor so Gson can create the object and fill its fields by reflection.
     */
    public ConsumingTickets() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ConsumingTickets(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.amount = in.readDouble();
        this.name = in.readString();
        this.state = in.readInt();
        this.minInvestAmount = in.readDouble();
        this.maxInvestAmount = in.readDouble();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.invalidDate = in.readString();
        this.detail = in.readString();
        this.investId = in.readString();
        this.investmentStatus = in.readInt();
        this.investmentType = in.readInt();
        this.transferStatus = in.readInt();
        this.limitPeriodType = in.readInt();
        this.minLimitPeriod = in.readInt();
        this.maxLimitPeriod = in.readInt();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, matching the 1 or
        // 0 that writeToParcel writes.
        this.scaling = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeDouble(minInvestAmount);
        dest.writeDouble(maxInvestAmount);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(invalidDate);
        dest.writeString(detail);
        dest.writeString(investId);
        dest.writeInt(investmentStatus);
        dest.writeInt(investmentType);
        dest.writeInt(transferStatus);
        dest.writeInt(limitPeriodType);
        dest.writeInt(minLimitPeriod);
        dest.writeInt(maxLimitPeriod);
        dest.writeByte(scaling ? (byte) 1 : (byte) 0);
        // The Parcel constructor must read these two bytes last, in this order. Adding a field
        // anywhere means changing both methods at the same position.
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ConsumingTickets> CREATOR = new Parcelable.Creator<ConsumingTickets>() {
        @Override
        public ConsumingTickets createFromParcel(Parcel source) {
            return new ConsumingTickets(source);
        }

        @Override
        public ConsumingTickets[] newArray(int size) {
            // Android calls this to size an array before filling it, so it only allocates.
            return new ConsumingTickets[size];
        }
    };
}
