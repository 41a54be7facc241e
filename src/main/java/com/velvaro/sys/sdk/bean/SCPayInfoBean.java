/*
 * Holds the game's order as plain text fields, which ElvoViaCenterSDK.doPay copies one by one into
 * an ElvoViaPayParamsBean; nothing is checked or converted on the way.
 */
package com.velvaro.sys.sdk.bean;

/** The game's order as it asks the SDK to pay it. */
public class SCPayInfoBean {
    private String cpOrderID;
    /**
     * Becomes the pay bean's price unchanged, so this text is what BottomDialog shows and what the
     * order request posts.
     */
    private String money;
    private String productName;
    private String productDesc;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Passed on as the pay bean's extension and posted in the order form.
     */
    private String extension;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setMoney(String money) { this.money = money; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setExtension(String extension) { this.extension = extension; }

    public String getCpOrderID() { return cpOrderID; }
    public String getMoney() { return money; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public String getRoleID() { return roleID; }
    public String getRoleName() { return roleName; }
    public String getExtension() { return extension; }
}
