/*
 * Wraps the AppBean DAO in a process-wide singleton that adds, updates, deletes and queries app
 * rows. initDbHelp opens the database file "intentsdk-db" through DaoMaster and stores the DAO in
 * a field that every other method reads, so it must run before any of them. Deletes and lookups
 * match on the package-name column, and add and addList replace an existing row on a key conflict.
 */
package com.syvolin.intentsdklibrary.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AppBeanSqlUtil {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the DAO inside it
     * stays null until initDbHelp runs.
     */
    private static final AppBeanSqlUtil ourInstance = new AppBeanSqlUtil();

    public static AppBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AppBeanDao mAppBeanDao;

    private AppBeanSqlUtil() {
    }

    /**
     * 初始化数据库操作类
     * @param context
     */
    public void initDbHelp(Context context){
        // DevOpenHelper drops and recreates every table when the stored schema version is older
        // than DaoMaster.SCHEMA_VERSION, so rows here do not survive a version change.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "intentsdk-db" ,null);
        SQLiteDatabase database = devOpenHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(database);
        DaoSession daoSession = daoMaster.newSession();
        //获得AppBean表操作对象
        mAppBeanDao  = daoSession.getAppBeanDao();
    }

    /**
     * 添加一条数据
     * @param appBean
     */
    public void add(AppBean appBean){
        mAppBeanDao.insertOrReplace(appBean);
    }

    /**
     * 添加多条数据
     * @param appBeans
     */
    public void addList(List<AppBean> appBeans){
        mAppBeanDao.insertOrReplaceInTx(appBeans);
    }

    /**
     * 更新数据
     * @param appBean
     */
    public void update(AppBean appBean){
        mAppBeanDao.update(appBean);
    }

    /**
     * 根据包名删除数据
     * @param packagename 包名
     */
    public void delByID(String packagename) {
        // A null name becomes "", so the query matches only rows whose package name is that exact
        // string, never rows where the column is NULL.
        if (packagename == null){
            packagename = "";
        }
        //获得该包名的所有数据
        ArrayList<AppBean> appBeans = (ArrayList<AppBean>) mAppBeanDao.queryBuilder().where(AppBeanDao.Properties.PackageName.eq(packagename)).list();
        if(appBeans.size() > 0){
            mAppBeanDao.deleteInTx(appBeans);
        }
    }

    /**
     * 清空数据库
     */
    public void delAll(){
        try {
            // Loads every row, then deletes them in one transaction; any exception is printed and
            // not rethrown.
            List<AppBean> appBeanList  = mAppBeanDao.queryBuilder().build().list();
            mAppBeanDao.deleteInTx(appBeanList);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<AppBean> searchByID(String sn) {
        ArrayList<AppBean> appBeans = new ArrayList<>();
        try {
            if (sn == null){
                sn = "";
            }
            // Matches the package-name column against sn; if the query throws, the finally block
            // returns the list as it stood, which is the empty list created above.
            appBeans = (ArrayList<AppBean>) mAppBeanDao.queryBuilder().where(AppBeanDao.Properties.PackageName.eq(sn)).list();
            if (appBeans != null){
                return appBeans;
            }else{
                appBeans = new ArrayList<>();
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            return appBeans;
        }
    }

    /**
     * 查询所有数据
     * @return 结果不为空
     */
    public List<AppBean> searchAll() {
        List<AppBean> appBeanList = mAppBeanDao.queryBuilder().build().list();
        if (appBeanList == null) {
            appBeanList = new ArrayList<AppBean>();
        }
        return appBeanList;
    }
}
