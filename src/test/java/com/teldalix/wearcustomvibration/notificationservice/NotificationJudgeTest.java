/*
 * Checks how NotificationJudge.judge picks a VibrationSetting from a rule list, given a package
 * name and a text. It returns the vibSetting object of the deciding rule, checked with assertSame,
 * or null when no rule applies. The cases cover keyword and regular-expression matching, list
 * order, exclude rules and empty text.
 */
package com.teldalix.wearcustomvibration.notificationservice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.VibrationSetting;

import org.junit.Test;

import java.util.Arrays;

public class NotificationJudgeTest {
    private final NotificationJudge judge = new NotificationJudge();

    /**
     * Every rule is for package "app". The three flags fill the constructor's condition,
     * empty-message and regular-expression arguments in that order.
     */
    private static NotificationRule rule(String keyword, boolean include, boolean empty, boolean regex) {
        return new NotificationRule("app", "App", keyword, include, empty, regex, new VibrationSetting(0, 0, 1));
    }

    @Test
    public void includeRulesMatchByKeywordOrExpressionInListOrder() {
        // The keyword text splits into "x" and the phrase "big deal". The text "a big deal"
        // matches through the phrase alone, so one keyword is enough.
        NotificationRule keyword = rule("x \"big deal\"", true, false, false);
        NotificationRule regex = rule("^Re: .*!$", true, false, true);
        // "(" is not a valid expression. At 193 the judge passes over it and the non-matching
        // regex, and "a" matches.
        NotificationRule broken = rule("(", true, false, true);
        NotificationRule any = rule("a", true, false, false);

        assertNull(judge.judge(Arrays.asList(keyword), "other", "a big deal"));
        // A null package name and null text give null rather than an exception.
        assertNull(judge.judge(Arrays.asList(keyword), null, null));
        assertSame(keyword.vibSetting, judge.judge(Arrays.asList(keyword, any), "app", "a big deal"));
        assertNull(judge.judge(Arrays.asList(keyword), "app", "a big meal"));
        assertSame(regex.vibSetting, judge.judge(Arrays.asList(regex), "app", "Re: lunch!"));
        // The ^ anchor fails once the text has a prefix.
        assertNull(judge.judge(Arrays.asList(regex), "app", "Fw: Re: lunch!"));
        assertSame(any.vibSetting, judge.judge(Arrays.asList(broken, regex, any), "app", "a ("));
    }

    @Test
    public void excludeRuleEndsTheSearchEitherWay() {
        NotificationRule exclude = rule("spam", false, false, false);
        NotificationRule include = rule("spam", true, false, false);

        // An exclude rule placed first decides the result: for matching text it returns null, and
        // for other text it returns its own setting. The later include rule is never reached.
        assertNull(judge.judge(Arrays.asList(exclude, include), "app", "spam offer"));
        assertSame(exclude.vibSetting, judge.judge(Arrays.asList(exclude, include), "app", "mail"));
        assertSame(include.vibSetting, judge.judge(Arrays.asList(include, exclude), "app", "spam offer"));
    }

    @Test
    public void emptyTextNeedsAnIncludeRuleForEmptyMessages() {
        NotificationRule exclude = rule("x", false, true, false);
        NotificationRule includeOnly = rule("", true, false, false);
        NotificationRule includeEmpty = rule("x", true, true, false);

        // Text of only whitespace counts as empty. Neither the exclude rule nor an include rule
        // without the empty flag returns a setting; only includeEmpty does, as the next assertion
        // shows.
        assertNull(judge.judge(Arrays.asList(exclude, includeOnly), "app", " \t"));
        assertSame(includeEmpty.vibSetting,
                judge.judge(Arrays.asList(exclude, includeOnly, includeEmpty), "app", ""));
    }
}
