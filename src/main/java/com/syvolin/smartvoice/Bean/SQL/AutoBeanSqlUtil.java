package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Singleton around the AutoBean DAO, in its own file "AutoBean-db". initDbHelp must run first. Lists come in
 * the order set in SortAutoListActivity (sortNum), then ascending _id (insertion order), and are never null.
 */
public class AutoBeanSqlUtil {

    private static final AutoBeanSqlUtil ourInstance = new AutoBeanSqlUtil();
    public static AutoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AutoBeanDao mAutoBeanDao;

    private AutoBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mAutoBeanDao = DaoMaster.newDevSession(context, "AutoBean-db").getAutoBeanDao();
    }

    /**
     * Replaces the row with the same autoID and keeps its place. The bean's own id is not trusted: an imported
     * or shared bean carries the _id of another device, which could overwrite an unrelated row.
     */
    public void add(AutoBean autoBean) {
        AutoBean old = searchByID(autoBean.getAutoID());
        autoBean.setId(old == null ? null : old.getId());
        mAutoBeanDao.insertOrReplace(autoBean);
    }

    public void addList(List<AutoBean> autoBeans) {
        for (AutoBean autoBean : autoBeans) {
            add(autoBean);
        }
    }

    public void delByID(String autoID) {
        mAutoBeanDao.deleteInTx(search(AutoBeanDao.Properties.AutoID.eq(autoID)));
    }

    public void delByIDSet(Set<String> autoIDs) {
        mAutoBeanDao.deleteInTx(search(AutoBeanDao.Properties.AutoID.in(autoIDs)));
    }

    public AutoBean searchByID(String autoID) {
        List<AutoBean> autoBeans = search(AutoBeanDao.Properties.AutoID.eq(autoID));
        return autoBeans.size() > 0 ? autoBeans.get(0) : null;
    }

    /** The first automation with exactly this name, or null. */
    public AutoBean searchByName(String autoName) {
        List<AutoBean> autoBeans = search(AutoBeanDao.Properties.AutoName.eq(autoName));
        return autoBeans.size() > 0 ? autoBeans.get(0) : null;
    }

    /** Automations whose name contains the text. */
    public List<AutoBean> searchByNameList(String text) {
        return search(AutoBeanDao.Properties.AutoName.like("%" + text + "%"));
    }

    public List<AutoBean> searchAllByGroup(String groupID) {
        return search(AutoBeanDao.Properties.GroupID.eq(groupID));
    }

    public List<AutoBean> searchAllQuicker() {
        return search(AutoBeanDao.Properties.IsQuick.eq(true));
    }

    public List<AutoBean> searchAll() {
        return mAutoBeanDao.queryBuilder().orderAsc(AutoBeanDao.Properties.SortNum, AutoBeanDao.Properties.Id).list();
    }

    private List<AutoBean> search(WhereCondition condition) {
        return mAutoBeanDao.queryBuilder().where(condition).orderAsc(AutoBeanDao.Properties.SortNum, AutoBeanDao.Properties.Id).list();
    }
}
