package com.velvevex.doutubiaoqing.ui;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.velvevex.doutubiaoqing.gif.QrCodeUtils;

/**
 * Builds the QR code at ivQrcode's laid-out size, which is only known by the time drawing starts.
 */
class InviteQrCodeDrawListener implements ViewTreeObserver.OnPreDrawListener {

  final InviteDialogActivity activity;

  InviteQrCodeDrawListener(InviteDialogActivity target) {
    activity= target;
  }

  @Override
  public boolean onPreDraw() {
    // Runs once: a new bitmap on every pass would ask for yet another draw. The code is square,
    // at the width that the resize listener also gives the height. shareInfo.qrcode must be set.
    Bitmap bitmap = QrCodeUtils.createQrCode(
      activity.shareInfo.qrcode.getUrl(),
      activity.ivQrcode.getWidth(),
      activity.ivQrcode.getWidth());
    activity.ivQrcode.setImageBitmap(bitmap);
    activity.ivQrcode.getViewTreeObserver().removeOnPreDrawListener(this);
    // Returning true lets the current draw go ahead.
    return true;
  }
}
