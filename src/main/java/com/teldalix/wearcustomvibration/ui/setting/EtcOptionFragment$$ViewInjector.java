/*
 * Binds the two checkboxes in an EtcOptionFragment's layout to its fields and sends their clicks
 * to its handler methods. The reset method nulls both fields again.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalix.wearcustomvibration.R;

public class EtcOptionFragment$$ViewInjector<T extends EtcOptionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.check_save_history, "field 'mSaveHistory' and method 'onClickSaveHistory'");
    target.mSaveHistory = finder.castView(view, R.id.check_save_history, "field 'mSaveHistory'");
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has run again, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSaveHistory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_ignore_silent_mode, "field 'mIgnoreSilentMode' and method 'onClickIgnoreSilentMode'");
    target.mIgnoreSilentMode = finder.castView(view, R.id.check_ignore_silent_mode, "field 'mIgnoreSilentMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickIgnoreSilentMode(p0);
      }
    });
  }

  @Override public void reset(T target) {
    // Nulls each bound field so the fragment keeps no reference to views that have been destroyed.
    target.mSaveHistory = null;
    target.mIgnoreSilentMode = null;
  }
}
