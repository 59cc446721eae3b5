package welsara;

// Prepares each outgoing message for its receiver (ChatMessageSender); made with no settings, it hands the message on as it is.
final class MessagePreprocessor {
    MessagePreprocessor(Object settings) {
    }

    String process(Sender receiver, String message) {
        return message;
    }
}
