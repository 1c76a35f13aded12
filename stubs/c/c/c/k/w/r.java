// Stand-in for the Realtime Database's string node (StringNode).
package c.c.c.k.w;

public final class r implements n {
    private final String value;

    public r(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
