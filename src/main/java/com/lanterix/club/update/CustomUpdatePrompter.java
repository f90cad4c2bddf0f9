/*
 * Replaces XUpdate's prompt with the app's UpdateDialog. showPrompt passes the entity, proxy and
 * prompt settings straight to showDialog, which builds the dialog on the stored context and shows
 * it.
 */
package com.lanterix.club.update;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import app.update.UpdateDialog;

public class CustomUpdatePrompter implements IUpdatePrompter {
    public Context context;

    public CustomUpdatePrompter(Context context) {
        this.context = context;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showDialog(updateEntity, updateProxy, promptEntity);
    }

    /**
     * A new dialog is created for each prompt, and this class keeps no reference to it.
     */
    public final void showDialog(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        new UpdateDialog(this.context, updateEntity, updateProxy, promptEntity).show();
    }
}
