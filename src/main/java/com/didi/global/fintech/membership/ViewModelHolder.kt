/*
 * Keeps one process-wide instance of each membership view model, created on first request and
 * cached in a field of this object. Each getter returns the cached instance if there is one.
 * Otherwise it builds a provider over a new ViewModelStore with the application factory from
 * Membership.application, stores the result and, for all but SharedVM, calls loadData. The
 * store is thrown away, so the fields are what keep the instances alive, and later calls return
 * the same object without reloading data.
 */
package com.didi.global.fintech.membership

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.didi.global.fintech.membership.vm.BiometricVM
import com.didi.global.fintech.membership.vm.LaunchVM
import com.didi.global.fintech.membership.vm.ParamsVM
import com.didi.global.fintech.membership.vm.SharedVM

/**
 * 使用AndroidViewModelFactory创建ViewModel，每个ViewModel使用独立的ViewModelStore
 */
object ViewModelHolder {
    private var biometricVM: BiometricVM? = null
    private var launchVM: LaunchVM? = null
    private var paramsVM: ParamsVM? = null
    private var sharedVM: SharedVM? = null

    fun getBiometricVM(): BiometricVM {
        return biometricVM ?: ViewModelProvider(
            ViewModelStore(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                Membership.application
            )
        )
            .get(BiometricVM::class.java)
            .also {
                biometricVM = it
                it.loadData()
            }
    }

    fun getLaunchVM(): LaunchVM {
        return launchVM ?: ViewModelProvider(
            ViewModelStore(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                Membership.application
            )
        )
            .get(LaunchVM::class.java)
            .also {
                launchVM = it
                it.loadData()
            }
    }

    fun getParamsVM(): ParamsVM {
        return paramsVM ?: ViewModelProvider(
            ViewModelStore(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                Membership.application
            )
        )
            .get(ParamsVM::class.java)
            .also {
                paramsVM = it
                it.loadData()
            }
    }

    fun getSharedVM(): SharedVM {
        return sharedVM ?: ViewModelProvider(
            ViewModelStore(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                Membership.application
            )
        )
            .get(SharedVM::class.java)
            .also {
                // SharedVM is cached without a loadData call, unlike the other three.
                sharedVM = it
            }
    }

}
