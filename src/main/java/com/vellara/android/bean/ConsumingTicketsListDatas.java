/*
 * Parcelable container for two ConsumingTickets lists, one general and one of unavailable tickets.
 * writeToParcel writes both as typed lists, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.vellara.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConsumingTicketsListDatas implements Parcelable {

  List<ConsumingTickets> list;
  private List<ConsumingTickets> unAvailableTickets;

  public List<ConsumingTickets> getUnAvailableTickets() {
    return unAvailableTickets;
  }

  public void setUnAvailableTickets(List<ConsumingTickets> unAvailableTickets) {
    this.unAvailableTickets = unAvailableTickets;
  }

  public List<ConsumingTickets> getList() {
    return list;
  }

  public void setList(List<ConsumingTickets> list) {
    this.list = list;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Order matters: list goes first, then unAvailableTickets, and the Parcel constructor must read
   * them in that same sequence or the two lists come back swapped.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(list);
    dest.writeTypedList(unAvailableTickets);
  }

  public ConsumingTicketsListDatas() {
  }

  protected ConsumingTicketsListDatas(Parcel in) {
    // createTypedArrayList rebuilds each element with ConsumingTickets.CREATOR, and a list written
    // as null is read back as null.
    this.list = in.createTypedArrayList(ConsumingTickets.CREATOR);
    this.unAvailableTickets = in.createTypedArrayList(ConsumingTickets.CREATOR);
  }

  public static final Parcelable.Creator<ConsumingTicketsListDatas> CREATOR =
      new Parcelable.Creator<ConsumingTicketsListDatas>() {
        @Override public ConsumingTicketsListDatas createFromParcel(Parcel source) {
          return new ConsumingTicketsListDatas(source);
        }

        @Override public ConsumingTicketsListDatas[] newArray(int size) {
          return new ConsumingTicketsListDatas[size];
        }
      };
}
