package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.intentsdklibrary.Bean.PointBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.SetLoveActivity;
import com.syvolin.smartvoice.Activity.SetVibraryActivity;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.SwitchActionAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.ChoseActionBean;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.GroupEnum;
import com.syvolin.smartvoice.Bean.AppBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.inteface.OnActionBeanListener;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.syvolin.smartvoice.wxapi.YYPaySDK;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the action picker dialog and its adapters. The state fields below are shared by the inner
 * adapters, so changing one affects every list that reads it.
 */
public class ActionDialog {
    private Dialog mActionDialog;
    /**
     * Nesting depth of the picker, starting at 1. It is shown in the title and passed to
     * choseActionType; the if/else lists open child pickers at mNowLevel + 1.
     */
    private int mNowLevel = 1;//层级
    private GroupEnum mGrouBeanChose;
    /**
     * Search text shared by ChoseActionAdapter and AppAdapter. Each setData overwrites it, so the
     * last adapter updated decides what both highlight. Empty or null means no highlighting.
     */
    private String mSearchName;

    private RelativeLayout mTopLayout;
    private TextView mTitle;
    private RelativeLayout mSearchLayout;
    private EditText mSearchEdit;



    /**
     * Group column of the picker. The row equal to mGrouBeanChose is drawn as selected. getItem
     * and getItemId are placeholders; rows are read directly from mList.
     */
    private class GropupAdapter extends BaseAdapter {

        List<GroupEnum> mList;

        public GropupAdapter(List<GroupEnum> groupEnumList) {
            mList = groupEnumList;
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
            // A new row is inflated on every call and convertView is ignored, so no listener or
            // colour from an earlier binding carries over.
            View info_view = View.inflate(MyApp.getContext(), R.layout.item_grouptype, null);
            TextView id_name = info_view.findViewById(R.id.id_name);
            View id_view = info_view.findViewById(R.id.id_view);
            GroupEnum groupEnum = mList.get(position);
            id_name.setText(groupEnum.getGroupName());
            // Enum constants are singletons, so == identifies the selected group.
            if (mGrouBeanChose == groupEnum) {
                id_view.setVisibility(View.VISIBLE);
                id_name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
                id_name.setTextColor(MyApp.getContext().getResources().getColor(R.color.colorAccent));
            } else {
                id_view.setVisibility(View.INVISIBLE);
                id_name.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.maincolor));
                id_name.setTextColor(MyApp.getContext().getResources().getColor(R.color.text_color));
            }
            info_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switching groups clears the search and swaps the search bar back to the
                    // title bar before the new group's list is shown.
                    mSearchEdit.setText("");
                    mTopLayout.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    mGrouBeanChose = groupEnum;
                    // The title combines the group name with the depth. At level 2 it reads
                    // "<group name>(第2层)".
                    mTitle.setText(groupEnum.getGroupName() + "(第" + mNowLevel + "层)");
                    // Redraws the column so the highlight moves to the group just tapped.
                    notifyDataSetChanged();
                    showListView(groupEnum);
                }
            });
            return info_view;
        }
    }

    private class ChoseActionAdapter extends BaseAdapter {

        List<ChoseActionBean> mList;

        public ChoseActionAdapter(List<ChoseActionBean> actionBeans) {
            mList = actionBeans;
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
            View info_view;
            info_view = View.inflate(MyApp.getContext(), R.layout.item_grouptype_action, null);
            LinearLayout id_main_layout;
            id_main_layout = info_view.findViewById(R.id.id_main_layout);
            TextView id_name, id_detail, id_add;
            id_name = info_view.findViewById(R.id.id_name);
            id_detail = info_view.findViewById(R.id.id_detail);
            ImageView id_img = info_view.findViewById(R.id.id_img);
            id_add = info_view.findViewById(R.id.id_add);

            ChoseActionBean choseActionBean = mList.get(position);
            final ActionEnum actionTypeNew = choseActionBean.getActionType();
            // A null action type leaves the row inflated but unbound: no text, image or click
            // listener.
            if (actionTypeNew != null) {
                switch (actionTypeNew) {
                    // LOVE_ADD, AUTO_ADD and VIBRARY_ADD are shortcut rows, not actions. They hide
                    // the normal layout, show only the add button, and close the picker after
                    // leaving.
                    case LOVE_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+添加收藏");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent gotLove = new Intent(MyApp.getContext(), SetLoveActivity.class);
                                // The intent starts from the application context rather than an
                                // Activity, so FLAG_ACTIVITY_NEW_TASK is required.
                                gotLove.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(gotLove);
                                hide();
                            }
                        });
                        break;
                    case AUTO_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+添加自动化");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AutoUtils.gotAddActionActivity(MyApp.getContext(), null, null);
                                hide();
                            }
                        });
                        break;
                    case VIBRARY_ADD:
                        id_main_layout.setVisibility(View.GONE);
                        id_add.setVisibility(View.VISIBLE);
                        id_add.setText("+管理我的变量");
                        id_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent gotLove = new Intent(MyApp.getContext(), SetVibraryActivity.class);
                                gotLove.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(gotLove);
                                hide();
                            }
                        });
                        break;
                    default:
                        id_main_layout.setVisibility(View.VISIBLE);
                        id_add.setVisibility(View.GONE);

                        // Cycles 16 background drawables by position, e.g. position 17 gives 17 %
                        // 16 = 1, which is cbg2. Remainder 15 falls through to default, which is
                        // cbg16.
                        switch (position % 16) {
                            case 0:
                                id_img.setBackgroundResource(R.drawable.cbg1);
                                break;
                            case 1:
                                id_img.setBackgroundResource(R.drawable.cbg2);
                                break;
                            case 2:
                                id_img.setBackgroundResource(R.drawable.cbg3);
                                break;
                            case 3:
                                id_img.setBackgroundResource(R.drawable.cbg4);
                                break;
                            case 4:
                                id_img.setBackgroundResource(R.drawable.cbg5);
                                break;
                            case 5:
                                id_img.setBackgroundResource(R.drawable.cbg6);
                                break;
                            case 6:
                                id_img.setBackgroundResource(R.drawable.cbg7);
                                break;
                            case 7:
                                id_img.setBackgroundResource(R.drawable.cbg8);
                                break;
                            case 8:
                                id_img.setBackgroundResource(R.drawable.cbg9);
                                break;
                            case 9:
                                id_img.setBackgroundResource(R.drawable.cbg10);
                                break;
                            case 10:
                                id_img.setBackgroundResource(R.drawable.cbg11);
                                break;
                            case 11:
                                id_img.setBackgroundResource(R.drawable.cbg12);
                                break;
                            case 12:
                                id_img.setBackgroundResource(R.drawable.cbg13);
                                break;
                            case 13:
                                id_img.setBackgroundResource(R.drawable.cbg14);
                                break;
                            case 14:
                                id_img.setBackgroundResource(R.drawable.cbg15);
                                break;
                            default:
                                id_img.setBackgroundResource(R.drawable.cbg16);
                                break;
                        }

                        // The image is boxed as an Integer, so Glide's Integer overload loads it
                        // as a drawable resource id. It draws over the cycled background.
                        Glide.with(MyApp.getContext()).load(Integer.valueOf(choseActionBean.getActionImg())).into(id_img);
                        String mName = choseActionBean.getActionName();
                        if (TextUtils.isEmpty(mSearchName)) {
                            id_name.setText(mName);
                        } else {
                            // String.replace wraps every occurrence of the search text in a red
                            // font tag. Html.fromHtml then renders the name with those matches
                            // highlighted.
                            id_name.setText(Html.fromHtml(mName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
                        }

                        String mRemark = choseActionBean.getActionRemark();
                        // Rows with an empty remark drop the detail line entirely instead of
                        // showing a blank.
                        if (TextUtils.isEmpty(mRemark)) {
                            id_detail.setVisibility(View.GONE);
                        } else {
                            id_detail.setVisibility(View.VISIBLE);
                            id_detail.setText(mRemark);
                        }

                        info_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A VIP action tapped by a non-member dismisses the picker for
                                // good, not just hides it, and shows the membership prompt
                                // instead.
                                if (choseActionBean.isVip() && !YYPaySDK.getVip(MyApp.getContext())) {
                                    mActionDialog.dismiss();
                                    YYPaySDK.checkVIP(MyApp.getContext(), "此功能需要会员才可以支持哦！");
                                } else {
                                    // Actions needing parameters hide the picker first. They then
                                    // open their detail dialog at the current level, and the
                                    // outcome reaches returnData together with the chosen row.
                                    // Actions without parameters report success with a null detail
                                    // right away.
                                    if (choseActionBean.isHasDetail()) {
                                        hide();
                                        choseActionType(actionTypeNew, null, mNowLevel, new OnDetailBeanListener() {
                                            @Override
                                            public void result(boolean isSuccess, DetailBean bean) {
                                                returnData(isSuccess, bean, choseActionBean);
                                            }
                                        });
                                    } else {
                                        returnData(true, null, choseActionBean);
                                    }
                                }
                            }
                        });
                        break;
                }
            }
            return info_view;
        }

        /**
         * searchColor is the search text itself. It is stored in the shared mSearchName, not used
         * as a colour.
         */
        public void setData(List<ChoseActionBean> actionBeans, String searchColor) {
            mList = actionBeans;
            mSearchName = searchColor;
            notifyDataSetChanged();
        }
    }

    /**
     * Editable list of screen points. getPointList returns the list this adapter edits in place.
     */
    private class PointListAdapter extends BaseAdapter {
        List<PointBean> mList;

        public PointListAdapter(List<PointBean> pointBeans) {
            mList = pointBeans;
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
            View view = View.inflate(MyApp.getContext(), R.layout.item_point_manager, null);
            TextView name = view.findViewById(R.id.id_name);
            EditText x = view.findViewById(R.id.id_edit_x);
            EditText y = view.findViewById(R.id.id_edit_y);
            ImageView delete = view.findViewById(R.id.id_del);
            // Labels are 1-based and recomputed on each rebind, so deleting a point renumbers the
            // points after it.
            name.setText("位置" + (position + 1));
            PointBean pointBean = mList.get(position);
            x.setText("" + pointBean.getX());
            y.setText("" + pointBean.getY());

            x.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Each keystroke writes straight into the PointBean. Empty or non-numeric text
                // makes parseInt throw; the exception is caught and the bean keeps its last valid
                // value.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String res = s.toString().trim();
                        int xInt = Integer.parseInt(res);
                        pointBean.setX(xInt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            y.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String res = s.toString().trim();
                        int yInt = Integer.parseInt(res);
                        pointBean.setY(yInt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when the row was bound.
                    // notifyDataSetChanged rebinds all rows, so positions stay in step after a
                    // delete.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        public List<PointBean> getPointList() {
            return mList;
        }

        /**
         * Appends at the end, so a new point always gets the highest label.
         */
        public void addPoint(PointBean pointBean) {
            mList.add(pointBean);
            notifyDataSetChanged();
        }
    }

    /**
     * App list for picking a target app. A tap hands the row's AppBean to the listener without
     * closing anything here.
     */
    private class AppAdapter extends BaseAdapter {

        List<AppBean> mList;
        OnAppChoseListener mOnAppChoseListener;

        public AppAdapter(List<AppBean> appBeans, OnAppChoseListener onAppChoseListener) {
            mList = appBeans;
            mOnAppChoseListener = onAppChoseListener;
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
        public View getView(int i, View convertView, ViewGroup parent) {
            View view;
            view = View.inflate(MyApp.getContext(), R.layout.item_app, null);
            ImageView icon = view.findViewById(R.id.id_icon);
            TextView name = view.findViewById(R.id.id_name);
            AppBean appBean = mList.get(i);
            icon.setImageDrawable(appBean.getAppIcon());
            String mName = appBean.getAppName();
            if (TextUtils.isEmpty(mSearchName)) {
                name.setText(mName);
            } else {
                name.setText(Html.fromHtml(mName.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>")));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAppChoseListener.result(appBean);
                }
            });
            return view;
        }

        public void setData(List<AppBean> appBeans, String searchName) {
            mList = appBeans;
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }



    public interface OnPointListener {
        void result(int x, int y);
    }

    public interface OnSwipListener {
        void result(int x, int y, int x1, int y1);
    }

    public interface OnAppChoseListener {
        void result(AppBean appBean);
    }

    public interface OnActionListenerRes {
        void result(List<ActionBean> actionBeans);
    }

    public interface EditMethodXY {
        void edit(int sleep, int duration);
    }

    private void reslove(String recordFileName) {


    }

    /**
     * Binds an action list inside a host dialog. A null detailBean starts an empty list; otherwise
     * the list comes from the detail's action list.
     */
    private SwitchActionAdapter setIfListSwitch(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView actionList = ifAutoDialog.findViewById(id);
        TextView ifAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getActionBeanList();
        }
        SwitchActionAdapter ifActionAdapter = new SwitchActionAdapter(actionList, mList);
        actionList.setAdapter(ifActionAdapter);

        ifAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host dialog is dismissed so the nested picker, one level deeper, is the only
                // visible dialog.
                ifAutoDialog.dismiss();
                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        // A chosen action is appended. The host reopens only if
                        // DataUtil.getAutoBackEdit is set. A null result means no action was
                        // chosen, and the host always reopens so editing can go on.
                        if (actionBean != null) {
                            ifActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return ifActionAdapter;
    }

    /**
     * Same flow as setIfListSwitch, but it uses ActionAdapter for the "if" branch list.
     */
    private ActionAdapter setIfList(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView actionList = ifAutoDialog.findViewById(id);
        TextView ifAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getActionBeanList();
        }
        ActionAdapter ifActionAdapter = new ActionAdapter(actionList, mList);
        actionList.setAdapter(ifActionAdapter);

        ifAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ifAutoDialog.dismiss();

                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            ifActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return ifActionAdapter;

    }

    /**
     * The "else" branch counterpart. It reads getElseActionBeanList, so else actions are kept
     * apart from the if list.
     */
    private ActionAdapter setElseList(Dialog ifAutoDialog, int id, int add, DetailBean detailBean) {
        SwipeMenuRecyclerView elseActionList = ifAutoDialog.findViewById(id);
        TextView elseAdd = ifAutoDialog.findViewById(add);
        List<ActionBean> mList;
        if (detailBean == null) {
            mList = new ArrayList<>();
        } else {
            mList = detailBean.getElseActionBeanList();
        }
        ActionAdapter elseActionAdapter = new ActionAdapter(elseActionList, mList);
        elseActionList.setAdapter(elseActionAdapter);

        elseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ifAutoDialog.dismiss();

                choseAction(MyApp.getContext(), mNowLevel + 1, new OnActionBeanListener() {
                    @Override
                    public void result(ActionBean actionBean) {
                        if (actionBean != null) {
                            elseActionAdapter.addBean(actionBean);
                            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                                ifAutoDialog.show();
                            }
                        } else {
                            ifAutoDialog.show();
                        }
                    }
                });
            }
        });
        return elseActionAdapter;
    }

}
