/*
 * Holds one token string, null until setToken is called.
 */
package com.vellara.android.bean;

public class TokenData {

    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
