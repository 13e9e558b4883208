/*
 * Small UI helpers. One shows an installed app's icon by package name, with a placeholder
 * fallback. The other shows a DialogFragment wired to report its result back to a fragment.
 */
package com.teldalix.wearcustomvibration.ui.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.teldalix.wearcustomvibration.R;

/**
 * 画面の共通処理.
 */
public class GuiUtils {
    /**
     * インストールされたアプリのアイコンを表示します. 見つからない場合はアプリ未指定のアイコンを表示します.
     * @param context		コンテキスト
     * @param imageView		表示先
     * @param packageName	パッケージ名
     */
    public static void setAppIcon(Context context, ImageView imageView, String packageName) {
        try {
            // An unknown or uninstalled package name lands in the catch branch and shows the
            // unspecified-app icon.
            imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageResource(R.drawable.ic_unspecified_app);
        }
    }

    /**
     * ダイアログを表示します. 結果はfragmentのonActivityResultへrequestCodeで返ります.
     * @param fragment		結果を受け取るフラグメント
     * @param requestCode	リクエストコード
     * @param dialog		表示するダイアログ
     */
    public static void showDialog(Fragment fragment, int requestCode, DialogFragment dialog) {
        // The dialog later uses this target and request code to call onActivityResult, as
        // YesNoDialogFragment does.
        dialog.setTargetFragment(fragment, requestCode);
        // The dialog is shown on the fragment's own manager and tagged with its class name, so two
        // dialogs of one class share a tag.
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getName());
    }
}
