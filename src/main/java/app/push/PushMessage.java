/*
 * Describes one push message: ids, sender and target, topic, timing, type, platform, delivery
 * event and body. Three nested enums each carry a fixed integer code returned through the
 * NumberedEnum code() method. The constructor takes most fields from the caller but fixes
 * priority, sentTime and expiry at zero.
 */
package app.push;

import app.encoding.NumberedEnum;

public final class PushMessage {
    public final String collapseKey;
    public final long expiry;
    public final String from;
    public final String messageId;

    /**
     * Codes run from 0 to 3, with 0 as the unknown value; code() returns the stored number, not
     * the ordinal, though here the two match.
     */
    public enum Platform implements NumberedEnum {
        UNKNOWN_OS(0),
        ANDROID(1),
        IOS(2),
        WEB(3);

        public final int code;

        Platform(int x) {
            code = x;
        }

        @Override
        public final int code() {
            return code;
        }
    }

    public enum MessageEvent implements NumberedEnum {
        UNKNOWN_EVENT(0),
        MESSAGE_DELIVERED(1),
        MESSAGE_OPEN(2);

        public final int code;

        MessageEvent(int x) {
            code = x;
        }

        @Override
        public final int code() {
            return code;
        }
    }

    public final MessageEvent event;
    public final String body;
    public final long receivedTime;
    public final long sentTime;
    public final int ttl;
    public final String to;
    public final MessageType messageType;
    public final Platform platform;
    public final String topic;
    public final String analyticsLabel;
    public final int priority;

    /**
     * Takes twelve arguments in a fixed order; ttl is an int while receivedTime is a long, and
     * priority, sentTime and expiry are not parameters.
     */
    public PushMessage(long receivedTime, String messageId, String to, MessageType messageType, Platform platform,
                       String from, String topic, int ttl, String collapseKey, MessageEvent event,
                       String analyticsLabel, String body) {
        this.receivedTime = receivedTime;
        this.messageId = messageId;
        this.to = to;
        this.messageType = messageType;
        this.platform = platform;
        this.from = from;
        this.topic = topic;
        priority = 0;
        this.ttl = ttl;
        this.collapseKey = collapseKey;
        sentTime = 0L;
        this.event = event;
        this.analyticsLabel = analyticsLabel;
        expiry = 0L;
        this.body = body;
    }

    public enum MessageType implements NumberedEnum {
        UNKNOWN(0),
        DATA_MESSAGE(1),
        TOPIC(2),
        DISPLAY_NOTIFICATION(3);

        public final int code;

        MessageType(int x) {
            code = x;
        }

        @Override
        public final int code() {
            return code;
        }
    }
}
