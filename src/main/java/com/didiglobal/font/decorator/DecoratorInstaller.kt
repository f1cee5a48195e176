/*
 * Routes every view that an inflater creates through a chain of ViewInflater services. install
 * sets a new Factory2 when the inflater has none. When a factory is already set, it uses
 * reflection to wrap that factory and write the composite into both factory fields.
 * CompositeLayoutFactory first asks the wrapped factory for a view, then each decorator either
 * decorates that view or tries to create it.
 */
package com.didiglobal.font.decorator

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import com.didichuxing.foundation.spi.ServiceLoader
import inflater.ViewInflater

object DecoratorInstaller {
    @JvmStatic
    fun install(context: Context) {
        // An activity's own inflater is used so its layouts pass through the factory; other
        // contexts use LayoutInflater.from.
        val inflater = when {
            context is Activity -> context.layoutInflater
            else -> LayoutInflater.from(context)
        } ?: return
        val factories = ServiceLoader.create(ViewInflater::class.java)
        @Suppress("DEPRECATION")
        if (inflater.factory2 == null) {
            inflater.factory2 = CompositeLayoutFactory(when (context) {
                is AppCompatActivity -> object : LayoutInflater.Factory {
                    val appCompatDelegate = context.delegate
                    override fun onCreateView(
                        name: String,
                        context: Context,
                        attrs: AttributeSet
                    ): View? {
                        // A plain Factory receives no parent, so null is passed as the parent.
                        return appCompatDelegate.createView(null,name,context,attrs)
                    }
                }
                else -> null
            }, factories)
        } else {
            // An inflater that already has a factory cannot take one through the setter, so the
            // private fields are written directly.
            try {
                // force not check
                LayoutInflaterCompat::class.java.getDeclaredField("sCheckedField").apply {
                    isAccessible = true
                    setBoolean(inflater, false)
                }
                val mFactoryField =
                    LayoutInflater::class.java.getDeclaredField("mFactory").apply {
                    isAccessible = true
                }
                val mFactory2Field =
                    LayoutInflater::class.java.getDeclaredField("mFactory2").apply {
                    isAccessible = true
                }
                // An existing Factory2 is preferred as delegate because it also receives the
                // parent; a plain Factory is wrapped otherwise.
                val compositeLayoutFactory = CompositeLayoutFactory(
                    when {
                        inflater.factory2 != null -> inflater.factory2
                        inflater.factory != null -> inflater.factory
                        else -> {
                            Log.e("jdoe"," reflection --------null ")
                            null
                        }
                    }, factories)
                // Both fields get the same composite, so inflation through either factory path
                // reaches the decorators.
                mFactory2Field[inflater] = compositeLayoutFactory
                mFactoryField[inflater] = compositeLayoutFactory
            } catch (e: Exception) {
                // Reflection failures are only printed, and the inflater keeps its factories if a
                // field lookup fails.
                e.printStackTrace()
            }
        }
    }

    class CompositeLayoutFactory constructor(
        private val delegate: LayoutInflater.Factory?,
        private val decoratorFactories: Iterable<ViewInflater>
    ) : LayoutInflater.Factory2 {

        override fun onCreateView(
            parent: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            // A Factory2 delegate gets the parent and a plain Factory does not; with no delegate
            // the view starts as null.
            var view: View? = when (delegate) {
                is LayoutInflater.Factory2 -> delegate.onCreateView(parent,name,context,attrs)
                else -> delegate?.onCreateView(name, context, attrs)
            }
            // Once any step yields a view, every later factory only decorates it; the factory that
            // created the view does not decorate it. Example: the delegate returns null, the first
            // decorator creates a view, and the second decorates that view.
            for (decoratorFactory in decoratorFactories) {
                if (view != null) {
                    decoratorFactory.onViewCreated(parent, view, name, context, attrs)
                } else {
                    view = decoratorFactory.onCreateView(parent, name, context, attrs)
                        ?: decoratorFactory.onCreateView(name, context, attrs)
                }
            }
            // Null lets the inflater create the view itself.
            return view
        }

        override fun onCreateView(
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            // Passing a null parent lets both entry points share one chain.
            return onCreateView(null, name, context, attrs)
        }
    }
}
