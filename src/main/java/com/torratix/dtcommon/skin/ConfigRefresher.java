/*
 * Stores and reads server configuration entries through greenDAO. refresh replaces the whole
 * table, then reads the splash interval back from the rows just written. Lookups match the key
 * against either the sub type or the type column. The last three lookups are other names for
 * getConfigEntity.
 */
package com.torratix.dtcommon.skin;

import com.torratix.dtcommon.app.BaseApplication;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.greendao.gen.AppGlobalConfigEntityDao;
import com.torratix.dtcommon.manager.SplashManager;

import java.util.List;

/**
 * Reads the server's global configuration entries stored in the database, by sub type (or type);
 * keeps the splash interval they carry.
 */
public class ConfigRefresher {

    /** The entry for the key, or null. */
    public AppGlobalConfigEntity getConfigEntity(String key) {
        if (key == null || BaseApplication.getInstance() == null) {
            return null;
        }
        AppGlobalConfigEntityDao dao = BaseApplication.getInstance().getDaoSession().getAppGlobalConfigEntityDao();
        // If several rows match, limit(1) keeps whichever row the query returns first.
        List<AppGlobalConfigEntity> list = dao.queryBuilder()
                .whereOr(AppGlobalConfigEntityDao.Properties.SubType.eq(key), AppGlobalConfigEntityDao.Properties.Type.eq(key))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Replaces the stored entries with the server's. */
    public void refresh(List<AppGlobalConfigEntity> entries) {
        AppGlobalConfigEntityDao dao = BaseApplication.getInstance().getDaoSession().getAppGlobalConfigEntityDao();
        dao.deleteAll();
        for (AppGlobalConfigEntity entry : entries) {
            // Clearing the ids lets the database assign new row ids instead of taking the incoming
            // ones.
            entry.setId(null);
        }
        dao.insertInTx(entries);
        // Read after the insert so it sees the new entries; for example, a config of 30 sets a
        // 30-second interval.
        AppGlobalConfigEntity splashInterval = getConfigEntity("showSplashIntervalTime");
        if (splashInterval != null) {
            SplashManager.getInstance().setSplashIntervalSeconds(Integer.valueOf(splashInterval.getConfig()));
        }
    }

    public AppGlobalConfigEntity getEntity(String key) {
        return getConfigEntity(key);
    }

    public AppGlobalConfigEntity queryConfig(String key) {
        return getConfigEntity(key);
    }

    public AppGlobalConfigEntity getConfigByType(String key) {
        return getConfigEntity(key);
    }
}
