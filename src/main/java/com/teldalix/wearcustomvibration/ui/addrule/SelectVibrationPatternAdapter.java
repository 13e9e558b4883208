/*
 * Feeds every VibrationPattern constant, in ordinal order, to a list whose rows show the pattern's
 * display name and a drawn preview.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.VibrationPattern;

public class SelectVibrationPatternAdapter
    extends ArrayAdapter<VibrationPattern> {

  public SelectVibrationPatternAdapter(Context context) {
    // values() returns the constants in declaration order, so a row's position equals its
    // pattern's ordinal.
    super(context, 0, VibrationPattern.values());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = convertView;
    if (view == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      view = layoutInflater.inflate(R.layout.list_item_vibration_pattern, parent, false);
    }

    VibrationPattern pattern = getItem(position);

    TextView textName = (TextView)view.findViewById(R.id.vibration_list_name);
    // The display name is looked up by ordinal through AddRuleItemFragment.
    textName.setText(AddRuleItemFragment.getVibPatternName(
        getContext(), pattern.ordinal()));

    VibrationPatternView patternView
        = (VibrationPatternView) view.findViewById(R.id.vibration_list_view);
    // Setting the pattern invalidates the preview, so a recycled row redraws with its new pattern.
    patternView.setVibrationPattern(pattern);

    return view;
  }
}
