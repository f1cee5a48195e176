/*
 * Searches a view hierarchy depth-first for the first view whose runtime class equals a requested
 * class. The search starts from the view given at construction.
 */
package com.didiglobal.driver.core.support.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * Helper class to find {@link android.view.View}s by their class.
 */
public class ViewFinder2 {

    private final View view;

    public ViewFinder2(@NonNull View view) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        }
        this.view = view;
    }

    public <T extends View> T findViewByClass(@NonNull Class<T> clazz) {
        // A null class yields null rather than throwing.
        if (clazz == null) {
            return null;
        }
        Stack<View> stack = new Stack<>();
        stack.push(view);

        while (!stack.isEmpty()) {
            View current = stack.pop();
            // Uses exact class equality, so subclasses of clazz do not match.
            if (current.getClass().equals(clazz)) {
                return (T) current;
            } else if (current instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) current;
                int count = group.getChildCount();
                // Children are pushed in index order, so the last child is popped and searched
                // first.
                for (int i = 0; i < count; i++) {
                    stack.push(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
