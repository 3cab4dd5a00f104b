package com.belnevex.mtsdk.user;

/**
 * The player's role, as the reported events carry it.
 */
public class UserManager {
    private static UserManager instance;
    public String roleName;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }
}
