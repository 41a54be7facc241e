/*
 * Carries one pay through its steps as a mutable bean. ElvoViaCenterSDK.doPay fills in the game's
 * order and the session, ElvoViaPayOrderTask posts most fields and stores the server's order ID,
 * and WxPayUtils sends only that ID on. The same object is passed from step to step, so a setter
 * called at one step is seen by the later ones.
 */
package com.elvovia.rh.sdk.b;

/** One pay: the game's order, the session that pays it, and the server's order ID once made. */
public class ElvoViaPayParamsBean {
    /**
     * Starts at 1 and, like coinNum at 0, has no setter, so every bean keeps these defaults.
     */
    private int buyNum = 1;
    private int coinNum;
    /**
     * Kept as the game's text; BottomDialog prints it after the currency sign and the order task
     * posts it unchanged.
     */
    private String price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * ElvoViaVUser.setExtraParamUrl may replace this with its URL-encoded form; the order
     * request's form encoding is applied on top of whatever is stored.
     */
    private String extension;
    private String cpOrderID;
    /**
     * Null until ElvoViaPayOrderTask stores the server's data.orderID; WxPayUtils posts only this
     * field.
     */
    private String orderID;
    private String appId;
    private String uid;
    /**
     * appId, uid and token are copied from ElvoViaCenterSDK and SConsts when doPay runs, so a
     * later logout does not change a bean already made.
     */
    private String token;

    public int getBuyNum() { return buyNum; }
    public int getCoinNum() { return coinNum; }
    public String getPrice() { return price; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getExtension() { return extension; }
    public String getCpOrderID() { return cpOrderID; }
    public String getOrderID() { return orderID; }
    public String getAppId() { return appId; }
    public String getUid() { return uid; }
    public String getToken() { return token; }

    public void setPrice(String price) { this.price = price; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setUid(String uid) { this.uid = uid; }
    public void setToken(String token) { this.token = token; }
}
