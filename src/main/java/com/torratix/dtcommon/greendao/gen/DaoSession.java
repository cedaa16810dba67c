/*
 * Builds one greenDAO session over a single database that owns one DAO for each of eleven entity
 * tables. The constructor copies each table's shared DaoConfig from the supplied map, gives each
 * copy an identity scope of the requested type, builds the DAO on that copy with this session as
 * its owner, and registers the DAO under its entity class so the base session's generic entity
 * methods can find it. clear() empties every one of those scopes, and the getters hand out the
 * DAOs that were built once in the constructor.
 */
package com.torratix.dtcommon.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.torratix.dtcommon.greendao.entity.ActivityMessageEntity;
import com.torratix.dtcommon.greendao.entity.AppGlobalConfigEntity;
import com.torratix.dtcommon.greendao.entity.BusCommonProblemEntity;
import com.torratix.dtcommon.greendao.entity.BuslineNoticeEntity;
import com.torratix.dtcommon.greendao.entity.CommitErrorRouteEntity;
import com.torratix.dtcommon.greendao.entity.LocalUnreadMessageEnity;
import com.torratix.dtcommon.greendao.entity.NearbyStopNewEntity;
import com.torratix.dtcommon.greendao.entity.NotificationMessageEntity;
import com.torratix.dtcommon.greendao.entity.SystemMessageEntity;
import com.torratix.dtcommon.greendao.entity.UserMessageEntity;
import com.torratix.dtcommon.greendao.entity.WeatherEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's configuration. Each holds the identity scope its DAO uses
     * to cache loaded entities by key, which is why clear() works through these configs and not
     * through the DAOs.
     */
    private final DaoConfig activityMessageEntityDaoConfig;
    private final DaoConfig appGlobalConfigEntityDaoConfig;
    private final DaoConfig busCommonProblemEntityDaoConfig;
    private final DaoConfig buslineNoticeEntityDaoConfig;
    private final DaoConfig commitErrorRouteEntityDaoConfig;
    private final DaoConfig localUnreadMessageEnityDaoConfig;
    private final DaoConfig nearbyStopNewEntityDaoConfig;
    private final DaoConfig notificationMessageEntityDaoConfig;
    private final DaoConfig systemMessageEntityDaoConfig;
    private final DaoConfig userMessageEntityDaoConfig;
    private final DaoConfig weatherEntityDaoConfig;

    /**
     * One DAO per table, created once in the constructor and never replaced, so every getter
     * returns the same instance for the life of the session.
     */
    private final ActivityMessageEntityDao activityMessageEntityDao;
    private final AppGlobalConfigEntityDao appGlobalConfigEntityDao;
    private final BusCommonProblemEntityDao busCommonProblemEntityDao;
    private final BuslineNoticeEntityDao buslineNoticeEntityDao;
    private final CommitErrorRouteEntityDao commitErrorRouteEntityDao;
    private final LocalUnreadMessageEnityDao localUnreadMessageEnityDao;
    private final NearbyStopNewEntityDao nearbyStopNewEntityDao;
    private final NotificationMessageEntityDao notificationMessageEntityDao;
    private final SystemMessageEntityDao systemMessageEntityDao;
    private final UserMessageEntityDao userMessageEntityDao;
    private final WeatherEntityDao weatherEntityDao;

    /**
     * The map must hold an entry for each of the eleven DAO classes looked up below. A missing
     * entry makes get return null, and the clone call that follows then throws
     * NullPointerException. The type decides whether and how loaded entities are cached per key.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning matters here. initIdentityScope then installs a scope on this session's copy
        // rather than on the shared map entry, so two sessions built from the same map do not
        // share cached entities.
        activityMessageEntityDaoConfig = daoConfigMap.get(ActivityMessageEntityDao.class).clone();
        activityMessageEntityDaoConfig.initIdentityScope(type);

        appGlobalConfigEntityDaoConfig = daoConfigMap.get(AppGlobalConfigEntityDao.class).clone();
        appGlobalConfigEntityDaoConfig.initIdentityScope(type);

        busCommonProblemEntityDaoConfig = daoConfigMap.get(BusCommonProblemEntityDao.class).clone();
        busCommonProblemEntityDaoConfig.initIdentityScope(type);

        buslineNoticeEntityDaoConfig = daoConfigMap.get(BuslineNoticeEntityDao.class).clone();
        buslineNoticeEntityDaoConfig.initIdentityScope(type);

        commitErrorRouteEntityDaoConfig = daoConfigMap.get(CommitErrorRouteEntityDao.class).clone();
        commitErrorRouteEntityDaoConfig.initIdentityScope(type);

        localUnreadMessageEnityDaoConfig = daoConfigMap.get(LocalUnreadMessageEnityDao.class).clone();
        localUnreadMessageEnityDaoConfig.initIdentityScope(type);

        nearbyStopNewEntityDaoConfig = daoConfigMap.get(NearbyStopNewEntityDao.class).clone();
        nearbyStopNewEntityDaoConfig.initIdentityScope(type);

        notificationMessageEntityDaoConfig = daoConfigMap.get(NotificationMessageEntityDao.class).clone();
        notificationMessageEntityDaoConfig.initIdentityScope(type);

        systemMessageEntityDaoConfig = daoConfigMap.get(SystemMessageEntityDao.class).clone();
        systemMessageEntityDaoConfig.initIdentityScope(type);

        userMessageEntityDaoConfig = daoConfigMap.get(UserMessageEntityDao.class).clone();
        userMessageEntityDaoConfig.initIdentityScope(type);

        weatherEntityDaoConfig = daoConfigMap.get(WeatherEntityDao.class).clone();
        weatherEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes its config at construction. Passing this links each DAO back to the session that
        // owns it.
        activityMessageEntityDao = new ActivityMessageEntityDao(activityMessageEntityDaoConfig, this);
        appGlobalConfigEntityDao = new AppGlobalConfigEntityDao(appGlobalConfigEntityDaoConfig, this);
        busCommonProblemEntityDao = new BusCommonProblemEntityDao(busCommonProblemEntityDaoConfig, this);
        buslineNoticeEntityDao = new BuslineNoticeEntityDao(buslineNoticeEntityDaoConfig, this);
        commitErrorRouteEntityDao = new CommitErrorRouteEntityDao(commitErrorRouteEntityDaoConfig, this);
        localUnreadMessageEnityDao = new LocalUnreadMessageEnityDao(localUnreadMessageEnityDaoConfig, this);
        nearbyStopNewEntityDao = new NearbyStopNewEntityDao(nearbyStopNewEntityDaoConfig, this);
        notificationMessageEntityDao = new NotificationMessageEntityDao(notificationMessageEntityDaoConfig, this);
        systemMessageEntityDao = new SystemMessageEntityDao(systemMessageEntityDaoConfig, this);
        userMessageEntityDao = new UserMessageEntityDao(userMessageEntityDaoConfig, this);
        weatherEntityDao = new WeatherEntityDao(weatherEntityDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, which lets generic
        // session calls such as insert or load pick the right table. An entity class left out here
        // would have no DAO there.
        registerDao(ActivityMessageEntity.class, activityMessageEntityDao);
        registerDao(AppGlobalConfigEntity.class, appGlobalConfigEntityDao);
        registerDao(BusCommonProblemEntity.class, busCommonProblemEntityDao);
        registerDao(BuslineNoticeEntity.class, buslineNoticeEntityDao);
        registerDao(CommitErrorRouteEntity.class, commitErrorRouteEntityDao);
        registerDao(LocalUnreadMessageEnity.class, localUnreadMessageEnityDao);
        registerDao(NearbyStopNewEntity.class, nearbyStopNewEntityDao);
        registerDao(NotificationMessageEntity.class, notificationMessageEntityDao);
        registerDao(SystemMessageEntity.class, systemMessageEntityDao);
        registerDao(UserMessageEntity.class, userMessageEntityDao);
        registerDao(WeatherEntity.class, weatherEntityDao);
    }

    /**
     * Empties the identity scope of every table, so later loads read rows from the database
     * instead of returning entity objects already held in memory. Rows stored in the database are
     * not touched.
     */
    public void clear() {
        activityMessageEntityDaoConfig.clearIdentityScope();
        appGlobalConfigEntityDaoConfig.clearIdentityScope();
        busCommonProblemEntityDaoConfig.clearIdentityScope();
        buslineNoticeEntityDaoConfig.clearIdentityScope();
        commitErrorRouteEntityDaoConfig.clearIdentityScope();
        localUnreadMessageEnityDaoConfig.clearIdentityScope();
        nearbyStopNewEntityDaoConfig.clearIdentityScope();
        notificationMessageEntityDaoConfig.clearIdentityScope();
        systemMessageEntityDaoConfig.clearIdentityScope();
        userMessageEntityDaoConfig.clearIdentityScope();
        weatherEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor. Callers may keep it, since the field is final
     * and never replaced.
     */
    public ActivityMessageEntityDao getActivityMessageEntityDao() {
        return activityMessageEntityDao;
    }

    public AppGlobalConfigEntityDao getAppGlobalConfigEntityDao() {
        return appGlobalConfigEntityDao;
    }

    public BusCommonProblemEntityDao getBusCommonProblemEntityDao() {
        return busCommonProblemEntityDao;
    }

    public BuslineNoticeEntityDao getBuslineNoticeEntityDao() {
        return buslineNoticeEntityDao;
    }

    public CommitErrorRouteEntityDao getCommitErrorRouteEntityDao() {
        return commitErrorRouteEntityDao;
    }

    public LocalUnreadMessageEnityDao getLocalUnreadMessageEnityDao() {
        return localUnreadMessageEnityDao;
    }

    public NearbyStopNewEntityDao getNearbyStopNewEntityDao() {
        return nearbyStopNewEntityDao;
    }

    public NotificationMessageEntityDao getNotificationMessageEntityDao() {
        return notificationMessageEntityDao;
    }

    public SystemMessageEntityDao getSystemMessageEntityDao() {
        return systemMessageEntityDao;
    }

    public UserMessageEntityDao getUserMessageEntityDao() {
        return userMessageEntityDao;
    }

    /**
     * Last of the eleven getters; each is a plain field read with no lazy creation.
     */
    public WeatherEntityDao getWeatherEntityDao() {
        return weatherEntityDao;
    }
}
