/*
 * A message dialog with either a single OK button or Yes and No buttons. newInstance stores the
 * message, the type and an optional Parcelable tag in the arguments, so they survive recreation.
 * onCreateDialog builds the AlertDialog from those arguments. Any button click calls the target
 * fragment's onActivityResult with three values: the request code from setTargetFragment, the
 * clicked button constant as the result code, and the tag in an Intent under RESULT_KEY_TAG. A
 * target must be set before showing, as GuiUtils.showDialog does.
 */
package com.teldalix.wearcustomvibration.ui.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.teldalix.wearcustomvibration.R;

/**
 * メッセージを表示して、OK または Yes/No を選ばせるダイアログ.
 * 押されたボタン(DialogInterface.BUTTON_*)を結果コードとして、タグと共に返す.
 */
public class YesNoDialogFragment extends DialogFragment {
    /** ボタンの種類 */
    public enum DialogType {
        OK,
        YES_NO
    }

    private static final String ARG_PARAM_MESSAGE = "paramMessage";
    private static final String ARG_PARAM_TYPE = "paramType";
    private static final String ARG_PARAM_TAG = "paramTag";

    /** 結果のIntentでタグを格納するキー */
    public static final String RESULT_KEY_TAG = "returnTag";

    /**
     * @param message	表示するメッセージ
     * @param type		ボタンの種類
     * @param tag		結果と共に返す値（null可）
     */
    public static YesNoDialogFragment newInstance(String message, DialogType type, Parcelable tag) {
        YesNoDialogFragment fragment = new YesNoDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_MESSAGE, message);
        // The enum is stored as a Serializable. The == check in onCreateDialog still holds,
        // because a deserialized enum resolves to the same constant.
        args.putSerializable(ARG_PARAM_TYPE, type);
        args.putParcelable(ARG_PARAM_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_PARAM_MESSAGE));

        // Any type other than OK, including a missing one, gets the Yes and No buttons.
        if (getArguments().getSerializable(ARG_PARAM_TYPE) == DialogType.OK) {
            builder.setPositiveButton(R.string.button_ok, mOnClickListener);
        } else {
            builder.setPositiveButton(R.string.button_yes, mOnClickListener)
                    .setNegativeButton(R.string.button_no, mOnClickListener);
        }

        return builder.create();
    }

    // ボタンのイベントリスナー．
    private final DialogInterface.OnClickListener mOnClickListener
            = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The tag is read from the arguments at click time, so it survives recreation. It is
            // null when newInstance was given none.
            Parcelable tag = getArguments().getParcelable(ARG_PARAM_TAG);
            Intent i = new Intent();
            i.putExtra(RESULT_KEY_TAG, tag);
            // which is DialogInterface.BUTTON_POSITIVE for OK or Yes, and BUTTON_NEGATIVE for No.
            // The call goes straight to the target fragment's onActivityResult.
            getTargetFragment().onActivityResult(getTargetRequestCode(), which, i);
        }
    };
}
