/*
 * Holds one unit of work over the database. For each of eighteen entity types it keeps a DAO and
 * the DaoConfig that DAO uses, both created once in the constructor and exposed through getters.
 * The constructor copies each config from the master's shared map, gives the copy an identity
 * scope of the requested type, builds the DAO on that copy and registers the DAO under its entity
 * class. Because the configs are copies, entity caches belong to this session alone, and
 * clearIdentityScopes empties all of them at once. getResourceDao adds a wrapper around
 * lableBeanDao.
 */
package db;

import com.greendao.gen.FootprintBeanDao;
import com.greendao.gen.GiftBiographyItemDao;
import com.greendao.gen.GiftItemBeanDao;
import com.greendao.gen.GlobalItemBeanDao;
import com.greendao.gen.GoodsItemBeanDao;
import com.greendao.gen.HomeBannerItemBeanDao;
import com.greendao.gen.HostUrlDataDao;
import com.greendao.gen.LableBeanDao;
import com.greendao.gen.PolicyItemBeanDao;
import com.greendao.gen.RandomDoorItemBeanDao;
import com.greendao.gen.RechargeListItemBeanDao;
import com.greendao.gen.RoomTypeTagItemBeanDao;
import com.greendao.gen.SongInfoDao;
import com.greendao.gen.StartPageItemBeanDao;
import com.greendao.gen.TitleBeanDao;
import com.greendao.gen.TopicItemBeanDao;
import com.greendao.gen.UpgradeInfoItemDao;
import com.greendao.gen.UserInfoDao;
import com.telvavan.renvalor.base.db.bean.HostUrlData;
import com.telvavan.renvalor.bussinessModel.bean.SongInfo;
import com.telvavan.renvalor.bussinessModel.bean.TitleBean;
import com.telvavan.renvalor.common.bean.FootprintBean;
import com.telvavan.renvalor.common.bean.GiftBiographyItem;
import com.telvavan.renvalor.common.bean.GiftItemBean;
import com.telvavan.renvalor.common.bean.GlobalItemBean;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.common.bean.HomeBannerItemBean;
import com.telvavan.renvalor.common.bean.LableBean;
import com.telvavan.renvalor.common.bean.PolicyItemBean;
import com.telvavan.renvalor.common.bean.RandomDoorItemBean;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;
import com.telvavan.renvalor.common.bean.RoomTypeTagItemBean;
import com.telvavan.renvalor.common.bean.StartPageItemBean;
import com.telvavan.renvalor.common.bean.TopicItemBean;
import com.telvavan.renvalor.common.bean.UpgradeInfoItem;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {
    /**
     * Each config and DAO pair is final and set once in the constructor. The DAO is built on the
     * config stored next to it, so clearing that config's identity scope clears that DAO's cache.
     */
    public final DaoConfig footprintBeanDaoConfig;
    public final FootprintBeanDao footprintBeanDao;
    public final DaoConfig giftBiographyItemDaoConfig;
    public final GiftBiographyItemDao giftBiographyItemDao;
    public final DaoConfig giftItemBeanDaoConfig;
    public final GiftItemBeanDao giftItemBeanDao;
    public final DaoConfig globalItemBeanDaoConfig;
    public final GlobalItemBeanDao globalItemBeanDao;
    public final DaoConfig goodsItemBeanDaoConfig;
    public final GoodsItemBeanDao goodsItemBeanDao;
    public final DaoConfig homeBannerItemBeanDaoConfig;
    public final HomeBannerItemBeanDao homeBannerItemBeanDao;
    public final DaoConfig hostUrlDataDaoConfig;
    public final HostUrlDataDao hostUrlDataDao;
    public final DaoConfig lableBeanDaoConfig;
    public final LableBeanDao lableBeanDao;
    public final DaoConfig policyItemBeanDaoConfig;
    public final PolicyItemBeanDao policyItemBeanDao;
    public final DaoConfig randomDoorItemBeanDaoConfig;
    public final RandomDoorItemBeanDao randomDoorItemBeanDao;
    public final DaoConfig rechargeListItemBeanDaoConfig;
    public final RechargeListItemBeanDao rechargeListItemBeanDao;
    public final DaoConfig roomTypeTagItemBeanDaoConfig;
    public final RoomTypeTagItemBeanDao roomTypeTagItemBeanDao;
    public final DaoConfig songInfoDaoConfig;
    public final SongInfoDao songInfoDao;
    public final DaoConfig startPageItemBeanDaoConfig;
    public final StartPageItemBeanDao startPageItemBeanDao;
    public final DaoConfig titleBeanDaoConfig;
    public final TitleBeanDao titleBeanDao;
    public final DaoConfig topicItemBeanDaoConfig;
    public final TopicItemBeanDao topicItemBeanDao;
    public final DaoConfig upgradeInfoItemDaoConfig;
    public final UpgradeInfoItemDao upgradeInfoItemDao;
    public final DaoConfig userInfoDaoConfig;
    public final UserInfoDao userInfoDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class below, as DaoMaster's constructor
     * registers them. A missing entry makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Gives the superclass the same database the DAOs use, which its transaction helpers run
        // against.
        super(db);
        // Cloning matters because calling initIdentityScope on the master's shared config would
        // give every session one common cache. Each session therefore works on its own copy, and a
        // second session, for example one created with IdentityScopeType.None, keeps its own
        // setting.
        this.songInfoDaoConfig = daoConfigMap.get(SongInfoDao.class).clone();
        // With IdentityScopeType.Session this attaches a fresh cache keyed by primary key; with
        // None no cache is kept, and every load builds a new object.
        this.songInfoDaoConfig.initIdentityScope(type);
        // The same clone-then-scope pair repeats for each entity in DaoMaster's registration
        // order. Lookups go by class, so this order does not change the result.
        this.titleBeanDaoConfig = daoConfigMap.get(TitleBeanDao.class).clone();
        this.titleBeanDaoConfig.initIdentityScope(type);
        this.footprintBeanDaoConfig = daoConfigMap.get(FootprintBeanDao.class).clone();
        this.footprintBeanDaoConfig.initIdentityScope(type);
        this.policyItemBeanDaoConfig = daoConfigMap.get(PolicyItemBeanDao.class).clone();
        this.policyItemBeanDaoConfig.initIdentityScope(type);
        this.randomDoorItemBeanDaoConfig = daoConfigMap.get(RandomDoorItemBeanDao.class).clone();
        this.randomDoorItemBeanDaoConfig.initIdentityScope(type);
        this.roomTypeTagItemBeanDaoConfig = daoConfigMap.get(RoomTypeTagItemBeanDao.class).clone();
        this.roomTypeTagItemBeanDaoConfig.initIdentityScope(type);
        this.rechargeListItemBeanDaoConfig = daoConfigMap.get(RechargeListItemBeanDao.class).clone();
        this.rechargeListItemBeanDaoConfig.initIdentityScope(type);
        this.lableBeanDaoConfig = daoConfigMap.get(LableBeanDao.class).clone();
        this.lableBeanDaoConfig.initIdentityScope(type);
        this.upgradeInfoItemDaoConfig = daoConfigMap.get(UpgradeInfoItemDao.class).clone();
        this.upgradeInfoItemDaoConfig.initIdentityScope(type);
        this.globalItemBeanDaoConfig = daoConfigMap.get(GlobalItemBeanDao.class).clone();
        this.globalItemBeanDaoConfig.initIdentityScope(type);
        this.goodsItemBeanDaoConfig = daoConfigMap.get(GoodsItemBeanDao.class).clone();
        this.goodsItemBeanDaoConfig.initIdentityScope(type);
        this.giftItemBeanDaoConfig = daoConfigMap.get(GiftItemBeanDao.class).clone();
        this.giftItemBeanDaoConfig.initIdentityScope(type);
        this.startPageItemBeanDaoConfig = daoConfigMap.get(StartPageItemBeanDao.class).clone();
        this.startPageItemBeanDaoConfig.initIdentityScope(type);
        this.homeBannerItemBeanDaoConfig = daoConfigMap.get(HomeBannerItemBeanDao.class).clone();
        this.homeBannerItemBeanDaoConfig.initIdentityScope(type);
        this.giftBiographyItemDaoConfig = daoConfigMap.get(GiftBiographyItemDao.class).clone();
        this.giftBiographyItemDaoConfig.initIdentityScope(type);
        this.topicItemBeanDaoConfig = daoConfigMap.get(TopicItemBeanDao.class).clone();
        this.topicItemBeanDaoConfig.initIdentityScope(type);
        this.userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        this.userInfoDaoConfig.initIdentityScope(type);
        this.hostUrlDataDaoConfig = daoConfigMap.get(HostUrlDataDao.class).clone();
        this.hostUrlDataDaoConfig.initIdentityScope(type);
        // DAOs are built only after all configs are ready, because each DAO constructor takes its
        // config, already carrying the identity scope, together with this session.
        this.songInfoDao = new SongInfoDao(this.songInfoDaoConfig, this);
        this.titleBeanDao = new TitleBeanDao(this.titleBeanDaoConfig, this);
        this.footprintBeanDao = new FootprintBeanDao(this.footprintBeanDaoConfig, this);
        this.policyItemBeanDao = new PolicyItemBeanDao(this.policyItemBeanDaoConfig, this);
        this.randomDoorItemBeanDao = new RandomDoorItemBeanDao(this.randomDoorItemBeanDaoConfig, this);
        this.roomTypeTagItemBeanDao = new RoomTypeTagItemBeanDao(this.roomTypeTagItemBeanDaoConfig, this);
        this.rechargeListItemBeanDao = new RechargeListItemBeanDao(this.rechargeListItemBeanDaoConfig, this);
        this.lableBeanDao = new LableBeanDao(this.lableBeanDaoConfig, this);
        this.upgradeInfoItemDao = new UpgradeInfoItemDao(this.upgradeInfoItemDaoConfig, this);
        this.globalItemBeanDao = new GlobalItemBeanDao(this.globalItemBeanDaoConfig, this);
        this.goodsItemBeanDao = new GoodsItemBeanDao(this.goodsItemBeanDaoConfig, this);
        this.giftItemBeanDao = new GiftItemBeanDao(this.giftItemBeanDaoConfig, this);
        this.startPageItemBeanDao = new StartPageItemBeanDao(this.startPageItemBeanDaoConfig, this);
        this.homeBannerItemBeanDao = new HomeBannerItemBeanDao(this.homeBannerItemBeanDaoConfig, this);
        this.giftBiographyItemDao = new GiftBiographyItemDao(this.giftBiographyItemDaoConfig, this);
        this.topicItemBeanDao = new TopicItemBeanDao(this.topicItemBeanDaoConfig, this);
        this.userInfoDao = new UserInfoDao(this.userInfoDaoConfig, this);
        this.hostUrlDataDao = new HostUrlDataDao(this.hostUrlDataDaoConfig, this);
        // Registration maps each entity class to its DAO. This lets the superclass's generic
        // methods, given only an entity object or class, find the right DAO; an entity type left
        // out here cannot be found that way.
        registerDao(SongInfo.class, this.songInfoDao);
        registerDao(TitleBean.class, this.titleBeanDao);
        registerDao(FootprintBean.class, this.footprintBeanDao);
        registerDao(PolicyItemBean.class, this.policyItemBeanDao);
        registerDao(RandomDoorItemBean.class, this.randomDoorItemBeanDao);
        registerDao(RoomTypeTagItemBean.class, this.roomTypeTagItemBeanDao);
        registerDao(RechargeListItemBean.class, this.rechargeListItemBeanDao);
        registerDao(LableBean.class, this.lableBeanDao);
        registerDao(UpgradeInfoItem.class, this.upgradeInfoItemDao);
        registerDao(GlobalItemBean.class, this.globalItemBeanDao);
        registerDao(GoodsItemBean.class, this.goodsItemBeanDao);
        registerDao(GiftItemBean.class, this.giftItemBeanDao);
        registerDao(StartPageItemBean.class, this.startPageItemBeanDao);
        registerDao(HomeBannerItemBean.class, this.homeBannerItemBeanDao);
        registerDao(GiftBiographyItem.class, this.giftBiographyItemDao);
        registerDao(TopicItemBean.class, this.topicItemBeanDao);
        registerDao(UserInfo.class, this.userInfoDao);
        registerDao(HostUrlData.class, this.hostUrlDataDao);
    }

    /**
     * Empties the cache of every config, so later loads rebuild entities from the database instead
     * of returning objects held from earlier reads. This matters when rows were changed by raw SQL
     * or by another session.
     */
    public void clearIdentityScopes() {
        this.songInfoDaoConfig.clearIdentityScope();
        this.titleBeanDaoConfig.clearIdentityScope();
        this.footprintBeanDaoConfig.clearIdentityScope();
        this.policyItemBeanDaoConfig.clearIdentityScope();
        this.randomDoorItemBeanDaoConfig.clearIdentityScope();
        this.roomTypeTagItemBeanDaoConfig.clearIdentityScope();
        this.rechargeListItemBeanDaoConfig.clearIdentityScope();
        this.lableBeanDaoConfig.clearIdentityScope();
        this.upgradeInfoItemDaoConfig.clearIdentityScope();
        this.globalItemBeanDaoConfig.clearIdentityScope();
        this.goodsItemBeanDaoConfig.clearIdentityScope();
        this.giftItemBeanDaoConfig.clearIdentityScope();
        this.startPageItemBeanDaoConfig.clearIdentityScope();
        this.homeBannerItemBeanDaoConfig.clearIdentityScope();
        this.giftBiographyItemDaoConfig.clearIdentityScope();
        this.topicItemBeanDaoConfig.clearIdentityScope();
        this.userInfoDaoConfig.clearIdentityScope();
        this.hostUrlDataDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance built in the constructor, so callers share that
     * DAO's identity-scope cache for the session's lifetime.
     */
    public SongInfoDao getSongInfoDao() {
        return this.songInfoDao;
    }

    public TitleBeanDao getTitleBeanDao() {
        return this.titleBeanDao;
    }

    public FootprintBeanDao getFootprintBeanDao() {
        return this.footprintBeanDao;
    }

    public PolicyItemBeanDao getPolicyItemBeanDao() {
        return this.policyItemBeanDao;
    }

    public RandomDoorItemBeanDao getRandomDoorItemBeanDao() {
        return this.randomDoorItemBeanDao;
    }

    public RoomTypeTagItemBeanDao getRoomTypeTagItemBeanDao() {
        return this.roomTypeTagItemBeanDao;
    }

    public RechargeListItemBeanDao getRechargeListItemBeanDao() {
        return this.rechargeListItemBeanDao;
    }

    public LableBeanDao getLableBeanDao() {
        // Returns the raw DAO; getResourceDao below wraps this same instance.
        return this.lableBeanDao;
    }

    /** The search history (LableBean) table, as SearchActivity uses it. */
    public dao.ResourceDao getResourceDao() {
        // Creates a new wrapper on every call, each around the same lableBeanDao instance, so any
        // two wrappers act on the same DAO and its cache.
        return new dao.ResourceDao(this.lableBeanDao);
    }

    public UpgradeInfoItemDao getUpgradeInfoItemDao() {
        return this.upgradeInfoItemDao;
    }

    public GlobalItemBeanDao getGlobalItemBeanDao() {
        return this.globalItemBeanDao;
    }

    public GoodsItemBeanDao getGoodsItemBeanDao() {
        return this.goodsItemBeanDao;
    }

    public GiftItemBeanDao getGiftItemBeanDao() {
        return this.giftItemBeanDao;
    }

    public StartPageItemBeanDao getStartPageItemBeanDao() {
        return this.startPageItemBeanDao;
    }

    public HomeBannerItemBeanDao getHomeBannerItemBeanDao() {
        return this.homeBannerItemBeanDao;
    }

    public GiftBiographyItemDao getGiftBiographyItemDao() {
        return this.giftBiographyItemDao;
    }

    public TopicItemBeanDao getTopicItemBeanDao() {
        return this.topicItemBeanDao;
    }

    /**
     * Like every getter here, no null check is needed: the field is final and assigned in the
     * constructor, which throws rather than finishing if any config is missing.
     */
    public UserInfoDao getUserInfoDao() {
        return this.userInfoDao;
    }

    /**
     * Adding a new entity type takes a field pair, one step in each of the constructor's three
     * groups, a clearIdentityScopes line and a getter like this one.
     */
    public HostUrlDataDao getHostUrlDataDao() {
        return this.hostUrlDataDao;
    }
}
