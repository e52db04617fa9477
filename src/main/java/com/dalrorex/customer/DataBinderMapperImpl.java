/*
 * Maps the one binding layout to its binding class and back: getDataBinder checks the layout id
 * and then the root view's tag, and getLayoutId turns that same tag into the layout id.
 */
package com.dalrorex.customer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrorex.customer.databinding.ActivityGlobalExceptionHandlerBindingImpl;

/**
 * The app's data-binding mapper, as the data-binding processor would write it: the one binding
 * layout, activity_global_exception_handler, maps to ActivityGlobalExceptionHandlerBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The root view's tag must equal this exactly; getDataBinder and getLayoutId both compare
   * against it.
   */
  private static final String TAG_ACTIVITY_GLOBAL_EXCEPTION_HANDLER = "layout/activity_global_exception_handler_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_global_exception_handler) {
      final Object tag = view.getTag();
      if (TAG_ACTIVITY_GLOBAL_EXCEPTION_HANDLER.equals(tag)) {
        return new ActivityGlobalExceptionHandlerBindingImpl(component, view);
      }
      // A view inflated from the right layout but carrying any other tag, null included, is
      // rejected rather than bound.
      throw new IllegalArgumentException("The tag for activity_global_exception_handler is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_ACTIVITY_GLOBAL_EXCEPTION_HANDLER.equals(tag) ? R.layout.activity_global_exception_handler : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, _all; every other id reads null.
    return localId == 0 ? "_all" : null;
  }
}
