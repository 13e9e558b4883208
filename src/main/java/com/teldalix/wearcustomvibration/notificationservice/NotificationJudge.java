/*
 * Picks the vibration setting for a notification from a list of rules, or returns null when no
 * rule applies. judge first keeps only the rules whose packageName equals the notification's
 * exactly. When the text is blank, it takes the first whitelist rule marked for empty messages.
 * Otherwise it walks the rules in list order and tests each rule's tickerText against the text,
 * either as keywords or as a regular expression. List order therefore decides which rule wins.
 */
package com.teldalix.wearcustomvibration.notificationservice;

import com.teldalix.wearcustomvibration.document.NotificationKeywordParser;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.VibrationSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationJudge {

	public VibrationSetting judge(List<NotificationRule> settingRuleList, String packageName, String text) {
		VibrationSetting vibSetting = null;

		// A null package name or text becomes an empty string, so the later equals, trim and
		// contains calls do not throw.
		if (packageName == null) {
			packageName = "";
		}
		if (text == null) {
			text = "";
		}
		
		List<NotificationRule> ruleList = extractRuleList(settingRuleList, packageName);
		if (ruleList.size() == 0) {
			return vibSetting;
		}
		
		// Text made only of whitespace counts as empty and skips keyword and regex matching
		// entirely.
		if (text.trim().equals("")) {
			vibSetting = judgeEmptyRule(ruleList);
		} else {
			vibSetting = judgeRule(ruleList, text);
		}
		return vibSetting;
	}
	
	private List<NotificationRule> extractRuleList(List<NotificationRule> settingRuleList, String packageName) {
		List<NotificationRule> resultList = new ArrayList<NotificationRule>();
		for (NotificationRule rule : settingRuleList) {
			if (packageName.equals(rule.packageName)) {
				resultList.add(rule);
			}
		}
		return resultList;
	}

	private VibrationSetting judgeEmptyRule(List<NotificationRule> ruleList) {
		VibrationSetting vibSetting = null;
		for (NotificationRule rule : ruleList) {
			if (rule.conditionWhiteList && rule.notifyByEmptyMessage) {
				vibSetting = rule.vibSetting;
				break;
			}
		}
		return vibSetting;
	}

	private VibrationSetting judgeRule(List<NotificationRule> ruleList, String text) {
		VibrationSetting vibSetting = null;
		for (NotificationRule rule : ruleList) {
			boolean isMatch;
			if (rule.enableRegularExpression) {
				isMatch = checkMatchRegularExpression(rule.tickerText, text);
			} else {
				isMatch = checkMatchKeyword(rule.tickerText, text);
			}
			
			// For a whitelist rule that fails followed by a blacklist rule, a non-matching
			// blacklist rule returns its setting, and a matching one returns null without checking
			// later rules.
			if (rule.conditionWhiteList) {
				if (isMatch) {
					vibSetting = rule.vibSetting;
					break;
				}
			} else {
				// A blacklist rule ends the search whether it matches or not
				if (!isMatch) {
					vibSetting = rule.vibSetting;
				}
				break;
			}
		}
		return vibSetting;
	}
	
	private boolean checkMatchKeyword(String ruleKeyword, String tickerText) {
		List<String> keywordList = NotificationKeywordParser.splitKeyword(ruleKeyword);
		for (String keyword : keywordList) {
			// This is a plain, case-sensitive substring test, and any single keyword found is
			// enough.
			if (tickerText.contains(keyword)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean checkMatchRegularExpression(String ruleKeyword, String tickerText) {
		Pattern pattern;
		try {
			pattern = Pattern.compile(ruleKeyword);
		} catch (Exception e) {
			return false;
		}
		Matcher matcher = pattern.matcher(tickerText);
		// find succeeds when the expression matches anywhere in the text, not only when it matches
		// the whole text.
		return matcher.find();
	}
}
