/*
 * Lists every group with how many automations each holds, and lets the user add, rename, delete or
 * open a group. Add and rename go through LayoutDialogUtil.edit text prompts and save with
 * GroupBeanSqlUtil.add. Delete asks for confirmation first and refuses the group with ID "666".
 * After each change, and on every resume, showListView reads all groups again and installs a fresh
 * adapter. Tapping a row starts AutoGroupListActivity with the group's ID in the "groupID" extra,
 * which that screen needs to load its contents.
 */
package com.syvolin.smartvoice.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.GroupBean;
import com.syvolin.smartvoice.Bean.SQL.GroupBeanSqlUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.TimeUtils;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * Cn: 组管理
 */
public class AutoGroupManagerActivity extends BaseActivity {
    TitleBarView mIdTitleBar;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_group_manager);

        initView();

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

                // The prompt starts empty; the confirmed text becomes the name of a new GroupBean
                // built with TimeUtils.createID() and the current time, and the list is rebuilt so
                // the new group appears at once.
                LayoutDialogUtil.getInstance().edit(AutoGroupManagerActivity.this, InputType.TYPE_CLASS_TEXT,
                        "添加分组", "请输入分组名称", "", new LayoutDialogUtil.EditMethod() {
                            @Override
                            public void edit(String results) {
                            GroupBeanSqlUtil.getInstance().add(new GroupBean(null, TimeUtils.createID(), results,
                            0, TimeUtils.getCurrentTime(),null));

                            showListView();

                            }
                        });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume keeps the per-group counts correct after returning from
        // AutoGroupListActivity, where automations may have been imported or moved out.
        showListView();

    }

    /**
     * Builds a new adapter over a fresh query each time rather than notifying the old one, so
     * stale GroupBean objects are dropped.
     */
    private void showListView(){
        List<GroupBean> mList= GroupBeanSqlUtil.getInstance().searchAll();
        GroupAadpter aadpter=new GroupAadpter(mList);
        mIdListview.setAdapter(aadpter);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);
    }


    private class GroupAadpter extends BaseAdapter{

        private List<GroupBean> mList;

        public GroupAadpter(List<GroupBean> mList){
            this.mList=mList;
        }

        @Override
        public int getCount() {
            return mList.size();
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
            View view=View.inflate(AutoGroupManagerActivity.this,R.layout.item_group_manager,null);

            ImageView mIdEdit=view.findViewById(R.id.id_edit);
            ImageView mIdDel=view.findViewById(R.id.id_del);
            TextView mIdName=view.findViewById(R.id.id_name);
            TextView mIdDetail=view.findViewById(R.id.id_detail);


            final GroupBean groupBean=mList.get(position);
            final String groupID= groupBean.getGroupID();


            mIdName.setText(groupBean.getGroupName());

            // One database query per row is made while the list draws; a group holding 3
            // automations shows 3 in this text.
            String detail="当前分组包含："+AutoBeanSqlUtil.getInstance().searchAllByGroup(groupID).size()+"个自动化";

            mIdDetail.setText(detail);
            mIdEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The dialog opens prefilled with the current name; confirming changes this
                    // same GroupBean and saves it again through add, then reloads the list so the
                    // new name shows.
                    LayoutDialogUtil.getInstance().edit(AutoGroupManagerActivity.this, InputType.TYPE_CLASS_TEXT,
                            "分组重命名", "请输入分组名称", groupBean.getGroupName(), new LayoutDialogUtil.EditMethod() {
                                @Override
                                public void edit(String results) {

                                    groupBean.setGroupName(results);
                                    GroupBeanSqlUtil.getInstance().add(groupBean);

                                    ToastUtil.success("修改成功！");
                                    showListView();
                                }
                            });

                }
            });



            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ID "666" is stopped here before any dialog opens, so it never reaches
                    // delByID.
                    if (groupID.equals("666")){
                        ToastUtil.warning("默认分组不允许删除！");
                        return;
                    }

                    // GroupBeanSqlUtil.delByID moves the group's autos to the default group, as the
                    // dialog tells the user.
                    LayoutDialogUtil.showSureDialog(AutoGroupManagerActivity.this, true, "温馨提示",
                            "删除分组不会删除自动化，但会自动分类到默认分组中，您是否要删除该分组？",
                            true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean sure) {

                                    // Cancelling leaves both the group and the list untouched.
                                    if (sure){
                                        GroupBeanSqlUtil.getInstance().delByID(groupID);
                                        ToastUtil.success("删除成功！");
                                        showListView();

                                    }

                                }
                            });



                }
            });

            // The whole row opens the group; the edit and delete icons have their own click
            // listeners, so taps on them are handled there.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(AutoGroupManagerActivity.this,AutoGroupListActivity.class);
                    // The key "groupID" must match the one AutoGroupListActivity reads with
                    // getStringExtra.
                    intent.putExtra("groupID",groupID);

                    startActivity(intent);

                }
            });

            return  view;
        }
    }
}
