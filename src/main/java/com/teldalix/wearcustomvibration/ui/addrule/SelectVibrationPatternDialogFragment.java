/*
 * Shows all vibration patterns in a list, reports the tapped row's position to the target fragment
 * and then closes. The adapter lists VibrationPattern.values() in order, so the reported position
 * is the pattern's ordinal. Cancel closes with no result.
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

public class SelectVibrationPatternDialogFragment extends DialogFragment {

  public SelectVibrationPatternDialogFragment() {
    // Required empty public constructor
  }

  public static SelectVibrationPatternDialogFragment newInstance() {
    SelectVibrationPatternDialogFragment fragment = new SelectVibrationPatternDialogFragment();
    return fragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    ListView listView = new ListView(getActivity());
    // The adapter builds its rows from VibrationPattern.values() itself, so this dialog needs no
    // arguments.
    listView.setAdapter(new SelectVibrationPatternAdapter(getActivity()));

    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_vibration_pattern)
        .setView(listView)
        .setNegativeButton(R.string.button_cancel, null)
        .create();

    ListOnClickListener listOnClickListener = new ListOnClickListener(dialog);
    listView.setOnItemClickListener(listOnClickListener);

    return dialog;
  }


  private class ListOnClickListener implements AdapterView.OnItemClickListener {

    /**
     * Set to null after the first handled tap, so a second tap before the dialog closes sends no
     * second result.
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

        // 親FragmentのonActivityResultを呼び出す．
        Fragment fragment = getTargetFragment();

        Intent i = new Intent();
        // The position is sent as it is; since it equals the ordinal, the receiver can get the
        // pattern back with VibrationPattern.values()[index].
        i.putExtra(RESULT_KEY_SELECTED_INDEX, position);
        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);

        // クリックされたので，自身のダイアログは消す．
        mParentDialog.dismiss();
        mParentDialog = null;

      }
    }
  }

  /**
   * Intent extra key for the selected pattern's ordinal.
   */
  public static final String RESULT_KEY_SELECTED_INDEX
      = "returnSelectedIndex";
}
