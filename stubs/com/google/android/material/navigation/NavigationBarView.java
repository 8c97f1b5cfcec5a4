// Stand-in for Material's NavigationBarView, the navigation bar's base view: a
// horizontal row with one tappable label per item of the menu resource given as app:menu.
// Selecting an item asks the listener; when it agrees (or there is none) the item becomes checked.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public abstract class NavigationBarView extends LinearLayout {
    /** Returns true to show the item as selected. */
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnItemSelectedListener listener;
    private int selectedItemId = View.NO_ID;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0);
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    /** Adds the items of a menu resource and shows one label per visible item. */
    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            menu.setGroupCheckable(item.getGroupId(), true, false);
            if (!item.isVisible()) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setGravity(Gravity.CENTER);
            label.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            label.setEnabled(item.isEnabled());
            label.setClickable(true);
            label.setTag(item);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (selectedItemId == View.NO_ID && menu.size() > 0) {
            check(menu.getItem(0).getItemId());
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Selects the item with this id as a tap would; unknown ids are ignored. */
    public void setSelectedItemId(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            select(item);
        }
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            check(item.getItemId());
        }
    }

    private void check(int id) {
        selectedItemId = id;
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(menu.getItem(i).getItemId() == id);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(((MenuItem) child.getTag()).getItemId() == id);
        }
    }
}
