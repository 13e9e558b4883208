/*
 * Asks the user whether to apply a recommended setting for one app, named in the message, and on
 * Yes returns that app to the target fragment. newInstance stores the app info as a Parcelable
 * argument. onCreateDialog reads it back and formats the message with the app name, and the Yes
 * handler sends the same object back. No closes without a result.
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

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.InstalledAppInfo;

import java.text.MessageFormat;

public class SetDefaultDialogFragment extends DialogFragment {

  private InstalledAppInfo mParamAppInfo;
  private static final String ARG_PARAM_APP_INFO = "paramAppInfo";

  public SetDefaultDialogFragment() {
    // Required empty public constructor
  }

  public static SetDefaultDialogFragment newInstance(InstalledAppInfo appInfo) {
    SetDefaultDialogFragment fragment = new SetDefaultDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_PARAM_APP_INFO, appInfo);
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

    // Arguments are set only by newInstance, and the name lookup below needs mParamAppInfo to be
    // non-null.
    if (getArguments() != null) {
      mParamAppInfo = getArguments().getParcelable(ARG_PARAM_APP_INFO);
    }

    // The app name is passed as the first format argument of the string resource.
    String message = MessageFormat.format(
        getString(R.string.alert_message_recommending_setting),
        mParamAppInfo.getAppName());

    Dialog dialog = new AlertDialog.Builder(getActivity())
        .setMessage(message)
        .setPositiveButton(R.string.button_yes, mOnYesClickListener)
        .setNegativeButton(R.string.button_no, null)
        .create();

    return dialog;
  }

  private DialogInterface.OnClickListener mOnYesClickListener
      = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {

      // 親Fragmentに，選択されたことを通知．
      Fragment fragment = getTargetFragment();
      Intent i = new Intent();
      // Returns the app received in the arguments, so the target fragment learns which app the
      // user confirmed.
      i.putExtra(RESULT_KEY_APP_INFO, mParamAppInfo);
      fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
    }
  };

  /**
   * Intent extra key for the confirmed app.
   */
  public static final String RESULT_KEY_APP_INFO
      = "returnAppInfo";

}
