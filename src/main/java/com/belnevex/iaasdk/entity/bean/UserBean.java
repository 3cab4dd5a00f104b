/*
 * Player and role details for the "user" section; every field is a String, and
 * BaseUserRequest.create attaches a new instance with all of them null for callers to fill.
 */
package com.belnevex.iaasdk.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */

public class UserBean implements BeanType {


    @SerializedName("user_id")
    public String user_id;

    @SerializedName("role_id")
    public String role_id;

    @SerializedName("role_name")
    public String role_name;

    @SerializedName("role_level")
    public String role_level;

    @SerializedName("server_id")
    public String server_id;

    @SerializedName("server_name")
    public String server_name;


    @SerializedName("vip_level")
    public String vip_level;


}
