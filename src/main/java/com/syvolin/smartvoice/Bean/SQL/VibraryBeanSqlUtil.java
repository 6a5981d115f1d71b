/*
 * Keeps one shared wrapper over the VIBRARY_BEAN table in the "VibraryBean-db" database file, with
 * lookups and deletes by VIBRARY_ID, name or type. initDbHelp must run before any other method;
 * searchByID alone returns null instead of using an unset DAO. The list queries return rows in
 * ascending id order.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class VibraryBeanSqlUtil {

    private static final VibraryBeanSqlUtil ourInstance = new VibraryBeanSqlUtil();
    public static VibraryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private VibraryBeanDao mVibraryBeanDao;

    private VibraryBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "VibraryBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        // 注意：该数据库连接属于DaoMaster，所以多个Session指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mVibraryBeanDao = daoSession.getVibraryBeanDao();
    }

    /**
     * A stored row with the same id or the same VIBRARY_ID is replaced instead of raising a
     * constraint error.
     */
    public void add(VibraryBean bean){
        mVibraryBeanDao.insertOrReplace(bean);
    }

    public void addList(List<VibraryBean> beans){
        mVibraryBeanDao.insertOrReplaceInTx(beans);
    }

    /**
     * Finds the row by the bean's id, so the bean must already have been stored.
     */
    public void update(VibraryBean bean){
        mVibraryBeanDao.update(bean);
    }

    /**
     * Uses insert-or-replace rather than update, so beans with no stored row are inserted; all are
     * written in one transaction, and any exception is printed and swallowed.
     */
    public void updateAll(List<VibraryBean> beans){
        try{
            mVibraryBeanDao.insertOrReplaceInTx(beans);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the first row whose VIBRARY_ID matches; that column is unique, so for a
     * non-null id this is the only match.
     */
    public void delByID(String id){
        if(id == null){
            id = "";
        }
        ArrayList<VibraryBean> beans = (ArrayList<VibraryBean>)(mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryID.eq(id)).list());
        if (beans.size() > 0) {
            mVibraryBeanDao.delete(beans.get(0));
        }
    }

    /**
     * Names are not unique, so when several rows share the name only the first one returned is
     * deleted.
     */
    public void delByName(String name){
        if(name == null){
            name = "";
        }
        ArrayList<VibraryBean> beans = (ArrayList<VibraryBean>)(mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryName.eq(name)).list());
        if (beans.size() > 0) {
            mVibraryBeanDao.delete(beans.get(0));
        }
    }

    public void delAll(){
        try{
            List<VibraryBean> beans = mVibraryBeanDao.queryBuilder().build().list();
            mVibraryBeanDao.deleteInTx(beans);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public VibraryBean searchByName(String name){
        ArrayList<VibraryBean> beans = (ArrayList<VibraryBean>)(mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryName.eq(name)).list());
        if (beans.size() > 0) {
            return beans.get(0);
        }
        return null;
    }

    /**
     * Returns null for a null id or before initDbHelp has run; otherwise returns the first row
     * with this VIBRARY_ID.
     */
    public VibraryBean searchByID(String id){
        if(id == null){
            return null;
        }
        if(mVibraryBeanDao == null){
            return null;
        }
        ArrayList<VibraryBean> beans = (ArrayList<VibraryBean>)(mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryID.eq(id)).list());
        if (beans.size() > 0) {
            return beans.get(0);
        }
        return null;
    }

    /**
     * Returns every row whose VIBRARY_ID differs from id; under SQL comparison rules, rows with a
     * NULL VIBRARY_ID compare as unknown and are left out as well.
     */
    public List<VibraryBean> searchByChoseID(String id){
        List<VibraryBean> beans = mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryID.notEq(id)).orderAsc(VibraryBeanDao.Properties.Id).build().list();
        if(beans == null){
            beans = new ArrayList<>();
        }
        return beans;
    }

    /**
     * Returns all rows of the given type, lowest id first.
     */
    public List<VibraryBean> searchByType(String type){
        List<VibraryBean> beans = mVibraryBeanDao.queryBuilder().where(VibraryBeanDao.Properties.VibraryType.eq(type)).orderAsc(VibraryBeanDao.Properties.Id).build().list();
        if(beans == null){
            beans = new ArrayList<>();
        }
        return beans;
    }

    public List<VibraryBean> searchAll(){
        List<VibraryBean> beans = mVibraryBeanDao.queryBuilder().orderAsc(VibraryBeanDao.Properties.Id).build().list();
        if(beans == null){
            beans = new ArrayList<>();
        }
        return beans;
    }
}
