/*
 * Shows a dialog where the user picks a vibration duration in tenths of a second and passes the
 * choice back to the target fragment. newInstance stores the pattern ordinal and the current
 * duration in the arguments. onCreateDialog reads them, shows the pattern's full length as text
 * and seeds a seconds picker and a tenths picker, each limited to 0–9. The reset button reloads
 * both pickers from the pattern's full length. OK rebuilds milliseconds from the pickers and calls
 * the target fragment's onActivityResult with the target request code, so the caller must set a
 * target fragment before showing the dialog.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.VibrationPattern;

import java.text.MessageFormat;

public class SelectDurationDialogFragment extends DialogFragment {

  /**
   * Ordinal into VibrationPattern.values(), read from the arguments in onCreateDialog and reused
   * by the reset button's listener.
   */
  private int mPatternIndex;
  private NumberPicker mNumPickerSecond;
  private NumberPicker mNumPickerSubSecond;
  private TextView mTextTotal;
  private Button mButtonReset;

  private static final String ARG_PARAM_PATTERN_INDEX = "paramPatternIndex";
  private static final String ARG_PARAM_DURATION = "paramDuration";



  public SelectDurationDialogFragment() {
    // Required empty public constructor
  }

  /**
   * @param patternIndex VibrationPatternのordinal値．
   * @param duration 現在の設定期間(ms単位)．
   */
  public static SelectDurationDialogFragment newInstance(int patternIndex, int duration) {
    SelectDurationDialogFragment fragment = new SelectDurationDialogFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM_PATTERN_INDEX, patternIndex);
    args.putInt(ARG_PARAM_DURATION, duration);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // 既定期間を取得．
    mPatternIndex = getArguments().getInt(ARG_PARAM_PATTERN_INDEX);
    int defaultDuration = getArguments().getInt(ARG_PARAM_DURATION);
    // The index must be a valid ordinal, or the array lookup throws.
    final VibrationPattern pattern = VibrationPattern.values()[mPatternIndex];
    int totalDuration = pattern.getTotalDuration();

    // Example: a 2050 ms total is shown as "2.050", from 2 seconds and a remainder of 50.
    String strTotal = MessageFormat.format(
        "全体の振動時間：{0}.{1,number,000}秒",
        totalDuration / 1000,
        totalDuration % 1000);

    // Viewの生成．
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    final View view = layoutInflater.inflate(R.layout.dialog_duration, null);

    // とりあえず初期値をセット(全体の振動時間をセット)．
    mTextTotal = (TextView)view.findViewById(R.id.text_total_duration);
    mTextTotal.setText(strTotal);

    // Resetボタンのリスナーをセット．
    mButtonReset = (Button)view.findViewById(R.id.button_duration_reset);
    mButtonReset.setOnClickListener(mOnClickButtonReset);

    // NumberPickerをセットする．

    mNumPickerSecond = (NumberPicker)view.findViewById(R.id.num_second);
    mNumPickerSecond.setMinValue(0);
    mNumPickerSecond.setMaxValue(9);
    mNumPickerSecond.setValue(defaultDuration / 1000);

    mNumPickerSubSecond = (NumberPicker)view.findViewById(R.id.num_sub_second);
    mNumPickerSubSecond.setMinValue(0);
    mNumPickerSubSecond.setMaxValue(9);
    // Tenths of a second: for 2350 ms the seconds picker gets 2 and this one gets (2350 / 100) %
    // 10 = 3, and the 50 ms below a tenth is not shown.
    mNumPickerSubSecond.setValue((defaultDuration / 100) % 10);

    // Cancel has no listener, so it only closes the dialog and the target fragment receives
    // nothing.
    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_vibration_duration)
        .setView(view)
        .setPositiveButton(R.string.button_ok, onClickPositiveButton)
        .setNegativeButton(R.string.button_cancel, null)
        .create();

    return dialog;

  }

  // RESETボタンのクリックイベントリスナー．
  private final View.OnClickListener mOnClickButtonReset
      = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Puts the pickers back to the pattern's full length using the same split as onCreateDialog;
      // 1500 ms becomes 1 and 5.
      VibrationPattern pattern = VibrationPattern.values()[mPatternIndex];
      final int totalDuration = pattern.getTotalDuration();
      mNumPickerSecond.setValue(totalDuration / 1000);
      mNumPickerSubSecond.setValue((totalDuration / 100) % 10);
    }
  };


  // OKのイベントリスナー．
  private DialogInterface.OnClickListener onClickPositiveButton
      = new DialogInterface.OnClickListener() {

    @Override
    public void onClick(DialogInterface dialog, int which) {

      // Rebuilds milliseconds from the pickers: 2 and 3 give 2300, so any part of the starting
      // value below 100 ms is gone once OK is pressed.
      int duration = mNumPickerSecond.getValue() * 1000 +
          mNumPickerSubSecond.getValue() * 100;

      // 値をセットして親Fragmentに渡す．
      Fragment fragment = getTargetFragment();
      Intent i = new Intent();
      i.putExtra(RESULT_KEY_SPECIFIED_DURATION, duration);
      // Calls the target fragment directly rather than going through the activity; the request
      // code is the one the caller gave to setTargetFragment.
      fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
    }
  };

  /**
   * Intent extra key under which the OK handler stores the chosen duration in milliseconds.
   */
  public static final String RESULT_KEY_SPECIFIED_DURATION
      = "returnSpecifiedDuration";

}
