/*
 * String constants that name report events: role creation and login.
 */
package com.belnevex.mtsdk;

/**
 * Event names for GameSDKApi.reportToServer.
 */
public class MeritReportEventName {
    public static final String EYU_CUSTOM_CREATE_ROLE = "create_role";
    public static final String EYU_LOGIN = "login";
}
