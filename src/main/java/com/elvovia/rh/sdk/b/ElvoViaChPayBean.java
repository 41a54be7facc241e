/*
 * Holds the user ID, product ID, product name and extension strings for a channel payment. Every
 * field starts null, and each getter returns whatever its setter last stored, with no checks.
 */
package com.elvovia.rh.sdk.b;

public class ElvoViaChPayBean {

    private String userID;
    private String productID;
    private String productName;
    private String extension;



    public void setExtension(String extension) {
        this.extension = extension;
    }


    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getExtension() {
        return extension;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserID() {
        return userID;
    }
}
