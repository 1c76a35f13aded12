// Stand-in for the Realtime Database's node (Node): a value that bounds or a priority can hold.
package c.c.c.k.w;

public interface n {
}
