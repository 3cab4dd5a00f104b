/*
 * Plain holder for one ad unit's settings; of its fields, only key and auto can be read back
 * through this class.
 */
package com.belnevex.iaasdk.bean;

import com.belnevex.iaasdk.commom.AdFormat;

/**
 * One ad unit of assets/ad_setting.json.
 */
public class AdUnit {
    private String key;
    private String name;
    private String type;
    private int orientation;
    private boolean auto;
    private AdFormat adFormat;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Reads back the value given to setAuto; it is false until setAuto(true) is called, because a
     * boolean field starts as false.
     */
    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setAdFormat(AdFormat adFormat) {
        this.adFormat = adFormat;
    }
}
