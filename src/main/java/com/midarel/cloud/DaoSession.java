/*
 * Builds a session holding one BeaconDBDao. It clones the Beacon DAO config from the map, gives
 * the clone an identity scope of the requested type, and registers the DAO for BeaconRecord.
 */
package com.midarel.cloud;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;
    private final BeaconDBDao beaconDBDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        daoConfig = daoConfigMap.get(BeaconDBDao.class).clone();
        daoConfig.initIdentityScope(type);

        beaconDBDao = new BeaconDBDao(daoConfig, this);

        registerDao(BeaconRecord.class, beaconDBDao);
    }

    /**
     * Empties that scope so later loads build fresh BeaconRecord objects.
     */
    public void clear() {
        daoConfig.getIdentityScope().clear();
    }

    public BeaconDBDao getBeaconDBDao() {
        return beaconDBDao;
    }

}
