/*
 * Works like AppBeanSqlUtil but for IntentBean rows, in a separate database file, "IntentBean_db".
 * initDbHelp must run first because every other method reads the DAO it stores. Deletes and
 * lookups by ID match the unique IntentID column, and searchByIntentType selects either hot
 * intents or one group.
 */
package com.syvolin.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class IntentBeanSqlUtil {
    private static final IntentBeanSqlUtil ourInstance = new IntentBeanSqlUtil();

    public static IntentBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private IntentBeanDao mIntentBeanDao;

    private IntentBeanSqlUtil() {
    }

    /**
     * 初始化数据库操作类
     * @param context
     */
    public void initDbHelp(Context context){
        // Opening this file through DaoMaster creates all three registered tables in it, not only
        // INTENT_BEAN, and a schema version change wipes them.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "IntentBean_db" ,null);
        SQLiteDatabase database = devOpenHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(database);
        DaoSession daoSession = daoMaster.newSession();
        //获得IntentBean表操作对象
        mIntentBeanDao  = daoSession.getIntentBeanDao();
    }

    /**
     * 添加一条数据
     * @param intentBean
     */
    public void add(IntentBean intentBean){
        // Because IntentID is unique, adding a bean whose IntentID is already stored replaces that
        // row rather than adding a second one.
        mIntentBeanDao.insertOrReplace(intentBean);
    }

    /**
     * 添加多条数据
     * @param intentBeans
     */
    public void addList(List<IntentBean> intentBeans){
        mIntentBeanDao.insertOrReplaceInTx(intentBeans);
    }

    /**
     * 更新数据
     * @param intentBean
     */
    public void update(IntentBean intentBean){
        // update finds the row by id, so the bean must carry the id set by an earlier insert or
        // read.
        mIntentBeanDao.update(intentBean);
    }

    /**
     * 根据意图ID删除数据
     * @param intentid 意图ID
     */
    public void delByID(String intentid) {
        // A null ID becomes "", which matches at most one row whose IntentID is exactly that
        // string, since the column is unique.
        if (intentid == null){
            intentid = "";
        }
        //获得该意图ID的所有数据
        ArrayList<IntentBean> intentBeans = (ArrayList<IntentBean>) mIntentBeanDao.queryBuilder().where(IntentBeanDao.Properties.IntentID.eq(intentid)).list();
        if(intentBeans.size() > 0){
            mIntentBeanDao.deleteInTx(intentBeans);
        }
    }

    /**
     * 清空数据库
     */
    public void delAll(){
        try {
            List<IntentBean> intentBeanList  = mIntentBeanDao.queryBuilder().build().list();
            mIntentBeanDao.deleteInTx(intentBeanList);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<IntentBean> searchByID(String sn) {
        ArrayList<IntentBean> intentBeans = new ArrayList<>();
        try {
            if (sn == null){
                sn = "";
            }
            // At most one row can match because INTENT_ID is unique; if the query throws, the
            // empty list created above is returned.
            intentBeans = (ArrayList<IntentBean>) mIntentBeanDao.queryBuilder().where(IntentBeanDao.Properties.IntentID.eq(sn)).list();
            if (intentBeans != null){
                return intentBeans;
            }else{
                intentBeans = new ArrayList<>();
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            return intentBeans;
        }
    }

    public List<IntentBean> searchByIntentType(String sn) {
        // sn must not be null. "hot" selects rows with IS_HOT = 1, and any other value, such as
        // "7", is compared with GROUP_ID, giving the intents of group "7".
        if(sn.equals("hot")){
            List<IntentBean> intentBeans = mIntentBeanDao.queryBuilder().where(IntentBeanDao.Properties.IsHot.eq(true)).build().list();
            if (intentBeans == null) {
                intentBeans = new ArrayList<IntentBean>();
            }
            return intentBeans;
        }else{
            List<IntentBean> intentBeans = mIntentBeanDao.queryBuilder().where(IntentBeanDao.Properties.GroupID.eq(sn)).build().list();
            if (intentBeans == null) {
                intentBeans = new ArrayList<IntentBean>();
            }
            return intentBeans;
        }

    }

    /**
     * 查询所有数据
     * @return 结果不为空
     */
    public List<IntentBean> searchAll() {
        List<IntentBean> intentBeanList = mIntentBeanDao.queryBuilder().build().list();
        if (intentBeanList == null) {
            intentBeanList = new ArrayList<IntentBean>();
        }
        return intentBeanList;
    }
}
