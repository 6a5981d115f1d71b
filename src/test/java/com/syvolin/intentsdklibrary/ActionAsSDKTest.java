/*
 * Checks how ActionAsSDK finds and clicks on-screen text through the service held in the static
 * ActionAsService.sService. A Robolectric node tree is set as the service's active window root.
 * Until sService is assigned, the SDK sees nothing. After that, it lists texts in tree order and
 * clicks either the match's nearest clickable ancestor or the match itself. tearDown clears the
 * static field so no service carries into later tests.
 */
package com.syvolin.intentsdklibrary;

import android.view.accessibility.AccessibilityNodeInfo;

import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionAsSDKTest {
    /**
     * Takes a node from the pool. A null text makes it a plain container, which findAllText leaves
     * out.
     */
    private static AccessibilityNodeInfo node(String text, boolean clickable) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setText(text);
        n.setClickable(clickable);
        return n;
    }

    @After
    public void tearDown() {
        ActionAsService.sService = null;
    }

    // root > button(clickable) > "确定";  root > "确定取消";  root > "取消"(clickable)
    @Test
    public void findsAndClicksTextInTheActiveWindow() {
        // The service gets its tree below, but the SDK cannot reach it until it is stored in
        // sService.
        ActionAsService s = Robolectric.setupService(ActionAsService.class);
        AccessibilityNodeInfo root = node(null, false), button = node(null, true), ok = node("确定", false),
                okCancel = node("确定取消", false), cancel = node("取消", true);
        shadowOf(root).addChild(button);
        shadowOf(button).addChild(ok);
        shadowOf(root).addChild(okCancel);
        shadowOf(root).addChild(cancel);
        shadowOf(s).setRootInActiveWindow(root);
        ActionAsSDK sdk = ActionAsSDK.getInstance();

        // With sService still null, the SDK returns an empty list and a failed click even though
        // the tree exists.
        assertEquals(Collections.emptyList(), sdk.findAllText());
        assertFalse(sdk.clickTextRight("确定"));
        ActionAsService.sService = s;
        // The order is depth-first: "确定" under button comes before button's later siblings.
        // Breadth-first would put it last.
        assertEquals(Arrays.asList("确定", "确定取消", "取消"), sdk.findAllText());

        // exact text: the text node's nearest clickable parent is clicked
        assertTrue(sdk.clickTextRight("确定"));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(button).getPerformedActions());
        // The matched text node and the other match record nothing, so only one click was made.
        assertTrue(shadowOf(ok).getPerformedActions().isEmpty());
        assertTrue(shadowOf(okCancel).getPerformedActions().isEmpty());
        // only one node has exactly that text
        assertFalse(sdk.clickTextRightNum("确定", 1));
        // contained text: the 2nd match (from 0: index 1) is "确定取消", which has no clickable parent
        assertTrue(sdk.clickTextNum("确定", 1));
        // With no clickable ancestor (root is not clickable), the matched node itself takes the
        // click.
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(okCancel).getPerformedActions());
        // "取消" is contained in two nodes; the 2nd is the clickable "取消" itself
        assertTrue(sdk.clickTextNum("取消", 1));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(cancel).getPerformedActions());
        // When no node contains the text, the click reports false instead of failing.
        assertFalse(sdk.clickTextNum("返回", 0));
    }
}
