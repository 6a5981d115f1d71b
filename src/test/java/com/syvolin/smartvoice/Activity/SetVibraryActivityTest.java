/*
 * Checks that a variable added on the variables screen is then offered by the action editor. An
 * action is first added from the floating button; its variable chooser starts the variables
 * screen. There a variable is added by name, type and value. On a second pass the chooser lists
 * that variable, and confirming saves it in the action's JSON.
 */
package com.syvolin.smartvoice.Activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvolin.smartvoice.AutoUtils.ActionDialog;
import com.syvolin.smartvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static com.syvolin.smartvoice.Activity.AutoUi.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetVibraryActivityTest {

    /**
     * Opens the picker from the floating button, chooses the variable text action and taps its
     * chooser. With no variable yet this starts SetVibraryActivity; once one exists, the caller
     * meets a list dialog offering it.
     */
    private static Dialog inputVibrary() {
        aim();
        pick("文字", "输入指定变量文字");
        Dialog ed = dialog();
        click(ed.findViewById(R.id.id_chose01));
        return ed;
    }

    @Test
    public void addedVariableIsOfferedByTheEditor() {
        // Overlays are allowed so the floating aim button can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        // Resets the shared ActionDialog so state left by earlier tests does not leak in.
        ActionDialog.getInstance().reset();
        AddAutoActivity add = Robolectric.buildActivity(AddAutoActivity.class).setup().get();
        click(add.findViewById(R.id.id_add_action));
        inputVibrary();
        SetVibraryActivity lib = Robolectric.buildActivity(SetVibraryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) lib.findViewById(android.R.id.content)).getChildAt(0);
        // The root's first child is the title bar; its last child starts a new variable: name 计数,
        // type 整数, initial value 0.
        last(root.getChildAt(0));
        answer("计数");
        menu("整数");
        answer("0");
        ListView list = (ListView) root.getChildAt(1);
        // The list shows name, type and value, as "计数（int）= 0".
        assertEquals("计数（int）= 0", list.getAdapter().getItem(0));

        Dialog ed = inputVibrary();
        menu("计数");
        // Choosing the variable keeps the editor open and fills id_vibrary01 with its name.
        assertTrue(ed.isShowing());
        assertEquals("计数", ((TextView) ed.findViewById(R.id.id_vibrary01)).getText().toString());
        ((EditText) ed.findViewById(R.id.input_num)).setText("1");
        last(ed.findViewById(R.id.id_my_buttomview));
        // The count is set to 1 and confirmed; the editor's first action then names the variable
        // in its JSON.
        assertTrue(actions(add).get(0).getJsonDetail().contains("计数"));
    }
}
