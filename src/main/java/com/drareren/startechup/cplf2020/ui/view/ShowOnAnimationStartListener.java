/*
 * Makes a view visible as soon as its entry animation starts, so the animation can be seen;
 * ViewHelper.animateIn attaches it to views that are not shown.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.view.View;
import android.view.animation.Animation;

import com.drareren.startechup.cplf2020.common.AnimationListenerAdapter;

public final class ShowOnAnimationStartListener extends AnimationListenerAdapter {
  final View view;

  ShowOnAnimationStartListener(View view) {
    super();
    this.view = view;
  }

  @Override public void onAnimationStart(Animation animation) {
    view.setVisibility(View.VISIBLE);
  }
}
