/*
 * Builds the app's dialogs on AlertDialog and AppCompatDialog: layout, menu, confirmation,
 * text-input and list-choice variants. Each one gets its theme through builder or themed and then
 * passes through place, which sets the window type, shows the dialog and stretches it to the
 * screen width at the requested gravity and height. Results reach callers through the small
 * listener interfaces, which are called from button, item and cancel handlers. pick serves both
 * the automation chooser and the remote-device chooser.
 */
package com.syvolin.smartvoice.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.locationlibrary.SearchLocationBean;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.SQL.AutoBean;
import com.syvolin.smartvoice.Bean.SQL.AutoBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBean;
import com.syvolin.smartvoice.Bean.SQL.RemoteDevBeanSqlUtil;
import com.syvolin.smartvoice.Bean.SQL.VibraryBean;
import com.syvolin.smartvoice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The app's dialogs. A dialog opened with a non-Activity context (the app's) is an overlay window
// over other apps; the ones with void results are shown on the main thread whatever the caller's.
public class LayoutDialogUtil {
    /**
     * Needed only for the non-static menu, edit and choose methods; the class has no instance
     * fields.
     */
    private static final LayoutDialogUtil INSTANCE = new LayoutDialogUtil();
    /**
     * Main-thread handler used by ui and topToast, so dialogs and toasts can be requested from
     * background threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static LayoutDialogUtil getInstance() {
        return INSTANCE;
    }

    public enum MyToastType {warn}

    public interface OnResultClickListener {
        void result(boolean isSure);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface EditUserNameMethod {
        void edit(String text1, String text2);
    }

    public interface EditDelayMethod {
        void edit(int delay, boolean isMsUnit);
    }

    public interface OnVibraryListener {
        void result(boolean isChose, VibraryBean vibraryBean);
    }

    public interface onAutoListListener {
        void result(List<AutoBean> autoBeans);
    }

    public interface onRemoveDevListListener {
        void result(List<RemoteDevBean> remoteDevBeans);
    }

    public interface OnLocationChoseListener {
        void result(boolean isChose, SearchLocationBean.DataBean bean);
    }

    private interface Picked<T> {
        void result(List<T> list);
    }

    public static class MenuBean {
        private final int img;
        private final String name, detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }
    }

    /**
     * An Activity already carries its theme. Any other context, such as the application, is
     * wrapped in AppTheme so the dialog has a theme to style it.
     */
    private static Context themed(Context c) {
        return c instanceof Activity ? c : new ContextThemeWrapper(c, R.style.AppTheme);
    }

    /**
     * On the main thread r runs at once, so the dialog exists when the method returns. From any
     * other thread it is posted and shown later.
     */
    private static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    private static AlertDialog.Builder builder(Context c) {
        return new AlertDialog.Builder(themed(c));
    }

    /**
     * The order matters. The window type has to be set before show, because show adds the window
     * to the window manager. Gravity and size come after show, so that they are applied to the
     * window that is actually showing. Width always matches the screen, and height is WRAP or
     * MATCH as passed. The overlay types need the draw-over-other-apps permission.
     */
    private static Dialog place(Dialog d, Context c, boolean sys, int gravity, int height) {
        if (sys || !(c instanceof Activity)) d.getWindow().setType(Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        d.show();
        d.getWindow().setGravity(gravity);
        d.getWindow().setLayout(MATCH, height);
        return d;
    }

    // The layout in a dialog that is already showing.
    private static Dialog layout(Context c, int layout, int gravity, int height, boolean cancelable, boolean sys) {
        AppCompatDialog d = new AppCompatDialog(themed(c));
        // The title feature is dropped before setContentView, because Android requires window
        // features to be requested before content is set.
        d.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);
        d.setCancelable(cancelable);
        return place(d, c, sys, gravity, height);
    }

    /**
     * Centered, wrapping its content and cancelable; it is an overlay only for a non-Activity
     * context.
     */
    public static Dialog createDailog(Context c, int layout) {
        return layout(c, layout, Gravity.CENTER, WRAP, true, false);
    }

    // Always over other apps.
    public static Dialog createSysDailog(Context c, int layout) {
        return layout(c, layout, Gravity.CENTER, WRAP, true, true);
    }

    /**
     * Anchored at the bottom, full width, with content height.
     */
    public static Dialog createBottomDailog(Context c, int layout) {
        return createBottomDailog(c, layout, true);
    }

    public static Dialog createBottomDailog(Context c, int layout, boolean cancelable) {
        return layout(c, layout, Gravity.BOTTOM, WRAP, cancelable, false);
    }

    /**
     * Anchored at the bottom and as tall as the screen.
     */
    public static Dialog createBottomDailogMatchParent(Context c, int layout) {
        return layout(c, layout, Gravity.BOTTOM, MATCH, true, false);
    }

    public static void topToast(MyToastType type, String msg) {
        // The toast is always posted, even from the main thread, so it appears after the current
        // task. It uses the application context, so no Activity is needed.
        MAIN.post(() -> {
            Toast t = Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT);
            // Placed at the top centre, offset 150 pixels down from the top edge.
            t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
            t.show();
        });
    }

    public static void showSureDialog(Context c, String title, String msg, boolean cancelable, boolean touchOutside,
                                      String cancel, String sure, OnResultClickListener l) {
        // Shortcut that always shows the title.
        showSureDialog(c, true, title, msg, cancelable, touchOutside, cancel, sure, l);
    }

    // Either button reports: false for the left one, true for the right one. Back or an outside
    // touch (where allowed) closes it without a report.
    public static void showSureDialog(Context c, boolean showTitle, String title, String msg, boolean cancelable, boolean touchOutside,
                                      String cancel, String sure, OnResultClickListener l) {
        ui(() -> {
            AlertDialog d = builder(c).setTitle(showTitle ? title : null).setMessage(msg).setCancelable(cancelable)
                    .setNegativeButton(cancel, (x, w) -> l.result(false))
                    .setPositiveButton(sure, (x, w) -> l.result(true)).create();
            d.setCanceledOnTouchOutside(touchOutside);
            // sys is false here, so the overlay type is used only for a non-Activity context.
            place(d, c, false, Gravity.CENTER, WRAP);
        });
    }

    // A bottom menu reporting the chosen position. Closing it without a choice reports -1, or
    // nothing when silentCancel.
    public void buttomMenuDialog(Context c, List<MenuBean> list, OnMenuClickListener l, boolean silentCancel) {
        // Each row reuses the two-line list layout: text1 holds the icon and name, and text2 holds
        // the detail.
        ui(() -> {
            AlertDialog.Builder b = builder(c);
            Context dc = b.getContext();
            // The icon edge is 24dp in pixels (72 at density 3), and the gap between icon and name
            // is half of that.
            int icon = DpUtil.dip2px(dc, 24);
            b.setAdapter(new ArrayAdapter<MenuBean>(dc, android.R.layout.simple_list_item_2, android.R.id.text1, list) {
                @Override
                public View getView(int i, View v, ViewGroup p) {
                    View row = super.getView(i, v, p);
                    MenuBean m = getItem(i);
                    TextView name = row.findViewById(android.R.id.text1), detail = row.findViewById(android.R.id.text2);
                    // img 0 means no icon. Setting a null drawable also clears the icon of a
                    // recycled row, so a row never shows another entry's picture.
                    Drawable d = m.img == 0 ? null : ContextCompat.getDrawable(dc, m.img);
                    if (d != null) d.setBounds(0, 0, icon, icon);
                    name.setCompoundDrawables(d, null, null, null);
                    name.setCompoundDrawablePadding(icon / 2);
                    name.setText(m.name);
                    detail.setText(m.detail);
                    // Visibility is set in both directions because rows are recycled.
                    detail.setVisibility(TextUtils.isEmpty(m.detail) ? View.GONE : View.VISIBLE);
                    return row;
                }
            }, (x, w) -> l.click(w));
            // With silentCancel, Cancel only closes the menu. Otherwise the button, back and an
            // outside touch each report -1. The button dismisses the dialog rather than cancelling
            // it, so -1 is reported once. Choosing an item also dismisses, so a choice is never
            // followed by -1.
            b.setNegativeButton("取消", silentCancel ? null : (x, w) -> l.click(-1));
            if (!silentCancel) b.setOnCancelListener(x -> l.click(-1));
            place(b.create(), c, false, Gravity.BOTTOM, WRAP);
        });
    }

    public void buttomMenuListDialog(Context c, List<MenuBean> list, OnMenuClickListener l, boolean silentCancel) {
        // The same menu as buttomMenuDialog under another name.
        buttomMenuDialog(c, list, l, silentCancel);
    }

    private static EditText field(Context c, int inputType, String hint, String text) {
        EditText e = new EditText(c);
        e.setInputType(inputType);
        e.setHint(hint);
        e.setText(text == null ? "" : text);
        // A null text becomes empty, and the cursor is moved to the end so typing adds to the
        // preset text.
        e.setSelection(e.getText().length());
        return e;
    }

    private static void editDialog(AlertDialog.Builder b, Context c, String title, EditText... fields) {
        LinearLayout box = new LinearLayout(b.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        // The fields are stacked in a vertical box with 20dp padding at the sides and 10dp at the
        // top.
        int p = DpUtil.dip2px(c, 20);
        box.setPadding(p, p / 2, p, 0);
        for (EditText f : fields) box.addView(f);
        AlertDialog d = b.setTitle(title).setView(box).setNegativeButton("取消", null).create();
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard when the dialog appears; Cancel has a null
        // listener, so it only closes the dialog.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        place(d, c, false, Gravity.CENTER, WRAP);
    }

    // inputType: an InputType value. Empty input is refused.
    public void edit(Context c, int inputType, String title, String hint, String text, EditMethod m) {
        ui(() -> {
            AlertDialog.Builder b = builder(c);
            EditText e = field(b.getContext(), inputType, hint, text);
            // Any button click closes an AlertDialog, so an empty entry shows the warning with the
            // dialog already gone. The text is passed on untrimmed.
            b.setPositiveButton("确定", (x, w) -> {
                String s = e.getText().toString();
                if (s.trim().isEmpty()) ToastUtil.warning("内容不能为空!");
                else m.edit(s);
            });
            editDialog(b, c, title, e);
        });
    }

    // Two fields; the first one must not be empty.
    public void editTwo(Context c, String title, String hint1, String hint2, String text1, String text2, int inputType1, int inputType2,
                        EditUserNameMethod m) {
        ui(() -> {
            AlertDialog.Builder b = builder(c);
            EditText e1 = field(b.getContext(), inputType1, hint1, text1), e2 = field(b.getContext(), inputType2, hint2, text2);
            b.setPositiveButton("确定", (x, w) -> {
                // Only the first field is checked, so the second may be empty; both are passed on
                // untrimmed.
                if (e1.getText().toString().trim().isEmpty()) ToastUtil.warning("内容不能为空!");
                else m.edit(e1.getText().toString(), e2.getText().toString());
            });
            editDialog(b, c, title, e1, e2);
        });
    }

    // Reports (false, null) when closed without a choice.
    public void choseVibrary(Context c, List<VibraryBean> list, OnVibraryListener l) {
        ui(() -> {
            String[] names = new String[list.size()];
            // Names are listed in list order, so the tapped index picks the bean directly.
            for (int i = 0; i < names.length; i++) names[i] = list.get(i).getVibraryName();
            place(builder(c).setTitle("请选择变量").setItems(names, (x, w) -> l.result(true, list.get(w)))
                    .setNegativeButton("取消", (x, w) -> l.result(false, null))
                    .setOnCancelListener(x -> l.result(false, null)).create(), c, false, Gravity.CENTER, WRAP);
        });
    }

    // Reports only a choice.
    public void choseLocation(Context c, List<SearchLocationBean.DataBean> list, OnLocationChoseListener l) {
        ui(() -> {
            String[] names = new String[list.size()];
            for (int i = 0; i < names.length; i++) names[i] = list.get(i).getTitle() + "\n" + list.get(i).getAddress();
            // Cancel, back and an outside touch close the dialog without a report; an empty list
            // shows only the title and Cancel.
            place(builder(c).setTitle("请选择地点").setItems(names, (x, w) -> l.result(true, list.get(w)))
                    .setNegativeButton("取消", null).create(), c, false, Gravity.CENTER, WRAP);
        });
    }

    // Up to max of the list (null: every automation); an empty list when closed without a choice.
    public void choseAutoList(Context c, String title, List<AutoBean> list, int max, onAutoListListener l) {
        // With a null list, the table is read on the calling thread before ui runs; an empty list
        // still opens a dialog with no rows.
        List<AutoBean> all = list != null ? list : AutoBeanSqlUtil.getInstance().searchAll();
        String[] names = new String[all.size()];
        for (int i = 0; i < names.length; i++) names[i] = all.get(i).getAutoName();
        pick(c, title, all, names, max, l::result);
    }

    // Like choseAutoList (null: every stored device), but null when there is no device to choose.
    public void choseRemoteDevList(Context c, String title, List<RemoteDevBean> list, int max, onRemoveDevListListener l) {
        List<RemoteDevBean> all = list != null ? list : RemoteDevBeanSqlUtil.getInstance().searchAll();
        // No dialog is shown. The listener gets null at once on the caller's thread, unlike the
        // empty list that a closed dialog gives.
        if (all.isEmpty()) {
            l.result(null);
            return;
        }
        String[] names = new String[all.size()];
        for (int i = 0; i < names.length; i++) names[i] = all.get(i).getDevName();
        pick(c, title, all, names, max, l::result);
    }

    // max 1: a tap chooses; otherwise items are ticked and confirmed.
    private static <T> void pick(Context c, String title, List<T> list, String[] names, int max, Picked<T> l) {
        ui(() -> {
            // Each close without a choice gives a new empty list, so this path never reports null.
            AlertDialog.Builder b = builder(c).setTitle(title).setOnCancelListener(x -> l.result(new ArrayList<T>()))
                    .setNegativeButton("取消", (x, w) -> l.result(new ArrayList<T>()));
            if (max == 1) {
                // The single choice is wrapped in a mutable ArrayList, so callers can add to it or
                // remove from it.
                b.setItems(names, (x, w) -> l.result(new ArrayList<>(Collections.singletonList(list.get(w)))));
            } else {
                // Every tick starts cleared and is mirrored into checked as the user toggles it.
                boolean[] checked = new boolean[names.length];
                b.setMultiChoiceItems(names, checked, (x, w, on) -> checked[w] = on).setPositiveButton("确定", (x, w) -> {
                    List<T> out = new ArrayList<>();
                    // Ticked items beyond max are dropped in list order: with max 2 and items 0, 3
                    // and 5 ticked, the result is items 0 and 3. A max of 0 or less always gives
                    // an empty list.
                    for (int i = 0; i < checked.length && out.size() < max; i++) if (checked[i]) out.add(list.get(i));
                    l.result(out);
                });
            }
            place(b.create(), c, false, Gravity.CENTER, WRAP);
        });
    }
}
