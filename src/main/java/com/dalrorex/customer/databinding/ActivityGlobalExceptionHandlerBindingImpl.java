/*
 * Builds the concrete binding for that layout. The constructor has ViewDataBinding map the root's
 * views into a 12-slot array using the id-to-slot table below, casts each slot into the parent's
 * fields, and schedules one rebind. No variables or observable fields are declared, so the binding
 * lifecycle comes down to setting and clearing a single dirty bit.
 */
package com.dalrorex.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrorex.customer.R;

public class ActivityGlobalExceptionHandlerBindingImpl extends ActivityGlobalExceptionHandlerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is left for the root view,
        // so the eleven ids take slots 1 to 11 and mapBindings is asked for 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_center, 1);
        sViewsWithIds.put(R.id.iv_technical_issue_icon, 2);
        sViewsWithIds.put(R.id.tv_technical_issue_title, 3);
        sViewsWithIds.put(R.id.tv_technical_issue_description, 4);
        sViewsWithIds.put(R.id.iv_call, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.tv_call_to_order, 7);
        sViewsWithIds.put(R.id.cl_call, 8);
        sViewsWithIds.put(R.id.tv_call, 9);
        sViewsWithIds.put(R.id.cl_go_to_home, 10);
        sViewsWithIds.put(R.id.tv_go_to_home, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGlobalExceptionHandlerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGlobalExceptionHandlerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared. Slot numbers follow the table above:
        // R.id.cl_call maps to 8, so bindings[8] becomes clCall. Changing one side without the
        // other would cast the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.dalrorex.customer.utils.MLTextView) bindings[9]
            , (com.dalrorex.customer.utils.MLTextView) bindings[7]
            , (com.dalrorex.customer.utils.MLTextView) bindings[11]
            , (com.dalrorex.customer.utils.MLTextView) bindings[6]
            , (com.dalrorex.customer.utils.MLTextView) bindings[4]
            , (com.dalrorex.customer.utils.MLTextView) bindings[3]
            );
        // The root ConstraintLayout sits in slot 0. Its own tag is cleared, and then the root is
        // tagged with this binding so the binding can be retrieved from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it marks the binding dirty until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the dirty bits, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
