package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

import java.util.List;

/**
 * Singleton around the GroupBean DAO, in its own file "GroupBean-db". initDbHelp must run first.
 */
public class GroupBeanSqlUtil {

    private static final GroupBeanSqlUtil ourInstance = new GroupBeanSqlUtil();
    public static GroupBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private GroupBeanDao mGroupBeanDao;

    private GroupBeanSqlUtil() {
    }

    /** Also creates the default group "666", which new automations join, so the group screens can show it. */
    public void initDbHelp(Context context) {
        mGroupBeanDao = DaoMaster.newDevSession(context, "GroupBean-db").getGroupBeanDao();
        if (searchByID("666") == null) {
            add(new GroupBean(null, "666", "默认分组", 0, "", null));
        }
    }

    /** Replaces the row with the same groupID (GROUP_ID is UNIQUE). */
    public void add(GroupBean groupBean) {
        mGroupBeanDao.insertOrReplace(groupBean);
    }

    /** The group's automations move to the default group "666". */
    public void delByID(String groupID) {
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAllByGroup(groupID)) {
            autoBean.setGroupID("666");
            AutoBeanSqlUtil.getInstance().add(autoBean);
        }
        mGroupBeanDao.deleteInTx(mGroupBeanDao.queryBuilder().where(GroupBeanDao.Properties.GroupID.eq(groupID)).list());
    }

    public GroupBean searchByID(String groupID) {
        List<GroupBean> groupBeans = mGroupBeanDao.queryBuilder().where(GroupBeanDao.Properties.GroupID.eq(groupID)).list();
        return groupBeans.size() > 0 ? groupBeans.get(0) : null;
    }

    public List<GroupBean> searchAll() {
        return mGroupBeanDao.queryBuilder().orderAsc(GroupBeanDao.Properties.Id).list();
    }
}
