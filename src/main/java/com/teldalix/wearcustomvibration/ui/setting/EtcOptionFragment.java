/*
 * Settings screen for two options: keeping notification history and ignoring silent mode.
 * onCreateView loads the UserSetting and NotificationHistory documents and sets both checkboxes
 * from UserSetting. Each click writes the new state into UserSetting and saves it at once. Turning
 * history off while entries exist opens a yes/no dialog. A positive answer reaches
 * onActivityResult under REQUEST_CODE_CLEAR_HISTORY, where the history is cleared, saved and
 * confirmed with a toast.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;
import com.teldalix.wearcustomvibration.ui.tools.YesNoDialogFragment;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link EtcOptionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EtcOptionFragment extends Fragment {
    /**
     * Ties the clear-history dialog to its answer in onActivityResult; any other request code is
     * passed to the superclass.
     */
    private static final int REQUEST_CODE_CLEAR_HISTORY = 100;

    @InjectView(R.id.check_save_history)
    CheckBox mSaveHistory;
    @InjectView(R.id.check_ignore_silent_mode)
    CheckBox mIgnoreSilentMode;

    public EtcOptionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @return A new instance of fragment EtcOptionFragment.
     */
    public static EtcOptionFragment newInstance(String param1, String param2) {
        EtcOptionFragment fragment = new EtcOptionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_etc_option, container, false);
        ButterKnife.inject(this, rootView);

        // Both documents are loaded before getInstance is read below and before the click handlers
        // use them.
        UserSetting.load(getActivity().getApplicationContext());
        NotificationHistory.load(getActivity().getApplicationContext());
        mSaveHistory.setChecked(UserSetting.getInstance().getSaveHistory());
        mIgnoreSilentMode.setChecked(UserSetting.getInstance().getIgnoreSilentMode());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the checkbox fields are null, so nothing may touch them until the next
        // onCreateView.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.check_save_history)
    public void onClickSaveHistory(View v) {
        // A CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state.
        boolean saveHistory = mSaveHistory.isChecked();
        UserSetting.getInstance().setSaveHistory(saveHistory);
        UserSetting.save(getActivity().getApplicationContext());

        // The dialog appears only when history was just turned off and at least one entry exists.
        // The setting is saved before the dialog, so answering No keeps saving off but leaves the
        // entries in place.
        if(!saveHistory && NotificationHistory.getInstance().getAsList().size() > 0) {
            GuiUtils.showDialog(this, REQUEST_CODE_CLEAR_HISTORY,
                    YesNoDialogFragment.newInstance(
                            getString(R.string.alert_delete_history),
                            YesNoDialogFragment.DialogType.YES_NO,
                            null));
        }
    }

    @OnClick(R.id.check_ignore_silent_mode)
    public void onClickIgnoreSilentMode(View v) {
        boolean ignoreSilentMode = mIgnoreSilentMode.isChecked();
        UserSetting.getInstance().setIgnoreSilentMode(ignoreSilentMode);
        UserSetting.save(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CLEAR_HISTORY:
                // Only DialogInterface.BUTTON_POSITIVE clears the history; any other result code
                // leaves it untouched.
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    onClearHistory();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onClearHistory() {
        // Clears the in-memory history, then saves it so the empty state persists before the toast
        // confirms it.
        NotificationHistory.getInstance().clearHistory();
        NotificationHistory.save(getActivity().getApplicationContext());
        Toast.makeText(getActivity(), R.string.toast_clear_notification_history,
                Toast.LENGTH_LONG).show();
    }
}
