/*
 * Shows the explanation page: it inflates the layout, binds views through ButterKnife and picks
 * Japanese or English step images based on the default locale. It also underlines the settings
 * link and switches the host MobileActivity's action bar to INITIAL. Tapping the link opens the
 * notification listener settings on Lollipop and later, and the security settings on earlier
 * versions.
 */
package com.teldalix.wearcustomvibration.ui.toppage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.teldalix.wearcustomvibration.ActionBarMode;
import com.teldalix.wearcustomvibration.MobileActivity;
import com.teldalix.wearcustomvibration.R;

import java.util.Locale;

/**
 * アプリの概要、注意事項等を紹介するページ.
 */
public class ExplanationPageFragment extends Fragment {

    // ===========================================================
    // Fields
    // ===========================================================
    /** ボタン. */
    @InjectView(R.id.explanation_button_open)
    TextView mSettingButton;
    
    /**
     * The image resource for each step is chosen at runtime in onCreateView according to the
     * locale.
     */
    @InjectView(R.id.explanation_image_step1)
    ImageView mExplanationImage1;
    
    @InjectView(R.id.explanation_image_step2)
    ImageView mExplanationImage2;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    /**
     * インスタンス生成メソッド.
     */
    public static ExplanationPageFragment newInstance() {
        // Takes no arguments, so nothing is stored in a Bundle.
        ExplanationPageFragment fragment = new ExplanationPageFragment();
        return fragment;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_explanation_page,
                container, false);
        // This must run before the fields are used below, because it fills mSettingButton and both
        // images through the generated injector.
        ButterKnife.inject(this, rootView);

        // Locale.equals compares both language and country. ja_JP gets the Japanese images, while
        // plain ja, ja_US or en_US all fall through to the English ones.
        if(Locale.JAPAN.equals(Locale.getDefault())) {
            //日本語のリソースセット
            mExplanationImage1.setImageResource(R.drawable.step1_setting);
            mExplanationImage2.setImageResource(R.drawable.step2_rule);
        }else{
            //英語
            mExplanationImage1.setImageResource(R.drawable.step1_setting_en);
            mExplanationImage2.setImageResource(R.drawable.step2_rule_en);
        }

        //アンダーライン設定
        mSettingButton.setPaintFlags(mSettingButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        
        ((MobileActivity)getActivity()).replaceActionBarMode(ActionBarMode.INITIAL);
        
        return rootView;
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the view fields that were bound in onCreateView.
        ButterKnife.reset(this);
    }

    // ===========================================================
    // Methods
    // ===========================================================
    @OnClick(R.id.explanation_button_open)
    public void onClickSetting(View view) {
        Intent intent = new Intent();
        // Lollipop is API 21. The notification listener settings screen is opened from that level
        // upward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //LOLLIPOP以降は通知リスナー設定画面を開く
            intent.setAction(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }else{
            // Below Lollipop, the security settings screen is opened instead.
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        startActivity(intent);
    }

}
