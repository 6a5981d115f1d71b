/*
 * Runs on-screen text recognition end to end under Robolectric and checks the words where a user
 * would see them. Each test first puts a plain activity in front showing "HELLO 42". It then
 * starts recognition in one of three ways: a spoken command, the copy-area action posted on the
 * EventBus, or a direct call to OCRSDK. The result is read from the result activity's edit box,
 * from the clipboard and latest toast, or from the VIP dialog once the day's count runs out. The
 * helpers say, await, started, dialog, idle and app are inherited through VoiceCase.
 */
package com.syvolin.smartvoice.OCR;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvolin.smartvoice.Activity.OcrResultActivity;
import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Native graphics makes views draw real pixels for the capture to read; under the legacy mode
 * drawing yields no image content.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OCRSDKTest extends VoiceCase {

    // The screen in front shows large plain words.
    private void screen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView t = new TextView(a);
        t.setText("HELLO 42");
        // A large black glyph on a white background gives the recognizer high-contrast text to
        // read.
        t.setTextSize(60);
        t.setTextColor(Color.BLACK);
        t.setBackgroundColor(Color.WHITE);
        a.setContentView(t);
        // Draining the looper lets layout and drawing happen before any capture is taken.
        idle();
    }

    @Test
    public void voiceOcrShowsTheScreensWords() throws Exception {
        screen();
        say("识别屏幕文字");
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, because a lambda can only
        // assign through an effectively final reference.
        await(() -> (next[0] = started()) != null);
        assertEquals(OcrResultActivity.class.getName(), next[0].getComponent().getClassName());
        // Building the result screen from the same intent hands it the extras the recognizer
        // attached.
        OcrResultActivity r = Robolectric.buildActivity(OcrResultActivity.class, next[0]).setup().get();
        // Trimming allows whitespace or newlines around the recognized line.
        assertEquals("HELLO 42", ((EditText) r.findViewById(R.id.id_result)).getText().toString().trim());
    }

    @Test
    public void copyAnyAreaPutsItsWordsOnTheClipboard() throws Exception {
        screen();
        EventBus.getDefault().post(ActionEnum.TOOL_COPY_RECT_RAMDON);
        idle();
        // the user drags over the whole screen and taps "确定"
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The overlay is taken as the last view added to the window manager, the one the copy
        // action just opened.
        ViewGroup overlay = (ViewGroup) views.get(views.size() - 1);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // Child 0 takes the drag: down at (0,0), then a move to the display's width and height, so
        // the selection covers the whole screen.
        overlay.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        overlay.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dm.widthPixels, dm.heightPixels, 0));
        ((ViewGroup) overlay.getChildAt(2)).getChildAt(1).performClick();
        // Idling runs the recognition callback that writes the clipboard and shows the toast.
        idle();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HELLO 42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制到剪切板成功", ShadowToast.getTextOfLatestToast());
    }

    // Every attempt counts; a user without VIP has five a day. A failed recognition is an error, not text.
    @Test
    public void theSixthOcrOfTheDayWithoutVipShowsTheVipPrompt() throws Exception {
        File sixth = new File(app.getCacheDir(), "6.jpg");
        // Today's count is set to 4, so the next call is the fifth (still allowed) and the one
        // after is the sixth.
        OCRSDK.setAccountingNum(app, TimeUtils.getAlarmTimeDay(), 4);
        // No file is written at this path, so recognition fails; the fail() callback breaks the
        // test if any text result arrives.
        OCRSDK.getInstance().startOCR(app, new File(app.getCacheDir(), "5.jpg").getPath(), r -> fail());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文字识别失败"));
        // The failed fifth attempt still counts, but it must not open the VIP dialog.
        assertNull(dialog());
        // With the count now at 5, this call is refused, and one idle is enough for the VIP dialog
        // to appear.
        OCRSDK.getInstance().startOCR(app, sixth.getPath(), r -> fail());
        idle();
        assertFalse(sixth.exists());
        assertEquals("此功能需要会员才可以支持哦！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }
}
