package com.syvolin.smartvoice.AutoUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Adapter.ActionAdapter;
import com.syvolin.smartvoice.Adapter.UserNameAdapter;
import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;
import com.syvolin.smartvoice.Bean.TextUserName;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.ImgUtil;
import com.syvolin.smartvoice.Util.KeyBordUtils;
import com.syvolin.smartvoice.Util.LayoutDialogUtil;
import com.syvolin.smartvoice.Util.LogUtil;
import com.syvolin.smartvoice.Util.ToastUtil;
import com.syvolin.smartvoice.inteface.OnDetailBeanListener;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * These are bottom dialogs that collect settings for one action into a DetailBean. The result is
 * passed to the caller through OnDetailBeanListener.
 */
public class ActionDialog {

    /**
     * Receives the coordinates chosen in addPointView.
     */
    public interface OnPointListener {
        void result(int x, int y);
    }

    //弹出输入账号密码的列表框
    public void buttomInputUserName(DetailBean detailBean, OnDetailBeanListener listener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_text_input_username);
        MyListView listView = dialog.findViewById(R.id.id_listview);
        TextView addTextView = dialog.findViewById(R.id.add_text);
        TextView inputTxt = dialog.findViewById(R.id.input_txt);
        List<TextUserName> textUserNames = new ArrayList<>();
        // Without a bean, the list starts empty.
        if (detailBean != null) {
            textUserNames = detailBean.getUserNameList();
        }
        UserNameAdapter adapter = new UserNameAdapter(MyApp.getContext(), textUserNames);
        listView.setAdapter(adapter);
        addTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutDialogUtil.getInstance().editTwo(MyApp.getContext(), "添加账号密码", "请输入账号", "请输入密码", "", "", 1, 1, new LayoutDialogUtil.EditUserNameMethod() {
                    public void edit(String editStr1, String editStr2) {
                        adapter.addText(editStr1, editStr2);
                    }
                });
            }
        });
        inputTxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This dialog is hidden while the file picker is open. It is shown again in the
                // callback, on success or failure.
                dialog.dismiss();
                YYPickSDK.getInstance(MyApp.getContext()).choseFile("txt", 1, true, new YYPickSDK.OnPickListener() {
                    public void result(boolean result, String info, List<String> datas) {
                        dialog.show();
                        if (result) {
                            if (datas != null) {
                                if (datas.size() > 0) {
                                    String content = FileUtils.ReadTxtFile(datas.get(0));
                                    // Lines are split on "\n" only, one entry per line. A line
                                    // with exactly one "#" becomes name and password, so
                                    // "user1#pw1" gives "user1" and "pw1". Any other line is kept
                                    // whole as the name with an empty password. For example,
                                    // "a#b#c" splits into three parts, and "abc#" splits into one
                                    // because Java drops trailing empty strings.
                                    String[] strArray = content.split("\\n");
                                    List<String> textList = new ArrayList<>();
                                    if (strArray.length > 0) {
                                        for (String str : strArray) {
                                            textList.add(str);
                                        }
                                    }
                                    List<TextUserName> textUserNames = new ArrayList<>();
                                    for (String str : textList) {
                                        if (str.contains("#")) {
                                            String[] strings = str.split("#");
                                            if (strings.length == 2) {
                                                textUserNames.add(new TextUserName(strings[0], strings[1]));
                                            } else {
                                                textUserNames.add(new TextUserName(str, ""));
                                            }
                                        } else {
                                            textUserNames.add(new TextUserName(str, ""));
                                        }
                                    }
                                    // Imported pairs are appended after the existing ones and do
                                    // not replace them.
                                    adapter.addTextList(textUserNames);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.err(info);
                        }
                    }
                });
            }
        });
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener(){
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            public void onSureClick(View view) {
                dialog.dismiss();
                // Only the user name list is carried over. Nothing else from the passed-in bean is
                // copied.
                DetailBean bean = new DetailBean();
                bean.setUserNameList(adapter.getList());
                listener.result(true, bean);
            }
        });
    }

    /**
     * Offers two choices and reports the result through setOpen. The order of the list matters:
     * position 0 means open and position 1 means closed.
     */
    private void buttomSwitch(String open, String close, OnDetailBeanListener onDetailBeanListener) {
        List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
        menuList.add(new LayoutDialogUtil.MenuBean(0, open, null));
        menuList.add(new LayoutDialogUtil.MenuBean(0, close, null));
        LayoutDialogUtil.getInstance().buttomMenuListDialog(MyApp.getContext(), menuList, new LayoutDialogUtil.OnMenuClickListener() {
            public void click(int position) {
                DetailBean detailBean = new DetailBean();
                switch (position) {
                    // -1 is reported as result false with an empty bean.
                    case -1:
                        onDetailBeanListener.result(false, detailBean);
                        break;
                    case 0:
                        detailBean.setOpen(true);
                        onDetailBeanListener.result(true, detailBean);
                        break;
                    case 1:
                        detailBean.setOpen(false);
                        onDetailBeanListener.result(true, detailBean);
                        break;
                }
            }
        }, false);
    }

    /**
     * Image action dialog. The flags decide which blocks are shown, and the save step reads only
     * from the visible blocks. The image and the limit value are the exception, as they are always
     * saved.
     */
    public void buttomImg(DetailBean openbean,String dialogTilte,boolean hasOffest,boolean showViewPort,boolean showIfElse,String ifTitle,String elseTitle, boolean showTimeout,OnDetailBeanListener listener) {
        Dialog dialog = LayoutDialogUtil.createBottomDailog(MyApp.getContext(), R.layout.dialog_buttom_edit_img);
        ImageView imageView = dialog.findViewById(R.id.id_img);
        TextView editImgId = dialog.findViewById(R.id.id_img_edit);
        EditText likeView = dialog.findViewById(R.id.img_like);
        if (openbean != null) {
            // The stored image string is also kept in the tag, so saving without picking a new
            // image keeps the old one.
            likeView.setTag(openbean.getImgString());
            Bitmap bitmap = ImgUtil.stringToBitMap(openbean.getImgString());
            // Memory and disk caching are off, so each new bitmap loaded into the same ImageView
            // is shown as is and not replaced by a cached earlier image.
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter();
            Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
        }
        LinearLayout pointLayout = dialog.findViewById(R.id.id_point_layout);
        if (hasOffest) {
            pointLayout.setVisibility(View.VISIBLE);
        } else {
            pointLayout.setVisibility(View.GONE);
        }
        EditText repeatView = dialog.findViewById(R.id.img_repeat);
        EditText timeView = dialog.findViewById(R.id.img_time);
        EditText offsetXView = dialog.findViewById(R.id.img_offset_x);
        EditText offsetYView = dialog.findViewById(R.id.img_offset_y);
        LinearLayout limitLayout = dialog.findViewById(R.id.id_limit_value_layout);
        Spinner spinner = dialog.findViewById(R.id.limit_spinner);
        EditText limitValueView = dialog.findViewById(R.id.limit_edit);
        TextView rectView = dialog.findViewById(R.id.limit_rect_value);
        TextView rectEditView = dialog.findViewById(R.id.limit_rect_edit);
        if (openbean != null){
            fillValue(limitValueView,openbean.getViewLimitValue()+"");
            int location = openbean.getViewLimitType();
            Rect rect = openbean.getRect();
            if (rect != null){
                // The rectangle is kept in the tag of rectView. The spinner handler and the save
                // step read it from there.
                rectView.setTag(rect);
                rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                rectEditView.setText("重选");
            }else{
                rectView.setText("您还没选择区域哦");
                rectEditView.setText("选择");
            }
            // The limit type doubles as the spinner position, so the order of the spinner items
            // must match its values.
            spinner.setSelection(location);
        }
        rectEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel and this dialog are hidden so the screen is visible while a region is
                // picked. Both are shown again in the callback.
                hideAll();
                dialog.dismiss();
                Rect baseRect = null;
                if (openbean != null){
                    baseRect = openbean.getRect();
                }else{
                    baseRect = (Rect) rectView.getTag();
                }
                YYScreenCutSDK.getInstance().getRectData(MyApp.getContext(), null, new YYScreenCutSDK.OnRectListener() {
                    @Override
                    public void result(boolean result, Rect rect) {
                        showAll();
                        dialog.show();
                        // A null rectangle also clears the tag, so saving afterwards stores no
                        // region instead of the earlier one.
                        if (rect != null) {
                            rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEditView.setText("重选");
                            rectView.setTag(rect);
                        } else {
                            rectView.setText("您还没选择区域哦");
                            rectEditView.setText("选择");
                            rectView.setTag(null);
                        }
                    }
                });
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the whole limit block. Position 1 shows only the rectangle
                // picker and refreshes its label from the tag. Other positions leave the
                // visibility unchanged.
                switch (i){
                    case 0:
                        limitLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        limitLayout.setVisibility(View.VISIBLE);
                        limitValueView.setVisibility(View.GONE);
                        rectView.setVisibility(View.VISIBLE);
                        rectEditView.setVisibility(View.VISIBLE);
                        Rect rect = (Rect) rectView.getTag();
                        if (rect != null) {
                            rectView.setText("(" + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom + ")");
                            rectEditView.setText("重选");
                        } else {
                            rectView.setText("您还没选择区域哦");
                            rectEditView.setText("选择");
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        LinearLayout dragLayout = dialog.findViewById(R.id.id_drap_layout);
        if (showViewPort) {
            dragLayout.setVisibility(View.VISIBLE);
        } else {
            dragLayout.setVisibility(View.GONE);
        }
        EditText viewX = dialog.findViewById(R.id.img_target_x);
        EditText viewY = dialog.findViewById(R.id.img_target_y);
        TextView setTargetView = dialog.findViewById(R.id.img_target_edit);
        // The target point is filled only when its block is visible. It is also saved only under
        // the same flag.
        if (openbean != null && showViewPort) {
            fillValue(viewX, openbean.getPointX0() + "");
            fillValue(viewY, openbean.getPointY0() + "");
        }
        setTargetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is hidden while the point is chosen and shown again in the callback.
                // The current field values are passed as the start point.
                dialog.dismiss();
                addPointView(getIntValue(viewX), getIntValue(viewY), new OnPointListener() {
                    @Override
                    public void result(int x, int y) {
                        dialog.show();
                        viewX.setText(x + "");
                        viewY.setText(y + "");
                    }
                });
            }
        });
        LinearLayout timeoutLayout = dialog.findViewById(R.id.id_view_layout_timeout);
        if (showTimeout){
            timeoutLayout.setVisibility(View.VISIBLE);
        }else{
            timeoutLayout.setVisibility(View.GONE);
        }
        EditText timeoutEdit = dialog.findViewById(R.id.view_timeout_edit);
        // The timeout is filled only when its block is shown, matching the save step.
        if (openbean != null && showTimeout) {
            fillValue(timeoutEdit, openbean.getTimeout() + "");
        }
        LinearLayout ifLayout = dialog.findViewById(R.id.id_view_layout_if_action);
        LinearLayout elseLayout = dialog.findViewById(R.id.id_view_layout_else_action);
        if (showIfElse){
            ifLayout.setVisibility(View.VISIBLE);
            elseLayout.setVisibility(View.VISIBLE);
        }else{
            ifLayout.setVisibility(View.GONE);
            elseLayout.setVisibility(View.GONE);
        }
        MyTitleView myTitleViewIf = dialog.findViewById(R.id.id_view_layout_if_action_title);
        MyTitleView myTitleViewElse = dialog.findViewById(R.id.id_view_layout_else_action_title);
        myTitleViewIf.setTitle(ifTitle);
        myTitleViewElse.setTitle(elseTitle);
        // Both action lists are always built. Their data is read on save only when showIfElse is
        // true.
        ActionAdapter ifAdapter = setIfList(dialog,R.id.id_if_listview,R.id.id_add_if,openbean);
        ActionAdapter elseAdapter = setElseList(dialog,R.id.id_else_listview,R.id.id_add_else,openbean);
        editImgId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard opened for likeView is closed before this dialog is dismissed for
                // the image menu.
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(likeView.getWindowToken(), 0);
                dialog.dismiss();
                List<LayoutDialogUtil.MenuBean> menuList = new ArrayList<>();
                // This is read when the button is clicked, before any new image is picked. "编辑图片"
                // is only offered when this string is non-empty, so case 2 always has a string to
                // convert back to a bitmap.
                final String imgToString = (String) likeView.getTag();
                if (TextUtils.isEmpty(imgToString)) {
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "获取截图", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.icon_shortcut, "选择相册", null));
                } else {
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "获取截图", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.icon_shortcut, "选择相册", null));
                    menuList.add(new LayoutDialogUtil.MenuBean(R.drawable.edit_time, "编辑图片", null));
                }
                LayoutDialogUtil.getInstance().buttomMenuDialog(MyApp.getContext(), menuList, new LayoutDialogUtil.OnMenuClickListener() {
                    public void click(int position) {
                        switch (position) {
                            case 0:
                                // The dialog is shown again in the callback, whatever the result
                                // is.
                                YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
                                    @Override
                                    public void result(boolean result, Bitmap bitmap) {
                                        dialog.show();
                                        String bitmapString = ImgUtil.bitmapToString(bitmap);
                                        likeView.setTag(bitmapString);
                                        RequestOptions options = new RequestOptions()
                                                .skipMemoryCache(true)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .fitCenter();
                                        Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                    }
                                });
                                break;
                            case 1:
                                YYPerUtils.sdMIThree(MyApp.getContext(), "存储权限申请目的：\n用于选择本地图片、设置动作图标、设置头像", new OnPerListener() {
                                    @Override
                                    public void result(boolean result, String info) {
                                        if (result) {
                                            boolean canCrop = false;
                                            int maxNum = 1;
                                            YYChoseSDK.getInstance(MyApp.getContext()).chosePic(canCrop, maxNum, new YYChoseSDK.OnSelectListener() {
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {
                                                    // The picker is limited to one photo, so only the
                                                    // first entry is used.
                                                    String srcPath = photos.get(0).path;
                                                    YYCutSDK.getInstance(MyApp.getContext()).cut(srcPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                                        public void result(boolean result, String srcPath, Bitmap bitmap) {
                                                            dialog.show();
                                                            if (result) {
                                                                try {
                                                                    String bitmapString = ImgUtil.bitmapToString(bitmap);
                                                                    // The tag is updated only after a successful crop.
                                                                    // If the conversion throws, the earlier image is
                                                                    // kept.
                                                                    likeView.setTag(bitmapString);
                                                                    RequestOptions options = new RequestOptions()
                                                                            .skipMemoryCache(true)
                                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                            .fitCenter();
                                                                    Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            case 2:
                                // The cropper takes a file path, so the current image is written
                                // to a temporary JPG first. Only the cropped result goes back into
                                // the tag.
                                String tempImgPath = ImgUtil.saveBitmpToAPPFileJPG(ImgUtil.stringToBitMap(imgToString), "temp");
                                LogUtil.d("ActionDialog","tempImgPath:"+tempImgPath);
                                YYCutSDK.getInstance(MyApp.getContext()).cut(tempImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                                    public void result(boolean result, String srcPath, Bitmap bitmap) {
                                        if (result) {
                                            dialog.show();
                                            String bitmapString = ImgUtil.bitmapToString(bitmap);
                                            likeView.setTag(bitmapString);
                                            RequestOptions options = new RequestOptions()
                                                    .skipMemoryCache(true)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .fitCenter();
                                            Glide.with(MyApp.getContext()).load(bitmap).apply(options).into(imageView);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                }, true);
            }
        });
        // These fields are filled last, after every listener is attached. The numbers are written
        // as text through string concatenation.
        if (openbean != null) {
            fillValue(likeView, openbean.getPicLike() + "");
            fillValue(repeatView, openbean.getRepeat() + "");
            fillValue(timeView, openbean.getDruation() + "");
            fillValue(offsetXView, openbean.getOffsetX() + "");
            fillValue(offsetYView, openbean.getOffsetY() + "");
        }
        // Focus goes to the similarity field, which is the first field checked on save.
        KeyBordUtils.openKeybord(MyApp.getContext(), likeView);
        MyButtomView buttomView = dialog.findViewById(R.id.id_my_buttomview);
        buttomView.setTitle(dialogTilte);
        buttomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            public void onCancelClick(View view) {
                dialog.dismiss();
            }

            public void onSureClick(View view) {
                // Checks run in this order: similarity, then offset fields, then target point,
                // then timeout. A true result from checkEmpty returns early, leaving the dialog
                // open with nothing reported.
                if (checkEmpty(likeView)) {
                    return;
                }
                if (hasOffest) {
                    if (checkEmpty(repeatView, timeView, offsetXView, offsetYView)) {
                        return;
                    }
                }
                if (showViewPort){
                    if (checkEmpty(viewX, viewY)) {
                        return;
                    }
                }
                if (showTimeout){
                    if (checkEmpty(timeoutEdit)) {
                        return;
                    }
                }
                dialog.dismiss();
                // The result is a new bean, not the edited openbean. Any field not set below keeps
                // the DetailBean default, even if openbean had a value for it.
                DetailBean bean = new DetailBean();
                // The image string lives in the tag of likeView, not in its text. Every image path
                // above (opening bean, screenshot, album, edit) writes to that tag, and this is
                // the only place it is read back. A null tag is stored as "", so the image string
                // is never null.
                final String imgToString = (String) likeView.getTag();
                bean.setImgString(imgToString == null ? "" : imgToString);
                bean.setPicLike(getIntValue(likeView));
                int viewPositon = spinner.getSelectedItemPosition();
                bean.setViewLimitType(viewPositon);
                // The limit value and the rectangle are saved whatever the spinner position is.
                // The rectangle may be null when no region was chosen or it was cleared.
                bean.setViewLimitValue(""+limitValueView.getText().toString().trim());
                bean.setRect((Rect) rectView.getTag());
                if (showViewPort){
                    bean.setPointX0(getIntValue(viewX));
                    bean.setPointY0(getIntValue(viewY));
                }
                if (hasOffest) {
                    bean.setRepeat(getIntValue(repeatView));
                    bean.setDruation(getIntValue(timeView));
                    bean.setOffsetX(getIntValue(offsetXView));
                    bean.setOffsetY(getIntValue(offsetYView));
                }
                if (showTimeout){
                    bean.setTimeout(getIntValue(timeoutEdit));
                }
                if (showIfElse){
                    bean.setActionBeanList(ifAdapter.getData());
                    bean.setElseActionBeanList(elseAdapter.getData());
                }
                listener.result(true, bean);
            }
        });
    }
}
