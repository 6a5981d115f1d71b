package com.syvolin.smartvoice.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.locationlibrary.LocationUtil;
import com.syvolin.locationlibrary.NowLocationBean;
import com.syvolin.locationlibrary.SearchLocationBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SaveLocationBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.StateBarUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Screen for picking a place for the "type" extra. The place is either the device's current
 * position or a keyword search result. It is saved as JSON to home when type is "home", and to
 * company for any other value.
 */
public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SearchLocationActivity";
    TitleBarView mIdTitleBar;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    TextView mIdSearch;
    LinearLayout mIdSearchLayout;
    ImageView mIdImg;
    TextView mIdName;
    TextView mIdDetail;
    TextView mIdChose;
    LinearLayout mIdLocationNow;
    ListView mIdListview;

    private NowLocationBean mNowLocationBean;
    private String mType;
    private List<SearchLocationBean.DataBean> mPoisBeanList;
    private ObjAdapter mObjAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);

        initView();

        StateBarUtil.immersive(this, getResources().getColor(R.color.colorAccent));
        StateBarUtil.setPadding(this, mIdTitleBar);

        String title = getIntent().getStringExtra("title");
        mIdTitleBar.setTitle(title);
        mType = getIntent().getStringExtra("type");

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text. Null or empty text
                // hides it.
                if (s != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mIdClear.setVisibility(View.VISIBLE);
                    } else {
                        //清空之类
                        mIdClear.setVisibility(View.GONE);

                    }
                } else {
                    mIdClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Asks for location permission, then fixes the current position. On success the coordinates
     * are written to DataUtil, which later searches use as their centre. The view update is posted
     * through runOnUiThread so the views are only touched on the main thread. Refused permission
     * closes the screen. A failed fix only shows a toast, and the current-location row stays as it
     * was.
     */
    private void nowLocationMethod() {
        YYPerUtils.location(new OnPerListener() {
            @Override
            public void result(boolean isSuccess, final String msg) {
                Log.d(TAG, "isSuccess:" + isSuccess);
                if (isSuccess) {
                    LocationUtil.getLocation(com.syvolin.smartvoice.AD.MyApp.getContext(), new LocationUtil.OnLocationListener() {
                        @Override
                        public void result(boolean isSuccess, String strInfo, final NowLocationBean locationBean) {
                            Log.d(TAG, "请求结果：" + isSuccess + "：" + strInfo + new Gson().toJson(locationBean));
                            if (isSuccess) {
                                DataUtil.SetLongtitude(locationBean.getLongitude());
                                DataUtil.setLatitude(locationBean.getLatitude());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mNowLocationBean = locationBean;
                                        mIdLocationNow.setVisibility(View.VISIBLE);
                                        mIdName.setText(R.string.ff14);
                                        mIdDetail.setText(locationBean.getAddress());
                                    }
                                });
                            } else {
                                Log.d(TAG, "请求结果：定位失败");
                                ToastUtil.err("定位失败！");
                            }
                        }
                    });
                } else {
                    ToastUtil.err("授权失败！");
                    finish();
                }
            }
        });
    }

    /**
     * checkGPS runs on every resume. Returning from the system GPS settings page therefore
     * re-checks and locates again, and each resume requests a fresh fix.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkGPS();
    }

    /**
     * Builds a new adapter for each search. Rows read mPoisBeanList directly, so the list must be
     * assigned before this call.
     */
    private void showListView() {
        mObjAdapter = new ObjAdapter();
        mIdListview.setAdapter(mObjAdapter);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdSearchEdit = findViewById(R.id.id_search_edit);
        mIdClear = findViewById(R.id.id_clear);
        mIdSearch = findViewById(R.id.id_search);
        mIdSearchLayout = findViewById(R.id.id_search_layout);
        mIdImg = findViewById(R.id.id_img);
        mIdName = findViewById(R.id.id_name);
        mIdDetail = findViewById(R.id.id_detail);
        mIdChose = findViewById(R.id.id_chose);
        mIdLocationNow = findViewById(R.id.id_location_now);
        mIdListview = findViewById(R.id.id_listview);

        mIdClear.setOnClickListener(this);
        mIdSearch.setOnClickListener(this);
        mIdChose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Here id_chose is the current-location row. Search results have their own choose buttons,
        // wired in ObjAdapter.
        switch (v.getId()) {
            case R.id.id_chose:
                // The current position has no separate name, so its address is stored as both name
                // and detail.
                SaveLocationBean saveLocationBean = new SaveLocationBean(mNowLocationBean.getAddress(),
                        mNowLocationBean.getAddress(),
                        mNowLocationBean.getLongitude(),
                        mNowLocationBean.getLatitude());
                // Any type other than "home" is saved as company.
                if (mType.equals("home")) {
                    DataUtil.setLocationHome(com.syvolin.smartvoice.AD.MyApp.getContext(), new Gson().toJson(saveLocationBean));
                } else {
                    DataUtil.setLocationCompany(com.syvolin.smartvoice.AD.MyApp.getContext(), new Gson().toJson(saveLocationBean));
                }
                ToastUtil.success("设置成功！");
                finish();
                break;
            case R.id.id_clear:
                mIdSearchEdit.setText("");
                break;
            case R.id.id_search:
                // mSearchName is kept as a field because ObjAdapter highlights it in each result
                // title.
                mSearchName = mIdSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mSearchName)) {
                    ToastUtil.warning(getString(R.string.ff12));
                } else {
                    LoadingDialog.show(SearchLocationActivity.this, LoadingDialog.DialogType.CENTER, true, "");
                    // The search is centred on the last coordinates stored in DataUtil, not on
                    // mNowLocationBean.
                    LocationUtil.searchLocation(mSearchName,
                            DataUtil.GetLongtitude(),
                            DataUtil.GetLatitude(),
                            new LocationUtil.OnLocationSearchListener() {

                                @Override
                                public void result(boolean isSuccess, String strInfo, List<SearchLocationBean.DataBean> poisBeanList) {
                                    if (isSuccess) {
                                        // The loading dialog is hidden on both branches, so it
                                        // closes whatever the reply.
                                        LoadingDialog.hidden();
                                        mPoisBeanList = poisBeanList;
                                        // A null list means no results: a warning is shown and the
                                        // previously shown list stays. An empty non-null list
                                        // shows an empty list.
                                        if (mPoisBeanList != null) {
                                            showListView();
                                        } else {
                                            ToastUtil.warning(getString(R.string.ff15));
                                        }
                                    } else {
                                        LoadingDialog.hidden();
                                        ToastUtil.err("搜索失败：" + strInfo);
                                    }
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String mSearchName;

    /*
     *检测GPS是否打开
     */
    public void checkGPS() {
        boolean isOpen = ActionNormalSDK.isGPSOPen(this);
        if (!isOpen) {
            showGpsDialog();
        } else {
            nowLocationMethod();
        }
    }

    /**
     * "立即开启" opens the system GPS settings and keeps this screen, so onResume checks again on
     * return. "退出" closes the screen.
     */
    private void showGpsDialog() {
        LayoutDialogUtil.showSureDialog(SearchLocationActivity.this, true, "温馨提示",
                "您还没开启定位，请先开启～", true, true, "退出", "立即开启",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            ActionNormalSDK.gotoSetGPS(com.syvolin.smartvoice.AD.MyApp.getContext());
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Rows are never recycled: each getView inflates a new row from mPoisBeanList by position.
     * getItem and getItemId are not used by the rows.
     */
    private class ObjAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPoisBeanList==null?0:mPoisBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view = View.inflate(SearchLocationActivity.this, R.layout.item_chose_location, null);
            TextView id_name = view.findViewById(R.id.id_name);
            TextView id_detail = view.findViewById(R.id.id_detail);
            TextView id_chose = view.findViewById(R.id.id_chose);
            TextView id_distance = view.findViewById(R.id.id_distance);

            final SearchLocationBean.DataBean poisBean = mPoisBeanList.get(position);

            String name = poisBean.getTitle();
            if(TextUtils.isEmpty(mSearchName)){
                id_name.setText(name);
            }else{
                // Every occurrence of the search text in the title is wrapped in a red font tag,
                // and the result is parsed as HTML. The match is case-sensitive. For example,
                // title "Coffee Shop" with search "Shop" becomes "Coffee <font
                // color='#FF0000'>Shop</font>".
                Spanned ss=Html.fromHtml(name.replace(mSearchName,"<font color='#FF0000'>"+mSearchName+"</font>"));
                id_name.setText(ss);
            }
            id_detail.setText(poisBean.getAddress());

            // The distance is divided by 1000, labelled kilometres and formatted to two decimals,
            // so 1234 shows as "1.23".
            String dis="距离您："+new DecimalFormat("0.00").format(((float)poisBean.get_distance())/1000f)+"公里";
            id_distance.setText(dis);

            // Choosing a result saves its title, address and coordinates under the same
            // home/company rule, then closes the screen.
            id_chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double longitude=poisBean.getLocation().getLng();
                    double latitude=poisBean.getLocation().getLat();
                    SaveLocationBean saveLocationBean = new SaveLocationBean(poisBean.getTitle(),
                            poisBean.getAddress(),
                            longitude,
                            latitude);
                    if (mType.equals("home")) {
                        DataUtil.setLocationHome(com.syvolin.smartvoice.AD.MyApp.getContext(), new Gson().toJson(saveLocationBean));
                    } else {
                        DataUtil.setLocationCompany(com.syvolin.smartvoice.AD.MyApp.getContext(), new Gson().toJson(saveLocationBean));
                    }
                    ToastUtil.success("设置成功！");
                    finish();
                }
            });

            return view;
        }
    }
}
