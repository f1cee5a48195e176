/*
 * Dialog options. The plugin sets renderWhenNoError, and DVMContainerManager reads rendered
 * through getRendered().
 */
package com.didi.dvm.dvm_container;

public class DialogConfig {
    boolean rendered = false;
    //是否无异常才渲染
    boolean renderWhenNoError = false;

    String label = "";


    public void setRenderWhenNoError(boolean renderWhenNoError) {
        this.renderWhenNoError = renderWhenNoError;
    }


    public boolean getRendered() {
        return rendered;
    }
}
