/*
 * Adds a user section: create fills device and package through super, then attaches a new UserBean
 * whose fields are all null.
 */
package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class BaseUserRequest extends BaseRequestBean {


    @SerializedName("user")
    public UserBean user;


    @Override
    public BaseUserRequest create(Context context) {
        super.create(context);
        user = new UserBean();
        return this;
    }
}
