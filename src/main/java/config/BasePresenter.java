package config;

/**
 * Session hooks of the web pages opened through app.config3.ContextHelper; the base reacts to
 * nothing, and the login service hands an empty one.
 */
public abstract class BasePresenter {
}
