/*
 * Parcelable message carrying an int code and a finish flag; writeToParcel and the Parcel
 * constructor handle the two fields in the same order, and CREATOR links them.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EventMessage implements Parcelable {

  private int code;
  private boolean isFinish;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public boolean isFinish() {
    return isFinish;
  }

  public void setFinish(boolean finish) {
    isFinish = finish;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.code);
    // The flag is packed as one byte, 1 for true and 0 for false, and the reading side treats any
    // nonzero byte as true.
    dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
  }

  public EventMessage() {
  }

  /**
   * Leaves code at 0.
   */
  public EventMessage(boolean isFinish) {
    this.isFinish = isFinish;
  }

  protected EventMessage(Parcel in) {
    this.code = in.readInt();
    this.isFinish = in.readByte() != 0;
  }

  public static final Parcelable.Creator<EventMessage> CREATOR =
      new Parcelable.Creator<EventMessage>() {
        @Override public EventMessage createFromParcel(Parcel source) {
          return new EventMessage(source);
        }

        @Override public EventMessage[] newArray(int size) {
          return new EventMessage[size];
        }
      };
}
