/*
 * Parsed form of a server reply; a new instance has result 0, an empty msg and an empty data
 * object, and only result 1 counts as success.
 */
package com.belnevex.iaasdk.entity.bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ResponseEntity {

    @SerializedName("result")
    public int result;

    @SerializedName("msg")
    public String msg = "";

    public boolean isSuccess() {
        return result == 1;
    }

    @SerializedName("data")
    public JSONObject data = new JSONObject();

}
