/*
 * Click listener that toggles the given ExpandableLayout between expanded and collapsed;
 * ViewHelper.bindExpandIndicator attaches it to the indicator view.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.view.View;

import net.cachapa.expandablelayout.ExpandableLayout;

final class ExpandToggleClickListener implements View.OnClickListener {
  final ExpandableLayout expandableLayout;

  ExpandToggleClickListener(ExpandableLayout expandableLayout) {
    super();
    this.expandableLayout = expandableLayout;
  }

  @Override public final void onClick(View it) {
    expandableLayout.toggle();
  }
}
