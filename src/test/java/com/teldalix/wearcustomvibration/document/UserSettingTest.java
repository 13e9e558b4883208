/*
 * Checks that rules and flags saved through UserSetting come back from storage, that
 * NotificationHistory keeps only its newest items, and that a NotificationRule survives a Parcel.
 * Robolectric supplies the Application that save and load use. Each test saves, then empties or
 * replaces what is in memory, then loads, so every asserted value has to come from storage.
 */
package com.teldalix.wearcustomvibration.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the package name varies. The ticker text holds quotes and a space, so storage must keep
     * a quoted keyword whole. The flags are conditionWhiteList false, notifyByEmptyMessage true
     * and enableRegularExpression true, and the vibration is pattern 4, duration 1200, repeat 2.
     */
    private static NotificationRule rule(String packageName) {
        return new NotificationRule(packageName, "App", "a \"b c\"", false, true, true, new VibrationSetting(4, 1200, 2));
    }

    @Test
    public void savedRulesAndFlagsLoadBackAndAShorterListLeavesNoStaleRule() {
        UserSetting.load(app);
        UserSetting.getInstance().setRuleList(new ArrayList<>(Arrays.asList(rule("one"), rule("two"), rule("three"))));
        UserSetting.getInstance().setSaveHistory(true);
        UserSetting.getInstance().setIgnoreSilentMode(true);
        UserSetting.save(app);
        // The list in memory is emptied, so the three rules checked below can only come from what
        // was saved.
        UserSetting.getInstance().setRuleList(new ArrayList<>());
        UserSetting.load(app);

        List<NotificationRule> rules = UserSetting.getInstance().getRuleList();
        assertEquals(3, rules.size());
        // Reading index 1 checks that rules load back in the order they were saved.
        assertEquals("two", rules.get(1).packageName);
        assertEquals("a \"b c\"", rules.get(1).tickerText);
        assertTrue(rules.get(1).notifyByEmptyMessage && rules.get(1).enableRegularExpression);
        assertEquals(4, rules.get(1).vibSetting.pattern);
        assertEquals(1200, rules.get(1).vibSetting.duration);
        assertEquals(2, rules.get(1).vibSetting.repeat);
        assertTrue(UserSetting.getInstance().getSaveHistory() && UserSetting.getInstance().getIgnoreSilentMode());

        // Saving one rule after three must leave nothing of "two" or "three" for the next load to
        // read.
        UserSetting.getInstance().setRuleList(new ArrayList<>(Arrays.asList(rule("four"))));
        UserSetting.save(app);
        UserSetting.load(app);
        assertEquals(1, UserSetting.getInstance().getRuleList().size());
        assertEquals("four", UserSetting.getInstance().getRuleList().get(0).packageName);
    }

    @Test
    public void historyKeepsTheNewestThirtyInOrder() {
        NotificationHistory.load(app);
        // The loop runs from 0 through 30, which adds 31 items. After saving and loading, 30
        // remain: "n0" is dropped, and the rest stay oldest first, from "n1" to "n30".
        for (int i = 0; i <= 30; i++) {
            NotificationHistory.getInstance().addHistory(new NotificationItem("app", "n" + i));
        }
        NotificationHistory.save(app);
        NotificationHistory.load(app);

        List<NotificationItem> items = NotificationHistory.getInstance().getAsList();
        assertEquals(30, items.size());
        assertEquals("n1", items.get(0).tickerText);
        assertEquals("n30", items.get(29).tickerText);
    }

    @Test
    public void ruleTravelsThroughAParcelWithItsVibration() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(rule("one"), 0);
        // The read has to start where the write began, so the position is rewound to 0.
        parcel.setDataPosition(0);
        NotificationRule rule = parcel.readParcelable(NotificationRule.class.getClassLoader());

        assertEquals("one", rule.packageName);
        assertEquals("a \"b c\"", rule.tickerText);
        assertTrue(!rule.conditionWhiteList && rule.notifyByEmptyMessage && rule.enableRegularExpression);
        assertEquals(4, rule.vibSetting.pattern);
        assertEquals(1200, rule.vibSetting.duration);
        assertEquals(2, rule.vibSetting.repeat);
        parcel.recycle();
    }
}
