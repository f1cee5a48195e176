/*
 * View contract of the face sign-in page: the page parts the presenter uses (loading, errors, the
 * flow's messenger and moving on) are those of every login page.
 */
package app.view;

import base.BaseInputContract;

public interface SignInByFaceView extends BaseInputContract {
}
