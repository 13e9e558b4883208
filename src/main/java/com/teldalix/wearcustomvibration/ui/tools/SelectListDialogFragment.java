/*
 * Shows a titled list of strings in an AlertDialog and reports the index of the tapped row back to
 * a target fragment. newInstance stores the title string resource ID and the item list in the
 * arguments Bundle, and onCreateDialog reads them back to build the ListView and the dialog.
 * ListOnClickListener then calls the target fragment's onActivityResult with RESULT_OK, the target
 * request code and the position, and dismisses the dialog. The Cancel button closes the dialog
 * without sending any result.
 */
package com.teldalix.wearcustomvibration.ui.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldalix.wearcustomvibration.R;

import java.util.ArrayList;

/**
 * 項目を選択するダイアログ.
 * 選択するとOKとなり、選択内容を返す.
 */
public class SelectListDialogFragment extends DialogFragment {

    // ===========================================================
    // Constants
    // ===========================================================
    /** 引数1:ダイアログのタイトル. */
    private static final String ARG_PARAM_DIALOG_TITLE = "paramDialogTitle";
    /** 引数2:リストアイテム. */
    private static final String ARG_PARAM_LIST = "paramList";

    /**
     * Extras key under which the zero-based position of the tapped row is put into the result
     * Intent. For example, tapping the third row sends 2.
     */
    public static final String RESULT_KEY_SELECTED_INDEX = "returnSelectedIndex";

    // ===========================================================
    // Fields
    // ===========================================================
    /** ダイアログのタイトル文字列 */
    private int mIdTitle;
    /** 選択リストの表示項目リスト */
    private ArrayList<String> mItemList;

    // ===========================================================
    // Constructors
    // ===========================================================
    /**
     * コンストラクタメソッド.
     * @param idTitle ダイアログタイトル文字列ID
     * @param itemList ListViewに表示するアイテム
     * @return インスタンス
     */
    public static SelectListDialogFragment newInstance(int idTitle,
            ArrayList<String> itemList) {
        SelectListDialogFragment fragment = new SelectListDialogFragment();

        // The values go into the arguments Bundle rather than into fields, so the framework can
        // restore them when it re-creates the fragment, for example on rotation.
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_DIALOG_TITLE, idTitle);
        args.putStringArrayList(ARG_PARAM_LIST, itemList);
        fragment.setArguments(args);

        return fragment;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are read again each time the dialog is built, so a re-created fragment
        // gets its title and items back from the Bundle.
        if (getArguments() != null) {
            mIdTitle = getArguments().getInt(ARG_PARAM_DIALOG_TITLE);
            mItemList = getArguments().getStringArrayList(ARG_PARAM_LIST);
        }
                
        // ここでリストデータを生成
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                R.layout.list_item_simple_string,
                mItemList);

        // リスト表示
        ListView listView = new ListView(getActivity());
        listView.setAdapter(arrayAdapter);

        // setTitle takes mIdTitle as a string resource ID. The Cancel button has a null listener,
        // so it only closes the dialog.
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(mIdTitle)
                .setView(listView)
                .setNegativeButton("キャンセル", null)
                .create();
                
        // The listener is built after create() because it needs the finished dialog in order to
        // dismiss it once the result has been sent.
        ListOnClickListener listOnClickListener = new ListOnClickListener(dialog);
        listView.setOnItemClickListener(listOnClickListener);

        return dialog;
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    /**
     * リストアイテムタップ時リスナー.
     * 閉じる処理と、項目の実際の処理をわける
     */
    private class ListOnClickListener implements AdapterView.OnItemClickListener {
        /** 親ダイアログ */
        private Dialog mParentDialog = null;
        
        /** コンストラクタ */
        public ListOnClickListener(Dialog dialog) {
            mParentDialog = dialog;
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //選択結果を返す
            if (mParentDialog != null) {
                
                // The result does not go through the activity. onActivityResult is called directly
                // on the fragment given by setTargetFragment, with its request code, so the
                // receiver can tell which request this dialog answers.
                Fragment targetFragment = getTargetFragment(); 
                
                Intent intent = new Intent();
                intent.putExtra(RESULT_KEY_SELECTED_INDEX, position);
                targetFragment.onActivityResult(
                        getTargetRequestCode(),
                        Activity.RESULT_OK,
                        intent);

                //ダイアログを閉じる
                mParentDialog.dismiss();
                // Clearing the reference makes the null check above ignore any further taps that
                // arrive before the dialog is gone, so the result is delivered at most once.
                mParentDialog = null;
            }
        }
    }
}
