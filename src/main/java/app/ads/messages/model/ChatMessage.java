package app.ads.messages.model;

/**
 * A chat message as the database stores it; the no-argument constructor lets the database fill
 * the public fields.
 */
public final class ChatMessage {
    public String author;
    public String body;
    public String time;
    public String uid;
    /** The message's push key. */
    public String conversationId;
    public boolean read;
    public boolean networkMessage;
    public String annonceId;
    /** The client whose conversation it is. */
    public String userId;

    public ChatMessage() {
    }

    public ChatMessage(String author, String body, String time, String uid, String conversationId,
            boolean read, boolean networkMessage, String annonceId, String userId) {
        this.author = author;
        this.body = body;
        this.time = time;
        this.uid = uid;
        this.conversationId = conversationId;
        this.read = read;
        this.networkMessage = networkMessage;
        this.annonceId = annonceId;
        this.userId = userId;
    }
}
