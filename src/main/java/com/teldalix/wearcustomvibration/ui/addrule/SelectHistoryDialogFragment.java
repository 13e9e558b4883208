/*
 * Shows the stored notification history as a tappable list and reports the chosen entry's app and
 * ticker text to the target fragment. onCreateDialog loads the history, copies its entries into a
 * new list for the adapter, and wraps the list in an alert dialog that has only a cancel button. A
 * private item-click listener holds that dialog. On a tap it builds the result intent, calls the
 * target fragment's onActivityResult with the target request code, and then dismisses the dialog.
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
import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class SelectHistoryDialogFragment extends DialogFragment {

  public SelectHistoryDialogFragment() {
    // Required empty public constructor
  }

  public static SelectHistoryDialogFragment newInstance() {
    SelectHistoryDialogFragment fragment = new SelectHistoryDialogFragment();
    return fragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Loads the stored history before the singleton is read below.
    NotificationHistory.load(getActivity());

    // 通知履歴のリストを取得，セット．
    List<NotificationItem> notificationHistory = new ArrayList<>();
    // Copies entries into a separate list, so the adapter does not hold the list returned by
    // getAsList().
    for (NotificationItem item : NotificationHistory.getInstance().getAsList())
      notificationHistory.add(item);

    SelectHistoryAdapter adapter = new SelectHistoryAdapter(getActivity(), notificationHistory);
    ListView listView = new ListView(getActivity());
    listView.setAdapter(adapter);

    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_create_from_history)
        .setView(listView)
        .setNegativeButton(R.string.button_cancel, null)
        .create();

    // The listener is made after the dialog because it needs the dialog in order to dismiss it.
    ListOnClickListener listOnClickListener = new ListOnClickListener(dialog);
    listView.setOnItemClickListener(listOnClickListener);

    return dialog;
  }

  private class ListOnClickListener implements AdapterView.OnItemClickListener {

    /**
     * Set to null after the first handled tap, so a second tap arriving before the dialog closes
     * sends no second result.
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

        // Reads the entry through the adapter, so the position maps onto the copied list built in
        // onCreateDialog.
        NotificationItem notification = (NotificationItem) parent.getAdapter().getItem(position);
        InstalledAppInfo appInfo = InstalledAppInfo.createFromPackageName(getActivity(), notification.packageName);

        // 親FragmentのonActivityResultを呼び出す．
        Fragment fragment = getTargetFragment();

        Intent i = new Intent();
        // The app info goes in as a Parcelable extra, and the ticker text under its own key.
        i.putExtra(RESULT_KEY_APP_INFO, appInfo);
        i.putExtra(RESULT_KEY_MESSAGE, notification.tickerText);
        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);

        // クリックされたので，自身のダイアログは消す．
        mParentDialog.dismiss();
        mParentDialog = null;

      }
    }
  }

  /**
   * Extra keys for the result intent; RESULT_KEY_APP_INFO holds the same string as the app-info
   * keys of the other dialogs in this package.
   */
  public static final String RESULT_KEY_APP_INFO = "returnAppInfo";
  public static final String RESULT_KEY_MESSAGE = "returnMessage";

  public interface OnHistoryItemSelectedListener {
    public void onHistorySelected(InstalledAppInfo appInfo, String message);
  }

}
