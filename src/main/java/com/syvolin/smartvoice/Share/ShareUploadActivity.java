/*
 * Screen for sharing a locally stored automation to the server, either as a new share or as an
 * edit of the share held in DataUtil.scriptBean. onCreate binds the views, wires the title bar and
 * type spinner, then picks the automation: from the "autoID" extra, else the first stored one, and
 * finally, when editing, the one matching the share's file id, with the form prefilled. onResume
 * draws the chosen automation's name and icon, and the chooser dialog swaps mAutoBean and calls
 * onResume to redraw. The title-bar menu runs upLoad, which validates the form and, for new shares
 * only, checks the user's share count before uploading.
 */
package com.syvolin.smartvoice.Share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.XyProBean.Upload.FileBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.ActivityUtil;
import com.syvolin.smartvoice.Util.ClickUtils;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.HttpUtilXYPro;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.wxapi.PhoneUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareUploadActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Automation being shared; it stays null when nothing could be chosen, and upLoad refuses to
     * send while it is null.
     */
    private AutoBean mAutoBean;
    private String mAutoID;

    TitleBarView mIdTitleBar;
    private LinearLayout mIdTipLayout;
    TextView mIdEmpty;

    RoundedImageView mAutoIcon;
    TextView mIdName;
    TextView mIdTime;
    TextView mIdChange;
    TextView mIdShareType;
    Spinner mIdTypeSpinner;


    EditText mIdEditFen;
    EditText mIdEditPassword;
    EditText mIdEditDetail;
    /**
     * Share type code, the spinner position as decimal text; it starts at "0", is replaced by a
     * loaded share's type and by every spinner selection, and is sent as the file type.
     */
    private String mTypeNum = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_upload);

        initView();
        setTitle();

        setSpinner();

        initData();
    }

    /**
     * The steps run in order, so an edit (scriptBean set) overrides whatever the intent or the
     * first stored automation chose.
     */
    private void initData() {
        mAutoID = getIntent().getStringExtra("autoID");
        // With no id passed, the first stored automation is used; if none exist, the empty hint is
        // shown and the menu that triggers upload is hidden.
        if (TextUtils.isEmpty(mAutoID)) {
            List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
            if (autoBeans.size() > 0) {
                mAutoBean = autoBeans.get(0);
                mIdEmpty.setVisibility(View.GONE);
                mIdTitleBar.showTvMenu(true);
            } else {
                mIdTitleBar.showTvMenu(false);
                mIdEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
        }
        if (DataUtil.scriptBean != null) {
            String password = DataUtil.scriptBean.getFile_password();
            // The stored password is encoded, so it is decoded for display; upLoad encodes it
            // again, and an empty value stays empty.
            mIdEditPassword.setText(TextUtils.isEmpty(password) ? "" : FileUtils.decode(password));
            mIdEditDetail.setText(DataUtil.scriptBean.getFile_detail());
            int fen = DataUtil.scriptBean.getFile_point();
            mIdEditFen.setText(fen + "");

            // The type must be a spinner index written in decimal, e.g. "3" selects the fourth
            // entry; a non-numeric value would make parseInt throw during onCreate.
            mTypeNum = DataUtil.scriptBean.getFile_type();
            // The spinner reports its selection after onCreate, so it must hold the loaded type.
            mIdTypeSpinner.setSelection(Integer.parseInt(mTypeNum));
            String typeName = HttpUtilXYPro.getInstance().getTypeName(mTypeNum);
            mIdShareType.setText(typeName);

            // When editing, the automation is looked up by the share's file id, replacing any
            // earlier choice.
            mAutoBean = AutoBeanSqlUtil.getInstance().searchByID(DataUtil.scriptBean.getFile_id());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also called directly by the chooser dialog, so the header is redrawn as soon as
        // mAutoBean changes.
        if (mAutoBean != null) {
            String autoName = mAutoBean.getAutoName();
            mIdName.setText(autoName);

            String autoIcon = mAutoBean.getAutoIcon();
            // An empty icon string falls back to the bundled small icon; otherwise the stored
            // string is turned into a bitmap by ImgUtil.
            if (TextUtils.isEmpty(autoIcon)) {
                Glide.with(this).
                        load(R.drawable.icon_small).
                        into(mAutoIcon);
            } else {
                Glide.with(this).
                        load(ImgUtil.stringToBitMap(autoIcon)).
                        into(mAutoIcon);
            }
        }
    }

    private void setSpinner() {
        mIdTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position becomes the type code, e.g. position 2 gives "2", and the label
                // shows the matching type name.
                mTypeNum = "" + position;
                String typeName = HttpUtilXYPro.getInstance().getTypeName(mTypeNum);
                mIdShareType.setText(typeName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                upLoad();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    private void chosAutoDialog() {
        // Only the first automation in the dialog's result is used; a null or empty result leaves
        // the current choice unchanged.
        LayoutDialogUtil.getInstance().choseAutoList(this, "请选择一个自动化", null, 1,
                new LayoutDialogUtil.onAutoListListener() {
                    @Override
                    public void result(List<AutoBean> beans) {
                        if (beans != null && beans.size() > 0) {
                            mAutoBean = beans.get(0);
                            ShareUploadActivity.this.onResume();
                        }
                    }
                });
    }

    /**
     * Checks run in order: description present, automation chosen, points at most 200; the first
     * failing check shows a warning and stops. Any exception in the body becomes a generic
     * read-error toast.
     */
    private void upLoad() {
        try {
            if (TextUtils.isEmpty(mIdEditDetail.getText().toString())) {
                ToastUtil.warning("描述不能为空！");
                return;
            }
            if (mAutoBean == null) {
                ToastUtil.warning("请先选择一个自动化！");
                return;
            }
            // Blank or non-numeric points parse to 0, so they pass; only values above 200 are
            // rejected, e.g. 250 stops here while 200 passes.
            int fen = getFen();
            if (fen > 200) {
                ToastUtil.warning("积分不能超过200分！");
                return;
            }
            Gson gson = new Gson();
            String autoString = gson.toJson(mAutoBean);


            String filePwd = mIdEditPassword.getText().toString().trim();
            String author_name = mAutoBean.getAutoName();
            String author_id = PhoneUtil.getIMEI(MyApp.getContext());
            String autIcon = mAutoBean.getAutoIcon();
            String fileNote = mIdEditDetail.getText().toString().trim();
            String fileSize = FileUtils.getStringSize(autoString);
            // The password is encoded only when one was typed; an empty field is sent as "".
            String pwd = TextUtils.isEmpty(filePwd) ? "" : FileUtils.encode(filePwd);
            int autActionNum = mAutoBean.getActionList().size();
            String coerceBrand = PhoneUtil.getBrand();
            String coerceModel = PhoneUtil.getModel();
            int coerceResX = MyApp.mWidth;
            int coerceResY = MyApp.mHeight;
            String coerceVersion = PhoneUtil.getAPPVersion();
            String fileTtypeCode = mTypeNum;
            // The automation's id binds the server share to the local automation.
            String bindAutoID = mAutoBean.getAutoID();

            // A null scriptBean means a new share, which must first pass the per-user limit; an
            // edit uploads directly without counting.
            if (DataUtil.scriptBean == null) {
                HttpUtilXYPro.getInstance().searchSelfShareFile(this,
                        new HttpUtilXYPro.OnFileListener() {
                            @Override
                            public void result(boolean success, String msg, List<FileBean> beans) {
                                // A null list is treated as zero existing shares, so the upload
                                // goes ahead.
                                if (beans == null) {
                                    beans = new ArrayList<>();
                                }
                                // With 10 or more shares already on the server, no upload happens;
                                // the dialog asks the user to delete some first, and confirming
                                // opens ShareSelfActivity.
                                if (beans.size() >= 10) {//自己现在有几个
                                    LayoutDialogUtil.showSureDialog(ShareUploadActivity.this,
                                            true,
                                            "超出10个自动化",
                                            "为保障质量上传的质量;\n每个ID最多只能上传10个自动化;\n请先删除部分自动化后再重新上传，谢谢~",
                                            true,
                                            false,
                                            "返回",
                                            "确定",
                                            new LayoutDialogUtil.OnResultClickListener() {
                                                @Override
                                                public void result(boolean isEnsure) {
                                                    if (isEnsure) {
                                                        ActivityUtil.skipActivity(ShareUploadActivity.this, ShareSelfActivity.class);
                                                    }
                                                }
                                            });
                                } else {
                                    // On success the device vibrates, a notice says the share
                                    // awaits review, and the screen closes; on failure only an
                                    // error toast is shown.
                                    HttpUtilXYPro.getInstance().uploadShareFile(ShareUploadActivity.this, bindAutoID, fileTtypeCode,
                                            autIcon, fileNote, pwd, fen,
                                            new HttpUtilXYPro.OnUploadListener() {
                                                @Override
                                                public void result(boolean success, String msg, String response) {
                                                    if (success) {
                                                        ClickUtils.onlyVibrate(MyApp.getContext());
                                                        ToastUtil.success("上传成功,请等待管理员审核！");
                                                        finish();
                                                    } else {
                                                        ToastUtil.err("上传失败！");
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            } else {
                // Edit path: same upload call and same result handling as a new share, without the
                // count check.
                HttpUtilXYPro.getInstance().uploadShareFile(this, bindAutoID, fileTtypeCode,
                        autIcon, fileNote, pwd, fen,
                        new HttpUtilXYPro.OnUploadListener() {
                            @Override
                            public void result(boolean success, String msg, String response) {
                                if (success) {
                                    ClickUtils.onlyVibrate(MyApp.getContext());
                                    ToastUtil.success("上传成功,请等待管理员审核！");
                                    finish();
                                } else {
                                    ToastUtil.err("上传失败！");
                                }
                            }
                        });
            }


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("读取数据错误！");
        }
    }

    /**
     * Parses the trimmed points text, e.g. " 50 " gives 50; an empty or non-numeric entry leaves
     * the result at 0.
     */
    private int getFen() {
        int fen = 0;
        try {
            String fenString = mIdEditFen.getText().toString().trim();
            fen = Integer.parseInt(fenString);
        } catch (Exception e) {

        }
        return fen;
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTipLayout = (LinearLayout) findViewById(R.id.id_tip_layout);
        mIdEmpty = (TextView) findViewById(R.id.id_empty);

        mAutoIcon = (RoundedImageView) findViewById(R.id.auto_icon);
        mIdName = (TextView) findViewById(R.id.id_name);
        mIdTime = (TextView) findViewById(R.id.id_time);
        mIdChange = (TextView) findViewById(R.id.id_change);
        mIdShareType = (TextView) findViewById(R.id.id_share_type);
        mIdTypeSpinner = (Spinner) findViewById(R.id.id_type_spinner);
        mIdEditFen = (EditText) findViewById(R.id.id_edit_fen);
        mIdEditPassword = (EditText) findViewById(R.id.id_edit_password);
        mIdEditDetail = (EditText) findViewById(R.id.id_edit_detail);

        // Only the tip row and the change link are routed to onClick; the title bar has its own
        // listener.
        mIdTipLayout.setOnClickListener(this);
        mIdChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tip row opens ShareKnowActivity, and the change link opens the automation chooser.
        switch (v.getId()) {
            case R.id.id_tip_layout:
                ActivityUtil.skipActivity(ShareUploadActivity.this, ShareKnowActivity.class);
                break;
            case R.id.id_change:
                chosAutoDialog();
                break;
        }
    }
}
