/*
 * Holds a MembershipState and title, subtitle and button texts as private LiveData; the class
 * exposes no members to read or set them.
 */
package com.didi.global.fintech.membership.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.global.fintech.membership.state.MembershipState

class MembershipRetryVM : ViewModel() {
    private val state: MutableLiveData<MembershipState> = MutableLiveData()
    private val title: MutableLiveData<String> = MutableLiveData()
    private val subtitle: MutableLiveData<String> = MutableLiveData()
    private val buttonText: MutableLiveData<String> = MutableLiveData()
}
