/*
 * Holds the account from a quick login; uid, username and token are fixed, while age and
 * isBindCard can change after creation.
 */
package com.velvaro.sys.sdk.bean;

/** The signed-in account as the login server answered it. */
public class SCUserBean {
    public final String uid;
    public final String username;
    private final String token;
    public int age;
    /**
     * 1 means verified; LoginBefore treats any other value as unverified.
     */
    public int isBindCard;

    public SCUserBean(String uid, String username, String token, int age, int isBindCard) {
        this.uid = uid;
        this.username = username;
        this.token = token;
        this.age = age;
        this.isBindCard = isBindCard;
    }

    public String getToken() {
        return token;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIsBindCard(int isBindCard) {
        this.isBindCard = isBindCard;
    }
}
