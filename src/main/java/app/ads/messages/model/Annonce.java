package app.ads.messages.model;

/**
 * An ad as the database stores it; the no-argument constructor lets the database fill the public
 * fields.
 */
public final class Annonce {
    public String nickname;
    public String text;
    public String date;
    /** The owner's uid. */
    public String uid;
    public String id;
    /** False when posted, before validation. */
    public boolean validated;
    public String countryCode;
    public String phone;
    public String email = "";

    public Annonce() {
    }

    // Default-argument bridge: bit 256 of mask means "email" was not given.
    public Annonce(String nickname, String text, String date, String uid, String id, boolean validated,
            String countryCode, String phone, String email, int mask) {
        this.nickname = nickname;
        this.text = text;
        this.date = date;
        this.uid = uid;
        this.id = id;
        this.validated = validated;
        this.countryCode = countryCode;
        this.phone = phone;
        this.email = (mask & 256) != 0 ? "" : email;
    }
}
