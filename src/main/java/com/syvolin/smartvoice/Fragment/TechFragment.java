/*
 * Shows the catalogue of voice skills, each an IntentBean read from the local IntentBeanSqlUtil
 * table and filtered by the type picked from a row of radio buttons. Opening a type that has no
 * rows, or tapping the update button, downloads smartvoice.txt from ADSDK.HOST into the files
 * directory, parses it as a JSON list and replaces the whole table with it. Each refresh saves a
 * summary of the skill count and update time, which updateTip shows at the top. Debug builds
 * reload the table from bundled raw data each time the view is built. Each row's test button posts
 * the skill's example phrase over EventBus as a VoiceSDKMsg.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvolin.intentsdklibrary.Bean.IntentBean;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.intentsdklibrary.Utils.ArrayGson;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.DebugUtli;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.RawUtils;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class TechFragment extends Fragment implements View.OnClickListener {

    private Context mContext;
    private MainActivity mMainActivity;
    private View mView;

    /**
     * Set in onAttach and used as the context when none came through the constructor.
     */
    private Activity mActivity;
    RoundedImageView mImgUserLogo;
    TextView mIdUpdateTip;
    TextView mIdBtUpdate;
    RadioGroup mIdRadioGroup;
    RadioButton mIdBtHot;
    RadioButton mIdBtLocation;
    RadioButton mIdBtMusic;
    RadioButton mIdBtApp;
    RadioButton mIdBtTool;
    RadioButton mIdBtSearch;
    RadioButton mIdBtNote;
    RadioButton mIdBtSystem;
    ListView mIdListview;

    public TechFragment() {
    }

    public TechFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives the view being destroyed, so the old view is detached from its previous
        // parent and dropped before a new one is inflated.
        if (mView != null) {
            ViewGroup p = (ViewGroup) mView.getParent();
            if (p != null) {
                p.removeView(mView);
            }
            mView = null;
        }
        if (mContext == null) {
            mContext = getMyActivity();
        }

        mView = View.inflate(mContext, R.layout.fragment_tech, null);
        mImgUserLogo = (RoundedImageView) mView.findViewById(R.id.img_user_logo);
        mIdUpdateTip = (TextView) mView.findViewById(R.id.id_update_tip);
        mIdBtUpdate = (TextView) mView.findViewById(R.id.id_bt_update);
        mIdBtHot = (RadioButton) mView.findViewById(R.id.id_bt_hot);
        mIdBtLocation = (RadioButton) mView.findViewById(R.id.id_bt_location);
        mIdBtMusic = (RadioButton) mView.findViewById(R.id.id_bt_music);
        mIdBtApp = (RadioButton) mView.findViewById(R.id.id_bt_app);
        mIdBtTool = (RadioButton) mView.findViewById(R.id.id_bt_tool);
        mIdBtSearch = (RadioButton) mView.findViewById(R.id.id_bt_search);
        mIdBtNote = (RadioButton) mView.findViewById(R.id.id_bt_note);
        mIdBtSystem = (RadioButton) mView.findViewById(R.id.id_bt_system);
        mIdRadioGroup = (RadioGroup) mView.findViewById(R.id.id_radio_group);
        mIdListview = (ListView) mView.findViewById(R.id.id_listview);


        mIdBtUpdate.setOnClickListener(this);
        mIdBtHot.setOnClickListener(this);
        mIdBtLocation.setOnClickListener(this);
        mIdBtMusic.setOnClickListener(this);
        mIdBtApp.setOnClickListener(this);
        mIdBtTool.setOnClickListener(this);
        mIdBtSearch.setOnClickListener(this);
        mIdBtNote.setOnClickListener(this);
        mIdBtSystem.setOnClickListener(this);

        // The host context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        mMainActivity = ((MainActivity) mContext);


        // performClick checks the hot button and runs onClick, which goes through
        // showListView("hot") and sets mNowType; it must come before the saveTipJson call below,
        // which queries the table by mNowType.
        mIdBtHot.performClick();
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            // Passing false suppresses the success toast, so the debug reload happens silently.
            saveTipJson(RawUtils.getRawSmartVoice(), false);
        }

        return mView;
    }

    /**
     * mMainActivity is assigned only in onCreateView, so visibility changes that arrive before the
     * view exists do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != mMainActivity) {
                mMainActivity.upShow(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTip();

    }

    /**
     * An empty stored message hides the tip; the null checks let this run before onCreateView has
     * bound mIdUpdateTip, and any exception is only printed.
     */
    private void updateTip() {
        try {

            String updateMsg = DataUtil.getUpdateTechMsg(MyApp.getContext());
            if (TextUtils.isEmpty(updateMsg)) {
                if (mIdUpdateTip != null) {
                    mIdUpdateTip.setVisibility(View.GONE);
                }
            } else {
                if (mIdUpdateTip != null) {
                    mIdUpdateTip.setVisibility(View.VISIBLE);
                    mIdUpdateTip.setText(updateMsg);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Null until the first category is chosen; saveTipJson reads it to redraw the current category
     * after a refresh.
     */
    private String mNowType;

    /**
     * For example, on a first run with an empty table, choosing any category finds zero rows, so
     * it starts a silent download instead of showing an empty list, and the previous adapter stays
     * until the download finishes.
     */
    private void showListView(String type) {
        mNowType = type;
        ClickUtils.onlyVibrate(mContext);

        List<IntentBean> intentBeanList = IntentBeanSqlUtil.getInstance().searchByIntentType(type);
        Log.d("TechFragment", "intentBeanList.size():" + intentBeanList.size());

        if (intentBeanList.size() > 0) {
            mIdListview.setAdapter(new TipAdapter(intentBeanList));

        } else {
            updateTech(false);
        }


    }

    /**
     * isShow is true only for the update button; background refreshes pass false and show no toast
     * on either success or failure.
     */
    private void updateTech(boolean isShow) {
        try {
            // The loading dialog is hidden again in both onError and onResponse.
            LoadingDialog.show(mContext, LoadingDialog.DialogType.CENTER, true, "");
            File dir = MyApp.getContext().getFilesDir();
            String url = ADSDK.HOST + "/smartvoice.txt";
            OkHttpUtils
                    .get()
                    .url(url)
                    .build()
                    .execute(
                            new FileCallBack(dir.getAbsolutePath(), "smartvoice.tec") {
                                @Override
                                public void inProgress(float progress, long total) {

                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    LoadingDialog.hidden();
                                    if (isShow) {
                                        ToastUtil.err("更新失败！");
                                    }
                                }

                                @Override
                                public void onResponse(File file) {
                                    LoadingDialog.hidden();
                                    // A null file is ignored and leaves the table as it was.
                                    if (file != null) {
                                        String jsonStr = FileUtils.readFileToString(file);
                                        saveTipJson(jsonStr, isShow);


                                    }
                                }

                            });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null parse result leaves the table, the tip and the list unchanged; a parsed list, even an
     * empty one, replaces every row, since delAll runs before addList. The list is set directly
     * rather than through showListView, so a category that is still empty after a refresh does not
     * start another download.
     */
    private void saveTipJson(String jsonStr, boolean isShow) {
        ArrayGson arrayGson = new ArrayGson();
        ArrayList<IntentBean> newIntentBeanList = arrayGson.fromJsonList(jsonStr, IntentBean.class);
        if (newIntentBeanList != null) {
            Log.d("TechFragment", "更新intentBeanList.size():" + newIntentBeanList.size());

            // For example, 120 parsed skills give a message holding the count 120 and the current
            // time, and updateTip shows it right away.
            DataUtil.setUpdateTechMsg(MyApp.getContext(), "技能总数：" + newIntentBeanList.size()+",\r\r更新时间："+ TimeUtils.getCurrentTime() );
            updateTip();

            IntentBeanSqlUtil.getInstance().delAll();
            IntentBeanSqlUtil.getInstance().addList(newIntentBeanList);

            List<IntentBean> ibl = IntentBeanSqlUtil.getInstance().searchByIntentType(mNowType);
            mIdListview.setAdapter(new TipAdapter(ibl));
            if (isShow) {
                ToastUtil.success("更新成功！");
            }

        }
    }

    /**
     * Each category button maps to the intent-type string used in the database query; the note
     * button uses "remind". These strings must match the types in the downloaded data.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bt_update:
                updateTech(true);
                break;
            case R.id.id_bt_hot:
                showListView("hot");
                break;
            case R.id.id_bt_location:
                showListView("location");
                break;
            case R.id.id_bt_music:
                showListView("music");
                break;
            case R.id.id_bt_app:
                showListView("app");
                break;
            case R.id.id_bt_tool:
                showListView("tool");
                break;
            case R.id.id_bt_search:
                showListView("search");
                break;
            case R.id.id_bt_note:
                showListView("remind");
                break;
            case R.id.id_bt_system:
                showListView("system");
                break;
        }
    }

    /**
     * Inflates a new row for every position without reusing convertView; rows come straight from
     * the list passed in.
     */
    private class TipAdapter extends BaseAdapter {
        List<IntentBean> mList;

        public TipAdapter(List<IntentBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = View.inflate(mContext, R.layout.item_home_tip, null);
            TextView nameTv = (TextView) view1.findViewById(R.id.id_name);
            TextView regexTv = (TextView) view1.findViewById(R.id.id_regex);
            TextView detailTv = (TextView) view1.findViewById(R.id.id_detail);
            TextView testTv = (TextView) view1.findViewById(R.id.id_test);


            IntentBean intentBean = mList.get(i);


            nameTv.setText(intentBean.getIntentName());

            // showName holds a pattern whose wildcards ".*" and ".{1,}" both become the
            // placeholder xxx; for example "open .*" is shown as "open xxx".
            String regex = intentBean.getShowName()
                    .replace(".*", "xxx")
                    .replace(".{1,}", "xxx");

            // When a placeholder exists only xxx is drawn in red; a pattern with no wildcard is
            // drawn entirely in red.
            if (regex.contains("xxx")) {
                regexTv.setText(Html.fromHtml("格式：" + regex.replace("xxx", "<font color='#FF0000'>" + "xxx" + "</font>")));
            } else {
                regexTv.setText(Html.fromHtml("格式：" + "<font color='#FF0000'>" + regex + "</font>"));
            }

            detailTv.setText("示例：" + intentBean.getExemaple());


            testTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(mContext);

                    // The example phrase is posted with the code 1 as given; whichever subscriber
                    // handles VoiceSDKMsg decides what runs.
                    EventBus.getDefault().post(new VoiceSDKMsg(1, intentBean.getExemaple()));

                }
            });


            return view1;
        }
    }

}
