/*
 * Holds one ad channel and unit entry as nine fields, each with a getter and setter and no logic
 * beyond storing and returning the value.
 */
package com.belnevex.iaasdk.entity.bean;

public class ChannelBean {

    /**
     * Field names keep their underscores, and each accessor mirrors the name exactly, for example
     * getChannel_app_id.
     */
    private String channel;
    private String channel_app_id;
    private String channel_unit_id;
    private String channel_unit_name;
    private int enable;
    private String unit_id;
    private String unit_name;
    private String unit_type;
    private int weight;

    public String getChannel() {
        return channel;
    }

    public String getChannel_app_id() {
        return channel_app_id;
    }

    public String getChannel_unit_id() {
        return channel_unit_id;
    }

    public String getChannel_unit_name() {
        return channel_unit_name;
    }

    public int getEnable() {
        return enable;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public int getWeight() {
        return weight;
    }


    /**
     * Setters store what they are given with no validation or trimming, so null and empty strings
     * are accepted as they are.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_app_id(String channel_app_id) {
        this.channel_app_id = channel_app_id;
    }

    public void setChannel_unit_id(String channel_unit_id) {
        this.channel_unit_id = channel_unit_id;
    }

    public void setChannel_unit_name(String channel_unit_name) {
        this.channel_unit_name = channel_unit_name;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Prints only enable and the three channel_* ids; channel, unit_id, unit_name, unit_type and
     * weight are left out, so log lines built from this text do not show them.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "enable=" + enable +
                ", channel_app_id='" + channel_app_id + '\'' +
                ", channel_unit_id='" + channel_unit_id + '\'' +
                ", channel_unit_name='" + channel_unit_name + '\'' +
                '}';
    }
}
