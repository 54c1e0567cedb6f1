/*
 * Process-wide singleton holding the current role, server, profession, union and area state as
 * plain fields behind getters and setters. getCurrAreaDataJson keeps its result as a lazily filled
 * cache. A null cache means the value is not yet worked out, so the next read scans areaInfoList
 * for the current area id and serializes the match with fastjson.
 */
package com.jalvivel.foundation.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The current game session: role and server (from enterGame) and game areas (from init).
 */
public class AppGameInfo {
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final AppGameInfo INSTANCE = new AppGameInfo();
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String professionId;
    private String unionId;
    private String unionName;
    private String currAreaId;
    private List<AreaInfo> areaInfoList;
    /**
     * Cache for getCurrAreaDataJson. setCurrAreaId and setAreaInfoList leave it unchanged, so a
     * new lookup needs it set back to null; a non-null value set directly is returned as given.
     */
    private String currAreaDataJson;

    public static AppGameInfo getInstance() {
        return INSTANCE;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setCurrAreaId(String currAreaId) {
        this.currAreaId = currAreaId;
    }

    public void setAreaInfoList(List<AreaInfo> areaInfoList) {
        this.areaInfoList = areaInfoList;
    }

    public void setCurrAreaDataJson(String currAreaDataJson) {
        this.currAreaDataJson = currAreaDataJson;
    }

    /**
     * The current area's entry as a JSON object text, worked out from the area list after a reset;
     * "{}" when the list has no entry with the current area id.
     */
    public String getCurrAreaDataJson() {
        if (currAreaDataJson == null) {
            // Set before the scan so that a null list or no match still leaves "{}", and later
            // reads skip the scan.
            currAreaDataJson = "{}";
            if (areaInfoList != null) {
                // The loop does not stop at a match: with ids a, b, a and current id a, the third
                // entry is the one serialized.
                for (AreaInfo info : areaInfoList) {
                    // Entries with a null id are skipped, and a null currAreaId matches nothing
                    // because equals(null) is false.
                    if (info.getAreaId() != null && info.getAreaId().equals(currAreaId)) {
                        currAreaDataJson = JSON.toJSONString(info);
                    }
                }
            }
        }
        return currAreaDataJson;
    }
}
