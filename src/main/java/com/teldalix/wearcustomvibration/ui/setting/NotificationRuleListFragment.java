/*
 * Lists the saved notification rules and lets the user add, edit or delete them. Each onResume
 * reloads UserSetting, puts a new NotificationRuleAdapter on its rule list and scrolls to
 * mListPosition. onSaveInstanceState records that position from the first visible row, and
 * onCreateView restores it. Tapping add or a row asks the parent MobileActivity to swap in
 * AddRuleItemFragment for index -1 or the row's index. A long press opens a yes/no dialog carrying
 * the position. A positive answer returns through onActivityResult to onConfirmDelete, which
 * removes the rule from the saved settings and from the adapter.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.teldalix.wearcustomvibration.FragmentAnimation;
import com.teldalix.wearcustomvibration.MobileActivity;
import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.ParcelableInt;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.ui.addrule.AddRuleItemFragment;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;
import com.teldalix.wearcustomvibration.ui.tools.YesNoDialogFragment;

import java.text.MessageFormat;
import java.util.List;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link NotificationRuleListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotificationRuleListFragment extends Fragment {

    /**
     * Bundle key for the first visible row, written in onSaveInstanceState and read in
     * onCreateView.
     */
    public static final String SAVE_LIST_POSITION = "saveListPosition";
    /**
     * Matches delete confirmations to their answers in onActivityResult.
     */
    private static final int REQUEST_CODE_CONFIRM_DELETE = 100;

    @InjectView(R.id.list_rules) AbsListView mListView;
    @InjectView(R.id.list_add_button) Button mAddRuleButton;

    private NotificationRuleAdapter mAdapter;
    /**
     * Set in onAttach; the add and item click handlers depend on it.
     */
    private MobileActivity mParentActivity;
    /**
     * Row index scrolled to in onResume; it is 0 when no saved state exists.
     */
    private int mListPosition;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment NotificationRuleList.
     */
    public static NotificationRuleListFragment newInstance() {
        NotificationRuleListFragment fragment = new NotificationRuleListFragment();
        return fragment;
    }

    public NotificationRuleListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notification_rule_list, container, false);
        ButterKnife.inject(this, rootView);
        if(savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which happens if the list view was already
            // gone at save time.
            mListPosition = savedInstanceState.getInt(SAVE_LIST_POSITION);
        } else {
            mListPosition = 0;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Create list data.
        UserSetting.load(getActivity().getApplicationContext());
        // The list is re-read on every resume, so rules saved while another fragment was shown
        // appear on return.
        List<NotificationRule> itemList = UserSetting.getInstance().getRuleList();
        mAdapter = new NotificationRuleAdapter(getActivity(), itemList);
        mListView.setAdapter(mAdapter);
        // Scrolls so the stored row is at the top of the list.
        mListView.setSelection(mListPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // ButterKnife.reset in onDestroyView nulls mListView, so a save after that point writes no
        // position.
        if(mListView != null) {
            mListPosition = mListView.getFirstVisiblePosition();
            outState.putInt(SAVE_LIST_POSITION, mListPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity is not a MobileActivity.
        mParentActivity = (MobileActivity) activity;
    }

    @OnClick(R.id.list_add_button)
    public void onAddItemClick(View v) {
        // -1 opens the editor for a new rule
        Fragment newFragment = AddRuleItemFragment.newInstance(-1);
        mParentActivity.replaceFragment(newFragment, FragmentAnimation.OPEN_SETTING);
    }

    @OnItemClick(R.id.list_rules) void onItemClick(int position) {
        Fragment newFragment = AddRuleItemFragment.newInstance(position);
        mParentActivity.replaceFragment(newFragment, FragmentAnimation.OPEN_SETTING);
    }

    /**
     * The position travels with the dialog as a ParcelableInt and comes back under
     * YesNoDialogFragment.RESULT_KEY_TAG.
     * Returning true consumes the long press, so onItemClick does not also fire.
     */
    @OnItemLongClick(R.id.list_rules)
    public boolean onItemLongClick(int position) {
        // mAdapter exists by now because onResume builds it before the list can receive touches.
        NotificationRule rule = mAdapter.getItem(position);
        String message = MessageFormat.format(getString(R.string.alert_delete_rule), rule.appName);
        GuiUtils.showDialog(this, REQUEST_CODE_CONFIRM_DELETE,
                YesNoDialogFragment.newInstance(
                        message,
                        YesNoDialogFragment.DialogType.YES_NO,
                        new ParcelableInt(position)));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM_DELETE:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    // The extra holds the ParcelableInt given to the dialog in onItemLongClick, so
                    // it carries the long-pressed position.
                    ParcelableInt tag = data.getParcelableExtra(YesNoDialogFragment.RESULT_KEY_TAG);
                    onConfirmDelete(tag.getValue());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The settings are reloaded, as another load may have replaced the adapter's list, and the
     * rule is removed from both. Removing through the adapter refreshes the list view.
     */
    private void onConfirmDelete(int position) {
        UserSetting.load(getActivity().getApplicationContext());
        // The same index is used for the settings list and for the adapter, so both must still be
        // in the order they had at the long press.
        UserSetting.getInstance().getRuleList().remove(position);
        UserSetting.save(getActivity().getApplicationContext());
        mAdapter.remove(mAdapter.getItem(position));
    }
}
