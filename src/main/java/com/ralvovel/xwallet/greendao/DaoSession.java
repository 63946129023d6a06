/*
 * Builds, for one session, a DAO for each of the nine entity types from the configs a DaoMaster
 * registered, and exposes them through getters. The constructor first copies each config and sets
 * its identity scope, then creates the DAOs bound to this session, then registers each DAO under
 * its entity class so the session's generic entity methods can find the right DAO for an object.
 * All DAOs of one session share the database and identity scope type given to the constructor.
 */
package com.ralvovel.xwallet.greendao;

import com.ralvovel.xwallet.bean.BinanceToken;
import com.ralvovel.xwallet.bean.CardIdBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.NetworkCacheControl;
import com.ralvovel.xwallet.bean.NewsCardBean;
import com.ralvovel.xwallet.bean.localwalletbean.LocalAddressBean;
import com.ralvovel.xwallet.bean.localwalletbean.LocalCardBean;
import com.ralvovel.xwallet.bean.localwalletbean.RedPacketItemInfo;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding the DAOs of all entities.
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, each holding the identity scope set for this
     * session.
     */
    private final org.greenrobot.greendao.internal.DaoConfig newsCardBeanDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig redPacketItemInfoDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig localCardBeanDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig localAddressBeanDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig binanceTokenDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig networkCacheControlDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig cardIdBeanDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig miningAddressBeanDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig nationBeanDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned by the getters below.
     */
    private final NewsCardBeanDao newsCardBeanDao;
    private final RedPacketItemInfoDao redPacketItemInfoDao;
    private final LocalCardBeanDao localCardBeanDao;
    private final LocalAddressBeanDao localAddressBeanDao;
    private final BinanceTokenDao binanceTokenDao;
    private final NetworkCacheControlDao networkCacheControlDao;
    private final CardIdBeanDao cardIdBeanDao;
    private final MiningAddressBeanDao miningAddressBeanDao;
    private final NationBeanDao nationBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
                      Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
                              daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set here from touching the config in the master's map,
        // which other sessions also clone; a DAO class missing from that map makes get return null
        // and the clone call throw a NullPointerException.
        newsCardBeanDaoConfig = daoConfigMap.get(NewsCardBeanDao.class).clone();
        // With IdentityScopeType.Session, which newSession() passes, entities loaded with the same
        // key through this session resolve to the same cached object; the scope is set before any
        // DAO is built on the config.
        newsCardBeanDaoConfig.initIdentityScope(type);

        redPacketItemInfoDaoConfig = daoConfigMap.get(RedPacketItemInfoDao.class).clone();
        redPacketItemInfoDaoConfig.initIdentityScope(type);

        localCardBeanDaoConfig = daoConfigMap.get(LocalCardBeanDao.class).clone();
        localCardBeanDaoConfig.initIdentityScope(type);

        localAddressBeanDaoConfig = daoConfigMap.get(LocalAddressBeanDao.class).clone();
        localAddressBeanDaoConfig.initIdentityScope(type);

        binanceTokenDaoConfig = daoConfigMap.get(BinanceTokenDao.class).clone();
        binanceTokenDaoConfig.initIdentityScope(type);

        networkCacheControlDaoConfig = daoConfigMap.get(NetworkCacheControlDao.class).clone();
        networkCacheControlDaoConfig.initIdentityScope(type);

        cardIdBeanDaoConfig = daoConfigMap.get(CardIdBeanDao.class).clone();
        cardIdBeanDaoConfig.initIdentityScope(type);

        miningAddressBeanDaoConfig = daoConfigMap.get(MiningAddressBeanDao.class).clone();
        miningAddressBeanDaoConfig.initIdentityScope(type);

        nationBeanDaoConfig = daoConfigMap.get(NationBeanDao.class).clone();
        nationBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, and each is given this
        // session as its owner.
        newsCardBeanDao = new NewsCardBeanDao(newsCardBeanDaoConfig, this);
        redPacketItemInfoDao = new RedPacketItemInfoDao(redPacketItemInfoDaoConfig, this);
        localCardBeanDao = new LocalCardBeanDao(localCardBeanDaoConfig, this);
        localAddressBeanDao = new LocalAddressBeanDao(localAddressBeanDaoConfig, this);
        binanceTokenDao = new BinanceTokenDao(binanceTokenDaoConfig, this);
        networkCacheControlDao = new NetworkCacheControlDao(networkCacheControlDaoConfig, this);
        cardIdBeanDao = new CardIdBeanDao(cardIdBeanDaoConfig, this);
        miningAddressBeanDao = new MiningAddressBeanDao(miningAddressBeanDaoConfig, this);
        nationBeanDao = new NationBeanDao(nationBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take only an entity object,
        // such as insert or delete, are routed by the object's class; an entity class with no
        // entry here cannot be handled that way.
        registerDao(NewsCardBean.class, newsCardBeanDao);
        registerDao(RedPacketItemInfo.class, redPacketItemInfoDao);
        registerDao(LocalCardBean.class, localCardBeanDao);
        registerDao(LocalAddressBean.class, localAddressBeanDao);
        registerDao(BinanceToken.class, binanceTokenDao);
        registerDao(NetworkCacheControl.class, networkCacheControlDao);
        registerDao(CardIdBean.class, cardIdBeanDao);
        registerDao(MiningAddressBean.class, miningAddressBeanDao);
        registerDao(NationBean.class, nationBeanDao);
    }


    /**
     * Each getter returns the same DAO instance on every call for the life of the session.
     */
    public BinanceTokenDao getBinanceTokenDao() {
        return binanceTokenDao;
    }

    public CardIdBeanDao getCardIdBeanDao() {
        return cardIdBeanDao;
    }

    public LocalAddressBeanDao getLocalAddressBeanDao() {
        return localAddressBeanDao;
    }

    public LocalCardBeanDao getLocalCardBeanDao() {
        return localCardBeanDao;
    }

    public MiningAddressBeanDao getMiningAddressBeanDao() {
        return miningAddressBeanDao;
    }

    public NationBeanDao getNationBeanDao() {
        return nationBeanDao;
    }

    public NetworkCacheControlDao getNetworkCacheControlDao() {
        return networkCacheControlDao;
    }

    public NewsCardBeanDao getNewsCardBeanDao() {
        return newsCardBeanDao;
    }

    public RedPacketItemInfoDao getRedPacketItemInfoDao() {
        return redPacketItemInfoDao;
    }
}
