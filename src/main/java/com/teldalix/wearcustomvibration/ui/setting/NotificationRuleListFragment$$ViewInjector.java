/*
 * Binds a NotificationRuleListFragment's rule list and add button to its fields. It forwards item
 * clicks, item long clicks and add-button clicks to the fragment's handlers, and reset nulls both
 * fields.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalix.wearcustomvibration.R;

public class NotificationRuleListFragment$$ViewInjector<T extends NotificationRuleListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves the field and both item listeners; the string names all three for the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.list_rules, "field 'mListView', method 'onItemClick', and method 'onItemLongClick'");
    target.mListView = finder.castView(view, R.id.list_rules, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the clicked view and row id are dropped.
          target.onItemClick(p2);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The handler's boolean goes back to the list. Returning true marks the long press as
          // handled, so no item click follows it.
          return target.onItemLongClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.list_add_button, "field 'mAddRuleButton' and method 'onAddItemClick'");
    target.mAddRuleButton = finder.castView(view, R.id.list_add_button, "field 'mAddRuleButton'");
    // Debounced so a rapid double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddItemClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mAddRuleButton = null;
  }
}
