/*
 * Converts a pixel count to an approximate dp count using the system display density.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class DensityUtils {

  public static final int pxToDp(int px) {
    Resources system = Resources.getSystem();
    Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
    // Uses integer division: densityDpi 480 gives 3, so 90 px returns 30. Densities below 160 give
    // 0, and then px is returned unchanged.
    int density = system.getDisplayMetrics().densityDpi / 160;
    return (density < 1.0) ? px : (px / density);
  }
}
