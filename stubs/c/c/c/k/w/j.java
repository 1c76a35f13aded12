// Stand-in for the Realtime Database's key index (KeyIndex).
package c.c.c.k.w;

public final class j {
    public static final j c_4 = new j();

    private j() {
    }
}
