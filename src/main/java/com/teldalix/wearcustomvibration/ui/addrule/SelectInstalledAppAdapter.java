/*
 * Binds installed-app entries to list rows that show each app's icon, name and package name.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalix.wearcustomvibration.R;
import com.teldalix.wearcustomvibration.document.InstalledAppInfo;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;

import java.util.List;

public class SelectInstalledAppAdapter extends ArrayAdapter<InstalledAppInfo> {

  public SelectInstalledAppAdapter(Context context, List<InstalledAppInfo> itemList) {
    super(context, 0, itemList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = convertView;
    // Reuses a recycled row when there is one and inflates a new row only otherwise; passing false
    // leaves attaching to the ListView.
    if (view == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      view = layoutInflater.inflate(R.layout.list_item_installed_app, parent, false);
    }

    InstalledAppInfo item = getItem(position);

    ImageView imgIcon = (ImageView)view.findViewById(R.id.app_item_icon);
    // The icon is loaded from the package name through GuiUtils, not taken from the info object.
    GuiUtils.setAppIcon(getContext(), imgIcon, item.getAppPackage());

    TextView textAppName = (TextView)view.findViewById(R.id.app_item_appname);
    textAppName.setText(item.getAppName());

    TextView textPackage = (TextView)view.findViewById(R.id.app_item_package);
    textPackage.setText(item.getAppPackage());

    return view;
  }
}
