/*
 * Rotates an indicator view in step with an ExpandableLayout's expansion progress;
 * ViewHelper.bindExpandIndicator installs it.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

import net.cachapa.expandablelayout.ExpandableLayout;

final class ExpansionRotationListener implements ExpandableLayout.OnExpansionUpdateListener {
  final View indicator;

  ExpansionRotationListener(View indicator) {
    super();
    this.indicator = indicator;
  }

  @Override public final void onExpansionUpdate(float expansionFraction, int state) {
    // A fraction of 0 gives 180 degrees, 0.5 gives 90 and 1 gives 0. The zero duration applies
    // each angle at once, so the indicator follows the layout's own animation.
    ViewPropertyAnimator animate =
        indicator.animate().rotation(180f - (180f * expansionFraction));
    Intrinsics.checkNotNullExpressionValue(animate, "indicator.animate().rota\u202680f * expansionFraction))");
    animate.setDuration(0L);
  }
}
