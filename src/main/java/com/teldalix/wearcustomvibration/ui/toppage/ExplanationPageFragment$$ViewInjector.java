/*
 * Binds ExplanationPageFragment's button and two step images from its inflated view and routes the
 * button's click to onClickSetting. inject looks up each view by ID, casts it and stores it in the
 * target's field. reset nulls the same three fields so that the fragment stops holding view
 * references.
 */
package com.teldalix.wearcustomvibration.ui.toppage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalix.wearcustomvibration.R;

public class ExplanationPageFragment$$ViewInjector<T extends ExplanationPageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the ID is missing from the layout. The quoted text names the
        // field and the method so that the failure message shows which binding broke.
        view = finder.findRequiredView(source, R.id.explanation_button_open, "field 'mSettingButton' and method 'onClickSetting'");
        target.mSettingButton = finder.castView(view, R.id.explanation_button_open, "field 'mSettingButton'");
        // The debouncing listener filters out rapid repeated clicks before calling doClick, so a
        // double tap opens the settings screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClickSetting(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.explanation_image_step1, "field 'mExplanationImage1'");
        target.mExplanationImage1 = finder.castView(view, R.id.explanation_image_step1, "field 'mExplanationImage1'");
        view = finder.findRequiredView(source, R.id.explanation_image_step2, "field 'mExplanationImage2'");
        target.mExplanationImage2 = finder.castView(view, R.id.explanation_image_step2, "field 'mExplanationImage2'");
    }

    @Override public void reset(T target) {
        target.mSettingButton = null;
        target.mExplanationImage1 = null;
        target.mExplanationImage2 = null;
    }
}
