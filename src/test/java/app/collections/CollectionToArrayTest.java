/*
 * Unit tests that pin how CollectionToArrayKt copies a collection into an array. copyToArrayOfAny
 * returns a new Object array or the shared EMPTY_ARRAY. copyToArrayImpl reuses the caller's array
 * when it is big enough and null-marks the slot after the last element; otherwise it allocates an
 * array of the same runtime type. The changing helper builds collections whose size() disagrees
 * with their iterator, so the tests check that results follow what is iterated, not what is
 * reported.
 */
package app.collections;

import org.junit.Test;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class CollectionToArrayTest {

    /** A collection whose size() reports a number other than what its iterator gives. */
    private static Collection<?> changing(int reported, Object... seen) {
        List<Object> items = Arrays.asList(seen);
        // Only iterator and size are overridden, so the copy can learn the true element count only
        // by iterating.
        return new AbstractCollection<Object>() {
            @Override public Iterator<Object> iterator() { return items.iterator(); }
            @Override public int size() { return reported; }
        };
    }

    @Test
    public void copiesTheElementsInOrder() {
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKt.copyToArrayOfAny(Arrays.asList("a", "b", "c")));
    }

    @Test
    public void anEmptyCollectionGivesTheSharedArrayOrANullAtZero() {
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.copyToArrayOfAny(Collections.emptyList()));
        // changing(3) with no elements reports 3 but yields nothing; the result is still the
        // shared empty array, not a new array of length 3.
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.copyToArrayOfAny(changing(3)));
        Object[] roomy = {"x", "y"};
        // An empty collection copied into a two-slot array nulls slot 0, keeps "y" in slot 1 and
        // returns the same array.
        assertSame(roomy, CollectionToArrayKt.copyToArrayImpl(Collections.emptyList(), roomy));
        assertArrayEquals(new Object[]{null, "y"}, roomy);
    }

    @Test
    public void aTooSmallArrayGivesANewOneOfTheSameType() {
        String[] small = {"x"};
        Object[] result = CollectionToArrayKt.copyToArrayImpl(Arrays.asList("a", "b", "c"), small);
        assertNotSame(small, result);
        // String[] as the result's class shows that the new array takes its component type from
        // the argument, not from Object.
        assertEquals(String[].class, result.getClass());
        assertArrayEquals(new Object[]{"a", "b", "c"}, result);
    }

    @Test
    public void aRoomyArrayIsFilledAndMarkedWithANull() {
        String[] roomy = {"x", "x", "x", "x"};
        assertSame(roomy, CollectionToArrayKt.copyToArrayImpl(Arrays.asList("a", "b"), roomy));
        // Two elements into four slots: slots 0 and 1 get a and b, slot 2 gets the null marker and
        // slot 3 keeps its old x.
        assertArrayEquals(new Object[]{"a", "b", null, "x"}, roomy);
    }

    @Test
    public void aSizeThatChangesWhileCopiedGivesExactlyTheElementsSeen() {
        // Reported 2 but five iterated: all five come back. Reported 5 but two iterated: the
        // result is trimmed to length 2.
        assertArrayEquals(new Object[]{1, 2, 3, 4, 5}, CollectionToArrayKt.copyToArrayOfAny(changing(2, 1, 2, 3, 4, 5)));
        assertArrayEquals(new Object[]{1, 2}, CollectionToArrayKt.copyToArrayOfAny(changing(5, 1, 2)));
        // new String[0] is too small even for the reported size 1; the three elements iterated
        // still end up in a String[] of length 3.
        Object[] grown = CollectionToArrayKt.copyToArrayImpl(changing(1, "a", "b", "c"), new String[0]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[]{"a", "b", "c"}, grown);
        // Reported 4 with a two-slot array, but only one element iterated: the result has length 1
        // and holds just "a".
        assertArrayEquals(new Object[]{"a"}, CollectionToArrayKt.copyToArrayImpl(changing(4, "a"), new String[2]));
    }
}
