package com.torratix.dtcommon.manager;

import com.torratix.dtcommon.bean.PersonInfo;

/**
 * Keeps the signed-in user's info up to date (stored by ServiceConfigManager).
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void savePersonInfo(PersonInfo personInfo) {
        ServiceConfigManager.getInstance().savePersonInfo(personInfo);
    }
}
