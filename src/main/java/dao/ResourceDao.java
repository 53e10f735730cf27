package dao;

import com.greendao.gen.LableBeanDao;
import com.telvavan.renvalor.common.bean.LableBean;

import java.util.List;

/**
 * The search history store SearchActivity uses (DaoSession.getResourceDao()): the LableBean table,
 * whose key is the searched text, plus deleteByName to drop one entry.
 */
public class ResourceDao {

    private final LableBeanDao lableBeanDao;

    public ResourceDao(LableBeanDao lableBeanDao) {
        this.lableBeanDao = lableBeanDao;
    }

    public List<LableBean> loadAll() {
        return lableBeanDao.loadAll();
    }

    public void deleteAll() {
        lableBeanDao.deleteAll();
    }

    public long insert(LableBean bean) {
        return lableBeanDao.insert(bean);
    }

    /** The name is the table's key, so this removes at most one row. */
    public void deleteByName(String name) {
        lableBeanDao.deleteByKey(name);
    }
}
