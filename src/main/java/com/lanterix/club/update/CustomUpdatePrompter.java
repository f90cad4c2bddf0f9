package com.lanterix.club.update;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import proxy.UpdatePrompter;
import proxy.UpdateProxy;

import app.update.UpdateDialog;

/**
 * Replaces the default prompt with UpdateDialog, built on the context given at construction. That
 * context must be able to host a dialog.
 */
public class CustomUpdatePrompter implements UpdatePrompter {
    public Context context;

    public CustomUpdatePrompter(Context context) {
        this.context = context;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, UpdateProxy updateProxy, PromptEntity promptEntity) {
        showDialog(updateEntity, updateProxy, promptEntity);
    }

    public final void showDialog(UpdateEntity updateEntity, UpdateProxy updateProxy, PromptEntity promptEntity) {
        new UpdateDialog(this.context, updateEntity, updateProxy, promptEntity).show();
    }
}
