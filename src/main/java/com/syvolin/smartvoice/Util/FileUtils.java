/*
 * Reads and writes UTF-8 text files, both in the app's private APPFile folder and in a per-package
 * ID file on external storage, and adds Base64 and size-label helpers for text. The write helpers
 * create parent folders first and only print errors. The read helpers return an empty string on
 * any failure, so a caller cannot tell a missing file from an empty one.
 */
package com.syvolin.smartvoice.Util;

import android.os.Environment;
import android.util.Base64;

import com.syvolin.smartvoice.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public class FileUtils {
    // The app's own file folder (files/APPFile), shared through the FileProvider.
    static File appDir() {
        File dir = new File(MyApp.getContext().getFilesDir(), "APPFile");
        // The result of mkdirs is ignored, because the folder usually exists already.
        dir.mkdirs();
        return dir;
    }

    // The user ID is also kept outside the app, so that it outlives a reinstall.
    private static File idFile() {
        return new File(Environment.getExternalStorageDirectory(), "AndroidData/" + MyApp.getContext().getPackageName() + ".id");
    }

    // The file's path.
    public static String saveAPPFile(String name, String content) {
        File file = new File(appDir(), name);
        saveStringToFile(content, file);
        return file.getAbsolutePath();
    }

    public static void saveStringToFile(String content, File file) {
        // Parent folders are created first, so the external AndroidData folder needs no separate
        // setup; a write error is printed and never reaches the caller.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // "" when the file cannot be read.
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String ReadTxtFile(String path) {
        return readFileToString(new File(path));
    }

    public static void saveIDFile(String id) {
        saveStringToFile(id, idFile());
    }

    public static String readIDFile() {
        // trim removes surrounding whitespace such as a trailing line break; a missing or
        // unreadable file gives "".
        return readFileToString(idFile()).trim();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    // The text's UTF-8 size, e.g. "512B", "1.50KB", "2.00MB".
    public static String getStringSize(String text) {
        int n = text.getBytes(StandardCharsets.UTF_8).length;
        if (n < 1024) return n + "B";
        // Locale.ROOT keeps the decimal point a dot whatever the device language. For example,
        // 1536 bytes gives 1536 / 1024 = 1.5, shown as 1.50KB.
        if (n < 1024 * 1024) return String.format(Locale.ROOT, "%.2fKB", n / 1024f);
        return String.format(Locale.ROOT, "%.2fMB", n / 1048576f);
    }
}
