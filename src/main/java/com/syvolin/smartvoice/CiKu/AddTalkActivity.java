/*
 * Shows an editing screen for one talk entry: a name typed into a text field plus a list of reply
 * strings that can be added, edited and removed in place. The entry to edit is chosen by the
 * "talkName" string extra of the starting intent; without that extra the screen starts empty under
 * a freshly generated ID. The title bar's menu action validates the name and replies and writes
 * the entry through TalkBeanSqlUtil. The delete icon, after confirmation, removes the entry stored
 * under the current talk name. Both save and delete close the screen.
 */
package com.syvolin.smartvoice.CiKu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.Activity.BaseActivity;
import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class AddTalkActivity extends BaseActivity implements View.OnClickListener {
        private static final String TAG = "AddTalkActivity";
        TitleBarView mIdTitleBar;
        ImageView mIdDel;
        EditText mIdEditName;
        ImageView mIdEditNameClear;
        LinearLayout mTopLayout;
        ListView mIdListview;
        /**
         * Created in showListView; saveData reads its list, so saving assumes init has already set
         * an adapter.
         */
        private MyAdatper mMyAdatper;

        /**
         * The key passed to searchByID and delByID. It is the intent's name in edit mode or the
         * generated ID in new mode, and it is not updated when the text field changes.
         */
        private String mTalkName;
        /**
         * Null until a stored entry is found or the first save builds one; saveData uses this null
         * check to choose between creating and updating.
         */
        private TalkBean mTalkBean;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_add_talk);
                // initView must run before init, because init reads the view fields that initView
                // fills.
                initView();
                init();
        }

        private void init() {
                // Back closes the screen without saving, the menu action saves, and title clicks
                // do nothing.
                mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
                        @Override
                        public void onBackClick(final View view) {
                                AddTalkActivity.this.finish();
                        }

                        @Override
                        public void onTitleClick(final View view) {
                        }

                        @Override
                        public void onMenuClick(final View view) {
                                saveData();
                        }
                });
                mIdEditNameClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                                mIdEditName.setText("");
                        }
                });

                // The watcher is added before the edit-mode setText call, so prefilling the name
                // also fires it and shows the clear icon. In new mode the icon keeps its layout
                // visibility until the user types.
                mIdEditName.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                                      final int after) {
                        }

                        @Override
                        public void onTextChanged(final CharSequence s, final int start, final int before,
                                                  final int count) {
                                // Only the empty or non-empty state matters: typing "a" into an
                                // empty field shows the icon, and deleting it hides the icon
                                // again.
                                if (TextUtils.isEmpty(s.toString())) {
                                        mIdEditNameClear.setVisibility(View.GONE);
                                } else {
                                        mIdEditNameClear.setVisibility(View.VISIBLE);
                                }
                        }

                        @Override
                        public void afterTextChanged(final Editable s) {

                        }
                });
                // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty
                // treats null and "" alike, so both cases start a new entry.
                mTalkName = getIntent().getStringExtra("talkName");
                if (TextUtils.isEmpty(mTalkName)) {
                        //新建
                        mTalkName = TimeUtils.createAutoID();
                        showListView(new ArrayList<String>());
                } else {
                        //编辑
                        mIdEditName.setText(mTalkName);
                        // If no stored entry has this name, the screen still shows an empty list
                        // and mTalkBean stays null, so a later save creates a new entry rather
                        // than updating one.
                        mTalkBean = TalkBeanSqlUtil.getInstance().searchByID(mTalkName);
                        if (mTalkBean != null) {
                                showListView(mTalkBean.getResList());
                        } else {
                                showListView(new ArrayList<String>());
                        }
                }
        }

        private void showListView(List<String> list) {
                // A new adapter replaces any earlier one; it works directly on the list it is
                // given, so reply edits change that list.
                mMyAdatper = new MyAdatper(list);
                mIdListview.setAdapter(mMyAdatper);
        }

        private void initView() {
                mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
                mIdDel = (ImageView) findViewById(R.id.id_del);
                mIdEditName = (EditText) findViewById(R.id.id_edit_name);
                mIdEditNameClear = (ImageView) findViewById(R.id.id_edit_name_clear);
                mTopLayout = (LinearLayout) findViewById(R.id.top_layout);
                mIdListview = (ListView) findViewById(R.id.id_listview);
                mIdDel.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
                switch (v.getId()) {

                        case R.id.id_del:
                                // Deletion runs only when the confirm callback reports true;
                                // cancelling leaves the data and the screen as they are.
                                LayoutDialogUtil.showSureDialog(AddTalkActivity.this, true, "温馨提示",
                                        "删除后不可恢复，您确定要删除吗？", true, true,
                                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                                @Override
                                                public void result(final boolean result) {
                                                        if (result) {
                                                                TalkBeanSqlUtil.getInstance().delByID(mTalkName);
                                                                ToastUtil.success("删除成功！");
                                                                finish();
                                                        }
                                                }
                                        });
                                break;
                        default:
                                break;
                }
        }

        private void saveData() {
                // The checks run in order and stop at the first failure with a warning toast, so
                // nothing is written unless the name is non-empty and at least one reply exists.
                String name = mIdEditName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "自定义问题不能为空！'");
                        return;
                }
                if (mMyAdatper.getList().size() <= 0) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "自定义回答不能为空！'");
                        return;
                }
                // A first save builds the entry from the typed name, the current time and the
                // reply list, with the remaining constructor arguments fixed. An existing entry
                // only has its name and reply list replaced before add writes it.
                if (mTalkBean == null) {
                        mTalkBean = new TalkBean(null, name, true, TimeUtils.getCurrentTime(), 0, mMyAdatper.getList());
                } else {
                        mTalkBean.setTalkName(name);
                        mTalkBean.setResList(mMyAdatper.getList());
                }
                TalkBeanSqlUtil.getInstance().add(mTalkBean);
                ToastUtil.success("保存成功！");
                finish();
        }


        /**
         * Lists every reply, followed by one extra row used to add a new reply.
         */
        private class MyAdatper extends BaseAdapter {
                private List<String> mList;

                public MyAdatper(List<String> list) {
                        this.mList = list;
                }

                public List<String> getList() {
                        return mList;
                }

                @Override
                public int getCount() {
                        // The extra row is why the count is size plus one. With two replies the
                        // count is 3: positions 0 and 1 show replies, and position 2, equal to the
                        // list size, shows the add row. An empty list yields just the add row.
                        return mList.size() + 1;
                }

                @Override
                public Object getItem(final int position) {
                        return null;
                }

                @Override
                public long getItemId(final int position) {
                        return 0;
                }

                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                        // A fresh row is inflated on every call and convertView is not reused, so
                        // each row's listeners are bound to the position it was built for.
                        View view = View.inflate(AddTalkActivity.this, R.layout.item_ciku, null);
                        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.id_main);
                        TextView addView = (TextView) view.findViewById(R.id.id_add_talk);
                        final TextView nameView = (TextView) view.findViewById(R.id.id_name);
                        ImageView editView = (ImageView) view.findViewById(R.id.id_edit);
                        ImageView delView = (ImageView) view.findViewById(R.id.id_del);
                        if (position != mList.size()) {
                                addView.setVisibility(View.GONE);
                                mainLayout.setVisibility(View.VISIBLE);
                                nameView.setText(mList.get(position));

                                delView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                                // Removing shifts later replies down by one;
                                                // notifyDataSetChanged rebuilds the rows so their
                                                // captured positions match the list again.
                                                mList.remove(position);
                                                MyAdatper.this.notifyDataSetChanged();
                                        }
                                });
                                editView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {

                                                YYSDK.getInstance().showEdit(AddTalkActivity.this, "请输入", "请输入回答", mList.get(position), new OnInputConfirmListener() {
                                                        @Override
                                                        public void onConfirm(final String result) {
                                                                // An empty result is ignored and the reply stays
                                                                // unchanged. A non-empty one replaces the list item
                                                                // and updates this row's text directly, without a
                                                                // full refresh.
                                                                if (!TextUtils.isEmpty(result)) {
                                                                        mList.set(position, result);
                                                                        nameView.setText(result);
                                                                }
                                                        }
                                                });
                                        }
                                });
                        } else {
                                addView.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.GONE);
                                addView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                                YYSDK.getInstance().showEdit(AddTalkActivity.this, "请输入", "请输入回答", "", new OnInputConfirmListener() {
                                                        @Override
                                                        public void onConfirm(final String result) {
                                                                // Non-empty input is appended at the end, and the
                                                                // refresh draws it just above the add row, which
                                                                // stays last.
                                                                if (!TextUtils.isEmpty(result)) {
                                                                        mList.add(result);
                                                                        MyAdatper.this.notifyDataSetChanged();
                                                                }
                                                        }
                                                });
                                        }
                                });
                        }
                        return view;
                }
        }
}
