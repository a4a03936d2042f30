/*
 * Holds the AntiAddiction DAO for one session. The constructor clones the config that DaoMaster
 * registered and gives it this session's identity scope.
 */
package com.sp.sdk.dao;

import com.sp.sdk.entity.AntiAddiction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final AntiAddictionDao antiAddictionDao;

	public DaoSession(Database db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		// Cloning keeps the identity scope private to this session; a map without
		// AntiAddictionDao's config fails here, so sessions should come from DaoMaster.
		DaoConfig antiAddictionDaoConfig = daoConfigMap.get(AntiAddictionDao.class).clone();
		antiAddictionDaoConfig.initIdentityScope(type);
		antiAddictionDao = new AntiAddictionDao(antiAddictionDaoConfig, this);
		registerDao(AntiAddiction.class, antiAddictionDao);
	}

	public AntiAddictionDao getAntiAddictionDao() {
		return antiAddictionDao;
	}
}
