package com.vellara.android.bean;

import java.io.Serializable;

/**
 * Reply data of the first password-recovery step: the token that the second step sends back.
 */
public class BaseResultData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String tokenID;

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }
}
