/*
 * A full-screen, non-cancelable update prompt that shows an UpdateEntity's details and drives
 * download and install through an IUpdateProxy. initView binds the views and buttons once, from
 * the constructor. startUpdate either installs an APK already on disk or starts a download whose
 * listener swaps the button, progress bar and cancel button as events arrive. Forced updates hide
 * the close control and stay open with an install button; other updates dismiss. dismiss clears
 * the shown-prompt flag for the download URL and releases the proxy.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterix.club.R;
import com.lanterix.club.utils.ToastUtil;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.NumberProgressBar;

import java.io.File;

import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 更新Dialog
 */
public class UpdateDialog extends Dialog {

  public Context context;
  // 取消按钮
  public Button cancelButton;
  // 更新按钮
  public Button updateButton;
  // 忽略文本
  public TextView ignoreText;
  // 关闭图片
  public ImageView closeImage;
  // 内容文本
  public TextView contentText;
  // 进度条
  public NumberProgressBar progressBar;
  //分割线
  public View divider;

  public IUpdateProxy updateManager;

  public UpdateEntity updateEntity;

  public UpdateDialog(Context context, UpdateEntity updateEntity, IUpdateProxy updateManager, PromptEntity promptEntity) {
    // The constructor builds the whole view, so every view field is set once it returns.
    super(context, R.style.XUpdate_Fullscreen_Dialog);
    this.context = context;
    this.updateEntity = updateEntity;
    this.updateManager = updateManager;
    initView();
  }

  @Override
  public void dismiss() {
    super.dismiss();

    // The URL is read after super.dismiss() but before the proxy is recycled and nulled, since
    // getDownloadUrl needs the proxy.
    String downloadUrl = getDownloadUrl();
    _XUpdate.setIsShowUpdatePrompter(downloadUrl, false);
    if (updateManager != null) {
      updateManager.recycle();
      updateManager = null;
    }
  }

  /**
   * 获取下载地址
   */
  public final String getDownloadUrl() {
    // Gives an empty string once dismiss has released the proxy.
    String downloadUrl = "";
    if (updateManager != null) {
      downloadUrl = updateManager.getUrl();
    }
    return downloadUrl;
  }

  public final void initView() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.xupdate_dialog_app);
    // The back key and outside touches cannot close the dialog; only the buttons below or
    // startUpdate do.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    ignoreText = (TextView) findViewById(R.id.tv_ignore);
    contentText = (TextView) findViewById(R.id.tv_update_info);
    updateButton = (Button) findViewById(R.id.btn_update);
    progressBar = (NumberProgressBar) findViewById(R.id.npb);
    closeImage = (ImageView) findViewById(R.id.iv_close);
    cancelButton = (Button) findViewById(R.id.btn_cancel);
    divider = findViewById(R.id.v_divider);

    // bindEntity uses every view found above, so it must run after the lookups.
    bindEntity(updateEntity);

    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startUpdate();
      }
    });
    // Cancel leaves the download running in the background, then closes the dialog.
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (updateManager != null) {
          updateManager.backgroundDownload();
        }
        dismiss();
      }
    });
    // Close cancels the download through the proxy before closing the dialog.
    closeImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (updateManager != null) {
          updateManager.cancelDownload();
        }
        dismiss();
      }
    });

    ignoreText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Records this version name as ignored through UpdateUtils before closing.
        UpdateUtils.saveIgnoreVersion(context, updateEntity.getVersionName());
        dismiss();
      }
    });
  }

  /**
   * 绑定实体对象
   *
   * @param updateEntity 更新实体
   */
  public final void bindEntity(UpdateEntity updateEntity) {
    String showTitle = updateEntity.getVersionName();
    String showContent = UpdateUtils.getDisplayUpdateInfo(getContext(), updateEntity);
    contentText.setText(showContent);

    // An APK already on disk switches the button to install straight away.
    if (UpdateUtils.isApkDownloaded(updateEntity)) {
      File updateFile = UpdateUtils.getApkFileByUpdateEntity(updateEntity);
      showInstall(updateFile);
    }

    // Force takes priority over ignorable: a forced update never shows the ignore link, and
    // instead hides the close image and the divider.
    if (updateEntity.isForce()) {
      divider.setVisibility(View.GONE);
      closeImage.setVisibility(View.GONE);
    } else if (updateEntity.isIgnorable()) {
      ignoreText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 开始更新
   */
  public final void startUpdate() {
    // With the APK already downloaded, installing starts at once. A non-forced dialog then closes,
    // while a forced one stays open with the install button so the user can install again.
    if (UpdateUtils.isApkDownloaded(updateEntity)) {
      installExisting();
      if (!updateEntity.isForce()) {
        dismiss();
      } else {
        File updateFile = UpdateUtils.getApkFileByUpdateEntity(updateEntity);
        showInstall(updateFile);
      }
    }
    else {
      if (updateManager != null ) {
        // Each listener callback checks isShowing, so events arriving after the dialog is
        // dismissed leave the views alone; an example is a background download after Cancel. The
        // error toast is the only exception.
        updateManager.startDownload(updateEntity, new OnFileDownloadListener() {
          @Override
          public boolean onCompleted(File file) {
            if (isShowing()) {
              // Completion hides cancel, then either offers install for a forced update or closes
              // the dialog.
              cancelButton.setVisibility(View.GONE);
              if (updateEntity.isForce()) {
                showInstall(file);
              } else {
                dismiss();
              }
            }
            return true;
          }

          @Override
          public void onProgress(float progress, long total) {
            if (isShowing()) {
              // progress is a fraction: 0.456 becomes 46 on a maximum of 100.
              progressBar.setProgress(Math.round(progress * 100));
              progressBar.setMax(100);
            }
          }

          @Override
          public void onError(Throwable throwable) {
            // The toast appears only when the error has a message, even if the dialog is gone. The
            // retry layout needs the dialog to be showing.
            if (throwable.getMessage() != null) {
              ToastUtil.show(throwable.getMessage());
            }
            if (isShowing()) {
              showRetry();
            }
          }

          @Override
          public void onStart() {
            if (isShowing()) {
              progressBar.setVisibility(View.VISIBLE);
              progressBar.setProgress(0);
              updateButton.setVisibility(View.GONE);
              // Once downloading, a forced update offers no cancel; otherwise, cancel moves the
              // download to the background.
              if (updateEntity.isForce()) {
                cancelButton.setVisibility(View.GONE);
              } else {
                cancelButton.setVisibility(View.VISIBLE);
              }
            }
          }
        });
      }
      // Ignoring is no longer offered once a download has been requested.
      if (updateEntity.isIgnorable()) {
        ignoreText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * 安装已存在的App
   */
  public final void installExisting() {
    File updateFile = UpdateUtils.getApkFileByUpdateEntity(updateEntity);
    _XUpdate.startInstallApk(getContext(), updateFile, updateEntity.getDownLoadEntity());
  }

  /**
   * 安装App
   */
  public final void installFile(File updateFile) {
    // Unlike installExisting, installs the file it is given, which is the one bound by
    // showInstall.
    _XUpdate.startInstallApk(getContext(), updateFile, updateEntity.getDownLoadEntity());
  }

  /**
   * 显示重试
   */
  public final void showRetry() {
    // Brings back the update button; its listener still calls startUpdate unless showInstall
    // replaced it, so a click retries the download.
    updateButton.setVisibility(View.VISIBLE);
    cancelButton.setVisibility(View.GONE);
    progressBar.setVisibility(View.GONE);
  }

  /**
   * 显示安装
   */
  public final void showInstall(final File finalFile) {
    progressBar.setVisibility(View.GONE);
    updateButton.setText(R.string.xupdate_lab_install);
    updateButton.setVisibility(View.VISIBLE);
    // Replaces startUpdate as the button's action, so from here on a click installs finalFile.
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        installFile(finalFile);
      }
    });
  }

}
