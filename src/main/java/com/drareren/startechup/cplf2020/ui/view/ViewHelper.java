/*
 * Stateless view utilities: dp-to-pixel conversion, entry and exit animations that change
 * visibility through listener classes, adding an item decoration only once, binding an expand
 * indicator, and visibility helpers based on shown state or empty text. Exit animations set the
 * final visibility when they end, and entry animations make the view visible when they start.
 */
package com.drareren.startechup.cplf2020.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ViewHelper {

  /**
   * Target state for animateOut: INVISIBLE keeps the view's layout space and GONE releases it.
   */
  public static enum Visibility {
    INVISIBLE,
    GONE
  }

  public static final ViewHelper INSTANCE = new ViewHelper();

  private ViewHelper() {
  }

  /**
   * Scales by the context's display metrics; for example 8 dp at a density of 2.0 gives 16 px.
   */
  public static float dipToPixels(Context context, float dipValue) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue((Object) resources, "context.resources");
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
        resources.getDisplayMetrics());
  }

  /**
   * Only views whose isShown() is true are animated. Each one gets its own loaded animation and a
   * listener that hides it with the given visibility at the end and forwards callbacks to the
   * optional listener.
   */
  public static void animateOut(int resId, int durationMillis, Visibility visibility,
      Animation.AnimationListener listener, View... views) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    Intrinsics.checkNotNullParameter(views, "views");
    for (View view : views) {
      if (view.isShown()) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), resId);
        Intrinsics.checkNotNullExpressionValue(animation, "animation");
        animation.setDuration(durationMillis);
        animation.setAnimationListener(new VisibilityAnimationListener(view, visibility, listener));
        view.startAnimation(animation);
      }
    }
  }

  /**
   * Only views for which isShown() is false are animated, and each is set VISIBLE when its
   * animation starts. isShown() also takes the visibility of ancestors into account.
   */
  public static void animateIn(int resId, int durationMillis, View... views) {
    Intrinsics.checkNotNullParameter(views, "views");
    for (View view : views) {
      if (!view.isShown()) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), resId);
        Intrinsics.checkNotNullExpressionValue(animation, "animation");
        animation.setDuration(durationMillis);
        animation.setAnimationListener(new ShowOnAnimationStartListener(view));
        view.startAnimation(animation);
      }
    }
  }

  /**
   * Adds the decoration unless an equal one, compared with equals, is already attached; both
   * branches end in the same add when there is no match.
   */
  public static void addItemDecorationOnce(RecyclerView recyclerView,
      RecyclerView.ItemDecoration decoration) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    Intrinsics.checkNotNullParameter(decoration, "decoration");
    if (recyclerView.getItemDecorationCount() > 0) {
      int count = recyclerView.getItemDecorationCount();
      for (int i = 0; i < count; i++) {
        RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(i);
        Intrinsics.checkNotNullExpressionValue((Object) itemDecoration, "recyclerView.getItemDecorationAt(i)");
        if (Intrinsics.areEqual(itemDecoration, decoration)) {
          return;
        }
      }
      recyclerView.addItemDecoration(decoration);
    } else {
      recyclerView.addItemDecoration(decoration);
    }
  }

  /**
   * Afterwards the indicator rotates with the expansion progress and toggles the layout when
   * clicked. Both calls replace any listener set earlier.
   */
  public static void bindExpandIndicator(View indicator, ExpandableLayout expandableLayout) {
    Intrinsics.checkNotNullParameter(indicator, "indicator");
    Intrinsics.checkNotNullParameter(expandableLayout, "expandableLayout");
    expandableLayout.setOnExpansionUpdateListener(new ExpansionRotationListener(indicator));
    indicator.setOnClickListener(new ExpandToggleClickListener(expandableLayout));
  }

  /**
   * A null view is ignored, and "not visible" means GONE.
   */
  public static void setVisible(View view, boolean visible) {
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Null or empty text hides the view with GONE, but the text is still set on it.
   */
  public static void setTextOrHide(TextView textView, String text) {
    Intrinsics.checkNotNullParameter(textView, "textView");
    boolean isEmpty = text == null || text.length() == 0;
    textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    textView.setText(text);
  }

  /**
   * Only views that are currently shown are changed to GONE.
   */
  public static void hideShown(View... views) {
    Intrinsics.checkNotNullParameter(views, "views");
    for (View view : views) {
      if (view.isShown()) {
        view.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Each view's visibility follows the text it already holds.
   */
  public static void hideEmptyText(TextView... textViews) {
    Intrinsics.checkNotNullParameter(textViews, "textViews");
    for (TextView textView : textViews) {
      CharSequence text = textView.getText();
      boolean isEmpty = text == null || text.length() == 0;
      textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Only views that are not shown are set to VISIBLE; isShown() also reflects the visibility of
   * ancestors.
   */
  public static void showHidden(View... views) {
    Intrinsics.checkNotNullParameter(views, "views");
    for (View view : views) {
      if (!view.isShown()) {
        view.setVisibility(View.VISIBLE);
      }
    }
  }
}
