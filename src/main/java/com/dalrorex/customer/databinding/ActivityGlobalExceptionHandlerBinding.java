/*
 * Holds final, public references to eleven views of a layout: three ConstraintLayouts, two
 * ImageViews and six MLTextViews. A ViewDataBinding subclass sets them once through the
 * constructor, so callers can use them without looking views up.
 */
package com.dalrorex.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrorex.customer.utils.MLTextView;

public abstract class ActivityGlobalExceptionHandlerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clCall;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clGoToHome;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivTechnicalIssueIcon;

  @NonNull
  public final MLTextView tvCall;

  @NonNull
  public final MLTextView tvCallToOrder;

  @NonNull
  public final MLTextView tvGoToHome;

  @NonNull
  public final MLTextView tvNumber;

  @NonNull
  public final MLTextView tvTechnicalIssueDescription;

  @NonNull
  public final MLTextView tvTechnicalIssueTitle;

  /**
   * Subclasses pass views they have already looked up. The first three arguments go straight to
   * ViewDataBinding, and each view argument is copied into the field of the same name. The
   * argument order here must therefore match the order in which the subclass supplies its views.
   */
  protected ActivityGlobalExceptionHandlerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCall, ConstraintLayout clCenter,
      ConstraintLayout clGoToHome, ImageView ivCall, ImageView ivTechnicalIssueIcon,
      MLTextView tvCall, MLTextView tvCallToOrder, MLTextView tvGoToHome, MLTextView tvNumber,
      MLTextView tvTechnicalIssueDescription, MLTextView tvTechnicalIssueTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCall = clCall;
    this.clCenter = clCenter;
    this.clGoToHome = clGoToHome;
    this.ivCall = ivCall;
    this.ivTechnicalIssueIcon = ivTechnicalIssueIcon;
    this.tvCall = tvCall;
    this.tvCallToOrder = tvCallToOrder;
    this.tvGoToHome = tvGoToHome;
    this.tvNumber = tvNumber;
    this.tvTechnicalIssueDescription = tvTechnicalIssueDescription;
    this.tvTechnicalIssueTitle = tvTechnicalIssueTitle;
  }
}
