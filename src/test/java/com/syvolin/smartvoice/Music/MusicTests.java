package com.syvolin.smartvoice.Music;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.Notic.NoticEnum;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Share.ServerCase;
import com.youyi.yynoticlibrary.YYNoticSDK;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.MusicServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// Shared by the music tests: the app started as BaseActivity starts it (alone on the bus), MediaPlayer sources, the stand-in service
// on the music_host port, and the music notification read and clicked as a user does.
public class MusicTests {
    public static void start() {
        ReflectionHelpers.setField(YYNoticSDK.getInstance(), "mReceiver", null);
        VoiceCase.freshBus().init();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    public static void end() throws Exception {
        MusicServer.stop();
    }

    public static void serve(File folder, String... names) throws Exception {
        for (String n : names) file(new File(folder, n), 3000);
        MusicServer.start(folder, Uri.parse(MyApp.getContext().getString(R.string.music_host)).getPort());
    }

    public static File file(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    public static File downMusic() {
        return new File(Environment.getExternalStorageDirectory(), "DownMusic");
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        ServerCase.await(done);
    }

    // The music notification as shown, or null when there is none.
    public static View notic() {
        return VoiceCase.notice(NoticEnum.MusicNotic.getNoticID());
    }

    public static String noticText(int id) {
        View v = notic();
        return v == null ? null : VoiceCase.text(v, id);
    }

    public static void clickNotic(int id) {
        notic().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
