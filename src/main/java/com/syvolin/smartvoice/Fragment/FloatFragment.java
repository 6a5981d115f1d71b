/*
 * Shows and edits the floating-button settings: a switch and its surrounding row turn the button
 * on or off, and a list shows what each of five float gestures is bound to. The saved show flag
 * from DataUtil is what counts; the switch is re-read from it in onResume and whenever a
 * ClickNoticBean arrives over EventBus. Each gesture row reads its binding as a JSON ActionBean
 * stored under the enum's string form, opens FloatEditActivity on tap, and can clear the binding.
 * The list is rebuilt on every resume, so edits made in FloatEditActivity appear on return.
 */
package com.syvolin.smartvoice.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lmiot.floatviewsdklibrary.SDK.YYFloatButton;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Activity.FloatEditActivity;
import com.syvolin.smartvoice.Activity.FloatSettingActivity;
import com.syvolin.smartvoice.AutoUtils.AutoUtils;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.BindEnum;
import com.syvolin.smartvoice.Bean.ClickNoticBean;
import com.syvolin.smartvoice.Bean.SQL.ActionBean;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.ArrayGson;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by setListView with one row per float gesture.
     */
    MyListView mIdFloatListview;
    ImageView mIdFloatSetting;
    LinearLayout mIdPermissionDialogLayout;
    SwitchCompat mIdFloatSwitch;
    LinearLayout mIdFloatLayout;
    private Context mContext;
    RoundedImageView mImgUserLogo;
    private Intent mIntent;
    /**
     * Replaced with a fresh list on every onResume; its order is the row order on screen.
     */
    private List<BindEnum> mBindEnums_Float;
    private Dialog mDialog;

    public FloatFragment() {
    }

    /**
     * mContext comes from here. With the no-argument constructor (the system re-creating the
     * fragment) onCreateView takes the attached activity instead.
     */
    public FloatFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the attached activity; every later DataUtil, Glide and Intent call here
        // uses mContext.
        if (mContext == null) mContext = getActivity();
        // Inflated with a null parent, so the layout's own root layout_* attributes are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_quicker, null);

        mImgUserLogo = (RoundedImageView) view.findViewById(R.id.img_user_logo);

        mIdFloatSetting = (ImageView) view.findViewById(R.id.id_float_setting);
        mIdPermissionDialogLayout = (LinearLayout) view.findViewById(R.id.id_permission_dialog_layout);
        mIdFloatSwitch = (SwitchCompat) view.findViewById(R.id.id_float_switch);
        mIdFloatLayout = (LinearLayout) view.findViewById(R.id.id_float_layout);
        mIdFloatListview = (MyListView) view.findViewById(R.id.id_float_listview);
        mIdFloatSetting.setOnClickListener(this);
        mIdPermissionDialogLayout.setOnClickListener(this);
        mIdFloatSwitch.setOnClickListener(this);
        mIdFloatLayout.setOnClickListener(this);

        // EventBus throws if the same subscriber registers twice, so the guard covers onCreateView
        // running again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        return view;
    }

    /**
     * Runs on the main thread because it changes the switch; any ClickNoticBean posted in the app
     * re-syncs the switch with the saved flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickNoticBean msg) {
        mIdFloatSwitch.setChecked(DataUtil.getShowFlow(mContext));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag may change while this fragment is paused, so the switch is re-read rather than
        // trusted.
        mIdFloatSwitch.setChecked(DataUtil.getShowFlow(mContext));
        // The permission row is visible only while YYPerUtils.hasOp() returns false, and it hides
        // on the first resume after that call returns true.
        mIdPermissionDialogLayout.setVisibility(YYPerUtils.hasOp() ? View.GONE : View.VISIBLE);
        // Rebuilding here is what makes bindings saved in FloatEditActivity show up when the user
        // comes back.
        setListView();
    }

    private void setListView() {
        mBindEnums_Float = new ArrayList<>();
        mBindEnums_Float.add(BindEnum.B_FLOAT_CLICK);
        mBindEnums_Float.add(BindEnum.B_FLOAT_LEFT);
        mBindEnums_Float.add(BindEnum.B_FLOAT_RIGHT);
        mBindEnums_Float.add(BindEnum.B_FLOAT_UP);
        mBindEnums_Float.add(BindEnum.B_FLOAT_DOWN);
        mIdFloatListview.setAdapter(new FlaotAdapter(mBindEnums_Float));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; without it onMessageEvent could still run
        // and touch the switch of a destroyed view.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_float_setting:
                mIntent = new Intent(mContext, FloatSettingActivity.class);
                startActivity(mIntent);
                break;
            // Tapping the row does not toggle the switch, so the state is flipped by hand here,
            // then saved and applied to the float button.
            case R.id.id_float_layout:
                if (mIdFloatSwitch.isChecked()) {
                    mIdFloatSwitch.setChecked(false);
                    DataUtil.setShowFlow(mContext, false);
                    YYFloatButton.hide();
                } else {
                    mIdFloatSwitch.setChecked(true);
                    DataUtil.setShowFlow(mContext, true);
                    YYFloatButton.show(MyApp.getContext());
                }
                break;
            // A switch toggles its own checked state before its click listener runs, so
            // isChecked() here is already the new state, which is why this branch is the inverse
            // of the row case above.
            case R.id.id_float_switch:
                if (mIdFloatSwitch.isChecked()) {
                    DataUtil.setShowFlow(mContext, true);
                    YYFloatButton.show(MyApp.getContext());
                } else {
                    DataUtil.setShowFlow(mContext, false);
                    YYFloatButton.hide();
                }

                break;
            case R.id.id_permission_dialog_layout:
                YYPerUtils.openOp();

                break;


        }
    }

    /**
     * Builds one row per BindEnum; a new row is inflated on every call and convertView is never
     * reused, so each row gets fresh listeners.
     */
    private class FlaotAdapter extends BaseAdapter {
        private List<BindEnum> mBindEnums;

        public FlaotAdapter(List<BindEnum> bindEnums) {
            mBindEnums = bindEnums;
        }

        @Override
        public int getCount() {
            return mBindEnums.size();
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
            View view1 = View.inflate(mContext, R.layout.item_float_edit, null);
            LinearLayout idPressMain = (LinearLayout) view1.findViewById(R.id.id_press_main);

            ImageView idImg = (ImageView) view1.findViewById(R.id.id_img);
            TextView idName = (TextView) view1.findViewById(R.id.id_name);
            TextView idActionName = (TextView) view1.findViewById(R.id.id_action_name);
            TextView idActionDetail = (TextView) view1.findViewById(R.id.id_action_detail);
            ImageView idActionClear = (ImageView) view1.findViewById(R.id.id_action_clear);
            ImageView idHelp = (ImageView) view1.findViewById(R.id.id_help);


            // Captured by the click listeners below, so each listener acts on the gesture of its
            // own row.
            BindEnum bindEnum = mBindEnums.get(i);
            idName.setText(bindEnum.getBindName());

            idHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelp(bindEnum.getBindName(), bindEnum.getHelpText(), bindEnum.getHelpImg());
                }
            });

            // An empty or null result means nothing is bound to this gesture yet.
            String bindActionStr = DataUtil.getDirectData(mContext, bindEnum.toString());
            if (TextUtils.isEmpty(bindActionStr)) {
                //没编辑过
                idActionName.setText(R.string.not_edit);
                idActionName.setTextColor(Color.RED);
                idActionDetail.setVisibility(View.GONE);
                idActionClear.setVisibility(View.GONE);

                // The help icon appears only on unbound rows whose enum asks for it.
                if (bindEnum.isShowHelp()) {
                    idHelp.setVisibility(View.VISIBLE);
                } else {
                    idHelp.setVisibility(View.GONE);
                }


            } else {
                // Bound rows trade the help icon for the clear button.
                idHelp.setVisibility(View.GONE);
                idActionClear.setVisibility(View.VISIBLE);
                idActionClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Writing "" makes the isEmpty check above treat the gesture as unbound;
                        // notifyDataSetChanged re-runs getView so the row switches to the
                        // not-edited look at once.
                        DataUtil.setDirectData(mContext, bindEnum.toString(), "");
                        notifyDataSetChanged();
                        ToastUtil.success("删除成功！");
                    }
                });

                ArrayGson gson = new ArrayGson();
                // The stored string is the JSON form of an ActionBean.
                ActionBean actionBean = gson.fromJson(bindActionStr, ActionBean.class);

                idActionName.setText(actionBean.getActionName());
                idActionName.setTextColor(getResources().getColor(R.color.colorAccent));
                // valueOf throws IllegalArgumentException if the stored action type names no
                // ActionEnum constant; the detail line shows only for action types that report
                // having a detail.
                if (ActionEnum.valueOf(actionBean.getActionType()).isHasDetail()) {
                    idActionDetail.setVisibility(View.VISIBLE);
                    idActionDetail.setText(AutoUtils.getRemark(actionBean));
                } else {
                    idActionDetail.setVisibility(View.GONE);
                }
            }


            Glide.with(mContext).load(bindEnum.getBindImg()).into(idImg);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras carry the display title and the same enum string used as the
                    // DataUtil key above.
                    mIntent = new Intent(mContext, FloatEditActivity.class);
                    mIntent.putExtra("title", bindEnum.getBindName());
                    mIntent.putExtra("bindEnum", bindEnum.toString());
                    startActivity(mIntent);
                }
            });

            return view1;
        }

    }

    /**
     * Builds a bottom dialog from LayoutDialogUtil and fills its title, text and image; both the
     * cancel and confirm buttons only dismiss it.
     */
    private void showHelp(String title, String helpText, int helpImg) {

        Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_bind_help);

        MyButtomView idMyButtomview = (MyButtomView) dialog.findViewById(R.id.id_my_buttomview);
        ImageView idImg = (ImageView) dialog.findViewById(R.id.id_img);
        TextView idHelpText = (TextView) dialog.findViewById(R.id.id_help_text);
        idMyButtomview.setTitle(title);
        idHelpText.setText(helpText);
        Glide.with(mContext).load(helpImg).into(idImg);

        idMyButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            @Override
            public void onSureClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
