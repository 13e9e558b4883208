/*
 * The settings screen. It hosts the rule list and the other-options fragment as child fragments in
 * two frames of its own layout. Each time its view is created, it switches the hosting activity's
 * action bar to the settings mode.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalix.wearcustomvibration.ActionBarMode;
import com.teldalix.wearcustomvibration.MobileActivity;
import com.teldalix.wearcustomvibration.R;

/**
 * 設定画面. ルール一覧とその他の設定を子フラグメントとして表示します.
 */
public class SettingPageFragment extends Fragment {

    public static SettingPageFragment newInstance() {
        SettingPageFragment fragment = new SettingPageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The child manager ties the two children's lifetime to this page, and their container ids
        // come from fragment_setting_page. EtcOptionFragment is created with two null arguments.
        super.onCreate(savedInstanceState);

        // Children are added once per instance; after recreation the child manager restores them,
        // and coming back from the back stack keeps them.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.setting_rule_list_frame, NotificationRuleListFragment.newInstance())
                    .add(R.id.setting_etc_option_frame, EtcOptionFragment.newInstance(null, null))
                    .commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        // The action bar call casts the activity, so this fragment can only be hosted in
        // MobileActivity; any other host throws ClassCastException.
        View rootView = inflater.inflate(R.layout.fragment_setting_page, container, false);

        // ActionBarのモードを切替
        ((MobileActivity) getActivity()).replaceActionBarMode(ActionBarMode.SETTING_TOP);

        return rootView;
    }
}
