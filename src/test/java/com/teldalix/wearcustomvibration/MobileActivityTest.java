/*
 * Robolectric UI tests that drive MobileActivity through its pages: the explanation page, the
 * settings page with its rule list and options, and the rule editor with its dialogs. Each test
 * seeds state before calling start, through UserSetting, NotificationHistory and the shadow
 * package manager. It then acts through clicks and dialog buttons, running the main looper after
 * each step, and asserts on shown texts, drawable resource ids, toasts and what storage reads
 * back. The last two tests cover the vibration test button with and without a bound
 * VibrationControllerService.
 */
package com.teldalix.wearcustomvibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.SpannedString;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldalix.wearcustomvibration.document.InstalledAppInfo;
import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.NotificationItem;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.document.VibrationSetting;
import com.teldalix.wearcustomvibration.ui.addrule.AddRuleItemFragment;
import com.teldalix.wearcustomvibration.ui.setting.SettingPageFragment;
import com.teldalix.wearcustomvibration.ui.toppage.ExplanationPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MobileActivityTest {
    private Application app;
    /**
     * Set by start, or directly by a test that builds its own controller. Every view helper reads
     * through it.
     */
    private MobileActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the app as Android would, with VibrationControllerService bound. */
    private void start() {
        // Registering the real service's binder means the activity's bindService call receives it,
        // so the vibration test button has a live controller.
        VibrationControllerService service = Robolectric.setupService(VibrationControllerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VibrationControllerService.class), service.onBind(null));
        // setup drives the activity to a visible, resumed state. Calling start twice in one test
        // replaces this field with a new activity.
        activity = Robolectric.buildActivity(MobileActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Runs main-looper tasks, including those posted up to one second ahead, so fragment
        // transactions and delayed posts finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment page() {
        // The current page is whichever fragment occupies content_frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static int imageRes(View root, int id) {
        // Images are compared by the resource id the drawable was loaded from, which the shadow
        // records.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int imageRes(int id) {
        return imageRes(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void openSettings() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        idle();
    }

    private ListView ruleList() {
        return (ListView) activity.findViewById(R.id.list_rules);
    }

    private View row(int position) {
        // Inflates a fresh row from the adapter for the given position, independent of which
        // children the ListView has laid out.
        return ruleList().getAdapter().getView(position, null, ruleList());
    }

    private static AlertDialog dialog() {
        // Returns the most recently shown AlertDialog, so a call right after a click sees the
        // dialog that click opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void chooseInList(int position) {
        // Assumes the latest dialog's view is a ListView. The click passes a freshly built row,
        // with the position used as both position and id.
        ListView list = (ListView) shadowOf(dialog()).getView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private void chooseApp(String packageName) {
        click(R.id.app_item_layout);
        ListView list = (ListView) shadowOf(dialog()).getView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on package name rather than label, so apps are picked unambiguously.
            if (((InstalledAppInfo) list.getAdapter().getItem(i)).getAppPackage().equals(packageName)) {
                chooseInList(i);
                return;
            }
        }
        // Fails the test when the chooser does not list the package.
        throw new AssertionError(packageName + " is not listed");
    }

    private void installApp(String packageName, CharSequence label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is set as nonLocalizedLabel, so a test can pass a SpannedString and check that
        // non-String labels still show as text.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<NotificationRule> storedRules() {
        // Reloads from storage first, so assertions see what was saved rather than an in-memory
        // copy.
        UserSetting.load(app);
        return UserSetting.getInstance().getRuleList();
    }

    private void storeRules(NotificationRule... rules) {
        // Loads first so the other stored settings are written back unchanged; only the rule list
        // is replaced.
        UserSetting.load(app);
        UserSetting.getInstance().setRuleList(new ArrayList<>(Arrays.asList(rules)));
        UserSetting.save(app);
    }

    private static NotificationRule rule(String packageName, String appName, String keyword, boolean include) {
        // Both extra flags are false and the vibration setting is fixed, so only package, name,
        // keyword and include vary between rules.
        return new NotificationRule(packageName, appName, keyword, include, false, false,
                new VibrationSetting(1, 2300, 2));
    }

    @Test
    public void startsOnExplanationPageWithSettingsMenuAndLocaleImages() {
        start();
        assertTrue(page() instanceof ExplanationPageFragment);
        assertEquals(app.getString(R.string.app_name), activity.getActionBar().getTitle());
        assertEquals(app.getString(R.string.action_settings),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_settings).getTitle());
        // Under the default test locale, the _en images are shown.
        assertEquals(R.drawable.step1_setting_en, imageRes(R.id.explanation_image_step1));
        assertEquals(R.drawable.step2_rule_en, imageRes(R.id.explanation_image_step2));

        Locale locale = Locale.getDefault();
        // start runs again after the locale change, so a fresh activity picks the unsuffixed
        // images. The finally block restores the locale for later tests.
        Locale.setDefault(Locale.JAPAN);
        try {
            start();
            assertEquals(R.drawable.step1_setting, imageRes(R.id.explanation_image_step1));
            assertEquals(R.drawable.step2_rule, imageRes(R.id.explanation_image_step2));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void linkOpensNotificationListenerSettings() {
        start();
        activity.findViewById(R.id.explanation_button_open).performClick();
        // Only the started intent's action is checked.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsPageAndBack() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        idle();
        assertTrue(page() instanceof SettingPageFragment);
        assertEquals(app.getString(R.string.action_settings), activity.getActionBar().getTitle());
        // The settings page turns on the up arrow and empties the options menu.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(0, shadowOf(activity).getOptionsMenu().size());
        assertTrue(activity.findViewById(R.id.list_rules).isShown());
        assertTrue(activity.findViewById(R.id.check_save_history).isShown());

        // The home item returns to the explanation page and brings back the title and the single
        // settings menu item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(page() instanceof ExplanationPageFragment);
        assertEquals(app.getString(R.string.app_name), activity.getActionBar().getTitle());
        assertEquals(1, shadowOf(activity).getOptionsMenu().size());

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        idle();
        // The back key also returns from settings to the explanation page.
        activity.onBackPressed();
        idle();
        assertTrue(page() instanceof ExplanationPageFragment);
    }

    @Test
    public void ruleListShowsEachSavedRule() {
        storeRules(new NotificationRule("com.example.mail", "Mail", "urgent", true, true, false,
                new VibrationSetting(1, 2300, 2)));
        start();
        openSettings();
        assertEquals(1, ruleList().getAdapter().getCount());
        View row = row(0);
        assertEquals("Mail", text(row, R.id.rule_item_appname));
        assertEquals("Include: urgent", text(row, R.id.rule_item_keyword));
        assertEquals(R.drawable.rule_off, imageRes(row, R.id.rule_item_regular_on));
        assertEquals(R.drawable.rule_on, imageRes(row, R.id.rule_item_empty_on));
        // In this case stored pattern 1 shows as Pattern 2, and 2300 ms with 2 repeats shows as
        // 2.3 sec, 2 times.
        assertEquals("Pattern 2", text(row, R.id.rule_item_vib_pattern));
        assertEquals("2.3 sec, 2 times", text(row, R.id.rule_item_vib_setting));
    }

    @Test
    public void addRuleThroughAppChoiceAndOk() {
        installApp("com.example.chat", "Chat");
        // Chat gets a String label and Mail a SpannedString, so both label kinds go through the
        // app chooser.
        installApp("com.example.mail", new SpannedString("Mail"));
        start();
        openSettings();
        click(R.id.list_add_button);
        // The add button swaps in the rule editor, which has its own title.
        assertTrue(page() instanceof AddRuleItemFragment);
        assertEquals(app.getString(R.string.action_edit_rule), activity.getActionBar().getTitle());

        chooseApp("com.example.chat");
        assertEquals("Chat", text(R.id.app_item_appname));
        ((EditText) activity.findViewById(R.id.edit_notification_string)).setText("hello");
        // OK saves the new rule and returns to the settings page, whose list then shows it.
        click(R.id.button_ok);

        assertTrue(page() instanceof SettingPageFragment);
        List<NotificationRule> rules = storedRules();
        assertEquals(1, rules.size());
        // Rules are read back from storage, so this checks persistence and not only the on-screen
        // list.
        assertEquals("com.example.chat", rules.get(0).packageName);
        assertEquals("hello", rules.get(0).tickerText);
        assertEquals(1, ruleList().getAdapter().getCount());
        assertEquals("Include: hello", text(row(0), R.id.rule_item_keyword));
    }

    @Test
    public void vibrationDialogsChangeTheEditor() {
        start();
        openSettings();
        click(R.id.list_add_button);

        click(R.id.layout_vib_pattern);
        // The pattern chooser offers six entries.
        assertEquals(6, ((ListView) shadowOf(dialog()).getView()).getAdapter().getCount());
        chooseInList(2);
        // Picking list position 2 shows Pattern 3, and the duration field shows 2.0 sec, the same
        // value the reset button restores later.
        assertEquals("Pattern 3", text(R.id.text_vib_pattern));
        assertEquals("2.0 sec", text(R.id.text_vib_duration));

        click(R.id.text_vib_duration);
        ((NumberPicker) dialog().findViewById(R.id.num_second)).setValue(1);
        ((NumberPicker) dialog().findViewById(R.id.num_sub_second)).setValue(5);
        // The pickers, set to 1 and 5, read back as 1.5 sec once the positive button is pressed.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1.5 sec", text(R.id.text_vib_duration));

        click(R.id.text_vib_duration);
        // Reset brings the duration back to 2.0 sec for the chosen pattern.
        dialog().findViewById(R.id.button_duration_reset).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("2.0 sec", text(R.id.text_vib_duration));

        click(R.id.text_vib_repeat);
        // Repeat list position 4 shows as 5 times.
        chooseInList(4);
        assertEquals("5 times", text(R.id.text_vib_repeat));
    }

    @Test
    public void okShowsEachValidationErrorAndSavesNothing() {
        installApp("com.example.chat", "Chat");
        installApp("com.example.mail", "Mail");
        // Chat starts with one stored exclude rule, keyword ad, which the later checks collide
        // with.
        storeRules(rule("com.example.chat", "Chat", "ad", false));
        start();
        openSettings();
        click(R.id.list_add_button);

        // Each OK below fails validation and shows a message that is dismissed before the next
        // try. The order matters: each step clears the previous error and triggers the next one.
        click(R.id.button_ok);
        assertEquals(app.getString(R.string.add_rule_error_app_not_specified), message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        chooseApp("com.example.chat");
        click(R.id.button_ok);
        // The app is now set, but Chat's existing exclude rule blocks adding another rule.
        assertEquals("Chat has an exclude rule already.", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        click(R.id.radio_string_exclude);
        click(R.id.button_ok);
        // Switching to exclude is refused as well, because Chat already has a rule.
        assertEquals("Chat has a rule already: an exclude rule must be its only rule.", message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        chooseApp("com.example.mail");
        click(R.id.radio_string_include);
        ((EditText) activity.findViewById(R.id.edit_notification_string)).setText("(");
        // A lone opening parenthesis is rejected as a regular expression.
        click(R.id.button_ok);
        assertEquals(app.getString(R.string.add_rule_error_regular_expression), message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        ((EditText) activity.findViewById(R.id.edit_notification_string)).setText(" ");
        // A single space as the keyword gets the bad-combination message.
        click(R.id.button_ok);
        assertEquals(app.getString(R.string.add_rule_error_bad_combination), message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        // After all five refusals the editor is still shown, and storage holds only the seeded
        // rule.
        assertTrue(page() instanceof AddRuleItemFragment);
        assertEquals(1, storedRules().size());
    }

    @Test
    public void createFromHistoryFillsAppAndKeyword() {
        installApp("com.example.chat", "Chat");
        start();
        openSettings();
        click(R.id.list_add_button);

        // While history saving is off, the button only shows a toast.
        click(R.id.button_create_from_history);
        assertEquals(app.getString(R.string.toast_save_history_item), ShadowToast.getTextOfLatestToast());

        // Enabled and saved here, so the next click gets past that check. History is still empty,
        // so a different toast appears.
        UserSetting.getInstance().setSaveHistory(true);
        UserSetting.save(app);
        click(R.id.button_create_from_history);
        assertEquals(app.getString(R.string.toast_no_history_item), ShadowToast.getTextOfLatestToast());

        // The tab becomes a space and the line break splits the ticker into two quoted phrases,
        // giving "New mail" "from Bob".
        NotificationHistory.getInstance().addHistory(new NotificationItem("com.example.chat", "New\tmail\nfrom Bob"));
        NotificationHistory.save(app);
        click(R.id.button_create_from_history);
        chooseInList(0);
        assertEquals("Chat", text(R.id.app_item_appname));
        assertEquals("\"New mail\" \"from Bob\"", text(R.id.edit_notification_string));
    }

    @Test
    public void defaultRuleIsOfferedAndYesLoadsIt() {
        // The editor offers a recommended rule for this package name.
        installApp("com.google.android.gm", "Mail");
        start();
        openSettings();
        click(R.id.list_add_button);

        chooseApp("com.google.android.gm");
        assertEquals("There is a recommended rule for Mail. Use it?", message(dialog()));
        // Yes loads the recommended rule: exclude mode, no regular expression, 1.0 sec and 3
        // times.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.toast_set_rule_default), ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_string_exclude)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_use_regular)).isChecked());
        assertEquals("1.0 sec", text(R.id.text_vib_duration));
        assertEquals("3 times", text(R.id.text_vib_repeat));
    }

    @Test
    public void tappingARowEditsThatRuleInPlace() {
        installApp("com.example.mail", new SpannedString("Mail"));
        storeRules(rule("com.example.chat", "Chat", "ad", false), rule("com.example.mail", "Mail", "urgent", true));
        start();
        openSettings();
        // Tapping row 1 opens the editor prefilled with the Mail rule.
        ruleList().performItemClick(row(1), 1, 1);
        idle();
        assertEquals("Mail", text(R.id.app_item_appname));
        assertEquals("urgent", text(R.id.edit_notification_string));
        ((EditText) activity.findViewById(R.id.edit_notification_string)).setText("boss");
        // OK replaces the rule at index 1 in place: the count stays 2 and the first rule is
        // untouched.
        click(R.id.button_ok);

        List<NotificationRule> rules = storedRules();
        assertEquals(2, rules.size());
        assertEquals("ad", rules.get(0).tickerText);
        assertEquals("boss", rules.get(1).tickerText);
        assertEquals("Include: boss", text(row(1), R.id.rule_item_keyword));
    }

    @Test
    public void longPressDeletesARuleAfterYesOnly() {
        storeRules(rule("com.example.chat", "Chat", "ad", false), rule("com.example.mail", "Mail", "urgent", true));
        start();
        openSettings();

        // The long-click listener is invoked directly, on row 0, the Chat rule.
        ruleList().getOnItemLongClickListener().onItemLongClick(ruleList(), row(0), 0, 0);
        idle();
        assertEquals("Delete the rule for Chat?", message(dialog()));
        // No closes the dialog without deleting anything.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, ruleList().getAdapter().getCount());

        ruleList().getOnItemLongClickListener().onItemLongClick(ruleList(), row(0), 0, 0);
        idle();
        // a notification arriving meanwhile reloads UserSetting in this process
        Robolectric.setupService(NotificationListener.class)
                .onNotificationPosted(VibrationPathTest.posted("com.example.other", "hello"));
        // Yes deletes the rule picked by the long press despite the reload in between, and the
        // deletion reaches storage.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, ruleList().getAdapter().getCount());
        List<NotificationRule> rules = storedRules();
        assertEquals(1, rules.size());
        assertEquals("com.example.mail", rules.get(0).packageName);
    }

    @Test
    public void optionsAreSavedAndHistoryClearedOnYes() {
        NotificationHistory.load(app);
        NotificationHistory.getInstance().addHistory(new NotificationItem("com.example.chat", "hi"));
        NotificationHistory.save(app);
        // the listener wrote it; the UI's own copy of the history is not loaded yet
        NotificationHistory.getInstance().clearHistory();
        start();
        openSettings();

        // Each checkbox click saves at once, so a reload from storage sees both flags set.
        click(R.id.check_save_history);
        click(R.id.check_ignore_silent_mode);
        UserSetting.load(app);
        assertTrue(UserSetting.getInstance().getSaveHistory());
        assertTrue(UserSetting.getInstance().getIgnoreSilentMode());

        // Unchecking save history stores false, then asks whether to delete the existing history.
        click(R.id.check_save_history);
        UserSetting.load(app);
        assertFalse(UserSetting.getInstance().getSaveHistory());
        assertEquals(app.getString(R.string.alert_delete_history), message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.toast_clear_notification_history), ShadowToast.getTextOfLatestToast());
        // Reloading after Yes shows that the stored history is empty.
        NotificationHistory.load(app);
        assertEquals(0, NotificationHistory.getInstance().getAsList().size());
    }

    @Test
    public void testButtonVibratesTheWatchThroughTheController() throws Exception {
        // The watch service is created before the button is pressed so it can receive the command.
        // It is destroyed at the end.
        ServiceController<WearVibeNotificationService> watch =
                Robolectric.buildService(WearVibeNotificationService.class).create();
        storeRules(new NotificationRule("com.example.chat", "Chat", "ad", true, false, false,
                new VibrationSetting(0, 600, 1)));
        start();
        openSettings();
        // Opens the only rule, whose setting is pattern 0, 600 ms, once.
        ruleList().performItemClick(row(0), 0, 0);
        idle();
        click(R.id.button_vib_test);
        // Waits up to 3 seconds, because the watch's Vibrator receives the command asynchronously.
        assertArrayEquals(new long[] {10, 500, 90}, VibrationPathTest.awaitVibration(3000));
        watch.destroy();
    }

    @Test
    public void testButtonToastsWhenNoControllerIsConnected() {
        // Makes bindService fail for the controller, so the activity has no controller to call.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, VibrationControllerService.class));
        // The controller is kept, not just the activity, so the test can drive pause and stop
        // later.
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class).setup();
        activity = controller.get();
        idle();
        openSettings();
        click(R.id.list_add_button);
        // With no controller, the test button on a new rule shows a not-ready toast.
        click(R.id.button_vib_test);
        assertEquals(app.getString(R.string.toast_vibration_controller_is_not_ready),
                ShadowToast.getTextOfLatestToast());
        // Leaving the screen still stops the service it started.
        controller.pause().stop();
        // Even though binding failed, the activity stops the controller service when it stops.
        assertEquals(VibrationControllerService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
