/*
 * Common type of the configs MembershipDialogFactory shows: WalletDialogConfig for the plain
 * dialogs and WalletDialogCustomConfig for the ones with a custom container. showDialog pairs the
 * config's class with the dialog type.
 */
package com.didi.global.fintech.membership.ui.dialog

abstract class MembershipDialogBaseConfig
