/*
 * Unchecked exception that pairs a server message with a numeric code, which HttpSubscriber reads
 * with getCode.
 */
package com.vellara.android.utils.http;

public class ServerException extends RuntimeException {
  private int code;

  public ServerException(String detailMessage, int code) {
    super(detailMessage);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
