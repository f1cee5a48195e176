/*
 * Tree node that links a MethodRecord to its child calls and has its own duration field.
 */
package com.didiglobal.lambo.method;

import java.util.ArrayList;
import java.util.List;

class CallNode {
    CallNode(final MethodRecord record) {
        this.record = record;
    }

    MethodRecord record;
    List<CallNode> children = new ArrayList<>();
    long duration;
}
