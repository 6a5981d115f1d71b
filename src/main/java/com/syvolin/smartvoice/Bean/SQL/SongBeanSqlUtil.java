/*
 * Keeps one shared wrapper over the song table in its own database file, "SongBean_db", and
 * exposes insert, search and delete helpers over the generated SongBeanDao. initDbHelp must run
 * once before any other method, since every other method dereferences the DAO field it sets.
 * Writes use insert-or-replace, so a bean whose id matches a stored row overwrites that row.
 */
package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SongBeanSqlUtil {

    private static final SongBeanSqlUtil ourInstance = new SongBeanSqlUtil();
    public static SongBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SongBeanDao mSongBeanDao;

    private SongBeanSqlUtil() {
    }

    /**
     * Opens the database file, creating it if needed, and keeps only the DAO; calling it again
     * replaces the stored DAO.
     */
    public void initDbHelp(Context context){
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "SongBean_db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        // 注意：该数据库连接属于DaoMaster，所以多个Session指的是相同的数据库连接。
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mSongBeanDao = daoSession.getSongBeanDao();
    }

    public void add(SongBean songBean){
        mSongBeanDao.insertOrReplace(songBean);
    }

    /**
     * Null or empty lists are skipped; otherwise every bean is written in one transaction, so a
     * failure leaves none of them stored.
     */
    public void addList(List<SongBean> songBeans){
        if(songBeans != null){
            if(songBeans.size() > 0){
                mSongBeanDao.insertOrReplaceInTx(songBeans);
            }
        }
    }

    /**
     * Updates the row whose primary key equals the bean's id, so the bean must already carry an
     * id.
     */
    public void update(Context context, SongBean songBean){
        mSongBeanDao.update(songBean);
    }

    public void delAll(){
        List<SongBean> songBeans = mSongBeanDao.queryBuilder().build().list();
        mSongBeanDao.deleteInTx(songBeans);
    }

    /**
     * The keyword may appear anywhere in the song name or the singer: with "ove", a song named
     * "Love Story" by any singer matches, as does any song whose singer contains "ove".
     */
    public List<SongBean> search(String keyWrod){
        QueryBuilder<SongBean> builder = mSongBeanDao.queryBuilder();
        //歌名或歌手模糊查询
        builder.whereOr(SongBeanDao.Properties.Song.like("%"+keyWrod+"%"),
                SongBeanDao.Properties.Singer.like("%"+keyWrod+"%"));
        List<SongBean> songBeans = builder.list();
        if(songBeans == null){
            songBeans = new ArrayList<>();
        }
        return songBeans;
    }

    /**
     * Removes every row with this song ID in one transaction and does nothing when none match.
     */
    public void delBySondID(String songID){
        ArrayList<SongBean> songBeans = (ArrayList<SongBean>)(mSongBeanDao.queryBuilder().where(SongBeanDao.Properties.SongID.eq(songID)).list());
        if (songBeans.size() > 0) {
            mSongBeanDao.deleteInTx(songBeans);
        }
    }

    /**
     * Returns the first row with this song ID, or null when there is none.
     */
    public SongBean searchBySondID(String songID){
        ArrayList<SongBean> songBeans = (ArrayList<SongBean>)(mSongBeanDao.queryBuilder().where(SongBeanDao.Properties.SongID.eq(songID)).list());
        if (songBeans.size() > 0) {
            return songBeans.get(0);
        }
        return null;
    }

    public List<SongBean> searchLove(){
        return mSongBeanDao.queryBuilder().where(SongBeanDao.Properties.IsLove.eq(true)).list();
    }

    public List<SongBean> searchAll(){
        List<SongBean> songBeans = mSongBeanDao.queryBuilder().build().list();
        if(songBeans == null){
            songBeans = new ArrayList<>();
        }
        return songBeans;
    }
}
