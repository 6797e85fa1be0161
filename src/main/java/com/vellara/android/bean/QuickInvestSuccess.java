/*
 * Holds the outcome of a quick-invest request: amounts invested and still available, the success
 * count, up to two failure reasons, totals, and a list of the successful purchases. It implements
 * Parcelable, so it can travel in an Android Intent or Bundle. writeToParcel and the Parcel
 * constructor must read and write fields in exactly the same order and types. The nested
 * SuccessListBean follows the same pattern for each purchase line, and the outer class writes and
 * reads the list through that bean's CREATOR.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description:快速投资-对外投接口地址
 * @file: QuickInvestSuccess.java
 * @Package : com.vellara.android.bean
 */
public class QuickInvestSuccess implements Parcelable {
    /**
     * Public string key available to other code; this class's own methods do not read it.
     */
    public static final String KEY_AMOUNT = "amount";
    /**
     * hadInvestAmount : 15.0
     * availableAmount : 5826.0
     * successNum : 1
     * failReason : 债权已售馨
     * failReasonSecond : 无法创建合同，合同预览失败哦。。
     * successList : [{"investAmount":1,"investmentName":"三九同业存单201706期"}]
     */

    private double hadInvestAmount;
    private double availableAmount;//可投金额，若投资完毕返回当前金额。
    private int successNum; //投资成功总数
    private String failReason;
    private String failReasonSecond;//失败原因第二
    private double totalExpectInterest; //总预期收益
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null.
     */
    private List<SuccessListBean> successList;
    private double totalIncome;
    private double totalCharge;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTotalCharge() {
        return totalCharge;
    }

    public void setTotalCharge(double totalCharge) {
        this.totalCharge = totalCharge;
    }
    public String getFailReasonSecond() {
        return failReasonSecond;
    }

    public void setFailReasonSecond(String failReasonSecond) {
        this.failReasonSecond = failReasonSecond;
    }



    public double getHadInvestAmount() {
        return hadInvestAmount;
    }

    public void setHadInvestAmount(double hadInvestAmount) {
        this.hadInvestAmount = hadInvestAmount;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public double getTotalExpectInterest() {
        return totalExpectInterest;
    }

    public void setTotalExpectInterest(double totalExpectInterest) {
        this.totalExpectInterest = totalExpectInterest;
    }

    public List<SuccessListBean> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<SuccessListBean> successList) {
        this.successList = successList;
    }


    /**
     * One successful purchase line with its amount and name, parcelled on its own so it can be
     * written as a typed list by the outer class.
     */
    public static class SuccessListBean implements Parcelable {
        /**
         * investAmount : 1.0
         * investmentName : 三九同业存单201706期
         */

        private double investAmount; //投资金额
        private String investmentName; //债券产品全称

        public double getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(double investAmount) {
            this.investAmount = investAmount;
        }

        public String getInvestmentName() {
            return investmentName;
        }

        public void setInvestmentName(String investmentName) {
            this.investmentName = investmentName;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Writes investAmount then investmentName; the Parcel constructor below must read in this
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.investAmount);
            dest.writeString(this.investmentName);
        }

        public SuccessListBean() {
        }

        /**
         * Reads fields in the order writeToParcel wrote them; swapping the two reads would misread
         * the double as a string position.
         */
        protected SuccessListBean(Parcel in) {
            this.investAmount = in.readDouble();
            this.investmentName = in.readString();
        }

        /**
         * Android looks up the static field named CREATOR to rebuild instances, so the field name
         * and type must stay as declared.
         */
        public static final Parcelable.Creator<SuccessListBean> CREATOR = new Parcelable.Creator<SuccessListBean>() {
            @Override
            public SuccessListBean createFromParcel(Parcel source) {
                return new SuccessListBean(source);
            }

            @Override
            public SuccessListBean[] newArray(int size) {
                return new SuccessListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: failReasonSecond is written last even though it is
     * declared earlier, and the constructor below reads it last to match. A new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.hadInvestAmount);
        dest.writeDouble(this.availableAmount);
        dest.writeInt(this.successNum);
        dest.writeString(this.failReason);
        dest.writeDouble(this.totalExpectInterest);
        // Writes a length followed by each element through its own writeToParcel, or -1 when the
        // list is null.
        dest.writeTypedList(this.successList);
        dest.writeDouble(this.totalIncome);
        dest.writeDouble(this.totalCharge);
        dest.writeString(this.failReasonSecond);
    }

    /**
     * Reads the nine values in the same order writeToParcel writes them; any mismatch shifts every
     * later value.
     */
    protected QuickInvestSuccess(Parcel in) {
        this.hadInvestAmount = in.readDouble();
        this.availableAmount = in.readDouble();
        this.successNum = in.readInt();
        this.failReason = in.readString();
        this.totalExpectInterest = in.readDouble();
        // Rebuilds the list with the nested bean's CREATOR; it comes back as null when null was
        // written.
        this.successList = in.createTypedArrayList(SuccessListBean.CREATOR);
        this.totalIncome = in.readDouble();
        this.totalCharge = in.readDouble();
        this.failReasonSecond = in.readString();
    }

    /**
     * Empty constructor for building an instance in code and filling it through setters.
     */
    public QuickInvestSuccess() {
    }

    public static final Parcelable.Creator<QuickInvestSuccess> CREATOR = new Parcelable.Creator<QuickInvestSuccess>() {
        @Override
        public QuickInvestSuccess createFromParcel(Parcel source) {
            return new QuickInvestSuccess(source);
        }

        @Override
        public QuickInvestSuccess[] newArray(int size) {
            return new QuickInvestSuccess[size];
        }
    };
}
