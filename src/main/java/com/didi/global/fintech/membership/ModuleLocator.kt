/*
 * Where membership views find the module's shared objects: the shared view model is the one
 * ViewModelHolder keeps for the whole membership flow.
 */
package com.didi.global.fintech.membership

import com.didi.global.fintech.membership.vm.SharedVM

object ModuleLocator {
    val sharedVM: SharedVM
        get() = ViewModelHolder.getSharedVM()
}
