/*
 * Parent of the presenters of code pages (verify, set cell, bind e-mail, delete account). It keeps
 * the code type the server last reported in the flow's messenger and offers the page actions a
 * subclass implements when its page has them: sending a code, submitting, binding an e-mail and
 * deleting the account. A page action that a presenter does not implement does nothing.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;

import app.view.AuthActionView;
import com.didi.unifylogin.utils.ChoiceHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseCodePresenter extends AbstractLoginPresenter<AuthActionView> {

    public BaseCodePresenter(@NonNull AuthActionView view, @NonNull Context context) {
        super(view, context);
    }

    /** Records the kind of code the server actually sent (sms, voice, e-mail ...). */
    public void updateCodeType(int codeType) {
        if (messenger != null) {
            messenger.setCodeType(codeType);
        }
    }

    /** Sends a code of the given type for this page. */
    public void sendCode(int codeType) {
    }

    /** Submits the code the user typed. */
    public void submit() {
    }

    /** Other ways of getting the code (voice ...), built once by the presenter that offers them. */
    protected List<ChoiceHelper.Choice> choices;

    public void setCodeType(int codeType) {
        updateCodeType(codeType);
    }

    public int getCodeType() {
        return messenger == null ? 0 : messenger.getCodeType();
    }

    /** The number the code went to. */
    public String getPhone() {
        return messenger == null ? null : messenger.getPhone();
    }

    public List<ChoiceHelper.Choice> getChoices() {
        if (choices == null) {
            choices = new ArrayList<>();
        }
        return choices;
    }

    public void bindEmail() {
    }

    public void deleteAccount() {
    }

    /** Sets the new number with the typed code (change phone). */
    public void changeCell(boolean isRealNameAuth, boolean alertConflict) {
    }
}
