/*
 * Binds notification history entries to list rows that show the posting app's icon, the app name
 * looked up from the package name, and the entry's ticker text.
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
import com.teldalix.wearcustomvibration.document.NotificationItem;
import com.teldalix.wearcustomvibration.ui.tools.GuiUtils;

import java.util.List;

class SelectHistoryAdapter extends ArrayAdapter<NotificationItem> {

  public SelectHistoryAdapter(Context context, List<NotificationItem> itemList) {
    super(context, 0, itemList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = convertView;
    // Reuses a recycled row when the list offers one and inflates a new row only otherwise;
    // passing false lets the ListView attach the row itself.
    if (view == null) {
      LayoutInflater layoutInflater = LayoutInflater.from(getContext());
      view = layoutInflater.inflate(R.layout.list_item_notification_history, parent, false);
    }

    NotificationItem item = getItem(position);
    // The app name comes from a fresh lookup by package name on every bind, not from the history
    // item.
    InstalledAppInfo appInfo = InstalledAppInfo.createFromPackageName(getContext(), item.packageName);

    ImageView imgIcon = (ImageView)view.findViewById(R.id.history_item_icon);
    // The icon is set from the package name through GuiUtils, separately from the lookup above.
    GuiUtils.setAppIcon(getContext(), imgIcon, item.packageName);

    TextView textAppName = (TextView)view.findViewById(R.id.history_item_appname);
    textAppName.setText(appInfo.getAppName());

    TextView textNotification = (TextView)view.findViewById(R.id.history_item_notification);
    textNotification.setText(item.tickerText);

    return view;
  }
}
