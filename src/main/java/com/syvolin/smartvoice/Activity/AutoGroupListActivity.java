/*
 * Shows the automations stored under one group, whose ID arrives as the "groupID" intent extra,
 * and lets the user pull other automations into it or send one out of it. Each change writes the
 * AutoBean through AutoBeanSqlUtil.add. showListView then reloads the group from the database and
 * swaps in a new adapter, so the list reflects stored state rather than edited in-memory copies.
 * The title bar menu starts the import, and every row carries its own remove button.
 */
package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.GroupBean;
import com.syvolin.smartvoice.Bean.SQL.GroupBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * Cn: 自动化列表
 */
public class AutoGroupListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;

    private Dialog mDialog;
    private String mGroupID;

    /**
     * Snapshot of the group's automations, replaced as a whole on each showListView call.
     */
    private List<AutoBean> mAutoBeanList;


    private ObjAdapter mObjAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_group_list);

        // Views must be bound before the title bar is used below, otherwise mIdTitleBar is still
        // null.
        initView();

        // Read before the title lookup and before any listener that captures it; later saves on
        // this screen tag beans with this value.
        mGroupID = getIntent().getStringExtra("groupID");

        GroupBean groupBean= GroupBeanSqlUtil.getInstance().searchByID(mGroupID);
        mIdTitleBar.setTitle(""+groupBean.getGroupName());

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {


                // Every automation is offered for import into this group.
                List<AutoBean> allBeans= AutoBeanSqlUtil.getInstance().searchAll();

                LayoutDialogUtil.getInstance().choseAutoList(AutoGroupListActivity.this, "请选择要导入的自动化", allBeans, 9999,
                    new LayoutDialogUtil.onAutoListListener() {
                        @Override
                        public void result(List<AutoBean> finallist) {

                            // The chosen automations are re-tagged with this group and saved one
                            // by one; an empty selection skips saving but still refreshes the
                            // list.
                            if (finallist.size() > 0) {
                                for (AutoBean autoBean : finallist) {
                                    autoBean.setGroupID(mGroupID);
                                    AutoBeanSqlUtil.getInstance().add( autoBean);
                                }

                            }
                            showListView();
                        }
                    });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loading dialog opened here is closed at the end of showListView, which runs right
        // after on the same thread.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        showListView();

    }

    /**
     * Reloads by group ID instead of patching mAutoBeanList, so changes made on other screens also
     * show up; it is also where the loading dialog is hidden.
     */
    private void showListView(){

        mAutoBeanList= AutoBeanSqlUtil.getInstance().searchAllByGroup(mGroupID);
        mObjAdapter=new ObjAdapter(mAutoBeanList);
        mIdListview.setAdapter(mObjAdapter);
        LoadingDialog.hidden();
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }


    private class ObjAdapter extends BaseAdapter {

        private List<AutoBean> autoList;

        public ObjAdapter(List<AutoBean> autoList){
            this.autoList=autoList;
        }

        @Override
        public int getCount() {

            // A null list counts as empty, so the ListView shows no rows.
            return autoList==null?0:autoList.size();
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

            View view= View.inflate(AutoGroupListActivity.this, R.layout.item_group_manager_auto,null);

            ImageView mIdDel=view.findViewById(R.id.id_del);
            TextView mIdName=view.findViewById(R.id.id_name);

            // Captured as final so the click handler below acts on this row's bean even after the
            // list is rebuilt.
            final AutoBean autoBean=autoList.get(position);
            mIdName.setText(autoBean.getAutoName());


            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inside the group with ID "666" the button only warns, since that group is
                    // where removed automations land.
                    if (mGroupID.equals("666")){
                        ToastUtil.warning("默认分组不允许删除！");
                        return;
                    }

                    // Removing from a group only re-tags the automation with "666" and saves it;
                    // the automation itself stays in the database.
                    autoBean.setGroupID("666");
                    AutoBeanSqlUtil.getInstance().add(autoBean);
                    showListView();
                }
            });

            return view;
        }
    }
}
