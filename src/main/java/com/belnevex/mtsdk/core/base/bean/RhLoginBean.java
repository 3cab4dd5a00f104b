/*
 * Gson-serialized login request made of the inherited request fields plus a data object holding
 * login_type and login_params.
 */
package com.belnevex.mtsdk.core.base.bean;

import android.content.Context;

import com.belnevex.iaasdk.entity.bean.BaseUserRequest;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A channel's login request, for the back end to verify.
 */
public class RhLoginBean extends BaseUserRequest {

    @SerializedName("data")
    public LoginData data = new LoginData();

    public static class LoginData {
        @SerializedName("login_type")
        public String login_type;

        @SerializedName("login_params")
        public Map<Object, Object> login_params;
    }

    @Override
    public RhLoginBean create(Context context) {
        // Lets the base class fill its fields, then returns this so the call chains with the
        // subclass type.
        super.create(context);
        return this;
    }
}
