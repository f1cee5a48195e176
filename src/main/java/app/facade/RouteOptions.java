package app.facade;

/**
 * Options handed to ActivityRouter.route along with the intent; callers pass an empty
 * anonymous instance when they need none.
 */
public interface RouteOptions {
}
