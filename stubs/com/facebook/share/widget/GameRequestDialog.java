package com.facebook.share.widget;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's game request dialog: its result type.
 */
public class GameRequestDialog {
    public static class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        /**
         * Unlike the Facebook SDK's private Bundle-based constructor, this public one takes the
         * values directly.
         */
        public Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = requestRecipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
