/*
 * Binds the views of the rule-editing layout to the fields of an AddRuleItemFragment, sends their
 * clicks to its handler methods, and clears those fields again. inject looks up each id in source
 * through the finder, casts the view to the field's type and stores it. For ids that also have a
 * handler, inject attaches a DebouncingOnClickListener that calls the matching target method with
 * the clicked view. reset must run once the view hierarchy is gone, so that the target keeps no
 * stale views.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalix.wearcustomvibration.R;

/**
 * T is bounded to AddRuleItemFragment so that the listeners can call its package-visible handlers
 * and assign its package-visible fields directly.
 */
public class AddRuleItemFragment$$ViewInjector<T extends AddRuleItemFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with
   * the quoted description in the error, instead of leaving a null field for later code to trip
   * over.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_item_icon, "field 'mAppSelectedIcon'");
    target.mAppSelectedIcon = finder.castView(view, R.id.app_item_icon, "field 'mAppSelectedIcon'");
    view = finder.findRequiredView(source, R.id.app_item_appname, "field 'mAppSelectedName'");
    target.mAppSelectedName = finder.castView(view, R.id.app_item_appname, "field 'mAppSelectedName'");
    view = finder.findRequiredView(source, R.id.app_item_package, "field 'mAppSelectedPackage'");
    target.mAppSelectedPackage = finder.castView(view, R.id.app_item_package, "field 'mAppSelectedPackage'");
    view = finder.findRequiredView(source, R.id.text_keyword_list, "field 'mTextKeywordList'");
    target.mTextKeywordList = finder.castView(view, R.id.text_keyword_list, "field 'mTextKeywordList'");
    view = finder.findRequiredView(source, R.id.check_when_empty, "field 'mCheckEmptyMessage'");
    target.mCheckEmptyMessage = finder.castView(view, R.id.check_when_empty, "field 'mCheckEmptyMessage'");
    // This id is both a field and a click target. The view is found once and serves both the cast
    // and the listener, and the description names both uses so a missing id reports each of them.
    view = finder.findRequiredView(source, R.id.check_use_regular, "field 'mCheckUseRegularExpression' and method 'onClickRegular'");
    target.mCheckUseRegularExpression = finder.castView(view, R.id.check_use_regular, "field 'mCheckUseRegularExpression'");
    // The anonymous listener captures the final target, so every click goes to this same fragment
    // instance. Debouncing drops rapid repeat clicks, so one tap cannot open the same dialog
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRegular(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_notification_string, "field 'mKeywordText'");
    target.mKeywordText = finder.castView(view, R.id.edit_notification_string, "field 'mKeywordText'");
    view = finder.findRequiredView(source, R.id.radio_string_include, "field 'mRadioInclude'");
    target.mRadioInclude = finder.castView(view, R.id.radio_string_include, "field 'mRadioInclude'");
    view = finder.findRequiredView(source, R.id.radio_string_exclude, "field 'mRadioExclude'");
    target.mRadioExclude = finder.castView(view, R.id.radio_string_exclude, "field 'mRadioExclude'");
    view = finder.findRequiredView(source, R.id.text_vib_pattern, "field 'mTextVibPattern'");
    target.mTextVibPattern = finder.castView(view, R.id.text_vib_pattern, "field 'mTextVibPattern'");
    view = finder.findRequiredView(source, R.id.image_vib_pattern, "field 'mImageVibPattern'");
    target.mImageVibPattern = finder.castView(view, R.id.image_vib_pattern, "field 'mImageVibPattern'");
    view = finder.findRequiredView(source, R.id.text_vib_duration, "field 'mTextVibLength' and method 'onClickVibrationDuration'");
    target.mTextVibLength = finder.castView(view, R.id.text_vib_duration, "field 'mTextVibLength'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickVibrationDuration(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_vib_repeat, "field 'mTextVibRepeat' and method 'onClickVibrationRepeat'");
    target.mTextVibRepeat = finder.castView(view, R.id.text_vib_repeat, "field 'mTextVibRepeat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickVibrationRepeat(p0);
        }
      });
    // The remaining ids are click targets only, so their views are never stored on the fragment.
    view = finder.findRequiredView(source, R.id.app_item_layout, "method 'onClickAppSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAppSelect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_create_from_history, "method 'onClickCreateFromHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCreateFromHistory(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_vib_pattern, "method 'onClickVibrationPattern'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickVibrationPattern(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_vib_test, "method 'onClickVibrationTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickVibrationTest(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_ok, "method 'onClickOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOk(p0);
        }
      });
  }

  /**
   * Nulls all thirteen stored view fields. The listeners stay on the views themselves and are
   * discarded with the hierarchy. The fragment's onSaveInstanceState checks mCheckEmptyMessage for
   * null to tell whether this has already run.
   */
  @Override public void reset(T target) {
    target.mAppSelectedIcon = null;
    target.mAppSelectedName = null;
    target.mAppSelectedPackage = null;
    target.mTextKeywordList = null;
    target.mCheckEmptyMessage = null;
    target.mCheckUseRegularExpression = null;
    target.mKeywordText = null;
    target.mRadioInclude = null;
    target.mRadioExclude = null;
    target.mTextVibPattern = null;
    target.mImageVibPattern = null;
    target.mTextVibLength = null;
    target.mTextVibRepeat = null;
  }
}
