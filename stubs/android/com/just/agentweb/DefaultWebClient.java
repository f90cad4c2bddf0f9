// Stand-in for AgentWeb (com.just.agentweb): holds the choice of how links to other apps open.
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /** Ask the user before another app opens the link. */
        ASK
    }
}
