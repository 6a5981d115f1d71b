package com.syvolin.smartvoice.Share;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.syvolin.smartvoice.Fragment.DesignFragment;
import com.syvolin.smartvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DesignZxingTest extends ServerCase {

    @Test
    public void qrShareUploadsTheSelectionAndShowsItsCode() throws Exception {
        // FileProvider caches the files folder of the first test in this JVM; each Robolectric test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The automation is stored locally so the design grid has a row 0 to select.
        auto("Q1", "早安");
        View design = fragment(DesignFragment.class).getView();
        row(design.findViewById(R.id.id_gridview), 0).performLongClick();
        design.findViewById(R.id.buttom_zxing).performClick();
        // The code-layout check tells the QR dialog apart from any other latest dialog while the
        // upload is still in flight.
        await(() -> dialog() != null && dialog().findViewById(R.id.id_code_layout) != null);
        Dialog code = dialog();
        assertNotNull(((ImageView) code.findViewById(R.id.id_img)).getDrawable());
        // saved() reads the server's maker.json, so this shows the upload reached the server.
        assertTrue(saved().contains("早安"));
        code.findViewById(R.id.tv_sure).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }
}
