/*
 * Creates a view and a presenter at most once each, then binds them. Until initialize runs,
 * getView and getPresenter return null, and reload just reruns loadData.
 */
package mvp

import com.didi.beatles.im.basemvp.IIMPresenter

abstract class MvpBase<V : BaseView, P : IIMPresenter<*>> {
    private var view: V? = null
    private var presenter: P? = null

    fun reload() {
        loadData()
    }

    fun getPresenter(): P? {
        return presenter
    }

    fun getView(): V? {
        return view
    }

    fun initialize() {
        if (view == null) {
            view = createView()
        }
        if (presenter == null) {
            presenter = createPresenter()
        }
        // Bind runs on every initialize call, including calls where both objects already existed.
        bind(view, presenter)
    }

    protected abstract fun createView(): V
    protected abstract fun createPresenter(): P
    protected abstract fun bind(view: V?, presenter: P?)
    protected abstract fun loadData()
}
