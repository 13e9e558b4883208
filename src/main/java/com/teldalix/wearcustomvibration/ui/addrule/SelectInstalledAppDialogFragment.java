/*
 * Lists the installed apps and, when one is tapped, reports it to the target fragment and closes.
 * onCreateDialog builds the list into mAppList and hands that same list to the adapter. The
 * item-click listener reads the tapped entry back from mAppList by position, so both must stay the
 * same list. The result goes to the target fragment's onActivityResult with the target request
 * code, and cancel returns nothing.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.InstalledAppInfo;

import java.util.List;

public class SelectInstalledAppDialogFragment extends DialogFragment {

  /**
   * Built in onCreateDialog and shared with the adapter; the click listener indexes it by list
   * position.
   */
  private List<InstalledAppInfo> mAppList;

  public SelectInstalledAppDialogFragment() {
    // Required empty public constructor
  }

  public static SelectInstalledAppDialogFragment newInstance() {
    SelectInstalledAppDialogFragment fragment = new SelectInstalledAppDialogFragment();
    return fragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // アプリ情報のリストを取得，セット．
    mAppList = InstalledAppInfo.createInstalledAppList(getActivity());
    SelectInstalledAppAdapter adapter = new SelectInstalledAppAdapter(getActivity(), mAppList);
    ListView listView = new ListView(getActivity());
    listView.setAdapter(adapter);

    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_notified_app)
        .setView(listView)
        .setNegativeButton(R.string.button_cancel, null)
        .create();

    // Made after the dialog because the listener needs the dialog in order to dismiss it.
    ListOnClickListener listOnClickListener = new ListOnClickListener(dialog);
    listView.setOnItemClickListener(listOnClickListener);

    return dialog;
  }

  private class ListOnClickListener implements AdapterView.OnItemClickListener {

    /**
     * Set to null after the first handled tap, so a quick second tap sends no second result.
     */
    private Dialog mParentDialog = null;

    /**
     * @param parentDialog このリスナーを所有するダイアログ．<br>
     *          リスナー登録されたリストをタップしたタイミングで，このダイアログは消える．
     */
    public ListOnClickListener(Dialog parentDialog) {
      mParentDialog = parentDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      if (mParentDialog != null) {

        // The position indexes mAppList directly, which matches the rows because the adapter was
        // given this same list.
        InstalledAppInfo appInfo = mAppList.get(position);

        // 親FragmentのonActivityResultを呼び出す．
        Fragment fragment = getTargetFragment();

        Intent i = new Intent();
        i.putExtra(RESULT_KEY_APP_INFO, appInfo);
        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);

        // クリックされたので，自身のダイアログは消す．
        mParentDialog.dismiss();
        mParentDialog = null;

      }
    }
  }

  /**
   * Intent extra key for the chosen app, stored as a Parcelable.
   */
  public static final String RESULT_KEY_APP_INFO = "returnAppInfo";

}
