/*
 * The sign-in state service that the login module provides through the router
 * (UrlRouter.load(LoginState::class.java)); status 3 means signed in.
 */
package app.login

interface LoginState {
    val status: Int
}
