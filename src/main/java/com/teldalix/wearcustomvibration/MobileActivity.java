/*
 * Hosts the phone-side screens in one content frame: it starts on the explanation page and opens
 * the settings page from the options menu. It swaps fragments with back-stack entries and
 * animations. Fragments call replaceFragment, backFragment and replaceActionBarMode on it, and the
 * stored action bar mode decides in onCreateOptionsMenu whether the main menu appears. A vibration
 * controller is created in onStart and destroyed in onStop, so getVibrationController returns null
 * while the activity is stopped.
 */
package com.teldalix.wearcustomvibration;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.teldalix.wearcustomvibration.document.InstalledAppInfo;
import com.teldalix.wearcustomvibration.ui.setting.SettingPageFragment;
import com.teldalix.wearcustomvibration.ui.toppage.ExplanationPageFragment;
import com.teldalix.wearcustomvibration.vibrationservice.VibrationControllerClient;

public class MobileActivity extends FragmentActivity {
	/** 現在のActionBar状態 */
	private ActionBarMode mActionBarMode = ActionBarMode.INITIAL;
	/** 振動コントローラ */
	private VibrationControllerClient mVibrationController;

	/**
	 * メイン画面を生成します。
	 * @param savedInstanceState		状態保存インスタンス
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile);

		// Only on a fresh start; after recreation the fragment manager restores the shown fragment
		// itself, and replacing it here would throw away the restored page.
		if ( savedInstanceState == null ) {
			// 最初のフラグメントを設定する
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.content_frame, ExplanationPageFragment.newInstance());
			transaction.commit();
		}
	}

	/**
	 * アクティビティの開始時に呼び出されます。
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 振動コントローラを初期化
		mVibrationController = new VibrationControllerClient();
	    // A new controller is made on every start and paired with destroy in onStop, so callers
	    // must not keep the reference across a stop.
	    mVibrationController.initialize(this);
	}

	/**
	 * アクティビティの停止時に呼び出されます。
	 */
	@Override
	protected void onStop() {
		// Released before super.onStop(); clearing the field means any later use sees null rather
		// than a destroyed controller.
		mVibrationController.destroy(this);
		mVibrationController = null;
		super.onStop();
	}

	/**
	 * OptionsMenuを生成します。現在の状態に応じてメニューを変更します。
	 * @param menu		メニュー
	 * @return			trueが渡された場合はメニューが表示されます
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the top page gets the main menu and other modes leave it empty.
		// replaceActionBarMode calls invalidateOptionsMenu, so this check reruns whenever the mode
		// changes.
		if ( mActionBarMode == ActionBarMode.INITIAL ) {
			// 最上部の場合、通常のメニューを追加する
			getMenuInflater().inflate(R.menu.main_actionbar, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * OptionsMenuの項目を選択したときに呼び出されます。
	 * @param item		選択されたアイテム
	 * @return			処理済みの場合はtrue
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result;

	    switch ( item.getItemId() ) {
	    case R.id.action_settings:
	        // 「設定画面」
	    	onActionSettings();
	    	result = true;
	        break;

	    default:
	        result = super.onOptionsItemSelected(item);
	    	break;
	    }

	    return result;
	}

	/**
	 * 設定項目を押下したときの処理です。
	 */
	private void onActionSettings() {
		// 画面遷移を行う
		InstalledAppInfo.clearInstalledAppList();
		// The cached app list is dropped first, so the next createInstalledAppList call rebuilds
		// it from the package manager and picks up apps installed since it was cached.
		Fragment newFragment = SettingPageFragment.newInstance();
		replaceFragment(newFragment, FragmentAnimation.OPEN_SETTING);
	}

	/**
	 * 他のフラグメントに遷移します。
	 * @param newFragment			新しいフラグメント
	 * @param animationType			アニメーションの種類
	 */
    public void replaceFragment(Fragment newFragment, FragmentAnimation animationType) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        String idStr = newFragment.getClass().getName();
        // Because this replace has a back-stack entry, Back or backFragment reverses it and plays
        // the pop animations.
        transaction.addToBackStack(null);
        if ( animationType == FragmentAnimation.OPEN_SETTING ) {
        	// The four resources are enter, exit, pop-enter and pop-exit: OPEN_SETTING zooms, and
        	// every other type slides in from the right and back out from the left.
        	transaction.setCustomAnimations(
        				R.anim.zoom_in_enter, R.anim.zoom_in_exit,
        				R.anim.zoom_out_enter, R.anim.zoom_out_exit);
        } else {
        	transaction.setCustomAnimations(
        				R.anim.slide_in_right, R.anim.slide_out_left,
        				R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // The new fragment is tagged with its class name, so it can be looked up by tag later.
        transaction.replace(R.id.content_frame, newFragment, idStr);

        transaction.commit();
        // Runs the commit at once instead of on a later main-loop pass, so the new fragment is in
        // place when this method returns.
        manager.executePendingTransactions();
    }

    /**
     * フラグメントから戻ります。
     * @param currentFragment			現在のフラグメント
     */
    public void backFragment(Fragment currentFragment) {
    	FragmentManager manager = currentFragment.getFragmentManager();
    	// With no entries left there is nothing to return to, so the activity finishes; for
    	// example, pressing back on the explanation page added in onCreate, which has no
    	// back-stack entry.
    	if ( manager.getBackStackEntryCount() == 0 ) {
    		// 他にバックスタックがないときはアプリを終了させる
    		manager.popBackStack();
    		currentFragment.getActivity().finish();
    	} else {
    		// 前の画面に戻す
    		manager.popBackStack();
    	}
    }

	/**
	 * ActionBarの表示を切り替えます。
	 * @param mode		表示・非表示の種類
	 */
    public void replaceActionBarMode(ActionBarMode mode) {
       ActionBar actionBar = getActionBar();
       // The mode is stored before the switch so that the menu rebuild at the end sees the new
       // value.
       mActionBarMode = mode;

       switch ( mode ) {
       // setDisplayOptions(value, mask) changes only the masked bits: the top page turns the home
       // icon on, while the other two modes turn it off and enable the up arrow instead.
       case INITIAL:
           // タイトル領域のアイコン無効
    	   actionBar.setDisplayHomeAsUpEnabled(false);
    	   actionBar.setHomeButtonEnabled(false);
           // ホーム表示非表示
           actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
           // タイトル
           actionBar.setTitle(R.string.app_name);
           // ActionBar表示
           actionBar.show();
           break;

       case SETTING_TOP:
           // タイトル領域のアイコン有効
    	   actionBar.setDisplayHomeAsUpEnabled(true);
    	   actionBar.setHomeButtonEnabled(true);
           // ホーム表示非表示
           actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME);
           // タイトル
           actionBar.setTitle(R.string.action_settings);
           // ActionBar表示
           actionBar.show();
           break;

       case EDIT_RULE:
           // タイトル領域のアイコン有効
    	   actionBar.setDisplayHomeAsUpEnabled(true);
    	   actionBar.setHomeButtonEnabled(true);
           // ホーム表示非表示
           actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_HOME);
           // タイトル
           actionBar.setTitle(R.string.action_edit_rule);
           // ActionBar表示
           actionBar.show();
           break;
       }

       // メニューの再描画を行う
       invalidateOptionsMenu();
    }

    /**
     * メニュー項目（ホームボタン含む）が選択されたときに呼ばれます。
     * @param featureId		フィーチャID
     * @param item			選択されたアイテム
     * @return				処理済みの場合はtrue
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The up arrow pops one back-stack entry, returning from settings or rule editing; the
		// event still goes to super afterwards.
		if ( android.R.id.home == item.getItemId() ) {
			getSupportFragmentManager().popBackStack();
		}

    	return super.onMenuItemSelected(featureId, item);
    }

    /** ここからonClickListener */
    View.OnClickListener onClickListener = new View.OnClickListener() {
    	/**
    	 * ボタンのクリックを処理します。
    	 * @param v		View
    	 */
    	@Override
    	public void onClick(View v) {
    	}
    };

    /**
     * バイブレーションコントローラを取得します。
     * @return		バイブレーションコントローラ
     */
    public VibrationControllerClient getVibrationController() {
    	// Null between onStop and the next onStart.
    	return mVibrationController;
    }
}
