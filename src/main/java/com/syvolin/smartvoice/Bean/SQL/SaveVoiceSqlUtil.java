package com.syvolin.smartvoice.Bean.SQL;

import android.content.Context;

import com.yideng168.voicelibrary.VoiceSDKMsg;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Singleton around the chat log (SaveVoiceBean DAO), in its own file "SaveVoiceBean-db". initDbHelp must run
 * first. searchAll gives the log in the order it was written.
 */
public class SaveVoiceSqlUtil {

    private static final SaveVoiceSqlUtil ourInstance = new SaveVoiceSqlUtil();
    public static SaveVoiceSqlUtil getInstance() {
        return ourInstance;
    }

    private SaveVoiceBeanDao mSaveVoiceBeanDao;

    private SaveVoiceSqlUtil() {
    }

    public void initDbHelp(Context context) {
        mSaveVoiceBeanDao = DaoMaster.newDevSession(context, "SaveVoiceBean-db").getSaveVoiceBeanDao();
    }

    /** Replaces the row with the same voice_id. With refresh, posts VoiceSDKMsg type 7, on which the chat tab reloads. */
    public void add(SaveVoiceBean saveVoiceBean, boolean refresh) {
        mSaveVoiceBeanDao.insertOrReplace(saveVoiceBean);
        if (refresh) {
            EventBus.getDefault().post(new VoiceSDKMsg(7, ""));
        }
    }

    public void del(String voiceID) {
        mSaveVoiceBeanDao.deleteInTx(mSaveVoiceBeanDao.queryBuilder().where(SaveVoiceBeanDao.Properties.Voice_id.eq(voiceID)).list());
    }

    public void delAll() {
        mSaveVoiceBeanDao.deleteAll();
    }

    public List<SaveVoiceBean> searchAll() {
        return mSaveVoiceBeanDao.queryBuilder().orderAsc(SaveVoiceBeanDao.Properties.Id).list();
    }
}
