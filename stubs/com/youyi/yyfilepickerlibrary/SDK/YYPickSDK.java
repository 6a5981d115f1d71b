// Stand-in for the maker's file-picker library (not served by any registry): a list dialog browsing shared storage.
// A tap on a matching file picks it (one file per pick); folders open; "选择此文件夹" picks the folder shown.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yyviewsdklibrary.YYHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YYPickSDK {
    public interface OnPickListener {
        void result(boolean success, String msg, List<String> paths);
    }

    public interface OnFolderListener {
        void result(boolean success, String msg, String path);
    }

    private interface OnPicked {
        void result(File f);
    }

    private static final YYPickSDK INSTANCE = new YYPickSDK();
    private static final String CANCEL = "已取消选择";
    private Context mContext;

    public static YYPickSDK getInstance(Context c) {
        INSTANCE.mContext = c;
        return INSTANCE;
    }

    public void choseFile(String ext, int max, boolean b, final OnPickListener l) {
        final String end = "." + ext.toLowerCase(Locale.ROOT);
        browse(Environment.getExternalStorageDirectory(), end, f -> {
            if (f == null) l.result(false, CANCEL, null);
            else if (!f.canRead()) l.result(false, "没有存储权限，无法读取文件", null);
            else l.result(true, "", Collections.singletonList(f.getPath()));
        });
    }

    public void choseFolder(final OnFolderListener l) {
        browse(Environment.getExternalStorageDirectory(), null, f -> {
            if (f == null) l.result(false, CANCEL, null);
            else if (!f.canWrite()) l.result(false, "没有存储权限，无法写入该文件夹", null);
            else l.result(true, "", f.getPath());
        });
    }

    // end: the file ending to list, or null to list folders only.
    private void browse(final File dir, final String end, final OnPicked l) {
        File[] all = dir.listFiles();
        final List<File> items = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all, (x, y) -> x.isDirectory() != y.isDirectory() ? (x.isDirectory() ? -1 : 1) : x.getName().compareToIgnoreCase(y.getName()));
            for (File f : all) {
                if (f.getName().startsWith(".")) continue;
                if (f.isDirectory() || (end != null && f.getName().toLowerCase(Locale.ROOT).endsWith(end))) items.add(f);
            }
        }
        final File parent = dir.equals(Environment.getExternalStorageDirectory()) ? null : dir.getParentFile();
        if (parent != null) items.add(0, parent);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            File f = items.get(i);
            names[i] = f == parent ? "⬆ 上一级" : f.isDirectory() ? "📁 " + f.getName() : f.getName();
        }
        AlertDialog.Builder b = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(all == null ? dir.getPath() + "（无法读取）" : dir.getPath())
                .setItems(names, (d, w) -> {
                    File f = items.get(w);
                    if (f.isDirectory()) browse(f, end, l);
                    else l.result(f);
                })
                .setNegativeButton("取消", (d, w) -> l.result(null))
                .setOnCancelListener(d -> l.result(null));
        if (end == null) b.setPositiveButton("选择此文件夹", (d, w) -> l.result(dir));
        YYHelper.show(b.create(), mContext);
    }
}
