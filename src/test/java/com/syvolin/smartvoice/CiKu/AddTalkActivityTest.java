/*
 * Drives the phrase editor and the phrase list to check that a phrase with a reply is saved,
 * answered, listed and deleted. AddTalkActivity is opened with the phrase in its extra and saves
 * through the title bar; TalkBeanSqlUtil is then read to see what was stored. The second test
 * deletes a phrase while a search filter is active and checks that the list shown after the filter
 * is cleared agrees with storage.
 */
package com.syvolin.smartvoice.CiKu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvolin.smartvoice.Bean.SQL.TalkBean;
import com.syvolin.smartvoice.Bean.SQL.TalkBeanSqlUtil;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;
import com.youyi.yyviewsdklibrary.View.MySearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AddTalkActivityTest extends VoiceCase {

    @Test
    public void phraseSavedAnsweredListedAndDeleted() throws Exception {
        AddTalkActivity add = Robolectric.buildActivity(AddTalkActivity.class,
                new Intent(app, AddTalkActivity.class).putExtra("talkName", "你是谁")).setup().get();
        last(add.findViewById(R.id.id_title_bar));
        // Leaving before any reply is added stores nothing for the phrase.
        assertNull(TalkBeanSqlUtil.getInstance().searchByID("你是谁"));

        ListView replies = add.findViewById(R.id.id_listview);
        replies.getAdapter().getView(0, null, replies).findViewById(R.id.id_add_talk).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fills the first EditText found in the dialog's view tree with the reply text.
        find(edit.getWindow().getDecorView(), EditText.class).setText("我是小奕");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        last(add.findViewById(R.id.id_title_bar));
        assertEquals(Collections.singletonList("我是小奕"), TalkBeanSqlUtil.getInstance().searchByID("你是谁").getResList());
        say("你是谁");
        // Once stored, saying the phrase produces the saved reply as the answer.
        assertEquals("我是小奕", reply());

        ListView talks = Robolectric.setupActivity(TalkListActivity.class).findViewById(R.id.id_listview);
        assertEquals(2, talks.getCount());
        talks.getAdapter().getView(0, null, talks).findViewById(R.id.id_del).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the delete dialog removes the phrase from storage.
        assertNull(TalkBeanSqlUtil.getInstance().searchByID("你是谁"));
    }

    @Test
    public void phraseDeletedWhileSearchingStaysGoneAfterClearingTheSearch() {
        TalkBeanSqlUtil.getInstance().add(new TalkBean(null, "你是谁", true, "t", 0, Arrays.asList("我是小奕")));
        TalkBeanSqlUtil.getInstance().add(new TalkBean(null, "你好", true, "t", 0, Arrays.asList("您好")));
        TalkListActivity list = Robolectric.setupActivity(TalkListActivity.class);
        MySearchView search = list.findViewById(R.id.id_search_view);
        ListView talks = list.findViewById(R.id.id_listview);
        // The search text matches only one phrase, while the list still counts two rows.
        search.setText("你好");
        assertEquals(2, talks.getCount());
        talks.getAdapter().getView(0, null, talks).findViewById(R.id.id_del).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        search.setText("");
        assertEquals(2, talks.getCount());
        // After the search is cleared, storage holds a single phrase, so the phrase deleted during
        // the search does not come back.
        assertEquals(1, TalkBeanSqlUtil.getInstance().searchAll().size());
    }
}
