/*
 * Runs the account and settings screen. onCreateView inflates the layout, binds the views, wires
 * the click handlers and registers on the default EventBus. onResume redraws the account area and
 * the saved addresses each time the screen shows. Account state lives in DataUtil, keyed on the
 * session ID. freshView reads it to pick the logged-out, device-login or wx-login look and the VIP
 * rows. Login events coming over EventBus either redraw directly or go through HttpUtilXYPro and
 * end in freshView. Registration in onCreateView is paired with unregistering in onDestroyView.
 */
package com.syvolin.smartvoice.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.Activity.PayVIPActivity;
import com.syvolin.smartvoice.Activity.PermissionSetting;
import com.syvolin.smartvoice.Activity.SearchLocationActivity;
import com.syvolin.smartvoice.Activity.WebViewActivity;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.LoginDevSuccessBean;
import com.syvolin.smartvoice.Bean.LoginWxSuccessBean;
import com.syvolin.smartvoice.Bean.QQBean;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.Bean.ZxingBean;
import com.syvolin.smartvoice.Music.MusicListActivity;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Remind.NoteListActivity;
import com.syvolin.smartvoice.Remind.RemindListActivity;
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.syvolin.smartvoice.Util.RandomUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.syvolin.smartvoice.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Tag used by the Log.d and LogUtil.d calls below; its text is not the class name, so filter
     * logs by this value.
     */
    private static final String TAG = "SettingFragment";
    TextView mIdUserName, mIdOfftime, mIdUserId;
    MyNameDetailView mIdBtZxing, mIdBtUpdate, mIdBtAd, mIdBtQuetion, mIdBtShare, mIdLocationHome,
            mIdLocationCompany, mIdRemindList, mIdMusicList, mIdAlarmList, mIdPermission, mIdServer, mIdPrivate, mIdLoginOut;
    TextView mIdBtExit;
    LinearLayout mIdHideLayout, mIdLoginLayout, mIdUserLayout, mIdUserIdLayout;
    RoundedImageView mImgUserLogo;
    ImageView mIdVipHelp, mIdVipYes, mIdVipNo, mIdUserIdCopy;
    RelativeLayout mIdVipLayout;
    /**
     * Context used for dialogs, intents, Glide and package lookups; it must be set before
     * getVersion runs inside onCreateView.
     */
    private Context mContext;
    /**
     * Set in onAttach, which runs before onCreateView, so the fallback at the top of onCreateView
     * can read it.
     */
    private Activity mActivity;
    LinearLayout mIdGdtLayout;
    View mIdBtAdLine, mIdBtZxingLine, mIdServerLine;

    /**
     * mContext comes from here. With the no-argument constructor (the system re-creating the
     * fragment) onCreateView takes the attached activity instead.
     */
    public PaySettingFragment(Context context) {
        mContext = context;
    }

    public PaySettingFragment() {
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
        // Covers the no-argument constructor; without this, getVersion and every dialog would hit
        // a null context.
        if (mContext == null) mContext = getMyActivity();
        // Inflated with a null root, so the container's layout params are not applied to the
        // layout's root element; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdGdtLayout = view.findViewById(R.id.id_gdt_layout);
        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdUserName = view.findViewById(R.id.id_user_name);
        mIdUserId = view.findViewById(R.id.id_user_id);
        mIdUserIdCopy = view.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = view.findViewById(R.id.id_user_id_layout);
        mIdOfftime = view.findViewById(R.id.id_offtime);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mIdVipHelp = view.findViewById(R.id.id_vip_help);
        mIdVipYes = view.findViewById(R.id.id_vip_yes);
        mIdVipNo = view.findViewById(R.id.id_vip_no);
        mIdLoginLayout = view.findViewById(R.id.id_login_layout);
        mIdVipLayout = view.findViewById(R.id.id_vip_layout);
        mIdBtZxing = view.findViewById(R.id.id_bt_zxing);
        mIdBtZxingLine = view.findViewById(R.id.id_bt_zxing_line);
        mIdHideLayout = view.findViewById(R.id.id_hide_layout);
        mIdLocationHome = view.findViewById(R.id.id_location_home);
        mIdLocationCompany = view.findViewById(R.id.id_location_company);
        mIdRemindList = view.findViewById(R.id.id_remind_list);
        mIdAlarmList = view.findViewById(R.id.id_alarm_list);
        mIdMusicList = view.findViewById(R.id.id_music_list);
        mIdBtAd = view.findViewById(R.id.id_bt_ad);
        mIdBtAdLine = view.findViewById(R.id.id_bt_ad_line);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdBtShare = view.findViewById(R.id.id_bt_share);
        mIdPermission = view.findViewById(R.id.id_permission);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdLoginOut = view.findViewById(R.id.id_login_out);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);
        // Only these views go through this fragment's onClick switch; the MyNameDetailView rows
        // get item listeners in setClick, and the ad button gets its own click listener there.
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdLocationHome.setOnClickListener(this);
        mIdLocationCompany.setOnClickListener(this);
        mIdRemindList.setOnClickListener(this);
        mIdAlarmList.setOnClickListener(this);
        mIdMusicList.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // Shows the now_version text followed by versionName; if getVersion fails it returns "",
        // so only the label appears.
        mIdBtUpdate.setDetail(getString(R.string.now_version) + getVersion());
        setClick();
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice, and onCreateView can run again for this instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setResetID();
        // The two branches set the same four views to opposite states: with mIsGDT the gdt layout
        // shows and the login entry, ad button and its divider hide; otherwise the reverse.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdBtAd.setVisibility(View.GONE);
            mIdBtAdLine.setVisibility(View.GONE);

        } else {
            mIdBtAd.setVisibility(View.VISIBLE);
            mIdBtAdLine.setVisibility(View.VISIBLE);
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Adds a long-press on the exit button beside its short-click exit dialog; returning true
     * consumes the long press, so the short click does not also fire.
     */
    private void setResetID() {
        mIdBtExit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The reset is offered only with a non-empty session ID and a login that was not
                // made through wx; in every other case the long press does nothing.
                if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext())) && !DataUtil.getLoginByWx(MyApp.getContext())) {
                    LayoutDialogUtil.showSureDialog(mContext, "重置用户ID", "重置ID将导致VIP失效，您是否要重置ID？", true, true, "点错了", "确定重置", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                // The new ID is the RandomUtil.getRandomNum(10, 100) string
                                // followed by the current PhoneUtil.getIMEI value. It is stored
                                // through both DataUtil and FileUtils.saveIDFile, and the
                                // registered flag is cleared before regist("phone") is called.
                                String id = RandomUtil.getRandomNum(10, 100) + PhoneUtil.getIMEI(mContext);
                                DataUtil.setUserID(MyApp.getContext(), id);
                                FileUtils.saveIDFile(id);
                                PhoneUtil.getIMEI(MyApp.getContext());
                                DataUtil.setUserHasRegist(MyApp.getContext(), false);
                                HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                                    @Override
                                    public void result(boolean isSuccess, String info) {
                                        ToastUtil.success("ID重置完成！");
                                    }
                                });
                            }
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch views. The wx flag is set before regist("wx") is
     * called; on success findUserBean fetches the account and redraws, and on failure the returned
     * info is shown as an error toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginWxSuccessBean wxBean) {
        DataUtil.setLoginByWx(MyApp.getContext(), true);
        HttpUtilXYPro.getInstance().regist("wx", new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String info) {
                if (isSuccess) {
                    findUserBean();
                } else {
                    ToastUtil.err(info);
                }
            }
        });
    }

    /**
     * A device login needs no request here, only a redraw from the values already in DataUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginDevSuccessBean devBean) {
        freshView();
    }


    /**
     * Vibrates, then places the PhoneUtil.getIMEI value on the clipboard and shows the cp string
     * as a toast; it is called from joinQQGroup01 for VIP users.
     */
    private void copyID() {
        ClickUtils.onlyVibrate(mContext);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        String id = PhoneUtil.getIMEI(mContext);
        cmb.setText(id);
        ToastUtil.info(getString(R.string.cp));
    }

    /**
     * With a network and a session, findUserBean redraws when the request returns; without either,
     * freshView redraws at once from cached values. Addresses are re-read on every resume, so
     * changes made on other screens show when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkConnected(MyApp.getContext())) {
            if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext()))) {
                findUserBean();
            } else {
                freshView();
            }
        } else {
            freshView();
        }
        showLocationData();
    }

    /**
     * Each address is stored as SaveLocationBean JSON, and only its detail text is shown; an empty
     * stored string shows a prompt to set the address instead.
     */
    private void showLocationData() {
        String homeJson = DataUtil.getLocationHome(MyApp.getContext());
        Log.d(TAG, "showLocationData:" + homeJson);
        if (!TextUtils.isEmpty(homeJson)) {
            Gson gson = new Gson();
            SaveLocationBean bean = gson.fromJson(homeJson, SaveLocationBean.class);
            mIdLocationHome.setDetail(bean.getDetail());
        } else {
            mIdLocationHome.setDetail("请点击设置家庭地址");
        }
        String companyJson = DataUtil.getLocationCompany(MyApp.getContext());
        if (!TextUtils.isEmpty(companyJson)) {
            Gson gson = new Gson();
            SaveLocationBean bean = gson.fromJson(companyJson, SaveLocationBean.class);
            mIdLocationCompany.setDetail(bean.getDetail());
        } else {
            mIdLocationCompany.setDetail("请点击设置公司地址");
        }
    }

    /**
     * Both outcomes of the request call freshView, so the redraw uses whatever DataUtil holds
     * afterwards; the offline callback does nothing.
     */
    void findUserBean() {
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String info) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOnLine) {
            }
        });
    }

    private void setClick() {
        mIdBtAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows an ad with the false flag; the thank-you toast appears on any result.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        ToastUtil.success("感谢支持！");
                    }
                });
            }
        });
        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            // Logging out clears the wx name, image and flag, the session ID, the
                            // VIP flag and the expiry time. The empty session ID is what makes
                            // freshView draw the logged-out state; the user ID set by the reset
                            // path is left as it is.
                            DataUtil.setWxID(MyApp.getContext(), "");
                            DataUtil.setWxNickName(MyApp.getContext(), "");
                            DataUtil.setWxImg(MyApp.getContext(), "");
                            DataUtil.setLoginByWx(MyApp.getContext(), false);

                            DataUtil.setSessionID(MyApp.getContext(), "");

                            DataUtil.setVip(MyApp.getContext(), false);
                            DataUtil.setOffTime(MyApp.getContext(), "");

                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdPermission.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // mIntent is shared by every launcher in this class, and each handler overwrites
                // it just before startActivity.
                mIntent = new Intent(mContext, PermissionSetting.class);
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "https://api.app-vendor.example/private/smvoice/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "https://api.app-vendor.example/private/smvoice/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdBtZxing.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Vibrates as feedback before building the QR dialog.
                ClickUtils.onlyVibrate(mContext);
                showZxingDialog();
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ToastUtil.info("已经是最新版本");
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean checkState) {
            }
        });
    }

    /**
     * Path returned by the last JPG save in showZxingDialog, passed on to shareImg; each confirm
     * overwrites it.
     */
    private String mXYShortCutIMG;

    private void showZxingDialog() {
        // Builds a QR dialog from a ZxingBean holding the type tag, brand, model and
        // PhoneUtil.getIMEI value. The bean is serialized with Gson and encoded at size 500 with
        // the app icon as the logo.
        Dialog dialog = LayoutDialogUtil.createDailog(mContext, R.layout.dialog_zxing_user);
        ImageView img = dialog.findViewById(R.id.id_img);
        LinearLayout layout = dialog.findViewById(R.id.id_code_layout);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        ZxingBean bean = new ZxingBean();
        bean.setType("ZXING_TYPE_USER");
        bean.setUserBrand(PhoneUtil.getBrand());
        bean.setUserModel(PhoneUtil.getModel());
        bean.setUserID(PhoneUtil.getIMEI(MyApp.getContext()));
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        Bitmap code = ZxingSdk.createQRCode(data, 500, logo);
        // If createQRCode returns null, the ImageView keeps whatever the layout gives it.
        if (code != null) {
            img.setImageBitmap(code);
        }
        // Confirming dismisses the dialog, renders the code layout to a bitmap, saves it as a JPG
        // named after the ID plus "ZxingCode", then shares that file.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bitmap bitmap = ImgUtil.viewToBitmap(layout);
                mXYShortCutIMG = ImgUtil.saveBitmpToAPPFileJPG(bitmap, PhoneUtil.getIMEI(mContext) + "ZxingCode");
                LogUtil.d(TAG, mXYShortCutIMG);
                MyApp.getInstance().shareImg(MyApp.getContext(), mXYShortCutIMG);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the choice to mail apps. The body lists the brand,
     * model, Android version and user ID, then the qsn string, and the subject carries the app
     * version.
     */
    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String body = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" +
                    getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private Intent mIntent;

    /**
     * Shares a store page address built by appending this app's package name as the apkName value.
     */
    private void ShareApk() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // 分享纯文本
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        shareIntent.setType("text/plain");
//设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName for this app's own package; any failure returns "" so callers simply
     * append nothing.
     */
    private String getVersion() {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so no login event reaches freshView once
        // the views are gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * VIP users first get their ID copied to the clipboard. The key is appended to the end of the
     * fixed URI; the method returns true when the activity starts and false when startActivity
     * throws because no app handles the URI.
     */
    public boolean joinQQGroup01(String key) {
        if (DataUtil.getVip(mContext)) {
            copyID();
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.warning("未安装手Q或安装的版本不支持!");
            return false;
        }
    }

    /**
     * Draws one of three states: no session ID means logged out, a session with the wx flag shows
     * the wx name and avatar, and a session without it shows the device brand and model. All
     * exceptions are caught and printed, so a failure partway leaves earlier view changes in
     * place.
     */
    private void freshView() {
        LogUtil.d(TAG, "freshView:" + DataUtil.getSessionID(MyApp.getContext()));
        try {
            if (!TextUtils.isEmpty(DataUtil.getSessionID(MyApp.getContext()))) {
                mIdVipHelp.setVisibility(View.GONE);
                mIdBtZxing.setVisibility(View.VISIBLE);
                mIdBtZxingLine.setVisibility(View.VISIBLE);
                mIdUserIdLayout.setVisibility(View.VISIBLE);

                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                if (DataUtil.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdUserName.setText(DataUtil.getWxNickName(MyApp.getContext()));
                    Glide.with(mContext).load(DataUtil.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    String brand = PhoneUtil.getBrand();
                    String model = PhoneUtil.getModel();
                    // Brand and model are joined with "\r" rather than a space.
                    mIdUserName.setText(brand + "\r" + model);
                    Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
                }
                // VIP shows the expiry line and the yes badge and hides the buy-VIP entry; non-VIP
                // hides the expiry line, shows the no badge and offers the buy-VIP entry.
                if (DataUtil.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.isFreeTest) {
                        // INVISIBLE hides the expiry text but keeps its space, so the row layout
                        // does not shift during a free trial.
                        mIdOfftime.setVisibility(View.INVISIBLE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                        String time = DataUtil.getOffTime(MyApp.getContext());
                        // Any stored time whose first two characters are "21" shows the
                        // permanent-member text. An empty string fails startsWith and shows the
                        // label with nothing after it.
                        if (time.startsWith("21")) {
                            mIdOfftime.setText("会员到期时间：永久会员！");
                        } else {
                            mIdOfftime.setText("会员到期时间：" + time);
                        }
                    }

                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);

                } else {
                    mIdOfftime.setVisibility(View.GONE);
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the ID row, the QR entry and its divider, both VIP badges, the
                // buy-VIP entry and the logout row are hidden. The help icon and a login prompt
                // with the login_bg image are shown instead.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdBtZxing.setVisibility(View.GONE);
                mIdBtZxingLine.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);

                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext).load(R.drawable.login_bg).into(mImgUserLogo);
                mIdOfftime.setText("备份数据，更安全");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);

                mIdLoginOut.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sorts the list in place in ascending getLeve1 order. Collections.sort is stable, so entries
     * with equal levels keep their original order.
     */
    private static void sortList(List<QQBean> List) {
        Collections.sort(List, new Comparator<QQBean>() {
            public int compare(QQBean arg0, QQBean arg1) {

                if (arg0.getLeve1() > arg1.getLeve1()) {
                    return 1;
                } else if (arg0.getLeve1() == arg1.getLeve1()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Returns false for a null context or when there is no active network, and otherwise returns
     * isAvailable of the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private ArrayList<QQBean> mQqBeanArrayList;

    @Override
    public void onClick(View view) {
        // Handles only the views registered in onCreateView; any other ID falls through the switch
        // with no action.
        switch (view.getId()) {
            case R.id.id_user_id_copy:
                // Copies the same PhoneUtil.getIMEI value as copyID, but through ActionNormalSDK
                // and with a success toast and no vibration.
                ActionNormalSDK.getInstance().setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;
            case R.id.id_vip_help:
                // Opens the bottom VIP help dialog and hides its id_hide_vip_help section under
                // mIsGDT, matching the ad choice in onCreateView; both of its buttons only dismiss
                // it.
                Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_vip_help, false);
                LinearLayout id_hide_vip_help = dialog.findViewById(R.id.id_hide_vip_help);
                if (ADSDK.mIsGDT) {
                    id_hide_vip_help.setVisibility(View.GONE);
                } else {
                    id_hide_vip_help.setVisibility(View.VISIBLE);
                }
                MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);
                myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.id_remind_list:
                mIntent = new Intent(mContext, NoteListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_alarm_list:
                mIntent = new Intent(mContext, RemindListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_music_list:
                mIntent = new Intent(mContext, MusicListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_location_home:
                mIntent = new Intent(MyApp.getContext(), SearchLocationActivity.class);
                mIntent.putExtra("title", "设置家庭地址");
                mIntent.putExtra("type", "home");
                startActivity(mIntent);
                break;
            case R.id.id_location_company:
                mIntent = new Intent(MyApp.getContext(), SearchLocationActivity.class);
                mIntent.putExtra("title", "设置公司地址");
                mIntent.putExtra("type", "company");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // Asks for confirmation before MyApp.exit; cancelling leaves the app running.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_login_layout:
                // Hands the login flow to MyApp; the result returns through the EventBus handlers
                // above.
                MyApp.getInstance().loginMethod(mContext);
                break;
            case R.id.id_vip_layout:
                // When checkLogin returns true, the handler returns before opening PayVIPActivity.
                if (MyApp.getInstance().checkLogin(mContext))
                    return;
                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                break;
        }
    }
}
