package com.didichuxing.dfbasesdk.webview.bizjscmd;

import org.json.JSONObject;

/**
 * Forwards both calls to a delegate. The constructor always sets the delegate to DefaultJsCommand,
 * so handle returns false unless the delegate is replaced elsewhere.
 */
public class ProxyJsCommand extends AbstractJsCommand {
    /**
     * 代理的JsCommand
     */
    private JsCommand delegate;

    public ProxyJsCommand() {
        delegate = new DefaultJsCommand();
    }

    @Override
    public boolean handle(String command, JSONObject target) {
        return delegate.handle(command, target);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
