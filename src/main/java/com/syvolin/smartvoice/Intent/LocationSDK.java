/*
 * Turns a matched location voice intent into a navigation or nearby-search action. The public
 * entry point first requires GPS and location permission, takes a location fix and stores its
 * longitude and latitude through DataUtil, then branches on the intent ID. Destinations come from
 * a keyword search with a chooser dialog, or from a saved home or company address. They are routed
 * through locationTO, which opens the com.autonavi.minimap app if it is installed and otherwise a
 * uri.amap.com web link. Every branch reports back through OnIntentResult, and all launches share
 * the static mIntent field.
 */
package com.syvolin.smartvoice.Intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.locationlibrary.NowLocationBean;
import com.syvolin.locationlibrary.SearchLocationBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SearchLocationActivity;
import com.syvolin.smartvoice.BaseWebview.ByWebViewActivity;
import com.syvolin.smartvoice.Bean.MatchBean;
import com.syvolin.smartvoice.Bean.MsgResultBean;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.StringUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnIntentResult;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.util.List;

/**
 * Stateless apart from its static fields, so every call goes through the static methods and shares
 * those fields with any other call in progress.
 */
public class LocationSDK {
    private static final String TAG = "LocationSDK";

    /**
     * Reused by every branch that starts an activity, including doIntent, so each launch
     * overwrites the Intent built by the previous one.
     */
    private static Intent mIntent;

    /**
     * Holds the most recent keyword search result, replaced on each successful search and then
     * passed to the chooser dialog.
     */
    private static List<SearchLocationBean.DataBean> poisBeanList;

    /**
     * The callback is not invoked on every path: a failed location fix only shows a toast, and an
     * intent ID that matches none of the four cases ends without any result.
     */
    public static void method(final MatchBean mMatchBean, final OnIntentResult onIntentResult) {
        // When GPS is off, the method opens the system GPS settings, reports failure and stops
        // before any permission request or location lookup.
        if (!ActionNormalSDK.isGPSOPen(MyApp.getContext())) {
            ActionNormalSDK.gotoSetGPS(MyApp.getContext());
            ToastUtil.warning("请先开启定位!");
            onIntentResult.result(false, "请先开启定位！", "请先开启定位", null);
            return;
        }
        YYPerUtils.location(new OnPerListener() {
            @Override
            public void result(boolean isGranted, String msg) {
                if (isGranted) {
                    // The lookup happens only after the permission callback grants access, so the
                    // location request never runs without permission.
                    LocationUtil.getLocation(MyApp.getContext(), new LocationUtil.OnLocationListener() {
                        @Override
                        public void result(boolean isResult, String err, NowLocationBean mBean) {
                            if (isResult) {
                                // The fix is persisted first because the later search, the nearby
                                // URL and the web navigation link all read the coordinates back
                                // through DataUtil getters instead of from mBean.
                                DataUtil.SetLongtitude(mBean.getLongitude());
                                DataUtil.setLatitude(mBean.getLatitude());
                                SaveLocationBean mSaveLocationBean;
                                switch (mMatchBean.getIntentBean().getIntentID()) {
                                    case "location_to":
                                        // Strips the trigger phrases "导航到"/"去" from the matched text,
                                        // leaving the destination keyword to search for.
                                        final String keyWord = StringUtils.replaceMethod(mMatchBean.getMatchStr(), "导航到", "去");
                                        // The search is centred on the coordinates just stored, so
                                        // results are ranked around the current position.
                                        LocationUtil.searchLocation(keyWord, DataUtil.GetLongtitude(),
                                                DataUtil.GetLatitude(), new LocationUtil.OnLocationSearchListener() {
                                                    @Override
                                                    public void result(boolean isResult, String err, List<SearchLocationBean.DataBean> data) {
                                                        if (isResult) {
                                                            poisBeanList = data;
                                                            // A null list and an empty list end the same way,
                                                            // with an empty-result failure reported to the
                                                            // caller.
                                                            if (poisBeanList != null) {
                                                                if (poisBeanList.size() > 0) {
                                                                    MyApp.getInstance().speak("请选择一个选项");
                                                                    // The prompt is spoken before the dialog appears.
                                                                    // The entry the user picks goes to startLocation
                                                                    // together with the keyword, which becomes part of
                                                                    // the status message.
                                                                    LayoutDialogUtil.getInstance().choseLocation(MyApp.getContext(), poisBeanList, new LayoutDialogUtil.OnLocationChoseListener() {
                                                                        @Override
                                                                        public void result(boolean isChose, SearchLocationBean.DataBean mBean) {
                                                                            startLocation(keyWord, onIntentResult, mBean);
                                                                        }
                                                                    });
                                                                } else {
                                                                    ToastUtil.err("结果为空！");
                                                                    onIntentResult.result(false, "结果为空！", "结果为空", null);
                                                                }
                                                            } else {
                                                                ToastUtil.err("结果为空！");
                                                                onIntentResult.result(false, "结果为空！", "结果为空", null);
                                                            }
                                                        } else {
                                                            ToastUtil.err("地址解析错误！！");
                                                            onIntentResult.result(false, "地址解析失败！", "地址解析失败", null);
                                                        }
                                                    }
                                                });

                                        break;
                                    case "location_home":
                                        // The saved home address is a JSON string that Gson maps
                                        // onto SaveLocationBean. Its latitude, longitude and name
                                        // are then handed to locationTO.
                                        String mHome = DataUtil.getLocationHome(MyApp.getContext());

                                        if (!TextUtils.isEmpty(mHome)) {
                                            mSaveLocationBean = new Gson().fromJson(mHome, SaveLocationBean.class);
                                            locationTO("正在为您导航回家", mSaveLocationBean.getLatitude(), mSaveLocationBean.getLongitude(), mSaveLocationBean.getName(), onIntentResult);
                                        } else {
                                            // Reports true, not false, because the request is
                                            // answered by redirecting the user to set an address.
                                            // The activity receives type "home" so it knows which
                                            // slot to fill.
                                            onIntentResult.result(true, "您还没设置家庭地址哦，请先设置", "您还设置家庭地址哦", null);
                                            ToastUtil.err("您还没置家庭地址哦，请先设置");
                                            mIntent = new Intent(MyApp.getContext(), SearchLocationActivity.class);
                                            mIntent.putExtra("title", "设置家庭地址");
                                            mIntent.putExtra("type", "home");
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(mIntent);
                                        }
                                        break;
                                    case "location_company":
                                        // Mirrors the home branch with the company slot. When
                                        // nothing is saved, it opens the same activity with type
                                        // "company".
                                        String mCompany = DataUtil.getLocationCompany(MyApp.getContext());
                                        if (!TextUtils.isEmpty(mCompany)) {
                                            mSaveLocationBean = new Gson().fromJson(mCompany, SaveLocationBean.class);
                                            locationTO("正在为您导航到公司", mSaveLocationBean.getLatitude(), mSaveLocationBean.getLongitude(), mSaveLocationBean.getName(), onIntentResult);
                                        } else {
                                            onIntentResult.result(true, "您还没设置公司地址哦，请先设置", "您还没设置公司地址哦", null);
                                            ToastUtil.err("您还没设置公司地址哦，请先设置");
                                            mIntent = new Intent(MyApp.getContext(), SearchLocationActivity.class);
                                            mIntent.putExtra("title", "设置公司地址");
                                            mIntent.putExtra("type", "company");
                                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            MyApp.getContext().startActivity(mIntent);
                                        }
                                        break;
                                    case "location_near":
                                        // The center parameter puts longitude before latitude. A
                                        // fix of latitude 30.5 and longitude 114.3 gives
                                        // "&center=114.3,30.5". The keyword is the matched text
                                        // with one phrase replaced by the other.
                                        String mUrl = "http://uri.amap.com/search?keyword=" + StringUtils
                                                .replaceMethod(mMatchBean.getMatchStr(), "附近的", "周边的")
                                                + "&center=" + DataUtil.GetLongtitude() + "," + DataUtil.GetLatitude()
                                                + "&view=list&src=mypage"
                                                + "&coordinate=gaode&callnative=1";

                                        // The search results are shown inside the app's own web
                                        // view, not in an external app.
                                        mIntent = new Intent(MyApp.getContext(), ByWebViewActivity.class);
                                        mIntent.putExtra("title", "查找结果");
                                        mIntent.putExtra("url", mUrl);
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(mIntent);

                                        // The URL is also returned in the result bean so the
                                        // caller can show or reopen the link.
                                        MsgResultBean mResultBean = new MsgResultBean();
                                        mResultBean.setUrl(mUrl);
                                        onIntentResult.result(true, "已为您找到以下结果！", "搜索结果：" + mUrl, mResultBean);
                                        break;
                                }
                            } else {
                                ToastUtil.err("定位失败！");
                            }
                        }
                    });
                } else {
                    onIntentResult.result(false, "未开启定位授权！", "未开启定位授权", null);
                }
            }
        });
    }

    /**
     * 开始导航
     */
    private static void startLocation(final String keyWord, final OnIntentResult
            onIntentResult, final SearchLocationBean.DataBean data) {
        // Only the coordinates and the address string of the chosen search result are used. The
        // address becomes the destination label in the web link.
        double mLon = data.getLocation().getLng();
        double mLat = data.getLocation().getLat();
        String mTo = data.getAddress();

        locationTO("正在导航到" + keyWord, mLat, mLon, mTo, onIntentResult);
    }

    /**
     * Checks permission again before launching, then picks the app deep link or the web fallback.
     * Both routes report the same failure if starting the activity throws.
     */
    private static void locationTO(final String keyWord, final double lat, final double lon, final String address, final OnIntentResult onIntentResult) {
        YYPerUtils.location(new OnPerListener() {
            @Override
            public void result(boolean isGranted, String msg) {
                if (isGranted) {
                    // A deep link is used only when the com.autonavi.minimap package is installed.
                    // Otherwise control falls through to the web link.
                    if (ActionNormalSDK.checkPackName(MyApp.getContext(), "com.autonavi.minimap")) {
                        // The app URI lists latitude before longitude. For latitude 30.5 and
                        // longitude 114.3 it reads "lat=30.5&lon=114.3".
                        String mLocationUrl = "androidamap://navi?sourceApplication=amap&lat=" + lat + "&lon=" + lon + "&dev=1&style=2";
                        try {
                            doIntent(mLocationUrl, "com.autonavi.minimap");
                            onIntentResult.result(true, keyWord, keyWord, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err("地址解析错误！！");
                            onIntentResult.result(false, "地址解析失败！", "地址解析失败", null);
                        }
                    } else {
                        // The web link writes each point as longitude,latitude,name. The origin
                        // comes from the stored fix and stored location name, and the destination
                        // from the arguments, for example "to=114.3,30.5,address".
                        String mUrl = "http://uri.amap.com/navigation?from=" + DataUtil.GetLongtitude() + "," + DataUtil.GetLatitude()
                                + "," + DataUtil.GetLocationName()
                                + "&to=" + lon + "," + lat + "," + address + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=1";
                        try {
                            // A null package name leaves the Intent implicit, so any app that
                            // handles the http URL, such as a browser, may open it.
                            doIntent(mUrl, null);
                            MsgResultBean mResultBean = new MsgResultBean();
                            mResultBean.setUrl(mUrl);
                            onIntentResult.result(true, keyWord, "导航链接：\n" + mUrl, mResultBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err("地址解析错误！！");
                            onIntentResult.result(false, "地址解析失败！", "地址解析失败", null);
                        }
                    }
                } else {
                    ToastUtil.err("授权失败！");
                    // A denied permission still reports true, with a message telling the user to
                    // enable location permission.
                    onIntentResult.result(true, "您还没开启定位权限哦", "您还没开启定位权限哦", null);
                }
            }
        });
    }

    /**
     * 执行intent
     */
    private static void doIntent(String url, String mPackageName) throws Exception {
        // Overwrites the shared mIntent field with a VIEW Intent for the parsed URL.
        mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Any non-empty package argument pins the Intent to the fixed package string, whatever
        // value was passed.
        if (!TextUtils.isEmpty(mPackageName)) {
            //跳转高德客户端
            mIntent.setPackage("com.autonavi.minimap");
        }
        //在新任务中启动，并清除目标之上的Activity
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Exceptions are not caught here. If no activity can handle the Intent, the exception
        // propagates to the try blocks in locationTO, which report "address parsing failed".
        MyApp.getContext().startActivity(mIntent);
    }
}
