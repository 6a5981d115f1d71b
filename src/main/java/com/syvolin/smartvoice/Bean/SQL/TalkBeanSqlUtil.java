/*
 * Keeps one shared wrapper over the talk table in the "TalkBean-db" database file, looking rows up
 * by talk name. initDbHelp must run first; only searchByID tolerates being called before it,
 * returning null.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TalkBeanSqlUtil {

    private static final TalkBeanSqlUtil ourInstance = new TalkBeanSqlUtil();
    public static TalkBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TalkBeanDao mTalkBeanDao;

    private TalkBeanSqlUtil() {
    }

    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "TalkBean-db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        // 注意：该数据库连接属于DaoMaster，所以多个Session指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mTalkBeanDao = daoSession.getTalkBeanDao();
    }

    /**
     * Because TALK_NAME is unique, adding a bean whose name already exists replaces the stored
     * row.
     */
    public void add(TalkBean talkBean){
        mTalkBeanDao.insertOrReplace(talkBean);
    }

    public void addList(List<TalkBean> talkBeans){
        mTalkBeanDao.insertOrReplaceInTx(talkBeans);
    }

    /**
     * Matches on TALK_NAME, which is unique, so deleting the first match removes the only one;
     * nothing happens when the name is absent.
     */
    public void delByID(String talkName){
        ArrayList<TalkBean> talkBeans = (ArrayList<TalkBean>)(mTalkBeanDao.queryBuilder().where(TalkBeanDao.Properties.TalkName.eq(talkName)).list());
        if (talkBeans.size() > 0) {
            mTalkBeanDao.delete(talkBeans.get(0));
        }
    }

    /**
     * Any exception while loading or deleting is printed and swallowed, so callers get no signal
     * of failure.
     */
    public void delAll(){
        try{
            List<TalkBean> talkBeans = mTalkBeanDao.queryBuilder().build().list();
            mTalkBeanDao.deleteInTx(talkBeans);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public TalkBean searchByID(String talkName){
        if(mTalkBeanDao == null){
            return null;
        }
        ArrayList<TalkBean> talkBeans = (ArrayList<TalkBean>)(mTalkBeanDao.queryBuilder().where(TalkBeanDao.Properties.TalkName.eq(talkName)).list());
        if (talkBeans.size() > 0) {
            return talkBeans.get(0);
        }
        return null;
    }

    public List<TalkBean> searchAll(){
        // Rows come back in ascending id order.
        List<TalkBean> talkBeans = mTalkBeanDao.queryBuilder().orderAsc(TalkBeanDao.Properties.Id).build().list();
        if(talkBeans == null){
            talkBeans = new ArrayList<>();
        }
        return talkBeans;
    }
}
