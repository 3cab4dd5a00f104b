package com.belnevex.mtsdk.entities;

import java.util.HashMap;

/**
 * The game's order. The model set last is the one the next pay sends.
 */
public class MeritPayModel {
    public static MeritPayModel current;

    public String cpOrderId;
    public String roleId;
    public String itemId;
    public String serverId;
    public String uid;
    public String remark;

    public void setPayModelWithMap(HashMap<String, String> infos) {
        cpOrderId = infos.get("cpOrderId");
        roleId = infos.get("roleId");
        itemId = infos.get("itemId");
        serverId = infos.get("serverId");
        uid = infos.get("uid");
        remark = infos.get("remark");
        current = this;
    }
}
