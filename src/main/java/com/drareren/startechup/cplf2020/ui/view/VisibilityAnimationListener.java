/*
 * Animation listener that hides a view when its animation ends and forwards the start, repeat and
 * end callbacks to an optional second listener. ViewHelper.animateOut creates one for each view it
 * animates.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
  final View view;
  final ViewHelper.Visibility visibility;
  /**
   * May be null; in that case only the view's visibility changes.
   */
  final Animation.AnimationListener listener;

  VisibilityAnimationListener(View view, ViewHelper.Visibility visibility,
      Animation.AnimationListener listener) {
    super();
    this.view = view;
    this.visibility = visibility;
    this.listener = listener;
  }

  @Override public void onAnimationEnd(Animation animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    // Visibility is set before forwarding, so the forwarded onAnimationEnd already sees the view
    // hidden. Any value other than GONE maps to INVISIBLE.
    view.setVisibility(visibility == ViewHelper.Visibility.GONE ? View.GONE : View.INVISIBLE);
    if (listener != null) {
      listener.onAnimationEnd(animation);
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    if (listener != null) {
      listener.onAnimationRepeat(animation);
    }
  }

  @Override public void onAnimationStart(Animation animation) {
    Intrinsics.checkNotNullParameter(animation, "animation");
    if (listener != null) {
      listener.onAnimationStart(animation);
    }
  }
}
