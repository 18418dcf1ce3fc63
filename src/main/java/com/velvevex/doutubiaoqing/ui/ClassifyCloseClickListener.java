/*
 * Ends ClassifyActivity2 by calling finish when its view is clicked; as a plain listener it does
 * no debouncing.
 */
package com.velvevex.doutubiaoqing.ui;

import android.view.View;

class ClassifyCloseClickListener implements View.OnClickListener {

  final ClassifyActivity2 activity;

  ClassifyCloseClickListener(ClassifyActivity2 target) {
    activity= target;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
