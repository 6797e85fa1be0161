package com.vellara.android.bean;

import java.io.Serializable;

/**
 * The envelope of every server reply: {result, resultCode, resultMessage, loginID, data}. Gson
 * fills it by field name. Serializable so a whole reply can go into DiskCache.
 */
public class ApiModel<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean result;
    private int resultCode;
    private String resultMessage;
    private String loginID;
    private T data;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
