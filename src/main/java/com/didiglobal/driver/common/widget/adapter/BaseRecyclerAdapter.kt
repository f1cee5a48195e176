/*
 * Generic RecyclerView adapter that inflates one layout per item and hands each item to bindItem.
 * The holder class is found by reflection from the subclass's generic type arguments and built
 * through its View constructor, falling back to a plain BaseViewHolder. An optional FrameLayout
 * empty layout stands in as a single row; getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on that state.
 */
package com.didiglobal.driver.common.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseRecyclerAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
        @LayoutRes private val layoutResId: Int,
        list: MutableList<T>? = null) : RecyclerView.Adapter<VH>() {
    private var showEmptyLayout = false

    lateinit var mEmptyLayout: FrameLayout
    private var items: MutableList<T> = list ?: arrayListOf()

    private val pinnedPositions = LinkedHashSet<Int>()
    private val hiddenPositions = LinkedHashSet<Int>()

    companion object {
        // Int.MAX_VALUE - 1 sits far from the default type 0 returned by super.getItemViewType, so
        // it never matches an ordinary row.
        const val EMPTYLAYOUT_VIEWTYPE = Int.MAX_VALUE - 1
    }

    private fun createViewHolderInstance(clz: Class<*>, view: View): VH? {
        try {
            // A non-static member class needs the enclosing adapter as its first constructor
            // argument; the lookup uses this.javaClass, so it matches only when the holder is
            // declared inside the runtime adapter class.
            if (clz.isMemberClass && !Modifier.isStatic(clz.modifiers)) {
                // Inner class
                val constructor = clz.getDeclaredConstructor(this.javaClass, View::class.java)
                constructor.isAccessible = true
                // Return the inner class viewHolder
                return constructor.newInstance(this, view) as VH
            } else {
                val constructor = clz.getDeclaredConstructor(View::class.java)
                constructor.isAccessible = true
                return constructor.newInstance(view) as VH
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return null
    }

    private fun findViewHolderClass(clz: Class<*>): Class<*>? {
        // Example: for class A : BaseRecyclerAdapter<String, MyHolder>, the arguments are String
        // and MyHolder, and MyHolder is returned as the first one assignable to BaseViewHolder; a
        // parameterized holder H<X> yields its raw class H.
        val type = clz.genericSuperclass
        if (type is ParameterizedType) {
            // Traversing parameterized types
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*>) {
                    if (BaseViewHolder::class.java.isAssignableFrom(arg)) {
                        // arg is BaseViewHolder's subclass
                        return arg
                    }
                } else if (arg is ParameterizedType) {
                    val rawType = arg.rawType
                    if (rawType is Class<*> && BaseViewHolder::class.java.isAssignableFrom(rawType)) {
                        // the actual type is BaseViewHolder's subclass
                        return rawType
                    }
                }
            }
        }
        return null
    }

    protected open fun onViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected open fun createViewHolder(view: View): VH {
        var clz: Class<*>? = this.javaClass
        var genericClz: Class<*>? = null
        // Walks up from the runtime class so an adapter extending an intermediate generic subclass
        // still finds the holder type declared higher up.
        while (genericClz == null && clz != null) {
            // Traverse all generic parameter types for specific class
            genericClz = findViewHolderClass(clz)
            clz = clz.superclass
        }
        //If no generic parameter types, use BaseViewHolder directly
        val viewHolder: BaseViewHolder? = if (genericClz == null) {
            BaseViewHolder(view)
        } else {
            // Create viewHolder by reflection
            createViewHolderInstance(genericClz, view)
        }

        return (viewHolder ?: BaseViewHolder(view)) as VH
    }

    final override fun getItemCount(): Int {
        return when {
            // show empty status and there is no others layout,at least have a emptyLayout
            isEmptyState() -> 1
            else -> items.size
        }
    }

    /**
     * show emptyView
     */
    fun isEmptyState(): Boolean {

        // True only with an initialized empty layout that has at least one child, showEmptyLayout
        // set and no items.
        return when {
            //has no empty layout
            !this::mEmptyLayout.isInitialized || getEmptyLayout().childCount == 0 -> false
            else -> if (showEmptyLayout) items.isEmpty() else false
        }
    }

    /**
     * if mEmptyLayout prepared
     */
    fun hasEmptyLayout(): Boolean {
        return this::mEmptyLayout.isInitialized
    }

    @CallSuper
    override fun getItemViewType(position: Int): Int {
        // Decided from showEmptyLayout and items alone; without a usable empty layout getItemCount
        // is 0 here, so no row asks for this type.
        if (showEmptyLayout) {
            if (items.isEmpty()) {
                return EMPTYLAYOUT_VIEWTYPE
            }
        }
        return super.getItemViewType(position)
    }


    open fun getEmptyLayout(): FrameLayout {
        return mEmptyLayout
    }


    fun getLayoutResId(): Int {
        return layoutResId
    }

    fun getItems(): MutableList<T> {
        return items
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The empty row has no backing item, so indexing items here would throw.
        if (holder.itemViewType == EMPTYLAYOUT_VIEWTYPE) {
            return
        }
        val item = items[position]
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder: VH
        holder = when {
            viewType == EMPTYLAYOUT_VIEWTYPE && this::mEmptyLayout.isInitialized -> {
                val clearDate = getEmptyLayout()
                (clearDate.parent as? ViewGroup)?.removeView(clearDate)
                createViewHolder(clearDate)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(layoutResId, parent, false)
                // onViewHolderCreated runs only for inflated rows, not for the empty layout
                // holder.
                createViewHolder(view).also {
                    onViewHolderCreated(it, viewType)
                }
            }
        }
        return holder
    }


    protected abstract fun bindItem(holder: VH, item: T)


}
