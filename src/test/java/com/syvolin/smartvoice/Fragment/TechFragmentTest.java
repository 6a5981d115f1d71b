/*
 * Puts the tech fragment into a running MainActivity and checks its list: 9 rows on the first tab
 * and 24 after the system button. Clicking a row's test button sends its example phrase through
 * the voice pipeline, which leaves the phrase and the reply in the chat store. Then ADSDK.HOST is
 * pointed at a local HttpServer that serves RawUtils.getRawSmartVoice(). The update button should
 * then refill an emptied skills table to 65 rows.
 */
package com.syvolin.smartvoice.Fragment;

import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.syvolin.intentsdklibrary.Bean.IntentBeanSqlUtil;
import com.syvolin.smartvoice.AD.ADSDK;
import com.syvolin.smartvoice.Activity.MainActivity;
import com.syvolin.smartvoice.Intent.VoiceCase;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.RawUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

public class TechFragmentTest extends VoiceCase {

    @Test
    public void categoriesTestAndUpdate() throws Exception {
        DataUtil.setFisrtData(app, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TechFragment tech = new TechFragment();
        // commitNow attaches the fragment synchronously, so tech.getView() on the next line
        // already returns the inflated view. With a plain commit the view would still be null
        // until the looper ran.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tech).commitNow();
        View root = tech.getView();
        ListView list = root.findViewById(R.id.id_listview);
        assertEquals(9, list.getCount());
        root.findViewById(R.id.id_bt_system).performClick();
        assertEquals(24, list.getCount());
        // Asking the adapter for position 0 with a null convertView builds a fresh row, whether or
        // not the ListView has laid out any children yet.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("示例：打开蓝牙", text(row, R.id.id_detail));
        row.findViewById(R.id.id_test).performClick();
        idle();
        // The typed phrase is the second-to-last chat row and the reply is the last row, which is
        // why the index is size() - 2.
        assertEquals("打开蓝牙", chat().get(chat().size() - 2).getVoice_detail());
        assertEquals("正在打开蓝牙", reply());

        InetAddress here = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port; the real port is read back from
        // server.getAddress() when the host URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(here, 0), 0);
        server.createContext("/smartvoice.txt", ex -> {
            byte[] body = RawUtils.getRawSmartVoice().getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String host = ADSDK.HOST;
        ADSDK.HOST = "http://" + here.getHostAddress() + ":" + server.getAddress().getPort();
        // The table is emptied first, so reaching 65 rows can only come from the download that the
        // update button starts.
        IntentBeanSqlUtil.getInstance().delAll();
        root.findViewById(R.id.id_bt_update).performClick();
        // await stops polling after about six seconds without failing; the assertion further down
        // is what reports a timeout.
        await(() -> IntentBeanSqlUtil.getInstance().searchAll().size() == 65);
        // HOST is restored and the server stopped before the assertion, so a failing count does
        // not leave HOST pointing at a dead server for later tests.
        ADSDK.HOST = host;
        server.stop(0);
        assertEquals(65, IntentBeanSqlUtil.getInstance().searchAll().size());
    }
}
