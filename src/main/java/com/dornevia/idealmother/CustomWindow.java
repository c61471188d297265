/*
 * Base activity that adds an overflow menu to a screen's title bar. initTitleBar hooks the
 * overflow icon to showMenu, which opens a popup list of four titles under the icon. Tapping a row
 * closes the popup and passes its position to onMenuItemClick, which opens the store page, a share
 * chooser, a store search for the developer or an About dialog. Subclasses call initTitleBar only
 * once their layout is set, since the icon is looked up in it.
 */
package com.dornevia.idealmother;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomWindow extends Activity {

    // The title bar (layout title_bar) is included in each screen's layout as include1.
    protected void initTitleBar() {
        // Before setContentView, findViewById gives null here and this line throws.
        findViewById(R.id.menu_item_overflow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });
    }

    // Popup list of the overflow menu; the titles follow the order of MenuItemListAdapter's icons.
    private void showMenu(View anchor) {
        View content = LayoutInflater.from(this).inflate(R.layout.task_detail_popupwindow, null);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView list = content.findViewById(R.id.lv_popup_list);
        // Positions 0 to 3 here are the cases of onMenuItemClick, so reorder both together.
        list.setAdapter(new MenuItemListAdapter(this, new ArrayList<String>(Arrays.asList(
                getString(R.string.rate_this_app_bangla), getString(R.string.share_bangla),
                getString(R.string.more_apps_bangla), getString(R.string.about_bangla)))));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first keeps the popup from staying over whatever the item opens.
                popup.dismiss();
                onMenuItemClick(position);
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void onMenuItemClick(int position) {
        switch (position) {
            case 0: // rate this app
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            case 1: // share
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, Constants.SHARE_APP_DETAILS);
                share.putExtra(Intent.EXTRA_TEXT, Constants.PROMOTION_TEXT
                        + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, Constants.SHARE_APP_DETAILS));
                break;
            case 2: // more apps
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Constants.DEVELOPER_NAME)));
                break;
            case 3: // about
                Dialog about = new Dialog(this);
                // This has to come before setContentView, or Android throws.
                about.requestWindowFeature(Window.FEATURE_NO_TITLE);
                about.setContentView(R.layout.activity_about);
                about.show();
                break;
        }
    }
}
