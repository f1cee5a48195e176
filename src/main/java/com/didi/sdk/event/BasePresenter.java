/*
 * Base type of the SDK's stores (BaseStore extends it); the stores call nothing of it.
 */
package com.didi.sdk.event;

public abstract class BasePresenter {
}
