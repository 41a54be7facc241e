/*
 * Holds the role data that uploadPlayInfo posts; level and server ID are turned into decimal text
 * there.
 */
package com.velvaro.sys.sdk.bean;

public class SCRoleInfo {
    public final String roleName;
    public final int roleLevel;
    public final String serverName;
    public final int serverId;

    public SCRoleInfo(String roleName, int roleLevel, String serverName, int serverId) {
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverName = serverName;
        this.serverId = serverId;
    }
}
