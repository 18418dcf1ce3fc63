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
    // Runs on every pre-draw pass while registered, making a new bitmap each time.
    // shareInfo.qrcode must be set by the first pass.
    Bitmap bitmap = QrCodeUtils.createQrCode(
      activity.shareInfo.qrcode.getUrl(),
      activity.ivQrcode.getWidth(),
      activity.ivQrcode.getHeight());
    activity.ivQrcode.setImageBitmap(bitmap);
    // Returning true lets the current draw go ahead.
    return true;
  }
}
