/*
 * Shows saved voice records as a chat-style list inside an observable scroll view. The list is
 * reloaded from SaveVoiceSqlUtil on every resume and whenever a VoiceSDKMsg of type 7 arrives over
 * EventBus. Rows whose voice_type is "0" are drawn on the left and rows of type "1" on the right
 * with the user avatar. Long-pressing either side opens a bottom menu that copies, deletes or
 * clears records, and the right side also offers custom answer, custom action and resend. The
 * fragment and its adapter share mVoiceBeanList, and the host context must be a MainActivity
 * because it is cast to one.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.Activity.VoiceSettingViewActivity;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceBean;
import com.syvolin.smartvoice.Bean.SQL.SaveVoiceSqlUtil;
import com.syvolin.smartvoice.CiKu.AddTalkActivity;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.View.ObservableNestScrollView;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yideng168.voicelibrary.VoiceSDKMsg;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so that one onClick method handles the four header and scroll
 * buttons wired up in onCreateView.
 */
public class VoiceFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "VoiceFragment";
    /**
     * View references bound in onCreateView; they stay null until the first inflation.
     */
    RecyclerView mRecyclerView;
    LinearLayout mIdEmpty;
    RoundedImageView mImgUserLogo;
    ImageView mIdVoiceSetting;
    TextView mIdAdd;
    ObservableNestScrollView mIdScroolview;
    ImageView mIdViewTop;
    ImageView mIdViewBottom;
    LinearLayout mIdViewTopLayout;
    /**
     * Comes from the one-argument constructor, or from the attached activity when that constructor
     * was not used; later casts to MainActivity depend on it.
     */
    private Context mContext;
    private View mView;
    private Intent mIntent;
    private LinearLayoutManager mLayoutManager;
    private MainActivity mMainActivity;
    /**
     * Shared with TalkAdapter, which reads rows from it by position; showListView replaces the
     * reference and the menu actions change it in place.
     */
    private List<SaveVoiceBean> mVoiceBeanList;
    private TalkAdapter mTalkAdapter;
    private Activity mActivity;

    public VoiceFragment() {
    }

    /**
     * When the framework recreates the fragment it uses the no-argument constructor, which leaves
     * mContext null until onCreateView falls back to the attached activity.
     */
    public VoiceFragment(Context context) {
        mContext = context;
    }

    /**
     * Keeps the activity so that onCreateView can use it as the context when none was passed in.
     */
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
        // An earlier view is detached from its parent and dropped, so each call inflates a new
        // layout and rebinds every field below.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            mView = null;
        }
        if (mContext == null) mContext = getMyActivity();
        mView = View.inflate(mContext, R.layout.fragment_voice, null);
        mImgUserLogo = mView.findViewById(R.id.img_user_logo);
        mIdVoiceSetting = mView.findViewById(R.id.id_voice_setting);
        mIdAdd = mView.findViewById(R.id.id_add);
        mIdEmpty = mView.findViewById(R.id.id_empty);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mIdScroolview = mView.findViewById(R.id.id_scroolview);
        mIdViewTop = mView.findViewById(R.id.id_view_top);
        mIdViewBottom = mView.findViewById(R.id.id_view_bottom);
        mIdViewTopLayout = mView.findViewById(R.id.id_view_top_layout);
        mIdVoiceSetting.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        mIdViewTop.setOnClickListener(this);
        mIdViewBottom.setOnClickListener(this);

        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for one instance, so registration is guarded; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Adds a transparent decoration between items, with -1 and 20 passed as the library's size
        // arguments.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), -1, 20);
        mRecyclerView.addItemDecoration(defaultItemDecoration);
        mLayoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setFocusable(false);
        // When showListView first creates the adapter it installs a new layout manager without
        // stack-from-end, which replaces this one.
        mLayoutManager.setStackFromEnd(true);

        // Throws ClassCastException if the context is not a MainActivity.
        mMainActivity = (MainActivity) mContext;
        //滑动监听 监听滑动方向隐藏 底部菜单
        mIdScroolview.setScrollListener(new ObservableNestScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int orien) {
                // The custom scroll view reports a direction code: 1 calls upShow(true), 16 calls
                // upShow(false), and any other code is ignored.
                switch (orien) {
                    case 1:
                        mMainActivity.upShow(true);
                        break;
                    case 16:
                        mMainActivity.upShow(false);
                        break;
                }
            }
        });

        // With nested scrolling off, the outer scroll view moves the whole list instead of the
        // RecyclerView scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the database every time the fragment resumes, so records added while it was
        // away appear.
        showListView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView has set mMainActivity, hence the
        // null check.
        if (isVisibleToUser && mMainActivity != null) {
            mMainActivity.upShow(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView; the isRegistered check there allows
        // registering again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads every stored record, switches between the empty placeholder and the list, then creates
     * or refreshes the adapter and scrolls the outer view to its end.
     */
    private void showListView() {
        Log.d(TAG, "mVoiceBeanList");
        try {
            // mRecyclerView is null only before the first onCreateView, as happens if this is
            // reached before any view exists.
            if (mRecyclerView == null) return;
            mVoiceBeanList = SaveVoiceSqlUtil.getInstance().searchAll();
            Log.d(TAG, "mVoiceBeanList.size():" + mVoiceBeanList.size());
            // For an empty result the placeholder is shown and the list hidden; otherwise the
            // reverse.
            if (mVoiceBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            // The adapter is built once; later reloads only notify it, which works because it
            // reads the mVoiceBeanList field that was just reassigned.
            if (mTalkAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                mTalkAdapter = new TalkAdapter();
                mRecyclerView.setAdapter(mTalkAdapter);
            } else {
                mTalkAdapter.notifyDataSetChanged();
            }
            Log.d(TAG, "滚动到底部");
            mIdScroolview.fullScroll(View.FOCUS_DOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "hidden:" + hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_view_top:
                mIdScroolview.scrollTo(0, 0);
                break;
            case R.id.id_view_bottom:
                mIdScroolview.fullScroll(View.FOCUS_DOWN);
                break;
            case R.id.id_add:
                ((MainActivity) mContext).startListener();
                break;
            case R.id.id_voice_setting:
                mIntent = new Intent(mContext, VoiceSettingViewActivity.class);
                mContext.startActivity(mIntent);
                break;
        }
    }

    /**
     * Loads the avatar from external storage under AutoToolIMG, in a file named from the device
     * IMEI plus userImg.jpg, decoded down toward 200x200. Without storage or the file it loads the
     * userbg drawable through Glide; exceptions leave the image unchanged.
     */
    private void showUserImg(RoundedImageView userImgView) {
        boolean isSDPresent = YYPerUtils.hasSD();
        if (isSDPresent) {
            try {
                File userImgFile = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", PhoneUtil.getIMEI(mContext) + "userImg.jpg");
                if (userImgFile.exists()) {
                    Bitmap bitmap = decodeSampledBitmapFromFile(userImgFile.getAbsolutePath(), 200, 200);
                    userImgView.setImageBitmap(bitmap);
                } else {
                    Integer resId = R.drawable.userbg;
                    Glide.with(mContext).load(resId).into(userImgView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Integer resId = R.drawable.userbg;
            Glide.with(mContext).load(resId).into(userImgView);
        }
    }

    /**
     * First decodes bounds only, then chooses inSampleSize as the smaller rounded ratio of actual
     * to requested size. For a 1000x600 image and 200x200, the ratios are 5 and 3, so 3 is used.
     * BitmapFactory rounds that down to a power of two, 2, giving about 500x300. When bounds
     * cannot be read they are -1, no sampling is applied, and the second decode returns null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = (int) Math.round((float) height / (float) reqHeight);
            final int widthRatio = (int) Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Delivered on the main thread so showListView can touch views; type 7 triggers a reload and
     * other types are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceSDK(VoiceSDKMsg voiceSDKMsg) {
        Log.d(TAG, "voiceSDKMsggetType():" + voiceSDKMsg.getType());
        switch (voiceSDKMsg.getType()) {
            case 7: //刷新数据库界面
                showListView();
                break;
        }
    }

    /**
     * Binds records from mVoiceBeanList to item_voice rows and owns the long-press menus for both
     * sides of the conversation.
     */
    public class TalkAdapter extends RecyclerView.Adapter<TalkAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_voice, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The position is captured as final for the menus; deletions call
            // notifyDataSetChanged, which rebinds every row so captured positions are renewed.
            final SaveVoiceBean saveVoiceBean = mVoiceBeanList.get(position);
            String voice_type = saveVoiceBean.getVoice_type();
            String voice_time = saveVoiceBean.getVoice_time();
            String voice_detail = saveVoiceBean.getVoice_detail();

            // The avatar is loaded on every bind, which repeats the file decode for each visible
            // right-side row.
            showUserImg(holder.mRightImg);
            // A recycled holder keeps the visibility left by its last bind when voice_type is
            // neither "0" nor "1", and switching on a null string throws NullPointerException.
            switch (voice_type) {
                case "0"://对方
                    holder.mLeftLayout.setVisibility(View.VISIBLE);
                    holder.mRightLayout.setVisibility(View.GONE);
                    holder.mLeftTime.setText(voice_time);
                    holder.mTalkText.setText(voice_detail);
                    break;
                case "1"://自己
                    holder.mLeftLayout.setVisibility(View.GONE);
                    holder.mRightLayout.setVisibility(View.VISIBLE);
                    holder.mRightTime.setText(voice_time);
                    holder.mUserText.setText(voice_detail);
                    break;
            }
            // Listeners are reset on each bind; the left side vibrates before showing its menu,
            // the right side does not.
            holder.mLeftLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(mContext);
                    //自定义文本菜单
                    longPressLeft(position, saveVoiceBean);
                    return true;
                }
            });
            holder.mRightLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    longPressRightAD(position, saveVoiceBean);
                    return true;
                }
            });
        }

        /**
         * Builds a three-entry menu; the index passed to click follows list order: 0 copies, 1
         * deletes this record, 2 clears all.
         */
        private void longPressLeft(final int position, final SaveVoiceBean saveVoiceBean) {
            List<LayoutDialogUtil.MenuBean> leftList = new ArrayList<>();
            leftList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_copy, "复制消息", null));
            leftList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_delete, "删除该条", null));
            leftList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_clear, "清空所有", null));
            //底部菜单
            LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, leftList, new LayoutDialogUtil.OnMenuClickListener() {
                @Override
                public void click(int item) {
                    try {
                        switch (item) {
                            case 0:
                                ToastUtil.success("已复制到剪切板！");
                                ActionNormalSDK.getInstance().setCopyText(mContext, saveVoiceBean.getVoice_detail());
                                break;
                            case 1:
                                // Deletes the database row by id and then the same index from the
                                // in-memory list so both stay in step before the full refresh.
                                SaveVoiceSqlUtil.getInstance().del(saveVoiceBean.getVoice_id());
                                mVoiceBeanList.remove(position);
                                notifyDataSetChanged();
                                break;
                            case 2:
                                // Clears both the table and the shared list, so getItemCount drops
                                // to 0; the empty placeholder only appears on the next
                                // showListView.
                                SaveVoiceSqlUtil.getInstance().delAll();
                                mVoiceBeanList.clear();
                                notifyDataSetChanged();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        }

        /**
         * Builds a six-entry menu whose click indices 0 to 5 follow the order added here.
         */
        private void longPressRightAD(final int position, final SaveVoiceBean saveVoiceBean) {
            List<LayoutDialogUtil.MenuBean> rightList = new ArrayList<>();
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.library, "自定义回答", null));
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_edit, "自定义动作", null));
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_refresh, "重发消息", null));
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_copy, "复制消息", null));
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_delete, "删除该条", null));
            rightList.add(new LayoutDialogUtil.MenuBean(R.drawable.talk_clear, "清空所有", null));
            //底部菜单
            LayoutDialogUtil.getInstance().buttomMenuDialog(mContext, rightList, new LayoutDialogUtil.OnMenuClickListener() {
                @Override
                public void click(int item) {
                    try {
                        switch (item) {
                            case 0:
                                // Opens AddTalkActivity with the message text under the extra key
                                // talkName.
                                mIntent = new Intent(mContext, AddTalkActivity.class);
                                mIntent.putExtra("talkName", saveVoiceBean.getVoice_detail());
                                mContext.startActivity(mIntent);
                                break;
                            case 1:
                                AutoUtils.gotAddActionActivity(mContext, null, saveVoiceBean.getVoice_detail());
                                break;
                            case 2:
                                // Resends by posting a type-1 VoiceSDKMsg with the text; this
                                // fragment's own handler acts only on type 7, so it does not react
                                // to it.
                                EventBus.getDefault().post(new VoiceSDKMsg(1, saveVoiceBean.getVoice_detail()));
                                break;
                            case 3:
                                ToastUtil.success("已复制到剪切板！");
                                ActionNormalSDK.getInstance().setCopyText(mContext, saveVoiceBean.getVoice_detail());
                                break;
                            case 4:
                                SaveVoiceSqlUtil.getInstance().del(saveVoiceBean.getVoice_id());
                                mVoiceBeanList.remove(position);
                                notifyDataSetChanged();
                                break;
                            case 5:
                                SaveVoiceSqlUtil.getInstance().delAll();
                                mVoiceBeanList.clear();
                                notifyDataSetChanged();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        }

        @Override
        public int getItemCount() {
            // showListView assigns mVoiceBeanList before creating the adapter, so the list is set
            // by the time this is first read.
            return mVoiceBeanList.size();
        }

        /**
         * Looks up every view of one item_voice row once, so binding does not repeat findViewById
         * calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout mRightLayout;
            private final LinearLayout mTextLayout;
            private final TextView mRightTime;
            private final TextView mUserText;
            private final RoundedImageView mRightImg;
            private final TextView mDefineTip;
            private final RoundedImageView mLeftImg;
            private final LinearLayout mLeftLayout;
            private final TextView mLeftTime;
            private final LinearLayout mTalkLayout;
            private final TextView mTalkText;

            public MyViewHolder(View view) {
                super(view);
                mRightLayout = view.findViewById(R.id.id_right_layout);
                mTextLayout = view.findViewById(R.id.id_user_text_layout);
                mRightTime = view.findViewById(R.id.id_right_time);
                mUserText = view.findViewById(R.id.id_user_text);
                mRightImg = view.findViewById(R.id.id_right_img);
                mDefineTip = view.findViewById(R.id.id_define_tip);
                mLeftImg = view.findViewById(R.id.id_left_img);
                mLeftLayout = view.findViewById(R.id.id_left_layout);
                mLeftTime = view.findViewById(R.id.id_left_time);
                mTalkLayout = view.findViewById(R.id.id_talk_text_layout);
                mTalkText = view.findViewById(R.id.id_talk_text);
            }
        }
    }
}
