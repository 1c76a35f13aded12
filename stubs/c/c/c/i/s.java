// Stand-in for Firebase sign-in's user (FirebaseUser), short names: f() uid, d() e-mail.
package c.c.c.i;

public class s {
    private final String uid;
    private final String email;

    protected s(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String f() {
        return uid;
    }

    public String d() {
        return email;
    }
}
