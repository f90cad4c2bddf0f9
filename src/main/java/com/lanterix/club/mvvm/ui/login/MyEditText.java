/*
 * An EditText that adds a Paste entry to its context menu and routes every text context action
 * through onTextContextMenuItem. That method runs the default handling first and then calls the
 * matching onCut, onCopy or onPaste hook, which are empty here and can be overridden.
 */
package com.lanterix.club.mvvm.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.EditText;

@SuppressLint({"NewApi", "AppCompatCustomView"})
public class MyEditText extends EditText implements MenuItem.OnMenuItemClickListener {

    public final Context context;

    public MyEditText(Context context) {
        super(context);
        this.context = context;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void onCut() {
    }

    public void onCopy() {
    }

    public void onPaste() {
    }

    public void onCreateContextMenu(ContextMenu menu) {
        // The added item's click goes to onMenuItemClick and from there to onTextContextMenuItem,
        // so it takes the same path as the built-in entries.
        menu.add(0, android.R.id.paste, 0, "Paste").setOnMenuItemClickListener(this);
        super.onCreateContextMenu(menu);
    }

    public boolean onMenuItemClick(MenuItem item) {
        return onTextContextMenuItem(item.getItemId());
    }

    public boolean onTextContextMenuItem(int id) {
        // The default action runs before the hook, so an overriding hook sees the text after the
        // cut, copy or paste has been applied.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.cut:
                this.onCut();
                break;
            case android.R.id.copy:
                this.onCopy();
                break;
            case android.R.id.paste:
                this.onPaste();
                break;
        }
        return consumed;
    }
}
