/*
 * Renders each NotificationRule as one list row. A row shows the app icon and name, a keyword
 * summary, on/off icons for the regular-expression and empty-message flags, the vibration
 * pattern's name and picture, and a duration-and-repeat line. Rows are reused through convertView.
 * The background is chosen by position, so a sole item, the first, the middle ones and the last
 * each get their own drawable.
 */
package com.teldalix.wearcustomvibration.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.NotificationRule;
import com.teldalix.wearcustomvibration.document.VibrationPattern;
import com.teldalix.wearcustomvibration.ui.addrule.AddRuleItemFragment;
import com.teldalix.wearcustomvibration.ui.addrule.VibrationPatternView;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;

import java.text.MessageFormat;
import java.util.List;

public class NotificationRuleAdapter extends ArrayAdapter<NotificationRule> {
    public NotificationRuleAdapter(Context context, List<NotificationRule> itemList) {
        // The resource id is 0 because getView always inflates list_item_notification_rule itself.
        super(context, 0, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row is reused as is. Every field below is set on each call, so no value from
        // the row's previous item remains visible.
        if(convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_item_notification_rule, parent, false);
        } else {
            view = convertView;
        }

        NotificationRule item = getItem(position);

        // For example, with three items position 0 gets item_back_start, position 1
        // item_back_normal and position 2 item_back_end. With one item that item gets
        // item_back_none.
        if (getCount() == 1) {
            view.setBackgroundResource(R.drawable.item_back_none);
        } else {
            if(position == 0) {
                view.setBackgroundResource(R.drawable.item_back_start);
            } else if(position == getCount() - 1)  {
                view.setBackgroundResource(R.drawable.item_back_end);
            } else {
                view.setBackgroundResource(R.drawable.item_back_normal);
            }
        }

        ImageView imgIcon = (ImageView) view.findViewById(R.id.rule_item_icon);
        GuiUtils.setAppIcon(getContext(), imgIcon, item.packageName);

        TextView textAppName = (TextView) view.findViewById(R.id.rule_item_appname);
        textAppName.setText(item.appName);

        TextView textKeyword = (TextView) view.findViewById(R.id.rule_item_keyword);
        textKeyword.setText(getExplanationKeyword(item));

        ImageView imageRegular = (ImageView) view.findViewById(R.id.rule_item_regular_on);
        if(item.enableRegularExpression) {
            imageRegular.setImageResource(R.drawable.rule_on);
        } else {
            imageRegular.setImageResource(R.drawable.rule_off);
        }

        ImageView imageEmpty = (ImageView) view.findViewById(R.id.rule_item_empty_on);
        if(item.notifyByEmptyMessage) {
            imageEmpty.setImageResource(R.drawable.rule_on);
        } else {
            imageEmpty.setImageResource(R.drawable.rule_off);
        }

        TextView textVibPattern = (TextView) view.findViewById(R.id.rule_item_vib_pattern);
        textVibPattern.setText(AddRuleItemFragment.getVibPatternName(getContext(), item.vibSetting.pattern));

        VibrationPatternView imageVibPattern = (VibrationPatternView) view.findViewById(R.id.rule_item_vib_view);
        // The stored pattern int indexes VibrationPattern.values(), so it must lie between 0 and
        // the number of patterns minus one.
        imageVibPattern.setVibrationPattern(VibrationPattern.values()[item.vibSetting.pattern]);

        TextView textVibSetting = (TextView) view.findViewById(R.id.rule_item_vib_setting);
        textVibSetting.setText(getVibSetting(item));

        return view;
    }

    /**
     * An empty tickerText yields the "none" string. Otherwise the keyword fills the include format
     * when conditionWhiteList is true and the exclude format when it is false.
     */
    private String getExplanationKeyword(NotificationRule item) {
        String result;

        // Calling equals on tickerText requires it to be non-null.
        if(item.tickerText.equals("")) {
            result = getContext().getString(R.string.rule_list_keyword_none);
        } else {
            if(item.conditionWhiteList) {
                result = MessageFormat.format(
                        getContext().getString(R.string.rule_list_keyword_include), item.tickerText);
            } else {
                result = MessageFormat.format(
                        getContext().getString(R.string.rule_list_keyword_exclude), item.tickerText);
            }
        }
        return result;
    }

    private String getVibSetting(NotificationRule item) {
        // time (default unit = msec)
        int duration = item.vibSetting.getTotalDuration();

        // Splits milliseconds into whole seconds and the tenths digit. For example, 2350 ms gives
        // 2 and 3; the remaining 50 ms is dropped, not rounded.
        int durationSec = duration / 1000;
        int durationSubSec = (duration / 100) % 10;

        // The arguments fill the format placeholders in order: seconds, tenths, then the repeat
        // count.
        String result = MessageFormat.format(getContext().getString(R.string.rule_list_vibration),
                durationSec, durationSubSec, item.vibSetting.repeat);
        return result;
    }
}
