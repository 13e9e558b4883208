/*
 * Edits one notification rule, either a new one or an existing entry of the saved rule list chosen
 * by index, and writes it back on OK. onCreateView picks the working rule: restored state, the
 * listed entry, or a default. setUiValueRule then pushes that rule into the injected views.
 * Dialogs opened by the click handlers return through onActivityResult, whose handlers change
 * mRule at once and redraw. Text, checkbox and radio values reach mRule only through
 * getUiValueRule, when state is saved or OK is pressed. onClickOk validates the rule, then
 * replaces or appends it in UserSetting and saves.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.teldalix.wearcustomvibration.ActionBarMode;
import com.teldalix.wearcustomvibration.MobileActivity;
import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.InstalledAppInfo;
import com.teldalix.wearcustomvibration.document.NotificationHistory;
import com.teldalix.wearcustomvibration.document.NotificationKeywordParser;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.UserSetting;
import com.teldalix.wearcustomvibration.document.VibrationPattern;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;
import com.teldalix.wearcustomvibration.ui.tools.SelectListDialogFragment;
import com.teldalix.wearcustomvibration.ui.tools.YesNoDialogFragment;
import com.teldalix.wearcustomvibration.vibrationservice.VibrationControllerClient;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通知条件の追加、編集を行うフラグメント.
 *
 */
public class AddRuleItemFragment extends Fragment {
	/**
	 * Request codes passed to GuiUtils.showDialog; onActivityResult switches on them to route each
	 * dialog's result. The code 0 used for the error dialog matches none of them and falls to the
	 * default branch.
	 */
	private static final int REQUEST_CODE_APP_SELECT = 100;
	private static final int REQUEST_CODE_HISTORY_ITEM = 101;
	private static final int REQUEST_CODE_SET_DEFAULT = 102;
	private static final int REQUEST_CODE_VIBRATION_PATTERN = 103;
	private static final int REQUEST_CODE_VIBRATION_DURATION = 104;
	private static final int REQUEST_CODE_VIBRATION_REPEAT = 105;

	/**
	 * Index of the rule being edited. A value of -1, or an index past the end of the rule list,
	 * means a new rule that is appended on OK.
	 */
	private static final String ARG_PARAM_RULE_INDEX = "paramRuleIndex";
	private static final String SAVE_INSTANCE_RULE = "saveRule";

	/**
	 * The fragment should be created through this method, because onCreateView, onClickOk and
	 * validateRule all read the rule index from the arguments set here.
	 */
	public static AddRuleItemFragment newInstance(int indexRule) {
		AddRuleItemFragment fragment = new AddRuleItemFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM_RULE_INDEX, indexRule);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Saved state takes priority over the arguments, so edits made before a rotation survive.
		// The arguments are consulted only on first creation.
		if (savedInstanceState != null) {
			// 回転などで, インスタンスが消えた場合, 復元する
			mRule = savedInstanceState.getParcelable(SAVE_INSTANCE_RULE);

		} else {
			// 新規作成か, 編集かを切り替える
			if (getArguments() != null) {
				// Settings are loaded before indexing so the bounds check sees the stored list.
				// For example, index 2 with a three-rule list edits the third rule, while index 3
				// gets a new default rule.
				UserSetting.load(getActivity().getApplicationContext());

				int indexRule = getArguments().getInt(ARG_PARAM_RULE_INDEX);

				if ((indexRule != -1) // 既存項目を編集する場合
						&& (UserSetting.getInstance().getRuleList().size() > indexRule)) {
					mRule = UserSetting.getInstance().getRuleList()
							.get(indexRule);

				} else {
					// 新規作成の場合
					mRule = NotificationRule.createDefault();
				}
			}
		}

		View rootView = inflater.inflate(
				R.layout.fragment_add_rule_condition, container, false);
		// The views must be injected before setUiValueRule, which writes into them.
		ButterKnife.inject(this, rootView);
		
		// UIへ値を設定
		setUiValueRule();

		// ActionBarのモードを切替
		((MobileActivity) getActivity())
				.replaceActionBarMode(ActionBarMode.EDIT_RULE);

		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
		// ButterKnife.reset in onDestroyView nulls mCheckEmptyMessage, so null here means the
		// views are gone and getUiValueRule could not read them. In that case no rule is saved,
		// and a later creation starts again from the arguments.
		if (mCheckEmptyMessage != null) {
			// 値をバックアップする
			getUiValueRule();
	
			outState.putParcelable(SAVE_INSTANCE_RULE, mRule);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	
		// Clears the injected view fields so the fragment holds no views after its hierarchy is
		// destroyed.
		ButterKnife.reset(this);
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast below requires the host to be a MobileActivity. It is used later for the
		// vibration controller and for going back after saving.
		super.onAttach(activity);

		// 親画面であるActivityを保存
		mParentActivity = (MobileActivity) activity;
	}

	// -----------------
	// UI初期化関連メソッド

	private void setUiValueRule() {
		// An empty package name marks a rule with no app chosen yet. The placeholder icon and
		// prompt are shown, the package line is cleared, and validateRule rejects the rule on OK.
		if (mRule.packageName.isEmpty()) {
			// パッケージが指定されていない場合
			mAppSelectedIcon
					.setImageResource(R.drawable.ic_unspecified_app);
			mAppSelectedName.setText(getString(R.string.add_rule_specify_app));
			mAppSelectedPackage.setText("");

		} else {
			GuiUtils.setAppIcon(getActivity(), mAppSelectedIcon,
					mRule.packageName);
			InstalledAppInfo appInfo = InstalledAppInfo
					.createFromPackageName(getActivity(), mRule.packageName);

			mAppSelectedName.setText(appInfo.getAppName());
			mAppSelectedPackage.setText(appInfo.getAppPackage());
		}

		mCheckEmptyMessage.setChecked(mRule.notifyByEmptyMessage);
		mCheckUseRegularExpression.setChecked(mRule.enableRegularExpression);
		setUiValueKeywordRegular();
		
		mKeywordText.setText(mRule.tickerText);
		
		// Both buttons are set explicitly so the pair always mirrors conditionWhiteList;
		// getUiValueRule reads back only mRadioInclude.
		if (mRule.conditionWhiteList) {
			mRadioInclude.setChecked(true);
			mRadioExclude.setChecked(false);
			
		} else {
			mRadioInclude.setChecked(false);
			mRadioExclude.setChecked(true);
		}

		setUiValueVibration();
	}
	
	// ----------
	// キーワードの表示関連

	private void setUiValueKeywordRegular() {
		// Only the label above the keyword field changes with the mode; the keyword text is kept
		// as typed.
		if (mRule.enableRegularExpression) {
			mTextKeywordList.setText(getString(R.string.add_rule_regular_expression));
		} else {
			mTextKeywordList.setText(getString(R.string.add_rule_keyword_list));
		}
	}
	
	// ----------
	// 振動関連のUI

	private void setUiValueVibration() {
		// バイブレーション情報
		VibrationPattern pattern = mRule.vibSetting.getVibrationPattern();

		// ordinal is zero-based and getVibPatternName adds one for display. The image view is then
		// cast to VibrationPatternView, so the layout must declare that type at this id.
		mTextVibPattern.setText(getVibPatternName(getActivity(), pattern.ordinal()));
		((VibrationPatternView) mImageVibPattern)
				.setVibrationPattern(pattern);

		// Milliseconds are split into whole seconds and the tenths digit, truncating the rest:
		// 2350 gives 2 and 3, and 999 gives 0 and 9.
		int totalDuration = mRule.vibSetting.getTotalDuration();
		String strDuration = MessageFormat.format(
				getString(R.string.add_rule_vibration_duration_format),
				totalDuration / 1000, (totalDuration % 1000) / 100);
		mTextVibLength.setText(strDuration);

		// repeat is stored as a one-based count, as written by onSetVibrationRepeat.
		String strRepeat = MessageFormat.format(
				getString(R.string.add_rule_vibration_repeat),
				mRule.vibSetting.repeat);
		mTextVibRepeat.setText(strRepeat);
	}
	
	// -----------------
	// UI変換メソッド
	
	private void getUiValueRule() {
		// Only these four inputs are read back. The app and vibration values were already written
		// into mRule when their dialogs returned.
		mRule.notifyByEmptyMessage = mCheckEmptyMessage.isChecked();
		mRule.enableRegularExpression = mCheckUseRegularExpression.isChecked();
		mRule.tickerText = mKeywordText.getText().toString();
		mRule.conditionWhiteList = mRadioInclude.isChecked();
		
		getUiValueVibration();
	}
	
	private void getUiValueVibration() {
		// 振動設定はダイアログの結果で直接mRuleへ反映されるため何もしない
	}
	
	/**
	 * 対象の振動パターンに対応するリソースから読み込んだ名称を返す
	 * @param context 
	 * @param index 対象の振動パターンを示すindex
	 * @return 振動パターンに対応する名称
	 */
	public static String getVibPatternName(Context context, int index) {
		// index 0 is shown as 1, so displayed pattern names are one-based.
		String result = MessageFormat.format(
				context.getString(R.string.vib_pattern_name), index + 1);
		return result;
	}

	// -----------------
	// Click Listeners

	@OnClick(R.id.app_item_layout)
	public void onClickAppSelect(View v) {
		// The chosen app comes back to onActivityResult under REQUEST_CODE_APP_SELECT.
		GuiUtils.showDialog(this, REQUEST_CODE_APP_SELECT,
				SelectInstalledAppDialogFragment.newInstance());
	}

	@OnClick(R.id.button_create_from_history)
	public void onClickCreateFromHistory(View v) {
		// データ読み込み
		UserSetting.load(getActivity().getApplicationContext());
		// Both stores are loaded because the message shown for an empty history depends on whether
		// history saving is switched on.
		NotificationHistory.load(getActivity().getApplicationContext());
		
		// データチェック
		if (NotificationHistory.getInstance().getAsList().size() == 0) {
			if (UserSetting.getInstance().getSaveHistory()) {
				// 履歴保存有効で, 項目無しの場合
				Toast.makeText(getActivity(),
						R.string.toast_no_history_item,
						Toast.LENGTH_LONG).show();
			} else {
				// 履歴保存無効の場合
				Toast.makeText(getActivity(),
						R.string.toast_save_history_item,
						Toast.LENGTH_LONG).show();
			}
		} else {
			// 履歴選択ダイアログを表示する
			GuiUtils.showDialog(this, REQUEST_CODE_HISTORY_ITEM,
					SelectHistoryDialogFragment.newInstance());
		}
	}

	@OnClick(R.id.check_use_regular)
	public void onClickRegular(View v) {
		// Unlike the other inputs, the checkbox is copied into mRule at once, so the label update
		// below reads the new mode.
		mRule.enableRegularExpression = mCheckUseRegularExpression.isChecked();
		setUiValueKeywordRegular();
	}

	@OnClick(R.id.layout_vib_pattern)
	public void onClickVibrationPattern(View v) {
		GuiUtils.showDialog(
				this, REQUEST_CODE_VIBRATION_PATTERN,
				SelectVibrationPatternDialogFragment.newInstance());
	}
	
	@OnClick(R.id.text_vib_duration)
	public void onClickVibrationDuration(View v) {
		GuiUtils.showDialog(
				this,
				REQUEST_CODE_VIBRATION_DURATION,
				SelectDurationDialogFragment.newInstance(
						mRule.vibSetting.pattern,
						mRule.vibSetting.getTotalDuration()));
	}

	@OnClick(R.id.text_vib_repeat)
	public void onClickVibrationRepeat(View v) {
		// 繰り返し回数を設定するダイアログを表示する
		final int MAX_REPEAT = 5;
		
		ArrayList<String> list = new ArrayList<>();
		
		for (int i=1; i <= MAX_REPEAT; ++i) {
			list.add(MessageFormat.format(getString(R.string.add_page_vib_repeat), i));
		}
		
		GuiUtils.showDialog(
				this, REQUEST_CODE_VIBRATION_REPEAT,
				SelectListDialogFragment.newInstance(R.string.dialog_title_vibration_repeat, list));
	}

	@OnClick(R.id.button_vib_test)
	public void onClickVibrationTest(View v) {
		// テスト用のバイブを実行する
		VibrationControllerClient vibController =
				mParentActivity.getVibrationController();
		
		// Runs the current vibSetting, which already holds the dialog results, without saving the
		// rule. A false return is reported as the controller not being ready.
		boolean success = vibController.vibrate(mRule.vibSetting);
		
		if (!success) {
			Toast.makeText(getActivity(),
					R.string.toast_vibration_controller_is_not_ready,
					Toast.LENGTH_LONG).show();
		}
	}
		
	/**
	 * UI values are copied into mRule first so that validation and saving see what the user typed.
	 */
	@OnClick(R.id.button_ok)
	public void onClickOk(View v) {
		// フィールドの値をテーブルへ変換する
		getUiValueRule();
		
		// 入力値チェック
		String error = validateRule(mRule);
		
		// Request code 0 reaches the default branch of onActivityResult, so the error dialog's
		// result changes nothing and the fragment stays open for correction.
		if (error != null) {
			// エラー文を表示
			GuiUtils.showDialog(this, 0, YesNoDialogFragment.newInstance(
					error, YesNoDialogFragment.DialogType.OK, null));

		} else {
			// OKボタンを選択 -> 設定を保存する
			UserSetting.load(getActivity().getApplicationContext());

			// Replace or append follows the same rule as onCreateView: a valid index overwrites
			// that entry, anything else adds the rule at the end.
			List<NotificationRule> ruleList = UserSetting.getInstance()
					.getRuleList();

			int indexRule = getArguments().getInt(ARG_PARAM_RULE_INDEX);

			if ((indexRule != -1) // 既存項目を編集する場合
					&& (ruleList.size() > indexRule)) {
				ruleList.set(indexRule, mRule);
				
			} else {
				// 新規作成の場合
				ruleList.add(mRule);
			}

			UserSetting.save(getActivity().getApplicationContext());

			// The fragment goes back only after the list has been saved.
			mParentActivity.backFragment(this);
		}

	}

	// -----------
	// 設定値最終チェック

	private String validateRule(NotificationRule rule) {
		String error;

		// Checks run in order: missing app, conflicting rule for the same package, regex syntax,
		// then the keyword combination. The first failure's message is returned, and null means
		// the rule is valid.
		if (rule.packageName.equals("")) {
			// パッケージ名が設定されていない
			error = getString(R.string.add_rule_error_app_not_specified);

		} else {
			// The rule's own index is passed so that an edited rule is not compared with its
			// stored copy.
			int indexRule = getArguments().getInt(ARG_PARAM_RULE_INDEX);

			List<NotificationRule> ruleList = UserSetting.getInstance()
					.getRuleList();
			
			// 複数同じパッケージを設定された場合のチェック
			error = validateDuplicateDefine(ruleList, indexRule, mRule);
			
			if (error == null) {
				if (rule.enableRegularExpression) {
					// 正規表現が正しいチェック
					try {
						// The pattern is compiled only to check its syntax. Any exception yields
						// the regex error and returns at once.
						Pattern.compile(rule.tickerText);
						
					} catch (Exception e) {
						 error = getString(R.string.add_rule_error_regular_expression);
						 return error;
					}
				}
				
				// 以下の組み合わせがNG
				//   ・キーワード: 空
				//   ・通知に設定が無い場合の通知: OFF
				//   ・ホワイトリストモード: ON
				if ((rule.tickerText.trim().equals(""))
						&& (rule.notifyByEmptyMessage == false)
						&& (rule.conditionWhiteList == true)) {
					// For example, a whitelist rule with the keyword "   " and empty-message
					// notification off is rejected, because trim leaves the keyword empty.
					error = getString(R.string.add_rule_error_bad_combination);

				} else {
					// エラーなし
					error = null;
				}
			}
		}

		return error;
	}

	/**
	 * 除外設定、新規設定などの設定値のみの値オーバーラップ値チェック.
	 * 
	 * @return エラーを表示する文字列。問題ない場合はnull.
	 */
	private String validateDuplicateDefine(List<NotificationRule> ruleList,
			int indexRule, final NotificationRule rule) {
		String error = null;

		// The check is asymmetric. An include rule conflicts only with an exclude rule for the
		// same package, so several include rules may share a package, while an exclude rule
		// conflicts with any other rule for its package.
		if (rule.conditionWhiteList) {
			// 新規設定の場合

			// 既に同じパッケージ名の除外設定があるか検索する
			for (int i = 0; i < ruleList.size(); ++i) {
				// With indexRule -1 for a new rule, no entry is skipped. For example, with the
				// list [A include, A exclude], editing index 0 as include checks only index 1,
				// finds the exclude and produces the message.
				if (i != indexRule) { // 自分以外を検索
					NotificationRule anotherRule = ruleList.get(i);
					final String otherPackage = anotherRule.packageName;

					if (rule.packageName.equals(otherPackage)
							&& !anotherRule.conditionWhiteList) { // 同じパッケージ名と除外設定を探す
						// エラー文を作成
						error = MessageFormat.format(
								getString(R.string.add_rule_error_already_exist),
								rule.appName);
						// The loop stops at the first conflict. The message names the edited
						// rule's app, not the conflicting one.
						break;
					}
				}
			}
		} else {
			// 除外設定の場合
			
			// 既に同じパッケージ名の設定があるか検索する
			for (int i = 0; i < ruleList.size(); ++i) {
				if (i != indexRule) { // 自分以外を検索
					NotificationRule anotherRule = ruleList.get(i);
					final String otherPackage = anotherRule.packageName;

					if (rule.packageName.equals(otherPackage)) { // 同じパッケージ名を探す
						// エラー文を作成
						error = MessageFormat.format(
								getString(R.string.add_rule_error_already_exist_exclude),
								rule.appName);
						break;
					}
				}
			}
		}

		return error;
	}

	// -----------------
	// ダイアログからの結果

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For every known request code, a result other than RESULT_OK leaves the rule untouched.
		switch (requestCode) {
		case REQUEST_CODE_APP_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				// 選択されたアプリを受け取る
				InstalledAppInfo appInfo = data
						.getParcelableExtra(SelectInstalledAppDialogFragment.RESULT_KEY_APP_INFO);
				onAppSelected(appInfo);
			}
			break;

		case REQUEST_CODE_HISTORY_ITEM:
			if (resultCode == Activity.RESULT_OK) {
				// 選択された履歴のアプリとメッセージを受け取る
				InstalledAppInfo appInfo = data
						.getParcelableExtra(SelectHistoryDialogFragment.RESULT_KEY_APP_INFO);
				String message = data
						.getStringExtra(SelectHistoryDialogFragment.RESULT_KEY_MESSAGE);
				onHistorySelected(appInfo, message);
			}
			break;

		case REQUEST_CODE_SET_DEFAULT:
			if (resultCode == Activity.RESULT_OK) {
				// 既定を設定するアプリを受け取る
				InstalledAppInfo appInfo = data
						.getParcelableExtra(SetDefaultDialogFragment.RESULT_KEY_APP_INFO);
				onSetDefault(appInfo);
			}
			break;

		case REQUEST_CODE_VIBRATION_PATTERN:
			if (resultCode == Activity.RESULT_OK) {
				// リスト番号を受け取る -> この値が設定されるが, 長さはデフォルト
				int listIndex = data.getIntExtra(
						SelectVibrationPatternDialogFragment.RESULT_KEY_SELECTED_INDEX, 0);
				// If the index extra is missing, pattern 0 is set.
				onSetVibrationPattern(listIndex);
			}
			break;
			
		case REQUEST_CODE_VIBRATION_DURATION:
			if (resultCode == Activity.RESULT_OK) {
				// 時間[ms]を取得する
				int duration = data.getIntExtra(
						SelectDurationDialogFragment.RESULT_KEY_SPECIFIED_DURATION, 0);
				onSetVibrationDuration(duration);
			}
			break;

		case REQUEST_CODE_VIBRATION_REPEAT:
			if (resultCode == Activity.RESULT_OK) {
				// リスト番号を受け取る
				int listIndex = data.getIntExtra(
						SelectListDialogFragment.RESULT_KEY_SELECTED_INDEX, 3);
				// If the extra is missing, the default 3 becomes a stored repeat count of 4.
				onSetVibrationRepeat(listIndex);
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Picking an app directly is handled as a history pick without a message, so the keyword text
	 * is left alone.
	 */
	private void onAppSelected(InstalledAppInfo appInfo) {
		// 履歴からPackageをクリックされた場合と, メッセージ無しで, 共通で使う
		onHistorySelected(appInfo, null);
	}

	private void onHistorySelected(InstalledAppInfo appInfo, String message) {
		// すでに既定の値が設定されているか確認する
		final NotificationRule rule = NotificationRule.checkDefaultRule(appInfo);

		// The dialog only asks the question. The app is still applied below right away, and the
		// default rule replaces mRule later only if the user confirms through
		// REQUEST_CODE_SET_DEFAULT.
		if (rule != null) {
			// 既定として設定しますか?と確認するダイアログを出す
			// OKが選択された時, デフォルトがロードされる
			GuiUtils
					.showDialog(
							this,
							REQUEST_CODE_SET_DEFAULT,
							SetDefaultDialogFragment
									.newInstance(appInfo));
		}
		GuiUtils.setAppIcon(getActivity(), mAppSelectedIcon,
				appInfo.getAppPackage());
		mAppSelectedName.setText(appInfo.getAppName());
		mAppSelectedPackage.setText(appInfo.getAppPackage());

		// appName is stored alongside the package because the duplicate-rule error messages show
		// it.
		mRule.packageName = appInfo.getAppPackage();
		mRule.appName = appInfo.getAppName();

		if (message != null) {
			// The sanitized message goes only into the field; it reaches mRule.tickerText the next
			// time getUiValueRule runs.
			String s = NotificationKeywordParser.sanitizeMessage(message);
			mKeywordText.setText(s);
		}
	}
	
	/**
	 * Replaces the whole working rule and redraws every view, discarding edits made so far,
	 * including any typed keyword.
	 */
	private void onSetDefault(InstalledAppInfo appInfo) {
		// デフォルトを設定してUIを更新する
		mRule = NotificationRule.checkDefaultRule(appInfo);
		setUiValueRule();
		Toast.makeText(getActivity(),
				R.string.toast_set_rule_default,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Setting duration to 0 keeps a length chosen for the previous pattern from carrying over.
	 */
	private void onSetVibrationPattern(int listIndex) {
		// バイブレーションのパターンを設定して, UIを更新する
		mRule.vibSetting.pattern = listIndex;
		// 時間は指定無しから, デフォルトに設定
		mRule.vibSetting.duration = 0;
		setUiValueVibration();
	}

	/**
	 * The dialog was opened with the current pattern and total duration, and it returns the new
	 * duration in milliseconds.
	 */
	private void onSetVibrationDuration(int duration) {
		// 時間を設定する
		mRule.vibSetting.duration = duration;
		setUiValueVibration();
	}
	
	/**
	 * List index 0 means one repeat, matching the 1 to 5 labels built in onClickVibrationRepeat.
	 */
	private void onSetVibrationRepeat(int listIndex) {
		// 繰り返し回数を設定する
		mRule.vibSetting.repeat = listIndex + 1;
		setUiValueVibration();
	}

	// -----------------
	// プライベートメンバ変数

	/** 親のActivity */
	private MobileActivity mParentActivity;

	/** 新規作成 / 編集時に読み込まれる通知ルール */
	private NotificationRule mRule = null;

	/**
	 * These fields are package-visible rather than private so that the view injector in this
	 * package can assign them. They are null between onDestroyView and the next onCreateView.
	 */
	@InjectView(R.id.app_item_icon)
	ImageView mAppSelectedIcon;
	@InjectView(R.id.app_item_appname)
	TextView mAppSelectedName;
	@InjectView(R.id.app_item_package)
	TextView mAppSelectedPackage;
	@InjectView(R.id.text_keyword_list)
	TextView mTextKeywordList;
	@InjectView(R.id.check_when_empty)
	CheckBox mCheckEmptyMessage;
	@InjectView(R.id.check_use_regular)
	CheckBox mCheckUseRegularExpression;

	@InjectView(R.id.edit_notification_string)
	EditText mKeywordText;
	@InjectView(R.id.radio_string_include)
	RadioButton mRadioInclude;
	@InjectView(R.id.radio_string_exclude)
	RadioButton mRadioExclude;

	@InjectView(R.id.text_vib_pattern)
	TextView mTextVibPattern;
	@InjectView(R.id.image_vib_pattern)
	ImageView mImageVibPattern;
	@InjectView(R.id.text_vib_duration)
	TextView mTextVibLength;
	@InjectView(R.id.text_vib_repeat)
	TextView mTextVibRepeat;
}
