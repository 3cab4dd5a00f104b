/*
 * Request body that adds a free-form data map, serialized by Gson under "data", to the device,
 * package and user sections built by its parents.
 */
package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class BaseDataRequest extends BaseUserRequest {


    @SerializedName("data")
    public Map<Object, Object> data = new HashMap<>();

    @Override
    public BaseDataRequest create(Context context) {
        super.create(context);
        return this;
    }

}
